// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends org.bukkit.event.Event {
	final String message;

	public PlayerCommandPreprocessEvent(String message) { this.message = message; }
	public String getMessage() { return message; }
}
