// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit;

public enum Sound {
    FALL_BIG, FALL_SMALL
}
