/*
 * Tests drive the LootBoxes plug-in end to end through the stubbed server. Each test can write a
 * config.yml into a fresh temporary folder and then builds a Server, which loads and enables the
 * plug-in and joins Steve. The test then sends commands, tab completions or right-clicks and
 * checks two things: inventory contents, and the server's single log of chat, broadcasts,
 * particles and sounds. That log starts empty for each server, so tests can compare the whole list
 * or find lines by prefix.
 */
package main.lootboxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootBoxesTest {

    /**
     * Gold has chance 0 and the diamond entry has chance 5, so every draw yields two diamonds
     * named §bGem. The lore is one YAML string with a literal backslash-n in it, and the box shows
     * it as the two lines §7one and §etwo.
     */
    private static final String CONFIG = "lootbox-lore: '&7one\\n&etwo'\nspawn-particles: true\n"
            + "broadcast-messages: ['{player} found {item}']\nrewards:\n"
            + "  1: {material: GOLD_INGOT, amount: 1, display-name: '&6Gold', chance: 0}\n"
            + "  2: {material: DIAMOND, amount: 2, display-name: '&bGem', chance: 5}\n";

    /**
     * JUnit gives each test its own empty folder, so config files and saved defaults never leak
     * between tests.
     */
    @TempDir
    Path folder;
    Server server;
    Player steve;

    /**
     * Passing null writes no file, which leaves the plug-in to save its own default config. The
     * server and Steve are kept in fields for the helpers below.
     */
    private PlayerInventory start(String config) throws Exception {
        if (config != null) {
            writeConfig(config);
        }
        // The config must be written before this line, because the constructor runs onEnable,
        // which reads the config.
        server = new Server(folder.toFile());
        steve = server.join("Steve");
        return steve.getInventory();
    }

    private void writeConfig(String config) throws Exception {
        Files.createDirectories(folder.resolve("plugins/LootBoxes"));
        Files.writeString(folder.resolve("plugins/LootBoxes/config.yml"), config);
    }

    private void console(String line) {
        // The console sender passes every permission check.
        server.dispatch(server.console, line);
    }

    /**
     * Lines are matched by prefix, so "particle " counts every particle spawn whatever its type or
     * position.
     */
    private long count(String prefix) {
        return server.log.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void enableSavesDefaultConfigAndRegistersEverything() throws Exception {
        start(null);
        assertTrue(Files.exists(folder.resolve("plugins/LootBoxes/config.yml")));
        console("lootbox give Steve");
        // The cancelled event shows that the listener is registered and that the default config
        // yields a box that opens.
        assertTrue(server.use(steve, 0).isCancelled());
    }

    @Test
    void noArgumentsSendsCredit() throws Exception {
        start(CONFIG);
        server.dispatch(steve, "lootbox");
        // Steve is not an op here, yet the bare command still answers him.
        assertEquals(List.of("to Steve: §aThis plugin was coded by Fenwick."), server.log);
    }

    @Test
    void reloadReplacesRewardTable() throws Exception {
        start(CONFIG);
        steve.setOp(true);
        // The new entry keeps chance 5 and gold stays at 0, so after the reload every draw must be
        // iron. The twenty draws check this repeatedly.
        writeConfig(CONFIG.replace("DIAMOND, amount: 2, display-name: '&bGem'", "IRON_INGOT"));
        server.dispatch(steve, "lootbox reload");
        assertEquals(List.of("to Steve: §aLootbox config reloaded."), server.log);
        for (int i = 0; i < 20; i++) {
            assertEquals(Material.IRON_INGOT, LootBoxAPI.getRandomReward().getType());
        }
    }

    @Test
    void giveHandsOutNamedLootBoxes() throws Exception {
        PlayerInventory inventory = start(CONFIG);
        console("lootbox give 2 Steve");
        // Each of the two boxes is its own stack of one, in slots 0 and 1, so slot 2 stays empty.
        assertEquals("1 CHEST_MINECART §6§lLootBox lore=[§7one, §etwo] enchantments={DURABILITY=556778} "
                + "flags=[HIDE_ATTRIBUTES, HIDE_ENCHANTS]", inventory.getItem(1).toString());
        assertNull(inventory.getItem(2));
        assertEquals(List.of("to Steve: §aYou received 2 lootbox(es).", "to console: §aGave 2 lootbox(es) to §2Steve."),
                server.log);
    }

    @Test
    void giveAllServesEveryOnlinePlayer() throws Exception {
        start(CONFIG);
        Player alex = server.join("Alex");
        console("lootbox give 2 ALL");
        assertTrue(LootBoxAPI.isLootBox(steve.getInventory().getItem(1)) && LootBoxAPI.isLootBox(alex.getInventory().getItem(1)));
        // Index 2 follows the two "You received" lines, one sent to Steve and one to Alex.
        assertEquals("to console: §aGave 2 lootbox(es) to all players.", server.log.get(2));
    }

    @Test
    void otherArgumentsSendUsage() throws Exception {
        start(CONFIG);
        // The command is found in any case, but the usage line echoes the label as typed.
        server.dispatch(steve, "LootBox frobnicate");
        assertEquals(List.of("to Steve: /LootBox [reload | give [amount] <player|all>]"), server.log);
    }

    @Test
    void tabCompletesNamesOnlyAfterPositiveAmount() throws Exception {
        start(CONFIG);
        server.join("Alex");
        // The trailing space makes the last argument empty, so this asks for the first argument.
        assertEquals(List.of("give", "reload"), server.tabComplete(steve, "lootbox "));
        assertEquals(List.of("<amount>"), server.tabComplete(steve, "lootbox give "));
        // Names come in join order, followed by "all". A non-number or a zero amount in the two
        // lines below yields no names.
        assertEquals(List.of("Steve", "Alex", "all"), server.tabComplete(steve, "lootbox give 3 "));
        assertEquals(List.of(), server.tabComplete(steve, "lootbox give x "));
        assertEquals(List.of(), server.tabComplete(steve, "lootbox give 0 "));
    }

    @Test
    void openingGivesRewardWithEffects() throws Exception {
        PlayerInventory inventory = start(CONFIG);
        server.join("Alex");
        console("lootbox give Steve");
        server.log.clear();
        // The box in slot 0 is replaced by the drawn reward.
        assertTrue(server.use(steve, 0).isCancelled());
        assertEquals("2 DIAMOND §bGem lore=null enchantments={} flags=[]", inventory.getItem(0).toString());
        assertEquals("to Steve: §aYou received a §2§bGem", server.log.get(0));
        assertEquals(63, count("particle "));
        assertTrue(server.log.contains("broadcast: Steve found §bGem"));
        // Alex is online too, so the sound is played once for each of the two players.
        assertEquals(2, count("sound UI_TOAST_CHALLENGE_COMPLETE"));
    }

    @Test
    void apiServesOtherPluginsAndNeverDrawsChanceZero() throws Exception {
        start(CONFIG);
        LootBoxAPI.giveLootBox(steve, Main.getInstance().getConfig());
        assertTrue(LootBoxAPI.isLootBox(steve.getInventory().getItem(0)));
        // With gold at chance 0, the draw can only be the diamond.
        assertEquals(Material.DIAMOND, LootBoxAPI.getRandomReward().getType());
    }

    @Test
    void giveRulesAndRefusals() throws Exception {
        start(CONFIG);
        console("lootbox give x Steve");
        console("lootbox give 1 Nobody");
        server.dispatch(steve, "lootbox give 1 Steve");
        server.dispatch(steve, "lootbox give 1 all");
        server.dispatch(steve, "lootbox reload");
        // The console passes the permission checks, so only the bad amount and the unknown name
        // are refused. The non-op Steve's three commands each get the permission message.
        assertEquals(List.of("to console: §cInvalid amount specified.", "to console: §cPlayer not found."),
                server.log.subList(0, 2));
        assertEquals(3, count("to Steve: §cYou do not have permission"));
    }

    @Test
    void openingRulesAndSwitches() throws Exception {
        // Replacing "true" turns particle spawning off, and the added key silences the broadcast
        // sound.
        PlayerInventory inventory = start(CONFIG.replace("true", "false") + "broadcast-sound-enabled: false\n");
        console("lootbox give Steve");
        inventory.getItem(0).setAmount(2);
        server.use(steve, 0);
        // Opening one box from a stack of two leaves one box in slot 0. The reward lands in slot
        // 1, so the plain minecart below goes to slot 2.
        assertEquals(1, inventory.getItem(0).getAmount());
        assertEquals(0, count("particle ") + count("sound "));
        inventory.addItem(new ItemStack(Material.CHEST_MINECART));
        server.log.clear();
        // A chest minecart without the box's meta is left alone: the event is not cancelled and
        // nothing is logged.
        assertFalse(server.use(steve, 2).isCancelled());
        assertEquals(List.of(), server.log);
        // Slot 40 now holds the same stack object as slot 0, a single box.
        inventory.setItem(EquipmentSlot.OFF_HAND, inventory.getItem(0));
        server.use(steve, 40);
        assertEquals(Material.AIR, inventory.getItem(40).getType());
    }

    @Test
    void unknownMaterialThrows() {
        // The exception escapes the Server constructor while the plug-in is enabling.
        assertThrows(IllegalArgumentException.class, () -> start(CONFIG.replace("DIAMOND", "NOPE")));
    }
}
