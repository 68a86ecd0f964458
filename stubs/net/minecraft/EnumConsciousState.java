// Stand-in for the game's conscious states of a player.
package net.minecraft;

public enum EnumConsciousState {
    sleeping, fully_awake
}
