package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit server API: runs queued tasks on the next tick. */
public class BukkitScheduler {

	private List<Runnable> queue = new ArrayList<Runnable>();

	private int tasks;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		queue.add(task);
		return ++tasks;
	}

	/** The server runs a tick with this: the tasks queued before it. */
	public void tick() {
		List<Runnable> due = queue;
		queue = new ArrayList<Runnable>();
		for(Runnable task : due) {
			task.run();
		}
	}
}
