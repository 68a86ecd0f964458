// Stand-in for the game's tessellator: it keeps the vertices given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class bfq {
    public static final bfq a = new bfq();
    /**
     * Vertices pile up in this list and are never drawn or cleared, unlike the game's tessellator,
     * which renders its buffered vertices when drawing and then resets them; each entry holds x,
     * y, z, u, v, red, green, blue and brightness, in that order.
     */
    public final List<double[]> vertices = new ArrayList<>();
    private float red = 1, green = 1, blue = 1;
    private int brightness;

    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void c(int brightness) {
        this.brightness = brightness;
    }

    public void a(double x, double y, double z, double u, double v) {
        vertices.add(new double[] { x, y, z, u, v, red, green, blue, brightness });
    }

    public void add4VerticesWithUVandAO(double[] x, double[] y, double[] z, double[] u, double[] v, float[] red, float[] green,
            float[] blue, int[] brightness) {
        for (int i = 0; i < 4; i++)
            vertices.add(new double[] { x[i], y[i], z[i], u[i], v[i], red[i], green[i], blue[i], brightness[i] });
    }

    public void add4VerticesWithUV(double[] x, double[] y, double[] z, double[] u, double[] v) {
        for (int i = 0; i < 4; i++)
            a(x[i], y[i], z[i], u[i], v[i]);
    }
}
