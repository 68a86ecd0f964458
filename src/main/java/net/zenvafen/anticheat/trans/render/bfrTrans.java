/*
 * Emits one horizontal textured quad for a block, at the height given by j and spanning the x
 * range g to h and the z range k to l. It works through the tessellator held in bfq.a. Texture
 * coordinates come from the icon, optionally rotated or mirrored by t. When v is set, each vertex
 * also gets its own colour and brightness. RenderingScheme.current picks between pushing vertices
 * one at a time and filling the shared arrays x through brightness for a single four-vertex batch
 * call.
 */
package net.zenvafen.anticheat.trans.render;

import net.minecraft.Block;
import net.minecraft.IIcon;
import net.minecraft.RenderingScheme;
import net.minecraft.bfq;
import net.minecraft.bfr;
import net.zenvafen.fml.asm.annotations.Link;
import net.zenvafen.fml.asm.annotations.Transform;

@Transform(bfr.class)
public class bfrTrans {
    /**
     * When non-null, d replaces the icon passed to b.
     */
    @Link
    private IIcon d;
    /**
     * g and h are the x offsets and k and l the z offsets from the block position; scaled by 16
     * they also give the texture coordinates.
     */
    @Link
    private double g;
    @Link
    private double h;
    @Link
    private double i;
    @Link
    private double j;
    @Link
    private double k;
    @Link
    private double l;
    /**
     * 1, 2 and 3 select a rotation or mirroring of the texture; any other value leaves it as is.
     */
    @Link
    private int t;
    @Link
    private boolean v;

    @Link
    private int aa;

    @Link
    private int ab;

    @Link
    private int ac;

    @Link
    private int ad;

    @Link
    private int ae;

    @Link
    private int af;

    @Link
    private int ag;

    @Link
    private int ah;

    @Link
    private int ai;

    @Link
    private int aj;

    /**
     * ak to an are the brightness values of vertices 0 to 3 in emission order.
     */
    @Link
    private int ak;

    @Link
    private int al;

    @Link
    private int am;

    @Link
    private int an;

    /**
     * Vertex n takes its red, green and blue from ao+n, as+n and aw+n, for example vertex 2 uses
     * aq, au and ay.
     */
    @Link
    private float ao;

    @Link
    private float ap;

    @Link
    private float aq;

    @Link
    private float ar;

    @Link
    private float as;

    @Link
    private float at;

    @Link
    private float au;

    @Link
    private float av;

    @Link
    private float aw;

    @Link
    private float ax;

    @Link
    private float ay;

    @Link
    private float az;

    /**
     * The batched path writes these arrays at indices 0 to 3 on every call, so each needs at least
     * four entries.
     */
    @Link
    double[] x;
    @Link
    double[] y;
    @Link
    double[] z;
    @Link
    double[] u;
    /**
     * Explicit names are needed because the Java names v and g already belong to the boolean and
     * double fields above.
     */
    @Link("v")
    double[] vs;
    @Link
    float[] r;
    @Link("g")
    float[] greens;
    @Link
    float[] b;
    @Link
    int[] brightness;


