/*
 * Handles the menu command from players. With no arguments and the command permission, it opens a
 * menu built from the cached config. Any arguments get the correction message. Console senders
 * only get the console message printed to standard output. It always returns true, so the server
 * never shows its own usage text.
 */
package de.renvovo.randplugin.commands;

import de.renvovo.randplugin.api.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RandCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(args.length == 0) {
				if(p.hasPermission(ConfigFile.commandPermission)) {
					p.openInventory(createInventoy(p));
				} else {
					p.sendMessage(ConfigFile.noPermissionMessage.replace("%player%", p.getName()));
				}
			} else {
				p.sendMessage(ConfigFile.correction);
			}
		} else {
			System.out.println(ConfigFile.consoleMessage);
		}
		return true;
	}

	/**
	 * Only activated slots get an icon, and the rest stay empty. The inventory title is what
	 * InventoryClickListener uses to recognise this menu.
	 */
	public static Inventory createInventoy(Player p) {
		// Bukkit chest inventories need a size that is a multiple of 9, so the slot count is rows
		// × 9.
		Inventory randInventory = Bukkit.createInventory(null, 9*ConfigFile.rows, ConfigFile.title);
		for(int i = 0; i < 9*ConfigFile.rows; i++) {
			if(ConfigFile.itemActivated[i]) {
				ItemStack item = new ItemStack(ConfigFile.getItem(p, i));
				randInventory.setItem(i, item);
			}
		}
		return randInventory;
	}
}
