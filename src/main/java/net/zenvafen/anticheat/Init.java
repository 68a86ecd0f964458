/*
 * Checks two MITEConstant settings once at class initialization, recording an error if both are
 * on, then starts the DetectThread watchdog.
 */
package net.zenvafen.anticheat;

import net.minecraft.MITEConstant;
import net.minecraft.Minecraft;
import net.zenvafen.fml.asm.annotations.Transform;

@Transform(MITEConstant.class)
public class Init {
    static {
        if (MITEConstant.usePacket51ForLargePacket52s() && MITEConstant.usePacket97MultiBlockChange()) Minecraft.setErrorMessage(
                "MITEConstant: usePacket51ForLargePacket52s() is overriding usePacket97MultiBlockChange()");
        (new DetectThread()).start();
    }


    /**
     * Non-final, so it is no compile-time constant and reading it runs the static initializer.
     */
    public static int i = 0;
}
