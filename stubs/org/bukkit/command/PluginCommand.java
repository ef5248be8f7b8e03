package org.bukkit.command;

/** Stand-in for the Bukkit server API: a command declared in plugin.yml. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** The server runs the command with this. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
