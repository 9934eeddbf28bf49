// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit.command;

/** A command that plugin.yml lists; the plug-in reads only its label. */
public class Command {
}
