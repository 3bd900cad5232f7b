/*
 * Copies the packaged config.yml when none exists, loads the prefix, price and economy service
 * into public fields, and passes itself to the headexchange command executor; both update methods
 * re-read whatever configuration getConfig currently holds.
 */
package com.alsalix.headexchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadExchange extends JavaPlugin {

    public String prefix;
    public Economy econ;
    public double EconPrice;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        updatePrefix();
        updateEconomy();
        getCommand("headexchange").setExecutor(new HeadExchangeCommand(this));
    }

    public void updatePrefix() {
        prefix = getConfig().getString("Prefix");
    }

    public void updateEconomy() {
        EconPrice = getConfig().getDouble("EconPrice");
        econ = getServer().getServicesManager().load(Economy.class);
    }

    public int getExists(String name) throws IOException {
        // Appends the name to ProfileURL and returns just the HTTP status; a failed connection
        // throws IOException.
        return ((HttpURLConnection) new URL(getConfig().getString("ProfileURL") + name).openConnection()).getResponseCode();
    }
}
