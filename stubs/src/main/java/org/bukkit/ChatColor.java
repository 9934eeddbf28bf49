// Stand-in for the Minecraft server's Bukkit API (no registry serves it): called members only.
package org.bukkit;

/** A colour or format code: its text is the section sign and the code's character. */
public enum ChatColor {
    RED('c'), AQUA('b'), GREEN('a'), BOLD('l'), YELLOW('e'), GRAY('7'), ITALIC('o'), GOLD('6'), DARK_RED('4'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
