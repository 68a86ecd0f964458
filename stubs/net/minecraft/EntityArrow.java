// Stand-in for the game's arrow.
package net.minecraft;

public class EntityArrow extends Entity {
    public EntityArrow(World world, double x, double y, double z) {
        super(world, x, y, z, 0.5, 0.5);
    }
}
