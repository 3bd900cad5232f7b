// Stand-in for the Minecraft server: one plug-in, one player, the console on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer implements Server, ServicesManager, Economy {

    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static Double balance;
    private static ItemStack hand;

    public static void main(String[] args) throws Exception {
        hand = new ItemStack(Material.SKULL_ITEM, 2, (short) 0, Byte.valueOf(args[1]));
        balance = args.length > 2 ? Double.valueOf(args[2]) : null;
        File jar = new File(args[0]);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, MinecraftServer.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(new MinecraftServer(), new File(jar.getParentFile(), (String) description.get("name")));
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.replaceFirst("^/", "").split(" ");
            PluginCommand command = commands.get(words[0]);
            if (command != null) {
                command.execute(line.startsWith("/") ? new OnlinePlayer() : new Console(), words[0],
                        Arrays.copyOfRange(words, 1, words.length));
            }
            System.out.println("hand: " + hand.getAmount() + " " + hand.getType() + " " + hand.getData().getData() + " "
                    + ((SkullMeta) hand.getItemMeta()).getOwner() + (balance == null ? "" : " balance: " + balance));
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    public <T> T load(Class<T> service) {
        // Returns this object as the provider whenever a balance was given and null otherwise,
        // with no registration step as on a server.
        return balance != null && service.isInstance(this) ? service.cast(this) : null;
    }

    public double getBalance(OfflinePlayer player) {
        return balance;
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        // Ignores the player and never refuses: one balance is shared by all and may drop below
        // zero, unlike per-player accounts in a Vault economy.
        balance -= amount;
        return new EconomyResponse();
    }

    public String currencyNameSingular() {
        return "coin";
    }

    private static class Console implements CommandSender {

        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            // A player is denied every permission here, where a server would check the ones it was
            // granted.
            return !(this instanceof Player);
        }
    }

    private static class OnlinePlayer extends Console implements Player {

        public ItemStack getItemInHand() {
            return hand;
        }

        public void setItemInHand(ItemStack item) {
            hand = item;
        }
    }
}
