/*
 * Keeps one parsed config.yml in a static field that reloadConfig fills and every getter reads by
 * dotted path, so reloadConfig has to run before the first getter.
 */
package ru.solrovo.uprotect.Utils;

import java.io.File;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.solrovo.uprotect.Main;

public class Utils {
	private static YamlConfiguration config;
	
	public static void sendMessage(CommandSender sender, String text) {
		sender.sendMessage(text);
	}
	
	public static String getMessage(String key) {
		// Each & becomes §, so a stored "&cHi" comes back as "§cHi".
		return getString("messages." + key).replace('&', '§');
	}
	
	public static String getString(String path) {
		String value = config.getString(path);
		// A missing path gives an empty string rather than null.
		return value == null ? "" : value;
	}
	
	public static int getInt(String path) {
		return config.getInt(path);
	}
	
	public static List<String> getStringList(String path) {
		return config.getStringList(path);
	}
	
	public static void reloadConfig() {
		// The old values are dropped before loading, even if the load then fails; a failure is
		// only printed.
		config = new YamlConfiguration();
		
		try {
			config.load(new File(Main.getInstance().getDataFolder(), "config.yml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