    public void b(Block block, double posX, double posY, double posZ, IIcon icon) {
        bfq tessellator = bfq.a;
        if (this.d != null) {
            icon = this.d;
        }

        // u1 and v1 both come from icon.a, so they are the two ends of the first texture axis; u2
        // and v2 from icon.b are the ends of the second.
        double u1 = icon.a(this.g * 16.0D);
        double v1 = icon.a(this.h * 16.0D);
        double u2 = icon.b(this.k * 16.0D);
        double v2 = icon.b(this.l * 16.0D);
        // Bounds outside 0 to 1 fall back to the icon's own edge values; when t is 1, 2 or 3 these
        // are recomputed below anyway.
        if (this.g < 0.0D || this.h > 1.0D) {
            u1 = icon.c();
            v1 = icon.d();
        }

        if (this.k < 0.0D || this.l > 1.0D) {
            u2 = icon.e();
            v2 = icon.f();
        }
        // The b copies let each vertex pick its own pair; unrotated, the vertices read (v1,v2),
        // (v1,u2), (u1,u2), (u1,v2).
        double v1b = v1;
        double u1b = u1;
        double u2b = u2;
        double v2b = v2;
        // The z bounds feed the first axis and the mirrored x bounds the second, so vertex 0 gets
        // (a(l*16), b(16-h*16)) and vertex 2 gets (a(k*16), b(16-g*16)).
        if (this.t == 1) {
            u1 = icon.a(this.k * 16.0D);
            u2 = icon.b(16.0D - this.h * 16.0D);
            v1 = icon.a(this.l * 16.0D);
            v2 = icon.b(16.0D - this.g * 16.0D);
            u2b = u2;
            v2b = v2;
            v1b = u1;
            u1b = v1;
            u2 = v2;
            v2 = u2b;
        } else if (this.t == 2) {
            u1 = icon.a(16.0D - this.l * 16.0D);
            u2 = icon.b(this.g * 16.0D);
            v1 = icon.a(16.0D - this.k * 16.0D);
            v2 = icon.b(this.h * 16.0D);
            v1b = v1;
            u1b = u1;
            u1 = v1;
            v1 = u1b;
            u2b = v2;
            v2b = u2;
        } else if (this.t == 3) {
            u1 = icon.a(16.0D - this.g * 16.0D);
            v1 = icon.a(16.0D - this.h * 16.0D);
            u2 = icon.b(16.0D - this.k * 16.0D);
            v2 = icon.b(16.0D - this.l * 16.0D);
            v1b = v1;
            u1b = u1;
            u2b = u2;
            v2b = v2;
        }

        // The corners are emitted in the order (x2,z2), (x2,z1), (x1,z1), (x1,z2) in every branch
        // below.
        double x1 = posX + this.g;
        double x2 = posX + this.h;
        double y1 = posY + this.j;
        double z1 = posZ + this.k;
        double z2 = posZ + this.l;

        if (this.v) {
            // Scheme 0 sets colour and brightness before each vertex so that they apply to it.
            if (RenderingScheme.current == 0) {
                tessellator.a(this.ao, this.as, this.aw);
                tessellator.c(this.ak);
                tessellator.a(x2, y1, z2, v1, v2);
                tessellator.a(this.ap, this.at, this.ax);
                tessellator.c(this.al);
                tessellator.a(x2, y1, z1, v1b, u2b);
                tessellator.a(this.aq, this.au, this.ay);
                tessellator.c(this.am);
                tessellator.a(x1, y1, z1, u1, u2);
                tessellator.a(this.ar, this.av, this.az);
                tessellator.c(this.an);
                tessellator.a(x1, y1, z2, u1b, v2b);
            } else {

                x[0] = x2;
                y[0] = y1;
                z[0] = z2;
                u[0] = v1;
                vs[0] = v2;
                r[0] = ao;
                greens[0] = as;
                b[0] = aw;
                brightness[0] = ak;

                x[1] = x2;
                y[1] = y1;
                z[1] = z1;
                u[1] = v1b;
                vs[1] = u2b;
                r[1] = ap;
                greens[1] = at;
                b[1] = ax;
                brightness[1] = al;

                x[2] = x1;
                y[2] = y1;
                z[2] = z1;
                u[2] = u1;
                vs[2] = u2;
                r[2] = aq;
                greens[2] = au;
                b[2] = ay;
                brightness[2] = am;


                x[3] = x1;
                y[3] = y1;
                z[3] = z2;
                u[3] = u1b;
                vs[3] = v2b;
                r[3] = ar;
                greens[3] = av;
                b[3] = az;
                brightness[3] = an;

                tessellator.add4VerticesWithUVandAO(x, y, z, u, vs, r, greens, b, brightness);
            }
        } else if (RenderingScheme.current == 0) {
            tessellator.a(x2, y1, z2, v1, v2);
            tessellator.a(x2, y1, z1, v1b, u2b);
            tessellator.a(x1, y1, z1, u1, u2);
            tessellator.a(x1, y1, z2, u1b, v2b);
        } else {

            x[0] = x2;
            y[0] = y1;
            z[0] = z2;
            u[0] = v1;
            vs[0] = v2;

            x[1] = x2;
            y[1] = y1;
            z[1] = z1;
            u[1] = v1b;
            vs[1] = u2b;

            x[2] = x1;
            y[2] = y1;
            z[2] = z1;
            u[2] = u1;
            vs[2] = u2;

            x[3] = x1;
            y[3] = y1;
            z[3] = z2;
            u[3] = u1b;
            vs[3] = v2b;

            tessellator.add4VerticesWithUV(x, y, z, u, vs);
        }


    }
}
