/*
 * Dispatches a command by its first argument, ignoring case, to the registered subcommand of that
 * name. It checks the sender's permission first and then, for player-only subcommands, that the
 * sender is a player. With no argument or no matching name, it lists every subcommand with its
 * description instead.
 */
package ru.solrovo.uprotect.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.solrovo.uprotect.Utils.Utils;

public class CommandManager implements CommandExecutor {
	private final List<CommandSub> commands = new ArrayList<>();
	
	public void registerCommand(CommandSub command) {
		commands.add(command);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		for (CommandSub command : commands) {
			if (args.length == 0 || !command.command().equalsIgnoreCase(args[0])) continue;
			
			if (!sender.hasPermission(command.permission())) {
				Utils.sendMessage(sender, Utils.getMessage("no-permission"));
			} else if (command.onlyPlayers() && !(sender instanceof Player)) {
				Utils.sendMessage(sender, Utils.getMessage("console"));
			} else {
				command.execute(sender, args);
			}
			// The first match ends the search even when the sender was refused, so a later
			// subcommand with the same name never runs.
			return true;
		}
		
		commands.forEach(x -> Utils.sendMessage(sender, "§6/" + label + " " + x.command() + " §f" + x.description()));
		return true;
	}
}
