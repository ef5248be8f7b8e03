package org.bukkit.entity;

/** Stand-in for the Bukkit server API: the kinds of entity that the plugin names. */
public enum EntityType {
	PLAYER
}
