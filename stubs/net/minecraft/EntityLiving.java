// Stand-in for the game's living entity.
package net.minecraft;

public class EntityLiving extends Entity {
    public EntityLiving(World world, double x, double y, double z, double width, double height) {
        super(world, x, y, z, width, height);
    }
}
