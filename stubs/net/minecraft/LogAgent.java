// Stand-in for the game's logger (name of our choice).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class LogAgent {
    private final String name;

    public LogAgent(String name) {
        this.name = name;
    }

    public void a(String message) {
        MinecraftServer.print("[" + name + " INFO] " + message);
    }

    public void b(String message) {
        MinecraftServer.print("[" + name + " WARNING] " + message);
    }
}
