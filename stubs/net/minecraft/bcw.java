// Stand-in for the game's master hash of a world.
package net.minecraft;

public class bcw {
    public static int getMasterHash(long seed) {
        return Long.hashCode(seed * 31 + 17);
    }
}
