// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender, OfflinePlayer {

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);
}
