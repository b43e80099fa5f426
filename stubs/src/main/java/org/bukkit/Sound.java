// Stands in for Bukkit's sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    UI_TOAST_CHALLENGE_COMPLETE
}
