// Stand-in for the game's experience orb.
package net.minecraft;

public class EntityExperienceOrb extends Entity {
    public EntityExperienceOrb(World world, double x, double y, double z) {
        super(world, x, y, z, 0.5, 0.5);
    }
}
