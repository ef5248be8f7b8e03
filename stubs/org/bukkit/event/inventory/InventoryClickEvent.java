package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit server API: a player clicks a slot while an inventory is open. */
public class InventoryClickEvent {

	private final Player whoClicked;

	private final Inventory clickedInventory;

	private final Inventory inventory;

	private final int slot;

	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.inventory = whoClicked.getOpenInventory();
		this.slot = slot;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	/** The upper inventory of the player's view. */
	public Inventory getInventory() {
		return inventory;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
