package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the Bukkit server API: a player on the server. What the player is shown is
 * printed with the player's name in front.
 */
public class Player implements CommandSender {

	private final String name;

	private final UUID uniqueId = UUID.randomUUID();

	private final Set<String> permissions = new HashSet<String>();

	private final Inventory inventory = new Inventory(36, "container.inventory");

	private final Inventory crafting = new Inventory(5, "container.crafting");

	private Inventory openInventory = crafting;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	/** The server gives a permission with this. */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("menu opened: " + inventory.getTitle() + ", " + inventory.getSize() + " slots");
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			if(inventory.getItem(slot) != null) {
				show("  slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		openInventory = crafting;
		show("menu closed");
	}

	/** The upper inventory of the player's view: the player's crafting grid when no menu is open. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	private void show(String text) {
		System.out.println("[" + name + "] " + text);
	}
}
