package com.intellectualcrafters.plot.object;

/** Stand-in for the plot plug-in's API: a player and the plot that the player stands on. */
public class PlotPlayer {

	private Plot currentPlot;

	/** The plot that the player stands on, or null. */
	public Plot getCurrentPlot() {
		return currentPlot;
	}

	/** The server moves the player with this. */
	public void setCurrentPlot(Plot currentPlot) {
		this.currentPlot = currentPlot;
	}
}
