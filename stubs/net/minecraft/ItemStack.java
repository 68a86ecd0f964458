// Stand-in for the game's stack of items.
package net.minecraft;

public class ItemStack {
    public final int id;
    public int count;

    public ItemStack(int id, int count) {
        this.id = id;
        this.count = count;
    }
}
