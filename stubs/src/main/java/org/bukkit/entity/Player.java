// Stands in for Bukkit's online player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().log.add("to " + name + ": " + message);
    }

    // Each permission that plugin.yml declares is given to ops.
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * This always returns 0 64 0, unlike Bukkit, which gives where the player stands.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    public World getWorld() {
        return new World();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log.add("sound " + sound + " for " + name + " at " + location);
    }
}
