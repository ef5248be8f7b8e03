package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit server API: a plugin, described by the plugin.yml on its class path. */
public abstract class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public void onEnable() {
	}

	/** The command declared under commands: in plugin.yml, else null. Its usage is /name if none is given. */
	public PluginCommand getCommand(String name) {
		if(!commands.containsKey(name)) {
			Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
			Map<?, ?> declared = (Map<?, ?>) description.get("commands");
			Map<?, ?> command = declared != null ? (Map<?, ?>) declared.get(name) : null;
			commands.put(name, command != null ? new PluginCommand(command.containsKey("usage") ? (String) command.get("usage") : "/" + name) : null);
		}
		return commands.get(name);
	}
}
