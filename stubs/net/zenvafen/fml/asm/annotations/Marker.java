// Stand-in for the mod loader's @Marker.
package net.zenvafen.fml.asm.annotations;

public @interface Marker {
}
