// Stand-in for Bukkit; as such, the console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	final String name;

	public CommandSender(String name) { this.name = name; }

	public String getName() { return name; }
	public void sendMessage(String message) { Bukkit.print("[" + name + "] " + message); }
	/**
	 * Grants every permission, unlike Bukkit's permission checks.
	 */
	public boolean hasPermission(String permission) { return true; }
}
