// Stand-in for the game's item lying in the world.
package net.minecraft;

public class EntityItem extends Entity {
    public final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z, 0.25, 0.25);
        this.stack = stack;
    }
}
