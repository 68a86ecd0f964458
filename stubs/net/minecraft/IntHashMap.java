// Stand-in for the game's map by int key; the mod only creates one.
package net.minecraft;

public class IntHashMap {
}
