package com.intellectualcrafters.plot.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.intellectualcrafters.plot.object.PlotPlayer;

/** Stand-in for the plot plug-in's API: every instance sees the same players and plots. */
public class PlotAPI {

	private static final Map<UUID, PlotPlayer> players = new HashMap<UUID, PlotPlayer>();

	public PlotPlayer wrapPlayer(UUID uuid) {
		if(!players.containsKey(uuid)) {
			players.put(uuid, new PlotPlayer());
		}
		return players.get(uuid);
	}
}
