// Stand-in for Bukkit.
package org.bukkit.event.inventory;

public class InventoryCreativeEvent extends org.bukkit.event.Event {
	public org.bukkit.entity.Player getWhoClicked() { return player; }
}
