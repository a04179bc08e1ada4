// Stand-in for Bukkit, its server and plug-in manager; and a console (README).
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static CommandSender console = new CommandSender("CONSOLE");
	public static Map<String, Player> players = new HashMap<>();
	public static Map<String, Command> commands = new HashMap<>();
	static Plugin[] plugins;
	static List<Listener> listeners = new ArrayList<>();
	static StringBuilder out = new StringBuilder();

	/**
	 * A fresh object is returned on each call, whereas Bukkit keeps a single server.
	 */
	public static Bukkit getServer() { return new Bukkit(); }
	public static CommandSender getConsoleSender() { return console; }
	public Bukkit getPluginManager() { return this; }
	public Plugin[] getPlugins() { return plugins; }
	/**
	 * The plugin argument is ignored here; Bukkit registers each listener under its plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public static void print(String line) { out.append(line).append('\n'); }

	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		// An unknown command is only printed as run, whereas Bukkit's dispatchCommand returns
		// false for it.
		if (command == null) print(sender.getName() + " runs: " + line);
		else command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.name = (String) yml.get("name");
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, options) -> {
			Command command = new Command();
			commands.put(name, command);
			if (options != null && options.get("aliases") != null) options.get("aliases").forEach(alias -> commands.put(alias, command));
		});
		plugins = new Plugin[] { plugin };
		plugin.onEnable();
	}

	public static String run(String line) {
		out.setLength(0);
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		try {
			if (words[0].equals("join")) {
				players.put(words[1], player = new Player(words[1], words[2], List.of(words).subList(3, words.length)));
				call(new PlayerJoinEvent(), player);
			} else if (words[0].equals("wait")) {
				BukkitRunnable.tick(Long.parseLong(words[1]) * 20);
			} else if (player == null) {
				dispatchCommand(console, line);
			} else {
				String typed = line.substring(words[0].length() + 1);
				Event event = typed.startsWith("/") ? new PlayerCommandPreprocessEvent(typed) : switch (words[1]) {
					case "chat" -> new AsyncPlayerChatEvent();
					case "move" -> new PlayerMoveEvent();
					case "break" -> new BlockBreakEvent();
					case "place" -> new BlockPlaceEvent();
					case "bucket" -> new PlayerBucketEmptyEvent();
					case "creative" -> new InventoryCreativeEvent();
					default -> throw new IllegalArgumentException(typed);
				};
				player.sentBack = false;
				call(event, player);
				if (typed.startsWith("/") && !event.isCancelled()) dispatchCommand(player, typed.substring(1));
				else print(event instanceof PlayerMoveEvent ? "sent back: " + player.sentBack : "cancelled: " + event.isCancelled());
			}
		} catch (Exception e) {
			print("error: " + (e.getCause() == null ? e : e.getCause()));
		}
		return out.toString();
	}

	/**
	 * Handlers run in reflection order whatever their priority, and they run even after the event
	 * is cancelled; Bukkit orders handlers by EventPriority and honours ignoreCancelled.
	 */
	static void call(Event event, Player player) throws ReflectiveOperationException {
		event.player = player;
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Bukkit.class.getClassLoader()));
		System.out.print(out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) System.out.print(run(in.nextLine()));
	}
}
