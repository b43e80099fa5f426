/*
 * Plugin entry point that wires the lootbox command, its tab completion and an interaction
 * listener to LootBoxAPI. onEnable registers the handlers and copies the reward table from the
 * config into LootBoxAPI; the reload subcommand rereads the file and repeats that copy. Giving
 * calls LootBoxAPI.giveLootBox once per box per player. Using a held loot box draws a reward,
 * consumes one box, can draw a particle curve and announces the result to the server.
 */
package main.lootboxes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    // Static reference to the plugin instance for later static access
    private static Main instance;

    @Override
    public void onEnable() {
        // Register the event listener
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("lootbox").setTabCompleter(this);

        getCommand("lootbox").setExecutor(this);

        // The instance is set here, so getInstance returns null before the plugin is enabled.
        // LootBoxAPI keeps its own reward lists, so the later reloadConfig in this method does not
        // change them; only the reload subcommand runs loadConfig again.
        instance = this; // Set the instance reference

        // Save default configuration file if it doesn't exist
        saveDefaultConfig();

        // Load the configuration file
        FileConfiguration config = getConfig();

        // Call the method to load configuration
        LootBoxAPI.loadConfig(config);

        // Save the default configuration if not already saved
        saveDefaultConfig();

        // Reload the configuration
        reloadConfig();
    }

    public static Main getInstance() {
        return instance;
    }

    /**
     * Returning true means the input was handled, even when an error message was sent.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("lootbox")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.GREEN + "This plugin was coded by Fenwick.");
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("lootbox.reload")) {
                    // Reload the configuration
                    reloadConfig();
                    // reloadConfig runs first so loadConfig reads the freshly loaded file rather
                    // than the cached one.
                    LootBoxAPI.loadConfig(getConfig());
                    sender.sendMessage(ChatColor.GREEN + "Lootbox config reloaded.");
                } else {
                    sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                }
                return true;
            } else if (args.length >= 2 && args[0].equalsIgnoreCase("give")) {
                // With exactly two arguments the amount stays 1; with three or more, args[1] is
                // the amount. For example "give 5 Steve" gives 5 to Steve, while "give Steve"
                // gives 1.
                int amount = 1;
                if (args.length > 2) {
                    try {
                        amount = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(ChatColor.RED + "Invalid amount specified.");
                        return true;
                    }
                }

                // The target is always the last argument, so "all" there means every online
                // player.
                if (args[args.length - 1].equalsIgnoreCase("all")) {
                    if (sender.hasPermission("lootbox.giveall")) {
                        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                            for (int i = 0; i < amount; i++) {
                                LootBoxAPI.giveLootBox(player, getConfig());
                            }
                            player.sendMessage(ChatColor.GREEN + "You received " + amount + " lootbox(es).");
                        }
                        sender.sendMessage(ChatColor.GREEN + "Gave " + amount + " lootbox(es) to all players.");
                    } else {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                    }
                    return true;
                } else {
                    if (sender.hasPermission("lootbox.give")) {
                        Player target = getServer().getPlayer(args[args.length - 1]);
                        if (target != null) {
                            for (int i = 0; i < amount; i++) {
                                LootBoxAPI.giveLootBox(target, getConfig());
                            }
                            target.sendMessage(ChatColor.GREEN + "You received " + amount + " lootbox(es).");
                            sender.sendMessage(ChatColor.GREEN + "Gave " + amount + " lootbox(es) to " + ChatColor.DARK_GREEN + target.getName() + ".");

                        } else {
                            sender.sendMessage(ChatColor.RED + "Player not found.");
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                    }
                    return true;
                }
            }
        }
        // Returning false, for example for "give" alone or an unknown subcommand, makes Bukkit
        // show the command's usage text.
        return false;
    }

    /**
     * One of these is picked at random for each opened box.
     */
    private static final List<Particle> PARTICLES = Arrays.asList(
            Particle.FIREWORKS_SPARK,
            Particle.DRAGON_BREATH,
            Particle.HEART
    );

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Check if the item used is a lootbox
        if (item != null && item.getType() == Material.CHEST_MINECART && LootBoxAPI.isLootBox(item)) {
            // Cancel the event to prevent default behavior
            event.setCancelled(true);

            // Open the lootbox and give the reward
            ItemStack reward = LootBoxAPI.getRandomReward();
            String itemName = reward.getItemMeta().getDisplayName();
            // If the item name is null, set it to the item type
            if (itemName == null) {
                itemName = reward.getType().toString();
            }
            // Inform the player what they received
            player.sendMessage(ChatColor.GREEN + "You received a " + ChatColor.DARK_GREEN + itemName);
            Particle particle = PARTICLES.get(new Random().nextInt(PARTICLES.size()));

            // Display particles in front of the player
            FileConfiguration config = getConfig();
            // getBoolean returns false when the key is missing, so particles are off by default.
            boolean spawnParticles = config.getBoolean("spawn-particles");
            if (spawnParticles) {
                Location loc = player.getLocation();
                // This moves the location object in place; the loop below adds and subtracts
                // offsets from it.
                loc.add(0, 2, 0); // Move particles slightly higher than player's head

                // Heart shape particles in front of the player
                double particleSpacing = 0.1;
                // The step is 0.1 and the loop stops before 2π, so it plots 63 points. At t = 0
                // the offset is x 0, y -3; at t = π it is x 0, y 1. Offsets use world X and Y with
                // z 0, so the shape does not turn with the player's facing.
                for (double t = 0; t < 2 * Math.PI; t += particleSpacing) {
                    double x = 1.5 * Math.pow(Math.sin(t), 3);
                    double y = -2 * Math.cos(t) - Math.pow(Math.cos(t), 2);
                    double z = 0;

                    loc.add(x, y, z);
                    player.getWorld().spawnParticle(particle, loc, 1);
                    // Subtracting the same offset restores the base point; without it, offsets
                    // would pile up across iterations.
                    loc.subtract(x, y, z); // Reset location for next particle
                }
            }

            // Remove one lootbox from the player's hand
            if (item.getAmount() > 1) {
                // For a single box the hand slot is emptied with AIR instead, because the stack is
                // at its last item.
                item.setAmount(item.getAmount() - 1);
            } else {
                // event.getHand() picks the hand that triggered the event, so an off-hand box is
                // taken from the off hand.
                player.getInventory().setItem(event.getHand(), new ItemStack(Material.AIR));
            }

            // Give the player what they won
            player.getInventory().addItem(reward);

            // Display a broadcast message
            List<String> broadcastMessages = Main.getInstance().getConfig().getStringList("broadcast-messages");
            // getStringList yields an empty list for a missing key, so no broadcast is sent.
            if (broadcastMessages != null && !broadcastMessages.isEmpty()) {
                String broadcastMessage = broadcastMessages.get(new Random().nextInt(broadcastMessages.size()));
                // Replace placeholders with actual values
                broadcastMessage = broadcastMessage.replace("{player}", player.getName());
                // itemName may already hold colour codes from the reward's display name.
                broadcastMessage = broadcastMessage.replace("{item}", itemName);
                // Send the broadcast message
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcastMessage));
            }

            // Check if broadcast sound is enabled
            boolean broadcastSoundEnabled = Main.getInstance().getConfig().getBoolean("broadcast-sound-enabled", true);
            if (broadcastSoundEnabled) {
                // Broadcast a challenge complete sound
                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                    // Playing at each player's own location lets every online player hear it.
                    p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.0f);
                }
            }

        }
    }

    /**
     * Suggests by position: subcommands first, an amount placeholder second, and for give with a
     * positive numeric amount, online player names plus "all" third.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            completions.add("give");
            completions.add("reload");
        } else if (args.length == 2) {
            // This is a hint text, not a valid value; onCommand would reject it as an amount.
            completions.add("<amount>");
        } else if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
            try {
                int amount = Integer.parseInt(args[1]);
                if (amount > 0) {
                    // Add player names to tab completion
                    completions.addAll(Bukkit.getOnlinePlayers().stream().map(Player::getName).collect(Collectors.toList()));
                    completions.add("all");
                }
            } catch (NumberFormatException ignored) {
                // Ignore if the second argument is not a number
            }
        }
        return completions;
    }
}
