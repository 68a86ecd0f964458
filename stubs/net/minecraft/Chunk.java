// Stand-in for the game's chunk.
package net.minecraft;

public class Chunk {
    public boolean modified;

    public void e() {
        modified = true;
    }
}
