// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    WHITE, GREEN, RED, GOLD;

    @Override
    public String toString() {
        return "\u00a7" + "fac6".charAt(ordinal());
    }
}
