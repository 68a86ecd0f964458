// Stand-in for the game's blocks that the mod names: id cF, step sound cS.
package net.minecraft;

public class Block {
    public static final Block[] by_id = new Block[12];
    public static final Block A = new Block(1), F = new Block(2), aE = new Block(3), aF = new Block(4), av = new Block(5),
            aw = new Block(6), bx = new Block(7), by = new Block(8), ci = new Block(9), cj = new Block(10), onions = new Block(11);
    public final int cF;
    public final StepSound cS;

    public Block(int id) {
        cF = id;
        cS = new StepSound("step.block" + id);
        by_id[id] = this;
    }
}
