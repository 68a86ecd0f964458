// Stand-in for the game's kick packet.
package net.minecraft;

public class Packet255KickDisconnect extends Packet {
    public Packet255KickDisconnect(String reason, boolean player_hosting_game) {
        super("Kick: " + reason);
    }
}
