// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, hands it events through
// its PluginManager and its plugin.yml commands through dispatchCommand. main() is its console:
// players' actions and commands are read from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntFunction;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private JavaPlugin plugin;
    private Map<?, ?> commands;

    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load() throws Exception {
        Map<?, ?> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name));
        commands = (Map<?, ?>) description.get("commands");
        Bukkit.setServer(this);
        // onEnable follows construction directly; Bukkit calls onLoad before it.
        plugin.onEnable();
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Only the exact first word is matched against plugin.yml commands; Bukkit also accepts
        // aliases and ignores letter case.
        if (!commands.containsKey(words[0])) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // onCommand is called directly, skipping any plugin.yml permission test that Bukkit
        // applies first.
        return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Only disables the plug-in, unlike Bukkit's shutdown, which stops the server.
     */
    public void shutdown() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load();
        CommandSender console = System.out::println;
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            try {
                // A '-' name gives null, as for a dispenser shooter; for effect, '-' means a
                // non-player Entity.
                IntFunction<Player> name = i -> w[i].equals("-") ? null : players.computeIfAbsent(w[i], Player::new);
                IntFunction<ItemStack> item = i -> new ItemStack(Material.valueOf(w[i]));
                Event event = switch (w[0]) {
                    case "join" -> {
                        Player player = name.apply(1);
                        player.getInventory().setContents(Arrays.stream(w, 2, w.length)
                                .map(m -> new ItemStack(Material.valueOf(m))).toArray(ItemStack[]::new));
                        yield new PlayerJoinEvent(player);
                    }
                    case "drink" -> new PlayerItemConsumeEvent(name.apply(1), item.apply(2));
                    case "throw" -> new ProjectileLaunchEvent(new ThrownPotion(name.apply(1), item.apply(2)));
                    case "shoot" -> new ProjectileLaunchEvent(new Arrow(name.apply(1), item.apply(2)));
                    case "craft" -> new PrepareItemCraftEvent(new Recipe(item.apply(1)));
                    case "trade" -> new VillagerAcquireTradeEvent(new Recipe(item.apply(1)));
                    case "pickup" -> new EntityPickupItemEvent(name.apply(1), new Item(item.apply(2)));
                    case "click" -> new InventoryClickEvent(name.apply(1), item.apply(2));
                    case "effect" -> new EntityPotionEffectEvent(w[1].equals("-") ? new Entity() : name.apply(1),
                            EntityPotionEffectEvent.Cause.valueOf(w[2]));
                    default -> null;
                };
                if (event == null) {
                    server.dispatchCommand(console, line);
                    continue;
                }
                server.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "cancelled" : "allowed");
                if (event instanceof PlayerJoinEvent e) System.out.println("inventory: " + Arrays.toString(
                        Arrays.stream(e.getPlayer().getInventory().getContents()).filter(i -> i != null).toArray()));
                if (event instanceof PrepareItemCraftEvent e) System.out.println("result: " + e.getInventory().getResult());
                if (event instanceof InventoryClickEvent e) System.out.println("slot: " + e.getCurrentItem());
            } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        server.shutdown();
    }
}
