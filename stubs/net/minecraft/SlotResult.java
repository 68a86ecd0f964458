// Stand-in for the game's crafting result slot.
package net.minecraft;

public class SlotResult extends Slot {
}
