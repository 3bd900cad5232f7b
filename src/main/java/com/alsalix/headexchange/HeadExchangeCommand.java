/*
 * Handles the plugin's command. With no arguments it prints an about line. "reload" re-reads the
 * configuration and refreshes the plugin's prefix and economy for admins. "exchange <name>" swaps
 * a held player head for a stack of the same size owned by the given name. Exchange checks run in
 * a fixed order: the sender must be a player, a name must be given, the held item must be a data-3
 * skull, then an optional name lookup, then a charge when an economy is present. The prefix, econ,
 * EconPrice and config all come from the shared plugin instance, so a reload changes what later
 * exchanges see.
 */
package com.alsalix.headexchange;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.yaml.snakeyaml.error.YAMLException;

public class HeadExchangeCommand implements CommandExecutor {

    /**
     * Shared plugin instance, set once by the constructor and read for the prefix, config, economy
     * and price on every call.
     */
    private HeadExchange plugin;

    public HeadExchangeCommand(HeadExchange plugin) {
        this.plugin = plugin;
    }

    /**
     * Returning true marks the command as handled; false lets Bukkit show the command's usage
     * text, which happens here for a missing name or an unknown first argument.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(plugin.prefix + ChatColor.WHITE
                    + "HeadExchange is a Minecraft plugin developed by ExampleDev.");
            return true;
        } else {
            // The match ignores case, so "Reload" and "RELOAD" both take this branch.
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("headexchange.admin")) {
                    boolean reloaded = false;
                    // The config is reloaded first so that updatePrefix and updateEconomy read the
                    // new values; only a YAMLException is caught here.
                    try {
                        this.plugin.reloadConfig();
                        this.plugin.updatePrefix();
                        this.plugin.updateEconomy();
                        reloaded = true;
                    } catch (YAMLException ex) {
                        ex.printStackTrace();
                    }
                    // The flag is set only after all three reload steps complete, so a
                    // YAMLException in any of them gives the failure message.
                    if (reloaded) {
                        sender.sendMessage(plugin.prefix + "" + ChatColor.GREEN + "Configuration successfully reloaded!");
                    } else {
                        sender.sendMessage(plugin.prefix + "" + ChatColor.RED
                                + "Configuration not successfully loaded! Check console for errors.");
                    }
                    return true;
                } else {
                    sender.sendMessage(plugin.prefix + "" + ChatColor.RED + "You are not permitted to do this.");
                }
                return true;
            } else if (args[0].equalsIgnoreCase("exchange")) {
                // Console and other non-player senders skip the exchange and reach the console
                // branch below.
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    if (args.length > 1) {
                        // The exchange reads the item in the player's hand and later replaces that
                        // hand slot.
                        ItemStack hand = p.getItemInHand();
                        // Only SKULL_ITEM with data value 3, the player-head variant, is accepted;
                        // other skull kinds get the "not holding a player head" reply.
                        if (hand.getType() == Material.SKULL_ITEM && hand.getData().getData() == 3) {
                            // When RegisteredSkinsOnly is true the name is looked up before any
                            // charge; when false the name is used without a check.
                            if (plugin.getConfig().getBoolean("RegisteredSkinsOnly")) {
                                try {
                                    // Any result other than 404 counts as an existing player, so
                                    // the code accepts every other status, not just a success
                                    // code.
                                    if (this.plugin.getExists(args[1]) != 404) {
                                        if (plugin.econ != null) {
                                            // A balance equal to the price passes: with balance 10
                                            // and price 10 the player is charged and left with 0.
                                            if (plugin.econ.getBalance(p) >= plugin.EconPrice) {
                                                // The charge is taken before the head is built and
                                                // placed in the hand.
                                                plugin.econ.withdrawPlayer(p, plugin.EconPrice);
                                                // The new stack keeps the held amount, so 5 held
                                                // heads become 5 heads of the named player;
                                                // durability 0 and data 3 keep it a player head.
                                                ItemStack head = new ItemStack(Material.SKULL_ITEM, hand.getAmount(), (short) 0,
                                                        (byte) 3);
                                                SkullMeta headMeta = (SkullMeta) head.getItemMeta();
                                                // The owner is set to the argument exactly as typed.
                                                headMeta.setOwner(args[1]);
                                                head.setItemMeta(headMeta);
                                                // The whole held stack is replaced by the new one,
                                                // not just one head.
                                                p.setItemInHand(head);
                                                p.sendMessage(plugin.prefix + "" + ChatColor.GREEN
                                                        + "You changed your held player head to the head of: "
                                                        + ChatColor.GOLD + args[1] + ChatColor.GREEN + ", and payed "
                                                        + ChatColor.GOLD + plugin.EconPrice + " "
                                                        + plugin.econ.currencyNameSingular() + "(s).");
                                            } else {
                                                p.sendMessage(plugin.prefix + "" + ChatColor.RED
                                                        + "Your balance is too low! Exchanging a player head costs "
                                                        + ChatColor.GOLD + plugin.EconPrice + " "
                                                        + plugin.econ.currencyNameSingular() + "(s)!");
                                            }
                                        } else {
                                            // With no economy present the exchange is free, and
                                            // the reply omits the price.
                                            ItemStack head = new ItemStack(Material.SKULL_ITEM, hand.getAmount(), (short) 0,
                                                    (byte) 3);
                                            SkullMeta headMeta = (SkullMeta) head.getItemMeta();
                                            headMeta.setOwner(args[1]);
                                            head.setItemMeta(headMeta);
                                            p.setItemInHand(head);
                                            p.sendMessage(plugin.prefix + "" + ChatColor.GREEN
                                                    + "You changed your held player head to the head of: "
                                                    + ChatColor.GOLD + args[1]);
                                        }
                                    } else {
                                        p.sendMessage(plugin.prefix + "" + ChatColor.GOLD + args[1] + ""
                                                + ChatColor.RED + " is not a player!");
                                    }
                                } catch (IOException ex) {
                                    // Because the lookup runs before the withdrawal, a failed
                                    // lookup leaves the player's balance untouched.
                                    ex.printStackTrace();
                                    p.sendMessage(plugin.prefix + "" + ChatColor.RED + "Failed to get player skin!");
                                }
                            } else {
                                // Same charging flow as above but without the name lookup, so any
                                // string becomes the head owner.
                                if (plugin.econ != null) {
                                    if (plugin.econ.getBalance(p) >= plugin.EconPrice) {
                                        plugin.econ.withdrawPlayer(p, plugin.EconPrice);
                                        ItemStack head = new ItemStack(Material.SKULL_ITEM, hand.getAmount(), (short) 0, (byte) 3);
                                        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
                                        headMeta.setOwner(args[1]);
                                        head.setItemMeta(headMeta);
                                        p.setItemInHand(head);
                                        p.sendMessage(plugin.prefix + "" + ChatColor.GREEN
                                                + "You changed your held player head to the head of: " + ChatColor.GOLD
                                                + args[1] + ChatColor.GREEN + ", and payed " + ChatColor.GOLD + plugin.EconPrice
                                                + " " + plugin.econ.currencyNameSingular() + "(s)."
                                        );
                                    } else {
                                        p.sendMessage(plugin.prefix + "" + ChatColor.RED
                                                + "Your balance is too low! Exchanging a player head costs " + ChatColor.GOLD
                                                + plugin.EconPrice + " " + plugin.econ.currencyNameSingular() + "(s)!"
                                        );
                                    }
                                } else {
                                    ItemStack head = new ItemStack(Material.SKULL_ITEM, hand.getAmount(), (short) 0, (byte) 3);
                                    SkullMeta headMeta = (SkullMeta) head.getItemMeta();
                                    headMeta.setOwner(args[1]);
                                    head.setItemMeta(headMeta);
                                    p.setItemInHand(head);
                                    p.sendMessage(plugin.prefix + "" + ChatColor.GREEN
                                            + "You changed your held player head to the head of: "
                                            + ChatColor.GOLD + args[1]
                                    );
                                }
                            }
                            // Every outcome of a valid player-head exchange attempt counts as
                            // handled, including refusals for a low balance or an unknown name.
                            return true;
                        } else {
                            p.sendMessage(plugin.prefix + "" + ChatColor.RED + "You are not holding a player head!");
                        }
                        return true;
                    } else {
                        p.sendMessage(
                                plugin.prefix + "" + ChatColor.RED + "Not enough arguments!"
                        );
                        // False makes Bukkit also print the command usage after the "Not enough
                        // arguments!" message.
                        return false;
                    }
                } else {
                    // A console sender gets this notice on standard output rather than through
                    // sendMessage, and the command still returns true.
                    System.out.println(plugin.prefix + "Console may not use this argument: " + args[0] + "!");
                }
                return true;
            } else {
                // Any first argument other than reload or exchange reaches the final return false,
                // so usage is shown as well.
                sender.sendMessage(this.plugin.prefix + "" + ChatColor.RED + "Unknown parameter: " + args[0] + "!");
            }
        }
        return false;
    }
}
