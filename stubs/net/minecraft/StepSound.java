// Stand-in for the game's step sound of a block (name of our choice).
package net.minecraft;

public class StepSound {
    private final String name;

    public StepSound(String name) {
        this.name = name;
    }

    public float c() {
        return 1.0F;
    }

    public float d() {
        return 1.0F;
    }

    public String e() {
        return name;
    }
}
