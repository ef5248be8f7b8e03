package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for the Bukkit server API: the display name and lore of an item. */
public class ItemMeta {

	private String displayName;

	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
