// Stand-in for the game's icon: a sprite from min to max u and v.
package net.minecraft;

public class AtlasSprite implements IIcon {
    private final double min_u, max_u, min_v, max_v;

    public AtlasSprite(double min_u, double max_u, double min_v, double max_v) {
        this.min_u = min_u;
        this.max_u = max_u;
        this.min_v = min_v;
        this.max_v = max_v;
    }

    public double a(double u) {
        return min_u + (max_u - min_u) * u / 16;
    }

    public double b(double v) {
        return min_v + (max_v - min_v) * v / 16;
    }

    public double c() {
        return min_u;
    }

    public double d() {
        return max_u;
    }

    public double e() {
        return min_v;
    }

    public double f() {
        return max_v;
    }
}
