// Stand-in for the game's base of every packet handler.
package net.minecraft;

public class Connection {
}
