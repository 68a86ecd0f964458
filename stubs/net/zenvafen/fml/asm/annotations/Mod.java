// Stand-in for the mod loader's @Mod.
package net.zenvafen.fml.asm.annotations;

public @interface Mod {
}
