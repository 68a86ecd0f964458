// Stand-in for the game's entity; U V W is where it last was.
package net.minecraft;

public class Entity {
    private static int next_id = 1;
    public final int id = next_id++;
    public final World q;
    public double u, v, w, U, V, W;
    public BoundingBox E;
    public float health = 20;
    public boolean tagged, dead;
    private final double width, height;

    public Entity(World world, double x, double y, double z, double width, double height) {
        q = world;
        this.width = width;
        this.height = height;
        setPosition(x, y, z);
    }

    public void setPosition(double x, double y, double z) {
        u = U = x;
        v = V = y;
        w = W = z;
        E = new BoundingBox(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public String an() {
        return getClass().getSimpleName().replace("Entity", "");
    }

    public void x() {
        dead = true;
        q.entities.remove(id);
    }

    public EntityLiving getAsEntityLivingBase() {
        return (EntityLiving) this;
    }
}
