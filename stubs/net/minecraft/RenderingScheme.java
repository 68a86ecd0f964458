// Stand-in for the game's rendering scheme; 0 is the classic one.
package net.minecraft;

public class RenderingScheme {
    public static int current;
}
