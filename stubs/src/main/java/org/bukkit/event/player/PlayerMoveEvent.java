// Stand-in for Bukkit.
package org.bukkit.event.player;

/**
 * getFrom gives a new empty Location, not the player's starting point as in Bukkit.
 */
public class PlayerMoveEvent extends org.bukkit.event.Event {
	public org.bukkit.Location getFrom() { return new org.bukkit.Location(); }
}
