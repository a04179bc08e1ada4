// Stand-in for Bukkit: a player and the rights he joined with.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	final String ip;
	final List<String> rights;
	public boolean sentBack;

	public Player(String name, String ip, List<String> rights) {
		super(name);
		this.ip = ip;
		this.rights = rights;
	}

	public InetSocketAddress getAddress() { return new InetSocketAddress(ip, 25565); }
	public boolean isOnline() { return org.bukkit.Bukkit.players.get(getName()) == this; }
	public boolean isOp() { return rights.contains("op"); }
	public boolean hasPermission(String permission) { return isOp() || rights.contains(permission); }
	/**
	 * Only sets sentBack, where Bukkit moves the player.
	 */
	public void teleport(Location location) { sentBack = true; }
}
