package com.intellectualcrafters.plot.object;

/** Stand-in for the plot plug-in's API: a block type id with its data value. */
public class PlotBlock {

	public final short id;

	public final byte data;

	public PlotBlock(short id, byte data) {
		this.id = id;
		this.data = data;
	}

	@Override
	public String toString() {
		return id + ":" + data;
	}
}
