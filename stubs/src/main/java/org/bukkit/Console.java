// Stands in for the server's console: runs the lines read from standard input and prints the log.
package org.bukkit;

import java.io.File;
import java.util.Scanner;

import org.bukkit.entity.Player;

public class Console {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        Scanner scanner = new Scanner(System.in);
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            if (line.equals("stop")) {
                return;
            }
            try {
                run(server, line);
            } catch (Exception e) {
                System.out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
            }
            server.log.forEach(System.out::println);
            server.log.clear();
        }
    }

    private static void run(Server server, String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] parts = rest.split(" ");
        Player player = server.getPlayer(parts[0]);
        if (words[0].equals("join")) {
            server.join(rest);
        } else if (words[0].equals("op")) {
            player.setOp(true);
        } else if (words[0].equals("use")) {
            server.use(player, parts.length > 1 ? Integer.parseInt(parts[1]) : player.getInventory().getHeldItemSlot());
        } else if (words[0].equals("inv")) {
            for (int slot = 0; slot < 41; slot++) {
                if (player.getInventory().getItem(slot) != null) {
                    System.out.println("slot " + slot + ": " + player.getInventory().getItem(slot));
                }
            }
        } else if (words[0].equals("tab")) {
            System.out.println(server.tabComplete(server.console, rest));
        } else if (words[0].endsWith(":")) {
            server.dispatch(server.getPlayer(words[0].replace(":", "")), rest);
        } else {
            server.dispatch(server.console, line);
        }
    }
}
