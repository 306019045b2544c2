/*
 * Blocks potion use by registering the plug-in as its own listener in onEnable, after which each
 * handler returns at once while the in-memory preventionEnabled switch is off, and otherwise reads
 * a prevent.* key from the cached config field. Tipped arrows are met at several points: bow
 * launch, crafting preview, villager trade, pickup, inventory click and join, where matching
 * stacks are removed. Texts sent to players come from msg, which prefers messages.* keys and turns
 * & into section signs. The command reaches handlePreventPotionsCommand either through a
 * CommandMap registration, when the server offers one, or through onCommand. That handler rewrites
 * the shared config and preventionEnabled fields; the switch is never saved, so a new plug-in
 * instance starts with prevention on.
 */
package me.dalririo.PreventPotions;

import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * Plugin that blocks potion drinking, thrown potions, arrow launches and beacon or command
 * effects, each switched on by a "prevent.*" config key.
 */
public class PreventPotions extends JavaPlugin implements Listener {

    /**
     * Shared by every handler and msg; assigned in onEnable and again by the reload subcommand.
     */
    private FileConfiguration config;
    /**
     * Flipped only by the toggle subcommand and held only in memory, so a reload leaves it as it
     * is.
     */
    private boolean preventionEnabled = true;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no file exists, so edited settings survive
        // restarts.
        saveDefaultConfig();
        config = getConfig();
        // Registered only after config is assigned, so no handler can read a null field.
        Bukkit.getPluginManager().registerEvents(this, this);

        // REGISTER COMMAND (Bukkit & Paper support)
        try {
            // Where Bukkit has no public getCommandMap, getMethod throws NoSuchMethodException and
            // the catch below takes over, leaving onCommand as the way in.
            Method getCommandMap = Bukkit.class.getMethod("getCommandMap");
            CommandMap commandMap = (CommandMap) getCommandMap.invoke(Bukkit.getServer());

            // The first argument is the fallback prefix, so the command is also reachable as
            // preventpotions:preventpotions; the label is not passed on, so both names act alike.
            commandMap.register("preventpotions", new BukkitCommand("preventpotions") {
                @Override
                public boolean execute(@NotNull CommandSender sender, @NotNull String label, String[] args) {
                    return handlePreventPotionsCommand(sender, args);
                }
            });

            getLogger().info("Command /preventpotions registered via CommandMap (Paper mode).");
        } catch (Exception e) {
            // Any exception from the lookup, invoke, cast or register lands here, and dispatch is
            // then left to onCommand through plugin.yml.
            getLogger().info("Command /preventpotions registered via plugin.yml (Bukkit/Spigot mode).");
        }

        getLogger().info("PreventPotions has been enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("PreventPotions disabled.");
    }

    // Utility: get message from config with color formatting
    private String msg(String path) {
        // Built-in texts used when "messages.<path>" is absent from the config; an unknown path
        // gets the generic text.
        Map<String, String> defaults = Map.of(
                "drink", "&cYou cannot drink potions on this server!",
                "splash", "&cSplash potions are disabled!",
                "lingering", "&cLingering potions are disabled!",
                "tipped_arrows", "&cTipped arrows are not allowed!",
                "beacon", "&cBeacon effects are disabled!",
                "commands", "&cPotion effects via commands are disabled!"
        );

        // Configured texts win over built-in ones; e.g. messages.drink set to '&eNo drinks' is
        // sent as '§eNo drinks' after the replace below.
        String raw = config.getString("messages." + path, defaults.getOrDefault(path, "&cThat action is blocked!"));
        // Every "&" becomes the section sign so legacy colour codes render; e.g. "&cNo" is sent as
        // "§cNo".
        return raw.replace("&", "§");
    }

