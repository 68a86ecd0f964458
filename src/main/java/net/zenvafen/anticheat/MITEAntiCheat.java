/*
 * Mod entry point giving the mod's id, version number and string and the package of its transform
 * classes; postInit reads Init.i so Init's check and watchdog start during post-initialization.
 */
package net.zenvafen.anticheat;

import net.zenvafen.fml.AbstractMod;
import net.zenvafen.fml.asm.annotations.Mod;

@Mod
public class MITEAntiCheat extends AbstractMod {
    public void preInit() {
    }

    public void postInit() {
        // Reading the field forces Init's static initializer to run
        int counter = Init.i;
    }

    public String modId() {
        return "MITEAntiCheat";
    }

    public int modVerNum() {
        return 1;
    }

    public String modVerStr() {
        return "0.2.0";
    }

    public String transformPkg() {
        return "net.zenvafen.anticheat.trans";
    }
}
