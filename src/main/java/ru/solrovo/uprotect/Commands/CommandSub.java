/*
 * Contract for a subcommand: name, permission, description, player-only flag, execute action and
 * tab suggestions.
 */
package ru.solrovo.uprotect.Commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface CommandSub {

	String command();
	String permission();
	String description();
	
	boolean onlyPlayers();
	boolean execute(CommandSender sender, String[] args);
	
	List<String> tab(CommandSender sender, String[] args);
}
