package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit server API: the server's plugin manager, scheduler and inventories. */
public class Bukkit {

	private static PluginManager pluginManager;

	private static BukkitScheduler scheduler;

	/** The stand-in server calls this when it starts: no listeners and no tasks yet. */
	public static void startServer() {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
