/*
 * Builds and recognises loot box items and draws weighted random rewards for them. loadConfig
 * reads each entry under the rewards section into two parallel static lists and sums their weights
 * into totalChance. getRandomReward walks those lists, so loadConfig must have run with a positive
 * total before any draw. createLootBox stamps a chest minecart with a fixed coloured name,
 * optional lore and a hidden enchantment, and isLootBox recognises items by that type and exact
 * name.
 */
package main.lootboxes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootBoxAPI {

    /**
     * The colour codes are part of the stored name, so isLootBox matches only items carrying this
     * exact formatted string, not a plain "LootBox".
     */
    private static final String LOOTBOX_NAME = ChatColor.GOLD + "" + ChatColor.BOLD + "LootBox";
    /**
     * Parallel to rewardChances: index i of that list is the weight of index i here, and
     * loadConfig appends to both together to keep them aligned.
     */
    private static List<ItemStack> rewards = new ArrayList<>();
    private static List<Integer> rewardChances = new ArrayList<>();
    private static int totalChance = 0;

    public static void giveLootBox(Player player, FileConfiguration config) {
        ItemStack lootBox = createLootBox(config);
        player.getInventory().addItem(lootBox);
    }

    public static boolean isLootBox(ItemStack item) {
        return item != null && item.getType() == Material.CHEST_MINECART &&
                LOOTBOX_NAME.equals(item.getItemMeta().getDisplayName());
    }

    /**
     * Draws a number below totalChance and returns the first reward whose running weight sum
     * exceeds it; with chances 10, 30, 60 and a draw of 25, the sums are 10 then 40, so index 1 is
     * chosen. With totalChance zero, Random.nextInt throws IllegalArgumentException.
     */
    public static ItemStack getRandomReward() {
        Random random = new Random();
        int randomNumber = random.nextInt(totalChance);
        int cumulativeChance = 0;

        for (int i = 0; i < rewards.size(); i++) {
            cumulativeChance += rewardChances.get(i);
            if (randomNumber < cumulativeChance) {
                // Returns a copy so callers can hand it out or change it without altering the
                // stored template.
                return rewards.get(i).clone();
            }
        }

        // Default to null if no rewards are found (should not happen with proper configuration)
        return null;
    }

    private static ItemStack createLootBox(FileConfiguration config) {
        ItemStack lootBox = new ItemStack(Material.CHEST_MINECART);
        ItemMeta meta = lootBox.getItemMeta();
        meta.setDisplayName(LOOTBOX_NAME);
        // Set lore if specified in the config file
        String loreString = config.getString("lootbox-lore");
        // A missing or empty lootbox-lore key leaves the item without lore.
        if (loreString != null && !loreString.isEmpty()) {
            String[] lines = loreString.split("\\\\n"); // Split by the literal string "\n"
            List<String> loreList = new ArrayList<>();
            for (String line : lines) {
                loreList.add(ChatColor.translateAlternateColorCodes('&', line)); // Apply color code translation
            }
            meta.setLore(loreList);
        }
        lootBox.setItemMeta(meta);

        // Add an unobtainable enchantment
        lootBox.addUnsafeEnchantment(Enchantment.DURABILITY, 556778);
        // The enchantment was added to the stack after the earlier setItemMeta, so the meta is
        // read again; writing back the old meta object would drop it.
        ItemMeta itemMeta = lootBox.getItemMeta(); // Get updated ItemMeta
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS);
        lootBox.setItemMeta(itemMeta);

        return lootBox;
    }

    public static void loadConfig(FileConfiguration config) {
        // Reset existing configuration data
        rewards.clear();
        rewardChances.clear();
        totalChance = 0;

        // Load rewards from the configuration file
        List<String> rewardKeys = new ArrayList<>(config.getConfigurationSection("rewards").getKeys(false));
        for (String key : rewardKeys) {
            Material material = Material.getMaterial(config.getString("rewards." + key + ".material"));
            int amount = config.getInt("rewards." + key + ".amount");
            String displayName = config.getString("rewards." + key + ".display-name");
            // getInt returns 0 for a missing key, and a zero weight never raises the running sum,
            // so such an entry is never drawn.
            int chance = config.getInt("rewards." + key + ".chance");

            // Rewards read before the bad key stay in the lists and in totalChance.
            if (material == null) {
                throw new IllegalArgumentException("Invalid material specified for reward: " + key);
            }

            ItemStack reward = new ItemStack(material, amount);
            ItemMeta rewardMeta = reward.getItemMeta();
            if (displayName != null) {
                rewardMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
            }
            reward.setItemMeta(rewardMeta);

            rewards.add(reward);
            rewardChances.add(chance);
            totalChance += chance;
        }
    }
}
