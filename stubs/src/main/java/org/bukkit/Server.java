// Stands in for the Minecraft server: loads the plug-in, keeps the players and one log.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final List<String> log = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            log.add("to console: " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    @SuppressWarnings("unchecked")
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Only an exact name, in any letter case, is found here. Bukkit's getPlayer also matches a
     * name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // A line that ends in a space completes the next, empty argument.
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return getPluginCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // The player right-clicks holding the stack in that slot; slot 40 is the off hand.
    public PlayerInteractEvent use(Player player, int slot) throws ReflectiveOperationException {
        if (slot != 40) {
            player.getInventory().setHeldItemSlot(slot);
        }
        PlayerInteractEvent event = new PlayerInteractEvent(player, player.getInventory().getItem(slot),
                slot == 40 ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND);
        pluginManager.callEvent(event);
        return event;
    }
}
