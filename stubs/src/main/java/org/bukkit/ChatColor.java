// Stands in for Bukkit's chat colours: each one's string form is the section sign and its code.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), DARK_GREEN('2'), GREEN('a'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char alternateChar, String text) {
        return text.replaceAll("\\Q" + alternateChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
