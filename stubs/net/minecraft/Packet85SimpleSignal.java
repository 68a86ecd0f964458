// Stand-in for the game's simple signal packet.
package net.minecraft;

public class Packet85SimpleSignal extends Packet {
    public final EnumSignal signal_type;
    public int int_value, entity_id, block_x, block_y, block_z;
    public boolean boolean_value;
    public float float_value;

    public Packet85SimpleSignal(EnumSignal signal_type) {
        super("Signal " + signal_type);
        this.signal_type = signal_type;
    }

    public int getInteger() {
        return int_value;
    }

    public boolean getBoolean() {
        return boolean_value;
    }

    public float getFloat() {
        return float_value;
    }

    public int getEntityID() {
        return entity_id;
    }

    public int getBlockX() {
        return block_x;
    }

    public int getBlockY() {
        return block_y;
    }

    public int getBlockZ() {
        return block_z;
    }

    public Packet85SimpleSignal setShort(int value) {
        text += " " + (short) value;
        return this;
    }
}
