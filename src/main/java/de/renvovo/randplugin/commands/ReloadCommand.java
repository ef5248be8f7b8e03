/*
 * Reloads the cached config values when the single argument is "RandPlugin", compared without
 * regard to case. Players also need the reload permission and get a reply in every case. Console
 * senders skip the permission check and get no reply when the argument is wrong. Every path except
 * a successful reload returns false.
 */
package de.renvovo.randplugin.commands;

import de.renvovo.randplugin.api.ConfigFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission(ConfigFile.reloadPermission)) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("RandPlugin")) {
						// readData replaces the static fields and slot arrays, so any menu that is
						// already open keeps its old icons.
						ConfigFile configFile = new ConfigFile();
						configFile.readData();
						p.sendMessage(ConfigFile.reloadDone);
						return true;
					} else {
						p.sendMessage(ConfigFile.reloadCorrection);
					}					
				} else {
					p.sendMessage(ConfigFile.reloadCorrection);
				}
			} else {
				p.sendMessage(ConfigFile.noPermissionMessage);				
			}
		} else {
			if(args.length == 1) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("RandPlugin")) {
						ConfigFile configFile = new ConfigFile();
						configFile.readData();
						configFile.readData();
						System.out.println(ConfigFile.reloadDone);
						return true;
					}
				}
			}
			
		}
		return false;
	}

}
