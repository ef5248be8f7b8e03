package org.bukkit.command;

/** Stand-in for the Bukkit server API: a command declared in plugin.yml. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	private final String usage;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** The server runs the command with this, and shows the usage when the executor returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if(!success) {
			sender.sendMessage(usage);
		}
		return success;
	}
}
