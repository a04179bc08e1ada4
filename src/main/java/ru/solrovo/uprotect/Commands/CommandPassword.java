/*
 * Handles the password command for a player held in Main's pending list. On a correct password it
 * stores the player's current IP in the data file, saves it, and removes the name from the list,
 * which ends the restrictions in Events and the prompts started by Main.check. Two passwords are
 * tried in turn: a per-player value read through Utils.getString, then the shared
 * settings.password.
 */
package ru.solrovo.uprotect.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.solrovo.uprotect.DataUsers;
import ru.solrovo.uprotect.Main;
import ru.solrovo.uprotect.Utils.Utils;

public class CommandPassword implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders get the console message, since the rest of the command needs a
		// Player's name and address.
		if (!(sender instanceof Player)) {
			Utils.sendMessage(sender, Utils.getMessage("console"));
			return true;
		}
		
		Player player = (Player) sender;
		
		// Exactly one argument is taken as the password; any other count goes to the default
		// branch.
		switch(args.length) {
		case 1:
			if (Main.checkifContains(player.getName())) {
				String pass = args[0];
				
				if (pass.equals(Utils.getString("players." + player.getName() + "password"))) {
					DataUsers.get().set(player.getName(), Main.getIp(player));
					DataUsers.save();
					Main.removeUser(player.getName());
					Utils.sendMessage(player, Utils.getMessage("protect.right-bypass"));
					return true;
				}
			}
			
			if (Main.checkifContains(player.getName())) {
				String pass = args[0];
				
				// If the player's entry under "players." equals their own name, the shared
				// password is refused and the wrong message is sent.
				if (Utils.getString("players." + player.getName()).equals(player.getName())) {
					Utils.sendMessage(player, Utils.getMessage("protect.wrong"));
					return true;
				}
				
				if (pass.equals(Utils.getString("settings.password"))) { 
					if (Utils.getString("players." + player.getName()).equals(player.getName())) {
						Utils.sendMessage(player, Utils.getMessage("protect.wrong"));
						return true;
					}
					
					DataUsers.get().set(player.getName(), Main.getIp(player)); //сохранение ip игрока
					DataUsers.save(); //сохранение 
					// Removal comes after the IP is saved, so the next join from the same IP
					// passes Main.check without a prompt.
					Main.removeUser(player.getName());
					Utils.sendMessage(player, Utils.getMessage("protect.right-bypass"));
				} else {
					Utils.sendMessage(player, Utils.getMessage("protect.wrong"));
				}
				
			} else {
				// Players who are not in the pending list get the already message.
				Utils.sendMessage(player, Utils.getMessage("protect.already"));
			}
			break;
			
		default:
			Utils.sendMessage(player, Utils.getMessage("protect.already"));
			
			break;
		}
		
		return false;
	}
}
