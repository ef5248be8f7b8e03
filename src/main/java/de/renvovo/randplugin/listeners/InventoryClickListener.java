/*
 * Handles clicks in the menu that RandCommand opens, recognised only by its title matching the
 * configured one. Every click in it is cancelled so items cannot be taken out. A click on an
 * activated slot, by a player with that slot's permission or the admin permission, sets the border
 * of the player's current plot to the slot's block. The player must own that plot or hold the
 * admin permission.
 */
package de.renvovo.randplugin.listeners;

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.config.Configuration;
import com.intellectualcrafters.plot.object.Plot;
import com.intellectualcrafters.plot.object.PlotBlock;
import com.intellectualcrafters.plot.object.PlotPlayer;

import de.renvovo.randplugin.api.ConfigFile;
import de.renvovo.randplugin.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if(event.getClickedInventory() != null && event.getClickedInventory().getTitle() != null) {
			if(event.getClickedInventory().getTitle().equals(ConfigFile.title)) {
				// Cancelling before the entity check keeps non-player clickers from moving items
				// as well.
				event.setCancelled(true);
				if(event.getWhoClicked().getType().equals(EntityType.PLAYER)) {
					event.setCancelled(true);
					Player p = (Player) event.getWhoClicked();
					// The slot indexes the per-slot arrays, which match the menu only if no reload
					// changed rows since it was opened; a slot beyond them does nothing.
					int item = event.getSlot();


					if(item < ConfigFile.itemActivated.length && ConfigFile.itemActivated[item]) {

						if(p.hasPermission(ConfigFile.permission[item]) || p.hasPermission(ConfigFile.adminPermission)) {

							PlotAPI api = new PlotAPI();
							final PlotPlayer plotPlayer = api.wrapPlayer(p.getUniqueId());

							final Plot plot = plotPlayer.getCurrentPlot();

							if(plot != null) {
								if(plot.isOwner(p.getUniqueId()) || (p.hasPermission(ConfigFile.adminPermission))) {

									// The block spec is "type:damage". With the defaults this is
									// "1:6".
									PlotBlock[] plotBlocks = Configuration.BLOCKLIST.parseString(ConfigFile.blockType[item] + ":" + ConfigFile.damage[item]);

									// When the plot is merged with others, every connected plot
									// gets the border, so a merged area changes as a whole.
									if(plot.getConnectedPlots().size() > 1) {
										for(Plot plots : plot.getConnectedPlots()) {
											plots.setComponent("border", plotBlocks);
										}
									} else {
										plot.setComponent("border", plotBlocks);
									}

									// The sign update is queued as a sync task, which runs it on
									// the main server thread after the border change.
									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
										@Override
										public void run() {
											plot.setSign();
										}
									});

									p.playSound(p.getLocation(), ConfigFile.sound, 1, 0);
									p.closeInventory();

									p.sendMessage(ConfigFile.changedMessage.replace("%player%", p.getName()));
								} else {
									p.sendMessage(ConfigFile.plotMessage.replace("%player%", p.getName()));
									p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
								}
							} else {
								p.sendMessage(ConfigFile.plotMessage.replace("%player%", p.getName()));
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
						} else {
							p.sendMessage(ConfigFile.noPermissionMessage.replace("%player%", p.getName()));
							p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
						}
					}
				}
			} else {
				// Clicks in the player's own inventory while the menu is the open top view are
				// cancelled too, which stops shift-clicks from moving items into the menu.
				if(event.getInventory().getTitle().equals(ConfigFile.title)) {
					event.setCancelled(true);
				}
			}
		}
	}
}
