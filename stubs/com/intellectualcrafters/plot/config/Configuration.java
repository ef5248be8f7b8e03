package com.intellectualcrafters.plot.config;

import com.intellectualcrafters.plot.object.PlotBlock;

/** Stand-in for the plot plug-in's API: the parser of block lists. */
public class Configuration {

	public static final BlockList BLOCKLIST = new BlockList();

	public static class BlockList {

		/** Parses comma-separated "id:data" pairs into a PlotBlock[]; the data may be left out. */
		public PlotBlock[] parseString(String text) {
			String[] pairs = text.split(",");
			PlotBlock[] blocks = new PlotBlock[pairs.length];
			for(int i = 0; i < pairs.length; i++) {
				String[] parts = pairs[i].trim().split(":");
				blocks[i] = new PlotBlock(Short.parseShort(parts[0]), parts.length > 1 ? Byte.parseByte(parts[1]) : 0);
			}
			return blocks;
		}
	}
}
