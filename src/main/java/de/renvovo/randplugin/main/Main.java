/*
 * Bukkit plugin entry point that, on enable, stores itself and a new PlotAPI in static fields,
 * wires the "rand" and "load" commands and an inventory click listener, then prepares and reads
 * its config file; other classes reach both objects through the static accessors.
 */
package de.renvovo.randplugin.main;

import com.intellectualcrafters.plot.api.PlotAPI;

import de.renvovo.randplugin.api.ConfigFile;
import de.renvovo.randplugin.commands.RandCommand;
import de.renvovo.randplugin.commands.ReloadCommand;
import de.renvovo.randplugin.listeners.InventoryClickListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;
    static PlotAPI api;

    public void onEnable() {
        // Set first, so getPlugin returns this instance for the rest of enabling; before onEnable
        // runs it returns null.
        plugin = this;
        api = new PlotAPI();

        // getCommand returns null for a command missing from the plugin description, so both names
        // must be declared there.
        getCommand("rand").setExecutor(new RandCommand());
        getCommand("load").setExecutor(new ReloadCommand());

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new InventoryClickListener(), this);

        ConfigFile cf = new ConfigFile();
        cf.setStandart();
        cf.readData();

        System.out.println("Das RandPlugin wurde gestartet! :)");
    }

    public static Main getPlugin() {
        return plugin;
    }

    public static PlotAPI getApi() {
        return api;
    }

    public static void setApi(PlotAPI api) {
        Main.api = api;
    }
}
