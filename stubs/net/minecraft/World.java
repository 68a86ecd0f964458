// Stand-in for the game's world: ground (block A) below y 64.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class World {
    /** The step to the neighbour on each face: down, up, -z, +z, -x, +x. */
    static final int[] DX = { 0, 0, 0, 0, -1, 1 }, DY = { -1, 1, 0, 0, 0, 0 }, DZ = { 0, 0, -1, 1, 0, 0 };
    public final int dimension;
    private final long seed;
    public long total_time;
    public final Map<Integer, Entity> entities = new LinkedHashMap<>();
    /** The blocks set, by position: the id, and the metadata shifted left by 12; id 0 is air. */
    public final Map<Long, Integer> blocks = new HashMap<>();
    final Map<Long, Chunk> chunks = new HashMap<>();

    public World(int dimension, long seed) {
        this.dimension = dimension;
        this.seed = seed;
    }

    public static double getDistanceFromDeltas(double dx, double dz) {
        return Math.sqrt(dx * dx + dz * dz);
    }

    public <T extends Entity> T spawn(T entity) {
        entities.put(entity.id, entity);
        MinecraftServer.print("Spawned " + entity.an() + " as entity " + entity.id);
        return entity;
    }

    public Entity a(int id) {
        return entities.get(id);
    }

    public <T> List<T> a(Class<T> type, BoundingBox box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values())
            if (type.isInstance(entity) && entity.E.intersects(box)) found.add(type.cast(entity));
        return found;
    }

    /** The stand-in world is its own chunk provider. */
    public World L() {
        return this;
    }

    public boolean a(int chunk_x, int chunk_z) {
        return chunks.containsKey(at(chunk_x, 0, chunk_z));
    }

    public long H() {
        return seed;
    }

    static long at(int x, int y, int z) {
        return (long) x << 40 ^ (long) (z & 0xFFFFFFF) << 12 ^ y & 0xFFF;
    }

    private int id(int x, int y, int z) {
        Integer block = blocks.get(at(x, y, z));
        return block != null ? block & 0xFFF : y < 64 ? Block.A.cF : 0;
    }

    public boolean f(int x, int y, int z) {
        return id(x, y, z) != 0;
    }

    public Block getBlock(int x, int y, int z) {
        return Block.by_id[id(x, y, z)];
    }

    public void i(int x, int y, int z) {
        c(x, y, z, 0);
    }

    public void c(int x, int y, int z, int id) {
        f(x, y, z, id, 0, 3);
    }

    /**
     * The flags argument is ignored in this stub, which only stores the id and metadata, unlike
     * the game, where the flags decide whether neighbouring blocks get updated and whether clients
     * are sent the change.
     */
    public void f(int x, int y, int z, int id, int metadata, int flags) {
        blocks.put(at(x, y, z), id | metadata << 12);
    }

    public void destroyBlockWithoutDroppingItem(int x, int y, int z) {
        i(x, y, z);
    }

    public void extinguishFire(EntityPlayer player, int x, int y, int z, int face) {
        if (getBlock(x + DX[face], y + DY[face], z + DZ[face]) == Block.aw) i(x + DX[face], y + DY[face], z + DZ[face]);
    }

    public void a(Entity entity, String sound, float volume, float pitch) {
    }

    public void addTotalWorldTime(int ticks, boolean flag) {
        total_time += ticks;
        MinecraftServer.print("Time of world " + dimension + ": " + total_time);
    }
}
