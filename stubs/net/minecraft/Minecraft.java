// Stand-in for the game's dev mode and error message.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class Minecraft {
    /** In the game a dev add-on turns dev mode on; the stand-in takes it from the setting dev_mode. */
    private static boolean in_dev_mode = Boolean.getBoolean("dev_mode");
    private static boolean dev_mode_key_exists = in_dev_mode;

    public static boolean inDevMode() {
        return in_dev_mode && dev_mode_key_exists;
    }

    public static void setErrorMessage(String message) {
        MinecraftServer.print("Error: " + message);
    }
}
