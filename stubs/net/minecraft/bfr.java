// Stand-in for the game's block renderer.
package net.minecraft;

public class bfr extends RendererBounds {
    public IIcon d;
    public int t;
    public int ak, al, am, an;
    public float ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az;
    public double[] x = new double[4], y = new double[4], z = new double[4], u = new double[4], v = new double[4];
    public float[] r = new float[4], g = new float[4], b = new float[4];
    public int[] brightness = new int[4];

    /** The top face; the game's own is replaced by the mod's. */
    public void b(Block block, double x, double y, double z, IIcon icon) {
    }
}
