package me.dalririo.PreventPotions;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * Plugin that blocks potion drinking, thrown potions, arrow launches and beacon or command
 * effects, each switched on by a "prevent.*" config key.
 */
public class PreventPotions extends JavaPlugin implements Listener {

    private FileConfiguration config;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no file exists, so edited settings survive
        // restarts.
        saveDefaultConfig();
        config = getConfig();

        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("PreventPotions enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("PreventPotions disabled!");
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
        ItemStack item = event.getItem();
        if (!(item.getItemMeta() instanceof PotionMeta)) return;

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
        String type = event.getEntity().getType().toString();

        if (type.equals("SPLASH_POTION") && config.getBoolean("prevent.splash")) {
            event.setCancelled(true);
            // The shooter may be a dispenser or mob; the launch is cancelled either way, but only
            // players get a message.
            if (event.getEntity().getShooter() instanceof Player player) {
                player.sendMessage(msg("splash"));
            }
        }

        if (type.equals("LINGERING_POTION") && config.getBoolean("prevent.lingering")) {
            event.setCancelled(true);
            if (event.getEntity().getShooter() instanceof Player player) {
                player.sendMessage(msg("lingering"));
            }
        }
    }

    // --------------------
    // Prevent Tipped Arrows
    // --------------------
    @EventHandler
    public void onArrowShoot(ProjectileLaunchEvent event) {
        if (event.getEntity().getType().toString().equals("ARROW") &&
                config.getBoolean("prevent.tipped_arrows")) {

            event.setCancelled(true);
            if (event.getEntity().getShooter() instanceof Player player) {
                player.sendMessage(msg("tipped_arrows"));
            }
        }
    }

    // --------------------
    // Prevent Beacon & Command Effects
    // --------------------
    @EventHandler
    public void onPotionEffect(EntityPotionEffectEvent event) {
        // Only players are affected; effects on other entities always pass through.
        if (!(event.getEntity() instanceof Player player)) return;

        EntityPotionEffectEvent.Cause cause = event.getCause();

        switch (cause) {
            case COMMAND:
                if (config.getBoolean("prevent.commands")) {
                    event.setCancelled(true);
                    player.sendMessage(msg("commands"));
                }
                break;

            case BEACON:
                if (config.getBoolean("prevent.beacon")) {
                    event.setCancelled(true);
                    player.sendMessage(msg("beacon"));
                }
                break;

            default:
                break; // Allow all other sources
        }
    }

    // --------------------
    // Command: /preventpotions reload
    // --------------------
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, String label, String @NotNull [] args) {
        if (label.equalsIgnoreCase("preventpotions")) {
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                // reloadConfig replaces the configuration object, so the cached field must be
                // refreshed or handlers keep reading old values.
                config = getConfig();
                sender.sendMessage("§aPreventPotions config reloaded!");
                return true;
            }
            // Returns true on bad arguments so Bukkit does not also print the usage from
            // plugin.yml.
            sender.sendMessage("§cUsage: /preventpotions reload");
            return true;
        }
        // False for any other label lets Bukkit treat the command as unhandled.
        return false;
    }
}
