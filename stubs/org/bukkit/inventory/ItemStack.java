package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit server API: items of a numeric type id with a damage value. */
public class ItemStack {

	private final int type;

	private final int amount;

	private final short damage;

	private ItemMeta itemMeta = new ItemMeta();

	public ItemStack(int type) {
		this(type, 1);
	}

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.damage);
		this.itemMeta = stack.itemMeta;
	}

	/**
	 * Gives the stored meta itself, which copies made by the copy constructor share, whereas
	 * Bukkit's getItemMeta returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return itemMeta;
	}

	public void setItemMeta(ItemMeta itemMeta) {
		this.itemMeta = itemMeta;
	}

	@Override
	public String toString() {
		String text = type + ":" + damage + " \"" + itemMeta.getDisplayName() + "\"";
		return itemMeta.getLore() == null ? text : text + " lore " + itemMeta.getLore();
	}
}
