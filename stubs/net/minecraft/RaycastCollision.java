// Stand-in for the game's selection: a block's face or an entity.
package net.minecraft;

public class RaycastCollision {
    private final World world;
    private final Entity entity_hit;
    public int block_hit_x, block_hit_y, block_hit_z, face_hit;

    public RaycastCollision(Entity entity_hit) {
        world = entity_hit.q;
        this.entity_hit = entity_hit;
    }

    public RaycastCollision(World world, int x, int y, int z, int face) {
        this.world = world;
        entity_hit = null;
        block_hit_x = x;
        block_hit_y = y;
        block_hit_z = z;
        face_hit = face;
    }

    public boolean isBlock() {
        return entity_hit == null;
    }

    public boolean isEntity() {
        return entity_hit != null;
    }

    public Entity getEntityHit() {
        return entity_hit;
    }

    public Block getNeighborOfBlockHit() {
        return world.getBlock(block_hit_x + World.DX[face_hit], block_hit_y + World.DY[face_hit], block_hit_z + World.DZ[face_hit]);
    }
}
