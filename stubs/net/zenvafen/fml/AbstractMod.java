// Stand-in for the mod loader's base class of a mod.
package net.zenvafen.fml;

public abstract class AbstractMod {
    public abstract void preInit();

    public abstract void postInit();

    public abstract String modId();

    public abstract int modVerNum();

    public abstract String modVerStr();

    public abstract String transformPkg();
}
