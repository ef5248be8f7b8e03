package com.intellectualcrafters.plot.object;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the plot plug-in's API: a plot with its owner, the plots merged with it and the
 * blocks of its components. What is set on it is printed.
 */
public class Plot {

	private static int count;

	private final int id = ++count;

	private final UUID owner;

	private final Set<Plot> connectedPlots;

	private final Map<String, PlotBlock[]> components = new HashMap<String, PlotBlock[]>();

	/** Adds the new plot to connectedPlots, which all plots merged with it share. */
	public Plot(UUID owner, Set<Plot> connectedPlots) {
		this.owner = owner;
		this.connectedPlots = connectedPlots;
		connectedPlots.add(this);
	}

	public boolean isOwner(UUID uuid) {
		return owner.equals(uuid);
	}

	/** This plot and those merged with it. */
	public Set<Plot> getConnectedPlots() {
		return connectedPlots;
	}

	public boolean setComponent(String component, PlotBlock[] blocks) {
		components.put(component, blocks);
		System.out.println("[" + this + "] " + component + " set to " + Arrays.toString(blocks));
		return true;
	}

	public PlotBlock[] getComponent(String component) {
		return components.get(component);
	}

	public void setSign() {
		System.out.println("[" + this + "] sign set");
	}

	@Override
	public String toString() {
		return "plot " + id;
	}
}
