/*
 * Sends one line of text to the server console.
 */
package ru.solrovo.uprotect.Utils;

import org.bukkit.Bukkit;

public class Logger {
	
	public static void info(String text) {
		Bukkit.getConsoleSender().sendMessage(text);
	}
}
