// Stand-in for the Bukkit API.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class BukkitCommand extends Command {
    protected BukkitCommand(String name) {
        // The stub Command drops this name, whereas Bukkit's Command keeps it for getName.
        super(name);
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
