// Stand-in for the game's bounding box (name of our choice).
package net.minecraft;

public class BoundingBox {
    public final double min_x, min_y, min_z, max_x, max_y, max_z;

    public BoundingBox(double min_x, double min_y, double min_z, double max_x, double max_y, double max_z) {
        this.min_x = min_x;
        this.min_y = min_y;
        this.min_z = min_z;
        this.max_x = max_x;
        this.max_y = max_y;
        this.max_z = max_z;
    }

    /** This box grown by x, y and z on each side. */
    public BoundingBox b(double x, double y, double z) {
        return new BoundingBox(min_x - x, min_y - y, min_z - z, max_x + x, max_y + y, max_z + z);
    }

    public boolean intersects(BoundingBox box) {
        return box.max_x >= min_x && box.min_x <= max_x && box.max_y >= min_y && box.min_y <= max_y
                && box.max_z >= min_z && box.min_z <= max_z;
    }
}
