// Stand-in for the fields of bfr that Java can't declare beside its arrays.
package net.minecraft;

public class RendererBounds {
    public double g, h, i, j, k, l;
    public boolean v;
}
