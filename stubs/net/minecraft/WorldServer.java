// Stand-in for the game's world on the server.
package net.minecraft;

public class WorldServer extends World {
    private final PlayerChunkMap player_chunk_map = new PlayerChunkMap(this);

    public WorldServer(int dimension, long seed) {
        super(dimension, seed);
    }

    public PlayerChunkMap s() {
        return player_chunk_map;
    }

    /** The chunk there, loaded first where it isn't. */
    public Chunk e(int chunk_x, int chunk_z) {
        return chunks.computeIfAbsent(at(chunk_x, 0, chunk_z), at -> new Chunk());
    }
}
