// Stand-in for the game's achievement log.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer {
    public static void logAchievement(EntityPlayer player, String achievement) {
        MinecraftServer.print(player.ay() + " has just earned the achievement [" + achievement + "]");
    }
}
