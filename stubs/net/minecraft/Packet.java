// Stand-in for the game's packet, as text.
package net.minecraft;

public class Packet {
    protected String text;

    public Packet(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
