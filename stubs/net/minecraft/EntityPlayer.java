// Stand-in for the game's player on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class EntityPlayer extends EntityLiving {
    private final String name;
    public PlayerConnection a;
    public List<ChunkCoordIntPair> f = new ArrayList<>();
    public final Container bp = new Container();
    public final List<ItemStack> inventory = new ArrayList<>();
    private final Curse curse = new Curse();
    public EnumConsciousState conscious_state = EnumConsciousState.fully_awake;
    public int[] runegate_destination_coords = new int[3];
    public boolean is_disconnecting_while_in_bed, is_runegate_teleporting, prevent_runegate_achievement, master_hash_received,
            master_hash_validated, in_tournament, using_item;
    public int portal_grace_ticks, respawn_countdown, experience, swings;
    public float vision_dimming_on_client;

    /** A new player carries a stack of 16 ground blocks. */
    public EntityPlayer(World world, String name, double x, double y, double z) {
        super(world, x, y, z, 0.6, 1.8);
        this.name = name;
        inventory.add(new ItemStack(Block.A.cF, 16));
    }

    public String an() {
        return name;
    }

    public String ay() {
        return name;
    }

    public String c_() {
        return name;
    }

    public boolean inBed() {
        return conscious_state == EnumConsciousState.sleeping;
    }

    /** Wakes the player. */
    public void l() {
        conscious_state = EnumConsciousState.fully_awake;
    }

    public boolean isZevimrgvInTournament() {
        return in_tournament;
    }

    public void incrementStatForThisWorldOnServer(int stat) {
    }

    public void s(int amount) {
        experience += amount;
    }

    public WorldServer p() {
        return (WorldServer) q;
    }

    public int getBlockPosX() {
        return (int) Math.floor(u);
    }

    public int getBlockPosY() {
        return (int) Math.floor(v);
    }

    public int getBlockPosZ() {
        return (int) Math.floor(w);
    }

    public int getChunkCurrentlyInSectionIndex() {
        return getBlockPosY() >> 4;
    }

    public int getChunkPosX() {
        return getBlockPosX() >> 4;
    }

    public int getChunkPosZ() {
        return getBlockPosZ() >> 4;
    }

    public void sendPacket(Packet packet) {
        a.b(packet);
    }

    public void travelInsideDimension(double x, double y, double z) {
        setPosition(x, y, z);
    }

    public void a(String achievement) {
    }

    /** Drops one item of the first stack, or all of it, at the player's feet. */
    public void a(boolean whole_stack) {
        if (inventory.isEmpty()) return;
        ItemStack carried = inventory.get(0);
        int count = whole_stack ? carried.count : 1;
        if ((carried.count -= count) == 0) inventory.remove(0);
        q.spawn(new EntityItem(q, u, v, w, new ItemStack(carried.id, count)));
    }

    public Curse getCurse() {
        return curse;
    }

    public void bt() {
        using_item = false;
    }

    /** Swings the arm. */
    public void u() {
        swings++;
    }

    public double e(Entity entity) {
        return (u - entity.u) * (u - entity.u) + (v - entity.v) * (v - entity.v) + (w - entity.w) * (w - entity.w);
    }

    public void q(Entity target) {
        target.health -= 1;
        MinecraftServer.print(name + " attacked " + target.an() + " (entity " + target.id + "), its health now " + target.health);
        if (target.health <= 0) target.x();
    }

    /** The player looks straight down: the first entity, or block but fire, within 5 of his eyes. */
    public RaycastCollision getSelectedObject(float partial_tick, boolean flag) {
        for (double y = v + 1.62; y >= v + 1.62 - 5; y -= 0.05) {
            BoundingBox point = new BoundingBox(u, y, w, u, y, w);
            for (Entity entity : q.a(Entity.class, point))
                if (entity != this) return new RaycastCollision(entity);
            Block block = q.getBlock(getBlockPosX(), (int) Math.floor(y), getBlockPosZ());
            if (block != null && block != Block.aw) return new RaycastCollision(q, getBlockPosX(), (int) Math.floor(y), getBlockPosZ(), 1);
        }
        return null;
    }
}
