// Stand-in for the mod loader's @Link: the target's field, or the one named.
package net.zenvafen.fml.asm.annotations;

public @interface Link {
    String value() default "";
}
