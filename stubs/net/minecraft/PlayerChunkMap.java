// Stand-in for the game's chunks watched: those within 5 of a player.
package net.minecraft;

public class PlayerChunkMap {
    private final WorldServer world;

    public PlayerChunkMap(WorldServer world) {
        this.world = world;
    }

    public boolean a(EntityPlayer player, int chunk_x, int chunk_z) {
        return Math.abs(chunk_x - player.getChunkPosX()) <= 5 && Math.abs(chunk_z - player.getChunkPosZ()) <= 5;
    }

    /** Loads the chunks that the player watches. */
    public void b(EntityPlayer player) {
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++)
                world.e(player.getChunkPosX() + x, player.getChunkPosZ() + z);
    }
}
