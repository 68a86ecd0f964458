// Stand-in for the game's chat formats that the mod names.
package net.minecraft;

public enum EnumChatFormat {
    e, m, o
}
