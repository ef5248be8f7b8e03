package org.bukkit;

/** Stand-in for the Bukkit server API: the sounds that the plugin names. */
public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_ANVIL_BREAK
}
