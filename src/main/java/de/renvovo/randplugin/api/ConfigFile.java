/*
 * Builds the default plugins/RandPlugin/config.yml and caches its values in static fields that the
 * commands and the click listener read. readData must run before any of those fields are used,
 * because until then they are null. readData runs again on reload, and each run parses the file
 * again. Most getters reparse the file from disk on every call. Slot settings are kept in arrays
 * indexed by inventory slot, each sized rows × 9.
 */
package de.renvovo.randplugin.api;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigFile {



	public static Sound sound;
	
	public static String noPermissionMessage;
	
	public static String title;
	
	public static String noPermissionLore;
	
	public static String plotMessage;

	public static String adminPermission;
	
	/**
	 * Per-slot arrays indexed by inventory slot 0..rows*9-1. They are replaced as a whole on each
	 * readData, so their length follows the latest rows value.
	 */
	public static String[] permission;

	public static Integer[] blockType;

	public static Boolean[] itemActivated;

	public static String changedMessage;

	public static String commandPermission;

	public static String correction;

	public static String consoleMessage;

	public static Integer rows;
	
	public static Short[] damage;

	public static String reloadDone;

	public static String reloadPermission;

	public static String reloadCorrection;
	
	/**
	 * With copyDefaults(true), saving writes every default whose key is missing from the file and
	 * leaves existing values alone. Calling this again therefore does not overwrite edits.
	 */
	public void setStandart() {
		FileConfiguration cfg = getFileConfiguration();
		cfg.options().copyDefaults(true);
		cfg.options().header("Config:");

		cfg.addDefault("randinventar.permission.admin", "rand.admin");
		cfg.addDefault("randinventar.permission.command", "randinventar.command");
		cfg.addDefault("randinventar.permission.reload", "randinventar.reload");

		cfg.addDefault("randinventar.nopermission.lore", "§cDu hast keine Rechte für diesen Rand!");

		cfg.addDefault("randinventar.inventory.titel", "§a§fRänder");
		cfg.addDefault("randinventar.inventory.rows", 5);

		cfg.addDefault("randinventar.sound.borderchanged", "ENTITY_PLAYER_LEVELUP");

		cfg.addDefault("randinventar.messages.nopermission", "§cDazu hast du keine Rechte!");
		cfg.addDefault("randinventar.messages.notyourplot", "§cDu befindest dich nicht auf deinen Plot!");
		cfg.addDefault("randinventar.messages.borderchanged", "§aDer Rand wurde geändert!");
		cfg.addDefault("randinventar.messages.correction", "§cBitte benutze §6/rand!");
		cfg.addDefault("randinventar.messages.console", "Dieser Command darf nur von einem Spieler genutzt werden!");
		
		cfg.addDefault("randinventar.messages.reload.correction", "Bitte benutze /load RandPlugin");
		cfg.addDefault("randinventar.messages.reload.done", "Das RandPlugin wurde neu geladen!");
		

		// Defaults exist for items 0 to 62, which is 63 slots or 7 rows. If rows is set higher,
		// the extra slots read as type 0, damage 0, not activated and null permission.
		for(int i = 0; i < 63; i++) {

			cfg.addDefault("randinventar.item" + i + ".activated", true);
			cfg.addDefault("randinventar.item" + i + ".name", "Hi");
			cfg.addDefault("randinventar.item" + i + ".type", 1);
			cfg.addDefault("randinventar.item" + i + ".damage", 6);
			cfg.addDefault("randinventar.item" + i + ".permission", "rand.1");
			cfg.addDefault("randinventar.item" + i + ".lore.activated", false);
			cfg.addDefault("randinventar.item" + i + ".lore.text", "");

		}

		try {
			// A failed save is only printed and never rethrown, so later reads see whatever file
			// is on disk, or an empty configuration.
			cfg.save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the icon for one slot. Display name and lore are reread from the file, while type,
	 * damage and permissions come from the cached arrays. The lore adds the no-permission line
	 * unless the player holds the admin permission or the slot's own permission.
	 */
	public static ItemStack getItem(Player p, int item) {
		FileConfiguration cfg = getFileConfiguration();
		ItemStack itemStack;
		// Types 8 and 9, 10 and 11, and 0 map to fixed item ids, and their damage value is
		// ignored. Any other type is used directly: type 5 with damage 2 gives ItemStack(5, 1, 2).
		if(blockType[item] == 8 || blockType[item] == 9) {
			itemStack = new ItemStack(326, 1);
		} else if(blockType[item] == 10 || blockType[item] == 11) {
			itemStack = new ItemStack(327);
		} else if(blockType[item] == 0) {
			itemStack = new ItemStack(166);
		} else {
			itemStack = new ItemStack(blockType[item], 1, damage[item]);
		}
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setDisplayName(cfg.getString("randinventar.item" + item + ".name"));

		List<String> lore = new ArrayList<String>();
 
		if(cfg.getBoolean("randinventar.item" + item + ".lore.activated")) {
			lore.add("§7" + cfg.getString("randinventar.item" + item + ".lore.text").replace("%player%", p.getName()));
		}

		if(!p.hasPermission(adminPermission) && (!p.hasPermission(permission[item]))) {
			lore.add("§7" + noPermissionLore.replace("%player%", p.getName()));
		} 
		
		// Lore is set only when at least one line was added, so slots with neither line keep the
		// item's default lore.
		if(lore.size() != 0) {
			itemMeta.setLore(lore);
		}

		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	/**
	 * rows must be read first because all four arrays are sized from it. With the default of 5
	 * rows, slots 0..44 are filled. Each getter reopens and reparses the file, so one call parses
	 * it a few hundred times.
	 */
	public void readData() {
		FileConfiguration cfg = getFileConfiguration();
		rows = getRows();
		permission = new String[rows * 9];
		blockType = new Integer[rows * 9];
		itemActivated = new Boolean[rows*9];
		damage = new Short[rows*9];
		for(int item = 0; item < rows * 9; item++) {
			permission[item] = getPermission(item);
			blockType[item] = getBlockType(item);
			itemActivated[item] = getItemActivated(item);
			damage[item] = getDamage(item);
		}
		adminPermission = getAdminPermission();
		noPermissionLore = getNoPermissionLore();
		noPermissionMessage = getNoPermissionMessage();
		plotMessage = getPlotMessage();
		changedMessage = getChangedMessage();
		title = getTitle();
		sound = getSound();
		commandPermission = getCommandPermission();
		correction = getCorrection();
		consoleMessage = getConsoleMessage();
		reloadDone = cfg.getString("randinventar.messages.reload.done");
		reloadPermission = cfg.getString("randinventar.permission.reload");
		reloadCorrection = cfg.getString("randinventar.messages.reload.correction");
	}

	public static String getPermission(int item) {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getString("randinventar.item" + item +".permission");
	}


	/**
	 * The path is relative to the process working directory, not to the plugin's data folder.
	 */
	private static File getFile() {
		return new File("plugins/RandPlugin", "config.yml");
	}

	/**
	 * Parses the file anew on every call, so any edit on disk shows up on the next read.
	 */
	public static FileConfiguration getFileConfiguration() {		
		return YamlConfiguration.loadConfiguration(getFile());
	}

	public static String getAdminPermission() {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getString("randinventar.permission.admin");
	}

	/**
	 * The getters below prefix the §7 colour code. getItem adds another §7 in front of the lore
	 * line.
	 */
	public static String getNoPermissionLore() {
		FileConfiguration cfg = getFileConfiguration();
		return "§7" + cfg.getString("randinventar.nopermission.lore");
	}

	public static String getNoPermissionMessage() {
		FileConfiguration cfg = getFileConfiguration();
		return "§7" + cfg.getString("randinventar.messages.nopermission");
	}

	public static String getPlotMessage() {
		FileConfiguration cfg = getFileConfiguration();
		return "§7" + cfg.getString("randinventar.messages.notyourplot");
	}

	public static Integer getBlockType(int item) {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getInt("randinventar.item" + item + ".type");
	}

	public static Boolean getItemActivated(int item) {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getBoolean("randinventar.item" + item +".activated");
	}

	public static String getChangedMessage() {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getString("randinventar.messages.borderchanged");
	}

	public static String getTitle() {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getString("randinventar.inventory.titel");
	}

	/**
	 * Sound.valueOf throws IllegalArgumentException for a name that is not a Sound constant, which
	 * aborts readData before the fields after this one are set.
	 */
	public static Sound getSound() {
		FileConfiguration cfg = getFileConfiguration();
		return Sound.valueOf(cfg.getString("randinventar.sound.borderchanged"));
	}

	public static String getCommandPermission() {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getString("randinventar.permission.command");	
	}

	public static String getCorrection() {
		return getFileConfiguration().getString("randinventar.messages.correction");
	}

	public static String getConsoleMessage() {
		return getFileConfiguration().getString("randinventar.messages.console");	
	}

	/**
	 * getInt returns 0 when the key is missing, which gives zero-length slot arrays and an empty
	 * menu.
	 */
	public static Integer getRows() {
		return getFileConfiguration().getInt("randinventar.inventory.rows");	
	}

	/**
	 * The cast keeps only the low 16 bits: 70000 becomes 4464.
	 */
	public static Short getDamage(int item) {
		return (short)getFileConfiguration().getInt("randinventar.item" + item +".damage");
	}
}
