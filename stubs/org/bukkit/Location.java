package org.bukkit;

/** Stand-in for the Bukkit server API: a place in a world, here without coordinates. */
public class Location {
}
