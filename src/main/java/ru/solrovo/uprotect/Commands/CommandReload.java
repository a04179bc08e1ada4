/*
 * Defines the reload subcommand, open to the console and to any sender holding uprotect.reload: it
 * calls the plugin's reloadConfig and then answers with the reload message.
 */
package ru.solrovo.uprotect.Commands;

import java.util.List;

import org.bukkit.command.CommandSender;

import ru.solrovo.uprotect.Main;
import ru.solrovo.uprotect.Utils.Utils;

public class CommandReload implements CommandSub {

	@Override
	public String command() {
		return "reload";
	}

	@Override
	public String permission() {
		return "uprotect.reload";
	}

	@Override
	public String description() {
		return "перезагрузка";
	}

	@Override
	public boolean onlyPlayers() {
		return false;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		Main.getInstance().reloadConfig();
		Utils.sendMessage(sender, Utils.getMessage("reload"));
		return true;
	}

	@Override
	public List<String> tab(CommandSender sender, String[] args) {
		// No completions are offered for any argument.
		return List.of();
	}
}
