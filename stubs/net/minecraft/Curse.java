// Stand-in for the game's curse (name of our choice).
package net.minecraft;

public class Curse {
    public boolean effect_known;
}
