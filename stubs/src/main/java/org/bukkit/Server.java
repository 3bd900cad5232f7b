// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.ServicesManager;

public interface Server {

    PluginCommand getPluginCommand(String name);

    ServicesManager getServicesManager();
}
