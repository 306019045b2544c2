/*
 * Tests the plug-in by loading it into the Server class under stubs, firing stub events through
 * its PluginManager and checking whether each was blocked and what player Steve or the console was
 * sent. Each test gets a fresh temporary folder and server from enable, so the plug-in writes its
 * default config.yml there, at the path config() returns. blocked folds the different ways of
 * blocking into one boolean: an AIR craft result, an emptied first slot after a join, or otherwise
 * the cancel flag. check builds on it for one event and also drains Steve's messages, while
 * assertRules runs one event per rule. Log lines are captured through a filter on the
 * "PreventPotions" logger.
 */
package me.dalririo.PreventPotions;

import static org.bukkit.Material.*;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in in the stand-in server (stubs/) and fires events and commands at it.
class PreventPotionsTest {
    /**
     * Expected texts after msg has turned & into the section sign.
     */
    static final String ARROWS = "§cTipped arrows are not allowed!", USAGE = "§cUsage: /preventpotions <reload|toggle>";
    @TempDir
    File dir;
    Server server;
    /**
     * JUnit makes a new test instance per method by default, so Steve starts each test with an
     * empty inventory and no messages.
     */
    Player steve = new Player("Steve");
    List<String> console = new ArrayList<>(), log = new ArrayList<>();
    /**
     * Logger.getLogger gives the same named logger each time, so each setup swaps the filter to
     * point at this instance's log list.
     */
    Logger logger = Logger.getLogger("PreventPotions");

    @BeforeEach
    void enable() throws Exception {
        // ArrayList.add always returns true, so the filter records each message and still lets it
        // be published.
        logger.setFilter(record -> log.add(record.getMessage()));
        server = new Server(dir);
        // Enabling writes config.yml under dir/plugins/PreventPotions and logs the two lines
        // checked below.
        server.load();
    }

    ItemStack item(Material type) {
        return new ItemStack(type);
    }

    boolean blocked(Event event) {
        server.getPluginManager().callEvent(event);
        // Crafting is never cancelled, only its result replaced, so the outcome is read from the
        // inventory.
        if (event instanceof PrepareItemCraftEvent craft) return craft.getInventory().getResult().getType() == AIR;
        // A join counts as blocked when slot 0, where assertRules puts the tipped arrow, was
        // emptied.
        if (event instanceof PlayerJoinEvent join) return join.getPlayer().getInventory().getContents()[0] == null;
        return event.isCancelled();
    }

    // One event for each rule, each blocked under the bundled config.
    void assertRules(boolean blocking) {
        // Refilled on each call so the join event has an arrow to strip; the click and pickup
        // events carry their own stacks.
        steve.getInventory().setContents(new ItemStack[] {item(TIPPED_ARROW)});
        for (Event event : List.of(new PlayerItemConsumeEvent(steve, item(POTION)),
                new ProjectileLaunchEvent(new ThrownPotion(steve, item(SPLASH_POTION))),
                new ProjectileLaunchEvent(new ThrownPotion(steve, item(LINGERING_POTION))),
                new ProjectileLaunchEvent(new Arrow(steve, item(TIPPED_ARROW))), new PrepareItemCraftEvent(new Recipe(item(TIPPED_ARROW))),
                new VillagerAcquireTradeEvent(new Recipe(item(TIPPED_ARROW))),
                new EntityPickupItemEvent(steve, new Item(item(TIPPED_ARROW))), new InventoryClickEvent(steve, item(TIPPED_ARROW)),
                new PlayerJoinEvent(steve), new EntityPotionEffectEvent(steve, BEACON), new EntityPotionEffectEvent(steve, COMMAND))) {
            // The simple class name labels a failure, though the three ProjectileLaunchEvent
            // entries share one label.
            assertEquals(blocking, blocked(event), event.getClass().getSimpleName());
        }
    }

    void command(String line) {
        // Sends as a console lambda, whose default hasPermission grants everything, and gathers
        // its replies in console.
        server.dispatchCommand(console::add, line);
    }

    Path config() {
        return dir.toPath().resolve("plugins/PreventPotions/config.yml");
    }

    @Test
    void enableWritesConfigAndRegistersThePluginYmlCommand() throws Exception {
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
        // The stub Bukkit has no getCommandMap, so the lookup fails and only the plugin.yml line
        // is logged before the enable line.
        assertEquals(List.of("Command /preventpotions registered via plugin.yml (Bukkit/Spigot mode).",
                "PreventPotions has been enabled."), log);
    }

    // Fires the event and checks that it was blocked or not and what the player was told.
    void check(boolean blocking, Event event, String... told) {
        assertEquals(blocking, blocked(event));
        // Messages must match exactly and in order; no told texts means the player heard nothing.
        assertEquals(List.of(told), steve.getMessages());
        // Cleared so the next check starts from no messages.
        steve.getMessages().clear();
    }

    @Test
    void drinkingPotionsIsBlockedOtherItemsPass() {
        check(true, new PlayerItemConsumeEvent(steve, item(POTION)), "§cYou cannot drink potions on this server!");
        check(false, new PlayerItemConsumeEvent(steve, item(BREAD)));
    }

