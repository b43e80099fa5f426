// Stands in for Bukkit's event of a player's right-click, with the stack in the hand used.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {

    private final Player player;
    private final ItemStack item;
    private final EquipmentSlot hand;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, ItemStack item, EquipmentSlot hand) {
        this.player = player;
        this.item = item;
        this.hand = hand;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }

    public EquipmentSlot getHand() {
        return hand;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only a flag is stored here; Bukkit's setCancelled sets both block and item use to DENY.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
