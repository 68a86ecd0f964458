// Stand-in for the game's player list (name of our choice).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class PlayerList {
    public final List<EntityPlayer> players = new ArrayList<>();

    public void a(ChatMessage message) {
        MinecraftServer.print("Chat to all: " + message);
    }

    public void e(EntityPlayer player) {
        players.remove(player);
        player.x();
    }
}