    // --------------------
    // Prevent all potion drinking
    // --------------------
    @EventHandler
    public void onPotionDrink(PlayerItemConsumeEvent event) {
        // Checked first in every handler, so while toggled off not even the config is read.
        if (!preventionEnabled) return;
        ItemStack item = event.getItem();
        // Only items with PotionMeta count, which lets food such as bread through; a null meta
        // also fails instanceof and passes.
        if (!(item.getItemMeta() instanceof PotionMeta)) return;

        // The key is read at each event, so a reload applies to the next event without registering
        // again.
        if (config.getBoolean("prevent.drink")) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(msg("drink"));
        }
    }

    // --------------------
    // Prevent Splash/Lingering potions
    // --------------------
    @EventHandler
    public void onPotionThrow(ProjectileLaunchEvent event) {
        if (!preventionEnabled) return;
        // Arrows and other projectiles leave here; onArrowShoot receives the same event and checks
        // those.
        if (!(event.getEntity() instanceof ThrownPotion thrownPotion)) return;

        // The stack's material alone decides splash versus lingering; the potion's effects are
        // never inspected.
        ItemStack item = thrownPotion.getItem();
        if (item.getType() == Material.SPLASH_POTION && config.getBoolean("prevent.splash")) {
            event.setCancelled(true);
            // The shooter may be a dispenser or mob; the launch is cancelled either way, but only
            // players get a message.
            if (thrownPotion.getShooter() instanceof Player shooter) {
                shooter.sendMessage(msg("splash"));
            }
        }

        if (item.getType() == Material.LINGERING_POTION && config.getBoolean("prevent.lingering")) {
            event.setCancelled(true);
            if (thrownPotion.getShooter() instanceof Player shooter) {
                shooter.sendMessage(msg("lingering"));
            }
        }
    }

    // --------------------
    // Prevent Tipped Arrows
    // --------------------
    @EventHandler
    public void onArrowShoot(ProjectileLaunchEvent event) {
        if (!preventionEnabled) return;
        if (!(event.getEntity() instanceof Arrow arrow)) return;

        // Unlike the potion handler, a tipped arrow from a non-player shooter, such as a dispenser
        // or mob, is let through.
        if (arrow.getShooter() instanceof Player shooter) {
            ItemStack item = arrow.getItem();
            if (item.getType() == Material.TIPPED_ARROW && config.getBoolean("prevent.tipped_arrows")) {
                event.setCancelled(true);
                shooter.sendMessage(msg("tipped_arrows"));
            }
        }
    }

    @EventHandler
    public void onCraft(PrepareItemCraftEvent event) {
        if (!preventionEnabled) return;
        // This handler and the four after it share the prevent.tipped_arrows key and all test it
        // before looking at the item.
        if (!config.getBoolean("prevent.tipped_arrows")) return;

        // getRecipe is null when the grid forms no recipe, so the null test guards the result
        // lookup.
        if (event.getRecipe() != null &&
                event.getRecipe().getResult().getType() == Material.TIPPED_ARROW) {
            // The event is not cancelled; its preview result is replaced with AIR, so the output
            // slot offers nothing.
            event.getInventory().setResult(new ItemStack(Material.AIR));
        }
    }

    @EventHandler
    public void onVillagerTrade(VillagerAcquireTradeEvent event) {
        if (!preventionEnabled) return;
        if (!config.getBoolean("prevent.tipped_arrows")) return;

        // Cancelling keeps this offer from being added; offers of other items are untouched.
        if (event.getRecipe().getResult().getType() == Material.TIPPED_ARROW) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (!preventionEnabled) return;
        if (!config.getBoolean("prevent.tipped_arrows")) return;

        // Any entity, not only a player, is stopped, and no message is sent.
        if (event.getItem().getItemStack().getType() == Material.TIPPED_ARROW) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!preventionEnabled) return;
        if (!config.getBoolean("prevent.tipped_arrows")) return;

        // getCurrentItem is the stack in the clicked slot and may be null, e.g. for an empty slot.
        ItemStack current = event.getCurrentItem();
        if (current != null && current.getType() == Material.TIPPED_ARROW) {
            event.setCancelled(true);
            // Besides cancelling the click, the slot is overwritten with AIR, so the clicked
            // arrows are deleted, not just left in place.
            event.setCurrentItem(new ItemStack(Material.AIR));
            if (event.getWhoClicked() instanceof Player player) {
                player.sendMessage(msg("tipped_arrows"));
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (!preventionEnabled) return;
        if (!config.getBoolean("prevent.tipped_arrows")) return;

        Player player = event.getPlayer();
        // Empty slots come back as null; a message is sent for each matching slot visited, so two
        // arrow slots give two messages.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == Material.TIPPED_ARROW) {
                // Inventory.remove(ItemStack) takes out every stack equal to the given one, amount
                // included.
                player.getInventory().remove(item);
                player.sendMessage(msg("tipped_arrows"));
            }
        }
    }

    // --------------------
    // Prevent Beacon & Command Effects
    // --------------------
    @EventHandler
    public void onPotionEffect(EntityPotionEffectEvent event) {
        if (!preventionEnabled) return;
        // Only players are affected; effects on other entities always pass through.
        if (!(event.getEntity() instanceof Player player)) return;

        // Only COMMAND and BEACON are handled; any other cause, such as a drunk potion, falls out
        // of the switch untouched.
        switch (event.getCause()) {
            case COMMAND -> {
                if (config.getBoolean("prevent.commands")) {
                    event.setCancelled(true);
                    player.sendMessage(msg("commands"));
                }
            }
            case BEACON -> {
                if (config.getBoolean("prevent.beacon")) {
                    event.setCancelled(true);
                    player.sendMessage(msg("beacon"));
                }
            }
        }
    }

    // --- Command handler shared by Bukkit and Paper ---
    private boolean handlePreventPotionsCommand(CommandSender sender, String[] args) {
        // Checked before the arguments, so a sender without preventpotions.admin gets only the
        // refusal, whatever it typed.
        if (!sender.hasPermission("preventpotions.admin")) {
            sender.sendMessage("§cYou do not have permission to use this command.");
            return true;
        }
        // Only the first argument is examined, ignoring case; further words after reload or toggle
        // are ignored.
        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                // reloadConfig replaces the configuration object, so the cached field must be
                // refreshed or handlers keep reading old values.
                config = getConfig();
                sender.sendMessage("§aPreventPotions config reloaded!");
                return true;
            } else if (args[0].equalsIgnoreCase("toggle")) {
                // Takes effect on the next event, since every handler reads the switch before
                // anything else.
                preventionEnabled = !preventionEnabled;
                sender.sendMessage(preventionEnabled
                        ? "§aPotion prevention enabled!"
                        : "§cPotion prevention disabled!");
                return true;
            }
        }
        // Returns true on bad arguments so Bukkit does not also print the usage from
        // plugin.yml.
        sender.sendMessage("§cUsage: /preventpotions <reload|toggle>");
        return true;
    }

    // --- Bukkit/Spigot command wrapper ---
    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, @NotNull String[] args) {
        // The command object and label are ignored, so every route into this method behaves alike.
        return handlePreventPotionsCommand(sender, args);
    }
}
