// Stand-in for the game's constants, each from the setting of its name.
package net.minecraft;

public class MITEConstant {
    public static boolean usePacket51ForLargePacket52s() {
        return Boolean.getBoolean("usePacket51ForLargePacket52s");
    }

    public static boolean usePacket97MultiBlockChange() {
        return Boolean.getBoolean("usePacket97MultiBlockChange");
    }
}
