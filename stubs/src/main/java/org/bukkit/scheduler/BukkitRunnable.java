// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	static final List<BukkitRunnable> tasks = new ArrayList<>();
	static long now;
	long next, period;

	public void runTaskTimer(Plugin plugin, long delay, long period) { this.period = period; runTaskLater(plugin, delay); }
	public void runTaskLater(Plugin plugin, long delay) { next = now + delay; tasks.add(this); }
	/**
	 * An unscheduled task is ignored here, whereas Bukkit throws IllegalStateException.
	 */
	public void cancel() { tasks.remove(this); }

	public static void tick(long ticks) {
		while (ticks-- > 0) {
			now++;
			for (BukkitRunnable task : List.copyOf(tasks)) if (task.next <= now) {
				task.next = now + task.period;
				if (task.period == 0) task.cancel();
				task.run();
			}
		}
	}
}
