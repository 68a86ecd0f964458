// Stand-in for the player's container (name of our choice).
package net.minecraft;

public class Container {
    private final Slot[] slots = { new SlotResult() };

    public Slot a(int index) {
        return slots[index];
    }
}
