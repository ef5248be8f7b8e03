/*
 * Reads lines of the form "name /command args", "name perm node", "name click [own] slot" or "name
 * plot owner|none [count]" and acts on each as the named player, or as the console for "console
 * /command". It prints the stack trace of any exception and runs one scheduler tick after every
 * line.
 */
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server console: loads the plugin that plugin.yml names, enables it, then acts
 * on each typed line and runs the next tick after it.
 */
public class Console {

	private static final CommandSender console = message -> System.out.println(message);

	private static JavaPlugin plugin;

	private static Map<String, Player> players;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			run(line);
		}
	}

	/** Starts the server anew and enables the plugin. */
	public static void start() throws Exception {
		Bukkit.startServer();
		players = new HashMap<String, Player>();
		Map<?, ?> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** The player of that name, who joins at the first mention with no permissions. */
	public static Player player(String name) {
		if(!players.containsKey(name)) {
			players.put(name, new Player(name));
		}
		return players.get(name);
	}

	public static void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if(words.length > 1 && words[1].startsWith("/")) {
				PluginCommand command = plugin.getCommand(words[1].substring(1));
				if(command == null) {
					System.out.println("Unknown command: " + words[1]);
				} else {
					command.execute(words[0].equals("console") ? console : player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			} else if(words.length == 3 && words[1].equals("perm")) {
				player(words[0]).addPermission(words[2]);
			} else if(words.length > 2 && words[1].equals("click")) {
				Player p = player(words[0]);
				boolean own = words[2].equals("own");
				InventoryClickEvent event = new InventoryClickEvent(p, own ? p.getInventory() : p.getOpenInventory(), Integer.parseInt(words[own ? 3 : 2]));
				Bukkit.getPluginManager().callEvent(event);
				System.out.println("[" + p.getName() + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
			} else if(words.length > 2 && words[1].equals("plot")) {
				Plot plot = null;
				if(!words[2].equals("none")) {
					Set<Plot> merged = new LinkedHashSet<Plot>();
					for(int i = words.length > 3 ? Integer.parseInt(words[3]) : 1; i > 0; i--) {
						new Plot(player(words[2]).getUniqueId(), merged);
					}
					plot = merged.iterator().next();
					System.out.println("[" + words[0] + "] stands on " + plot + " of " + words[2] + ", merged: " + merged);
				}
				new PlotAPI().wrapPlayer(player(words[0]).getUniqueId()).setCurrentPlot(plot);
			} else if(!line.trim().isEmpty()) {
				System.out.println("Unknown line: " + line);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		Bukkit.getScheduler().tick();
	}
}
