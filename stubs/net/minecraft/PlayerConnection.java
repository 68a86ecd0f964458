// Stand-in for the game's connection of a player; the mod's is merged in.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class PlayerConnection extends Connection {
    public INetworkManager a;
    public boolean b;
    public EntityPlayer c;
    public MinecraftServer d;
    public IntHashMap r;

    /** The game's own is replaced by the mod's, as are c(String) and handleSimpleSignal. */
    public PlayerConnection(MinecraftServer server, INetworkManager network, EntityPlayer player) {
    }

    public void b(Packet packet) {
        if (a.shut) return;
        a.sent.add(packet);
        MinecraftServer.print("To " + c.ay() + ": " + packet);
    }

    public void c(String message) {
    }

    public void handleSimpleSignal(Packet85SimpleSignal packet) {
    }

    /** The stand-in has no minecarts, nor digging. */
    private void handleMinecartFuelUpdate(Packet85SimpleSignal packet) {
    }

    private void handleDiggingPacket(Packet85SimpleSignal packet) {
    }

    private void sendChatToPlayer(String message) {
        b(new Packet("Chat: " + message));
    }

    private void sendChatToPlayer(String message, EnumChatFormat format) {
        sendChatToPlayer(ChatMessage.e(message).a(format).toString());
    }
}
