// Stand-in for the game's phase spider.
package net.minecraft;

public class EntityPhaseSpider extends EntityLiving {
    public EntityPhaseSpider(World world, double x, double y, double z) {
        super(world, x, y, z, 1.4, 0.9);
    }

    /** Moves the spider the distance further away from the player, along the ground. */
    public void tryTeleportAwayFrom(EntityPlayer player, double distance) {
        double dx = u - player.u, dz = w - player.w, length = World.getDistanceFromDeltas(dx, dz);
        if (length == 0) dx = length = 1;
        setPosition(u + dx / length * distance, v, w + dz / length * distance);
    }
}
