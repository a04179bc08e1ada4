/*
 * Bukkit listener that restricts any player whose name is in Main.users, the list of players who
 * still owe a password. For those players, chat, block breaking and placing, bucket emptying and
 * creative inventory actions are cancelled, movement is undone, and commands other than the
 * password ones are blocked. Joins are passed to Main.check, which decides who enters the list.
 * Separately, any player's command written as "/prefix:name" is cancelled when the prefix is
 * bukkit, minecraft or the name of a loaded plugin.
 */
package ru.solrovo.uprotect.Events;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;

import ru.solrovo.uprotect.Main;
import ru.solrovo.uprotect.Utils.Utils;

public class Events implements Listener {
	
	@EventHandler
	public void onInventoryCreative(InventoryCreativeEvent e) {
		if (Main.checkifContains(e.getWhoClicked().getName())){
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Main.check(e.getPlayer());
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (Main.checkifContains(e.getPlayer().getName())) {
			Utils.sendMessage(e.getPlayer(), Utils.getMessage("protect.no-authorization"));
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e){  
		if(Main.users.contains(e.getPlayer().getName())) {
			// Each move is undone by teleporting the player back to the from location, so the
			// player stays in place.
			e.getPlayer().teleport(e.getFrom());
		}
	}
	
	@EventHandler
	public void commands(PlayerCommandPreprocessEvent e) {
		if(Main.users.contains(e.getPlayer().getName())) {
			// Matching is by prefix: both "/pass secret" and "/password secret" start with
			// "/pass", so both reach CommandPassword uncancelled.
			if(e.getMessage().startsWith("/pass")) return;  
			if(e.getMessage().startsWith("/password")) return;  	
			Utils.sendMessage(e.getPlayer(), Utils.getMessage("protect.no-authorization"));
			e.setCancelled(true);
		}

	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(Main.users.contains(e.getPlayer().getName())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent e){ 
		if(Main.users.contains(e.getPlayer().getName())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onLavaAndWaterPlace(PlayerBucketEmptyEvent e){ 
		if (Main.checkifContains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}
	// blocks commands written with a namespace prefix, e.g. "/plugin:command"
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		// The group captures the text between the slash and the first colon, so "/essentials:home"
		// gives "essentials". Messages without such a prefix return early.
		Pattern p = Pattern.compile("^/([a-zA-Z0-9_]+):");
		Matcher m = p.matcher(e.getMessage());
	
		if (!m.find()) {
			return;
		}
		String pluginRef = m.group(1);
	
		if (pluginRef.equalsIgnoreCase("bukkit") || pluginRef.equalsIgnoreCase("minecraft")) {
			Utils.sendMessage(e.getPlayer(), Utils.getMessage("blocksyntax"));
			e.setCancelled(true);
			return;
		}
	
		// Plugin names are compared without regard to case, the same way as the bukkit and
		// minecraft checks.
		for (Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (plugin.getName().equalsIgnoreCase(pluginRef)) {
				Utils.sendMessage(e.getPlayer(), Utils.getMessage("blocksyntax"));
				e.setCancelled(true);
				return;
			}
		}
	}
}
