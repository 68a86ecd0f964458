/*
 * The tests draw the top face of a block at 10, 20, 30 through the renderer's b and read back the
 * vertices collected in bfq.a. They compare the vertices' positions, texture coordinates, colours
 * and brightness. The renderer doubles as the bounds object, and its fields,
 * RenderingScheme.current and the icon are set before each draw. drawTop clears the shared vertex
 * list first, so only the four vertices of one face are seen.
 */
package net.zenvafen.anticheat.trans.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.AtlasSprite;
import net.minecraft.Block;
import net.minecraft.RendererBounds;
import net.minecraft.RenderingScheme;
import net.minecraft.bfq;
import net.minecraft.bfr;
import org.junit.jupiter.api.Test;

/** The mod's bfrTrans, as the stand-in loader merges it into the renderer: the top face, at 10, 20, 30. */
class BfrTransTest {
    private final bfr renderer = new bfr();
    /** The renderer's bounds and smooth lighting, which its arrays g and v hide. */
    private final RendererBounds bounds = renderer;
    /** Its u and v are the 0 to 16 given. */
    private final AtlasSprite icon = new AtlasSprite(0, 16, 0, 16);

    {
        // With these bounds the face spans x 10 to 10.5 and z 30.25 to 31 at height 20.75, as the
        // expected corners show.
        bounds.g = 0;
        bounds.h = 0.5;
        bounds.j = 0.75;
        bounds.k = 0.25;
        bounds.l = 1;
        RenderingScheme.current = 0;
    }

    /** The vertices drawn, each {x, y, z, u, v, red, green, blue, brightness}. */
    private List<double[]> drawTop() {
        // The list is static and shared, so it is cleared before each draw and copied after it.
        bfq.a.vertices.clear();
        renderer.b(Block.A, 10, 20, 30, icon);
        return new ArrayList<>(bfq.a.vertices);
    }

    /** Rotation 0 maps x and z to u and v; 1, 2 and 3 turn the texture. */
    @Test
    void drawsTheTopFaceWithTheTextureOfItsBoundsTurnedByItsRotation() {
        // Corners as x, z pairs in drawing order; y is the same for all four.
        double[] corners = { 10.5, 31, 10.5, 30.25, 10, 30.25, 10, 31 };
        for (renderer.t = 0; renderer.t <= 3; renderer.t++) {
            List<double[]> vertices = drawTop();
            assertEquals(4, vertices.size());
            for (int i = 0; i < 4; i++) {
                // Each corner is scaled to 0 to 16 within the block, so 10.5, 31 gives x 8 and z
                // 16, and with the 0 to 16 icon these are the u and v directly.
                double x = (corners[2 * i] - 10) * 16, z = (corners[2 * i + 1] - 30) * 16;
                // For that corner, rotation 0 gives 8, 16, rotation 1 gives 16, 8, rotation 2
                // gives 0, 8 and rotation 3 gives 8, 0.
                double[][] uv = { { x, z }, { z, 16 - x }, { 16 - z, x }, { 16 - x, 16 - z } };
                double[] expected = { corners[2 * i], 20.75, corners[2 * i + 1], uv[renderer.t][0], uv[renderer.t][1] };
                // Only the first five values, position and texture, are compared here.
                assertArrayEquals(expected, Arrays.copyOf(vertices.get(i), 5), "rotation " + renderer.t);
            }
        }
    }

    @Test
    void theOverrideIconAndBoundsOutsideTheBlockChooseTheTexture() {
        // x now runs from 9.5 to 10.5 and z from 30.25 to 31.5, past the block's edges, and this
        // override icon replaces the given one.
        renderer.d = new AtlasSprite(16, 32, 48, 64);
        bounds.g = -0.5;
        bounds.l = 1.5;
        for (double[] vertex : drawTop()) {
            // Past the block, the vertices take the override's edges: u is 16 on the low x side
            // and 32 otherwise, and v is 64 on the far z side and 48 otherwise.
            assertEquals(vertex[0] < 10 ? 16 : 32, vertex[3]);
            assertEquals(vertex[2] > 31 ? 64 : 48, vertex[4]);
        }
    }

    @Test
    void bothSchemesDrawTheSameCornersAndSmoothLightingGivesEachItsColours() throws Exception {
        String[] colours = { "ao", "ap", "aq", "ar", "as", "at", "au", "av", "aw", "ax", "ay", "az" }, brightness = { "ak", "al", "am", "an" };
        // The twelve colour fields get 0/16 to 11/16 and the four brightness fields 100 to 103,
        // each set by name through reflection.
        for (int i = 0; i < 12; i++) bfr.class.getField(colours[i]).setFloat(renderer, i / 16F);
        for (int i = 0; i < 4; i++) bfr.class.getField(brightness[i]).setInt(renderer, 100 + i);
        List<double[]> arrays = null;
        for (boolean smooth : new boolean[] { false, true }) {
            bounds.v = smooth;
            RenderingScheme.current = 0;
            List<double[]> classic = drawTop();
            RenderingScheme.current = 1;
            arrays = drawTop();
            // Within each lighting mode, scheme 0 and scheme 1 must give identical vertices, from
            // position to brightness.
            for (int i = 0; i < 4; i++) assertArrayEquals(classic.get(i), arrays.get(i));
        }
        // arrays holds the smooth draw of scheme 1. Vertex i takes colours i, 4 + i and 8 + i as
        // red, green and blue, so vertex 1 gets 1/16, 5/16 and 9/16, along with brightness 100 +
        // i.
        for (int i = 0; i < 4; i++)
            assertArrayEquals(new double[] { i / 16.0, (4 + i) / 16.0, (8 + i) / 16.0, 100 + i }, Arrays.copyOfRange(arrays.get(i), 5, 9));
    }
}