    @Test
    void splashPotionsAreBlockedAndOnlyPlayersTold() {
        check(true, new ProjectileLaunchEvent(new ThrownPotion(steve, item(SPLASH_POTION))), "§cSplash potions are disabled!");
        // A null shooter is still cancelled, but nobody is told.
        check(true, new ProjectileLaunchEvent(new ThrownPotion(null, item(SPLASH_POTION))));
    }

    @Test
    void lingeringPotionsAreBlocked() {
        check(true, new ProjectileLaunchEvent(new ThrownPotion(steve, item(LINGERING_POTION))), "§cLingering potions are disabled!");
    }

    @Test
    void shootingTippedArrowsFromABowIsBlocked() {
        check(false, new ProjectileLaunchEvent(new Arrow(steve, item(ARROW))));
        check(true, new ProjectileLaunchEvent(new Arrow(steve, item(TIPPED_ARROW))), ARROWS);
    }

    @Test
    void craftingTippedArrowsYieldsAir() {
        check(true, new PrepareItemCraftEvent(new Recipe(item(TIPPED_ARROW))));
        check(false, new PrepareItemCraftEvent(new Recipe(item(ARROW))));
        // Only shows that a null recipe raises nothing.
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(null));
    }

    @Test
    void villagerTradesAndPickupsOfTippedArrowsAreBlocked() {
        check(true, new VillagerAcquireTradeEvent(new Recipe(item(TIPPED_ARROW))));
        check(true, new EntityPickupItemEvent(steve, new Item(item(TIPPED_ARROW))));
    }

    @Test
    void clickingTippedArrowsRemovesThem() {
        InventoryClickEvent click = new InventoryClickEvent(steve, item(TIPPED_ARROW));
        check(true, click, ARROWS);
        // The slot ends as AIR, so the stack was deleted, not just the click cancelled.
        assertEquals(AIR, click.getCurrentItem().getType());
    }

    @Test
    void joiningStripsTippedArrows() {
        steve.getInventory().setContents(new ItemStack[] {item(TIPPED_ARROW), item(BREAD), item(TIPPED_ARROW)});
        // Two arrow slots give two messages, one per slot visited.
        check(true, new PlayerJoinEvent(steve), ARROWS, ARROWS);
        // copyOf limits the printout to the three slots set up; BREAD keeps its slot.
        assertEquals("[null, BREAD, null]", Arrays.toString(Arrays.copyOf(steve.getInventory().getContents(), 3)));
    }

    @Test
    void beaconEffectsAreBlockedForPlayersOnly() {
        check(true, new EntityPotionEffectEvent(steve, BEACON), "§cBeacon effects are disabled!");
        // A plain Entity is skipped before its cause is looked at.
        check(false, new EntityPotionEffectEvent(new Entity(), BEACON));
    }

    @Test
    void commandEffectsAreBlockedOtherCausesPass() {
        check(true, new EntityPotionEffectEvent(steve, COMMAND), "§cPotion effects via commands are disabled!");
        // POTION_DRINK is neither handled cause, so it passes.
        check(false, new EntityPotionEffectEvent(steve, POTION_DRINK));
    }

    @Test
    void reloadRereadsEditedConfigWhichEnableKeeps() throws Exception {
        // Every true in the text becomes false, switching off each prevent key that was on.
        String edited = Files.readString(config()).replace("true", "false");
        Files.writeString(config(), edited);
        command("preventpotions reload");
        assertEquals(List.of("§aPreventPotions config reloaded!"), console);
        assertRules(false);
        // A second server on the same folder runs onEnable again; the file keeps the edit because
        // the default is written only when absent.
        new Server(dir).load();
        assertEquals(edited, Files.readString(config()));
    }

    @Test
    void toggleTurnsEveryRuleOffAndOn() {
        command("preventpotions toggle");
        assertRules(false);
        command("preventpotions toggle");
        assertRules(true);
        assertEquals(List.of("§cPotion prevention disabled!", "§aPotion prevention enabled!"), console);
    }

    @Test
    void noOrUnknownArgumentAnswersUsageAndPlayersAreRefused() {
        command("preventpotions");
        command("preventpotions foo");
        assertEquals(List.of(USAGE, USAGE), console);
        // The stub Player has no permissions, so Steve is refused before the toggle is reached.
        server.dispatchCommand(steve, "preventpotions toggle");
        assertEquals(List.of("§cYou do not have permission to use this command."), steve.getMessages());
    }

    @Test
    void configuredMessagesReplaceBuiltInTexts() throws Exception {
        Files.writeString(config(), Files.readString(config()) + "messages:\n  drink: '&eNo drinks'\n");
        command("preventpotions reload");
        check(true, new PlayerItemConsumeEvent(steve, item(POTION)), "§eNo drinks");
    }

    @Test
    void disableIsLogged() {
        // shutdown runs onDisable, whose line must be the last one logged.
        server.shutdown();
        assertEquals("PreventPotions disabled.", log.get(log.size() - 1));
    }
}
