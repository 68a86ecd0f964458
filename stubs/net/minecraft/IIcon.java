// Stand-in for the game's icon: a texture's place in the atlas.
package net.minecraft;

public interface IIcon {
    /** The u of a point at 0 to 16 across the icon. */
    double a(double u);

    /** The v of a point at 0 to 16 down the icon. */
    double b(double v);

    double c();

    double d();

    double e();

    double f();
}
