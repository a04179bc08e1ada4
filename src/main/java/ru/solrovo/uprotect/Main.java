/*
 * Plugin entry point and shared state. onEnable loads the config, registers the command executors
 * and the listener, then opens the data store. On join, check adds an op, or a player holding any
 * blacklisted permission, to users unless their current IP matches the one stored for them. Two
 * tasks then start: one repeats the authorization prompt, and one runs configured console commands
 * after a delay if the player is still listed. CommandPassword removes the name, and both tasks
 * cancel themselves on their next run.
 */
package ru.solrovo.uprotect;

import java.util.ArrayList;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ru.solrovo.uprotect.Commands.CommandManager;
import ru.solrovo.uprotect.Commands.CommandPassword;
import ru.solrovo.uprotect.Commands.CommandReload;
import ru.solrovo.uprotect.Events.Events;
import ru.solrovo.uprotect.Utils.Logger;
import ru.solrovo.uprotect.Utils.Utils;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Names of players who still owe a password, shared with Events and CommandPassword and
	 * matched by exact name.
	 */
	public static ArrayList<String> users = new ArrayList<>();

	private static CommandManager commandManager;
	private static Main instance;
	private static Permission permission;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;

		saveDefaultConfig();
		reloadConfig();

		commandManager = new CommandManager();
		commandManager.registerCommand(new CommandReload());
		getCommand("uprotect").setExecutor(commandManager);
		getCommand("password").setExecutor(new CommandPassword());

		getServer().getPluginManager().registerEvents(new Events(), this);

		Logger.info("");
		Logger.info("§fПлагин: §6uProtect §8| §fВерсия: §61.0b");
		Logger.info("§fРазработчик плагина §6plugindev §8- §6social.example/plugindev");
		Logger.info("§fTelegram §8- §6@plugindev");
		Logger.info("");

		DataUsers.create();
	}

	@Override
	public void onDisable() {
	}

	public static void addUser(String name) {
		// Duplicates are skipped, so a single removeUser call clears the name.
		if (!users.contains(name)) users.add(name);
	}

	public static void removeUser(String name) {
		users.remove(name);
	}

	public static boolean checkifContains(String name) {
		return users.contains(name);
	}

	public static void check(Player player) {
		if (player.isOp() || hasPerm(player)) {
			// A stored IP equal to the current one lets the player in without a prompt. A missing
			// entry or a different IP puts them in the list.
			if (DataUsers.get().getString(player.getName()) != null && DataUsers.get().getString(player.getName())
					.equals(getIp(player))) {
				return;
			}

			addUser(player.getName());
			startMessageScheduler(player);
			startDelayScheduler(player);
		}
	}

	public static String getIp(Player player) {
		// address text has the form "host/ip:port"
		String ipAndPort = player.getAddress().toString().split("/")[1];
		return ipAndPort.substring(0, ipAndPort.lastIndexOf(":"));
	}

	public static void startMessageScheduler(Player player) {
		new BukkitRunnable() {
			@Override
			public void run() {
				// The task runs every message-delay seconds times 20 ticks and cancels itself once
				// the name leaves the list or the player goes offline.
				if (checkifContains(player.getName()) && player.isOnline()) {
					Utils.sendMessage(player, Utils.getMessage("protect.authorization"));
				} else {
					cancel();
				}
			}
		}.runTaskTimer(getInstance(), 0L, (Utils.getInt("settings.message-delay") * 20));
	}

	public static void startDelayScheduler(Player player) {
		new BukkitRunnable() {
			@Override
			public void run() {
				if (checkifContains(player.getName()) && player.isOnline()) {
					// Each configured command has <player> replaced with the name and runs once as
					// console, delay seconds after the join.
					Utils.getStringList("settings.delay-commands").forEach(x -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x.replace("<player>", player.getName())));
				} else {
					cancel();
				}
			}
		}.runTaskLater(getInstance(), Utils.getInt("settings.delay") * 20);
	}

	@Override
	public void reloadConfig() {
		// Config reading goes through Utils, so the reloadConfig call in onEnable reloads Utils'
		// copy instead of JavaPlugin's.
		Utils.reloadConfig();
	}
	
	public static boolean hasPerm(Player player) {
		// Returns true when the player has any permission listed under
		// settings.blacklist-permissions. An empty list gives false.
		return Utils.getStringList("settings.blacklist-permissions").stream().anyMatch(permission -> player.hasPermission(permission));
	}
}
