// Stand-in for the Bukkit server API: runs the tasks after each player action, in order.
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public void runTaskAsynchronously(Plugin plugin, Runnable task) { tasks.add(task); }

	// The server's part: runs each task, and those it starts, until none is left
	public void runPending() {
		while (!tasks.isEmpty()) tasks.poll().run();
	}
}
