/*
 * Runs the plugin end to end through server.Console, which feeds it lines such as "name perm x",
 * "name /cmd args", "name click n" and "name plot owner [count]", and checks what they print.
 * Before each test, config.yml is deleted and the console is started anew, so the plugin is
 * enabled on default settings. The helper set edits config.yml with SnakeYAML, and a test then
 * re-enables the plugin or sends "/load RandPlugin" so the edit takes effect. Output is captured
 * by swapping System.out.
 */
package de.renvovo.randplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.object.Plot;

import de.renvovo.randplugin.api.ConfigFile;

import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import server.Console;

/** Drives the plugin through the stand-in console, as the server runs it. */
public class RandPluginTest {

	/**
	 * A relative path, so it resolves against the JVM's working directory; config() and set() both
	 * go through this file.
	 */
	private static final File CONFIG = new File("plugins/RandPlugin/config.yml");

	@Before
	public void start() throws Exception {
		// Deleting ignores whether the file exists, so a test never sees settings that an earlier
		// test wrote.
		CONFIG.delete();
		// Restarting replaces the listeners, the scheduler and the player map; new players get new
		// random UUIDs, so plots set in the static PlotAPI map by earlier tests are no longer
		// reached.
		Console.start();
	}

	/** Runs console lines and returns what they printed, with the plot numbers left out. */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush with UTF-8 matches the decoding in the return line, which the expected § and
		// umlaut characters depend on.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			for(String line : lines) {
				Console.run(line);
			}
		} finally {
			System.setOut(out);
		}
		// Plot ids come from a static counter that keeps rising across tests, so "[plot 7] border
		// set to [1:6]" becomes "[plot] border set to [1:6]".
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8).replaceAll("plot \\d+", "plot");
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	/** Sets each path below randinventar. in config.yml to the value after it; null deletes it. */
	@SuppressWarnings("unchecked")
	private static void set(Object... pathsAndValues) throws Exception {
		// Comment lines such as the header are dropped when the map is dumped back.
		Map<String, Object> root = new Yaml().load(config());
		// Arguments alternate path and value; an odd count makes the value index run past the
		// array.
		for(int i = 0; i < pathsAndValues.length; i += 2) {
			// For example, "item4.lore.text" gives randinventar, item4, lore and text; the loop
			// walks down to the lore map, and text is put there.
			String[] keys = ("randinventar." + pathsAndValues[i]).split("\\.");
			Map<String, Object> section = root;
			for(int k = 0; k < keys.length - 1; k++) {
				// Each parent section must already exist, or section becomes null and the put
				// throws a NullPointerException.
				section = (Map<String, Object>) section.get(keys[k]);
			}
			section.put(keys[keys.length - 1], pathsAndValues[i + 1]);
			// Removes one entry mapped to null, which is how a null value deletes the key that was
			// just put.
			section.values().remove(null);
		}
		Files.write(CONFIG.toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enablingWritesTheDefaultsAndKeepsSetValues() throws Exception {
		assertTrue(config().startsWith("# Config:\n"));
		assertTrue(config().contains("  item62:\n    activated: true\n    name: Hi\n    type: 1\n    damage: 6\n    permission: rand.1\n"));
		set("inventory.rows", 3, "messages.console", null);
		// Re-enabling reads the edited file: rows stays 3, and the deleted console message is
		// restored with its default text.
		Console.start();
		assertTrue(config().contains("rows: 3\n"));
		assertTrue(config().contains("console: Dieser Command darf nur von einem Spieler genutzt werden!\n"));
	}

	@Test
	public void randOpensTheMenu() throws Exception {
		String out = run("alice perm randinventar.command", "alice perm rand.1", "alice /rand");
		assertTrue(out.startsWith("[alice] menu opened: §a§fRänder, 45 slots\n[alice]   slot 0: 1:6 \"Hi\"\n"));
		assertTrue(out.endsWith("[alice]   slot 44: 1:6 \"Hi\"\n"));
		// 46 lines are 1 "menu opened" line plus 45 slot lines; since empty slots are not printed,
		// every slot holds an icon.
		assertEquals(46, out.split("\n").length);
	}

	@Test
	public void iconsFollowTheSettings() throws Exception {
		set("item0.type", 9, "item1.type", 10, "item2.type", 0, "item3.type", 5, "item3.damage", 2, "item4.lore.activated", true,
				"item4.lore.text", "für %player%", "item5.permission", "rand.vip", "item6.activated", false);
		// The reload applies the edits that set made after the plugin had been enabled on
		// defaults.
		String out = run("console /load RandPlugin", "alice perm randinventar.command", "alice perm rand.1", "alice /rand", "bob perm randinventar.command", "bob perm rand.admin", "bob /rand");
		// Slot 6 is missing, so a deactivated item leaves its slot empty; alice lacks rand.vip, so
		// slot 5 shows the refusal as lore.
		assertTrue(out.contains("[alice]   slot 0: 326:0 \"Hi\"\n[alice]   slot 1: 327:0 \"Hi\"\n[alice]   slot 2: 166:0 \"Hi\"\n[alice]   slot 3: 5:2 \"Hi\"\n"
				+ "[alice]   slot 4: 1:6 \"Hi\" lore [§7für alice]\n[alice]   slot 5: 1:6 \"Hi\" lore [§7§7§cDu hast keine Rechte für diesen Rand!]\n[alice]   slot 7:"));
		// bob has rand.admin but not rand.vip, yet slot 5 shows no refusal.
		assertTrue(out.contains("[bob]   slot 4: 1:6 \"Hi\" lore [§7für bob]\n[bob]   slot 5: 1:6 \"Hi\"\n"));
	}

	@Test
	public void randRefusesWithoutPermissionWithArgumentsAndFromTheConsole() throws Exception {
		// Each case prints only its own message and no usage line, so the executor returned true
		// every time.
		assertEquals("[alice] §7§cDazu hast du keine Rechte!\n[alice] §cBitte benutze §6/rand!\nDieser Command darf nur von einem Spieler genutzt werden!\n",
				run("alice /rand", "alice perm randinventar.command", "alice /rand x", "console /rand"));
	}

	@Test
	public void clickSetsTheBorderOfEveryMergedPlot() throws Exception {
		// Creates three merged plots owned by alice and puts her on the first.
		run("alice perm randinventar.command", "alice perm rand.1", "alice plot alice 3", "alice /rand");
		// "sign set" comes after "click cancelled" because Console prints that line before it runs
		// the tick, so the sign is set by a task queued with the scheduler.
		assertEquals("[plot] border set to [1:6]\n[plot] border set to [1:6]\n[plot] border set to [1:6]\n[alice] sound ENTITY_PLAYER_LEVELUP\n"
				+ "[alice] menu closed\n[alice] §aDer Rand wurde geändert!\n[alice] click cancelled\n[plot] sign set\n", run("alice click 3"));
		set("item3.type", 5, "item3.damage", 2);
		run("console /load RandPlugin", "alice /rand", "alice click 3");
		for(Plot plot : new PlotAPI().wrapPlayer(Console.player("alice").getUniqueId()).getCurrentPlot().getConnectedPlots()) {
			assertEquals("5:2", plot.getComponent("border")[0].toString());
		}
	}

	@Test
	public void clickRefusesOtherPlotsNoPlotMissingPermissionAndDeactivatedSlots() throws Exception {
		set("item7.activated", false, "item8.permission", "rand.vip");
		run("console /load RandPlugin", "bob perm randinventar.command", "bob perm rand.1", "bob plot alice", "bob /rand");
		String notYourPlot = "[bob] §7§cDu befindest dich nicht auf deinen Plot!\n[bob] sound BLOCK_ANVIL_BREAK\n[bob] click cancelled\n";
		// bob stands on a plot that alice owns.
		assertEquals(notYourPlot, run("bob click 0"));
		assertEquals("[bob] §7§cDazu hast du keine Rechte!\n[bob] sound BLOCK_ANVIL_BREAK\n[bob] click cancelled\n", run("bob click 8"));
		// A deactivated slot is cancelled without any message or sound.
		assertEquals("[bob] click cancelled\n", run("bob click 7"));
		// A click in bob's own inventory is cancelled silently.
		assertEquals("[bob] click cancelled\n", run("bob click own 2"));
		run("bob plot none");
		// Standing on no plot gives the same refusal as standing on someone else's plot.
		assertEquals(notYourPlot, run("bob click 0"));
		// rand.admin lets bob set the border on alice's plot.
		assertTrue(run("bob perm rand.admin", "bob plot alice", "bob click 0").contains("[plot] border set to [1:6]\n"));
	}

	@Test
	public void loadReReadsTheSettings() throws Exception {
		set("inventory.titel", "Neu", "inventory.rows", 3, "item0.type", 4);
		// 3 rows give 27 slots, and item0 keeps its default damage 6 with type 4.
		assertTrue(run("admin perm randinventar.reload", "admin perm randinventar.command", "admin /load RandPlugin", "admin /rand")
				.startsWith("[admin] Das RandPlugin wurde neu geladen!\n[admin] menu opened: Neu, 27 slots\n[admin]   slot 0: 4:6 \"Hi\""));
		set("inventory.titel", "Konsole");
		// The console reloads without the randinventar.reload permission.
		assertEquals("Das RandPlugin wurde neu geladen!\n", run("console /load RandPlugin"));
		assertEquals("Konsole", ConfigFile.title);
	}

	@Test
	public void loadRefusesWrongArgumentsAndMissingPermission() throws Exception {
		set("inventory.titel", "Neu");
		// Each refusal or wrong argument is followed by the usage line, so the executor returned
		// false for these cases.
		assertEquals("[bob] §7§cDazu hast du keine Rechte!\n[bob] /load RandPlugin\n[admin] Bitte benutze /load RandPlugin\n[admin] /load RandPlugin\n[admin] Bitte benutze /load RandPlugin\n[admin] /load RandPlugin\n",
				run("bob /load RandPlugin", "admin perm randinventar.reload", "admin /load", "admin /load Other"));
		// No reload succeeded, so the title set in config.yml was never read.
		assertEquals("§a§fRänder", ConfigFile.title);
	}
}
