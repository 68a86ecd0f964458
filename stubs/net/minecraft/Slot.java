// Stand-in for the game's slot: what is taken goes to the inventory.
package net.minecraft;

public class Slot {
    public ItemStack stack;

    public ItemStack d() {
        return stack;
    }

    public void a(EntityPlayer player, ItemStack taken) {
        if (taken == null) return;
        stack = null;
        player.inventory.add(taken);
    }
}
