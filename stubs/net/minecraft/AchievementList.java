// Stand-in for the game's achievements, as names.
package net.minecraft;

public class AchievementList {
    public static final String runegate = "runegate";
}
