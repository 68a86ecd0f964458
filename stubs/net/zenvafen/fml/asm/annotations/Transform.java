// Stand-in for the mod loader's @Transform: the class merged into.
package net.zenvafen.fml.asm.annotations;

public @interface Transform {
    Class<?> value();
}
