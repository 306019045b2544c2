// Stand-in for the Bukkit API: the command map of Paper-like servers; the stand-in server has none.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);
}
