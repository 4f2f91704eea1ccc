// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> due = new ArrayList<>();
	private long tick;

	public void runTask(Plugin plugin, Runnable task) { runTaskLater(plugin, task, 0); }
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(task);
		due.add(tick + Math.max(delay, 1));
	}

	// The server's part: runs the tasks as they fall due, tick by tick
	public void runPending() {
		while (!tasks.isEmpty()) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) if (due.get(i) <= tick) { due.remove(i); tasks.remove(i--).run(); }
		}
	}
}
