/*
 * Checks the default methods of the TreeToComposite and CompositeToTree converters through minimal
 * Tree and Composite stubs. convertTree must return null for null without calling either step.
 * Otherwise it must call transformTree and then mapTree on the composite it made. convertComposite
 * must return the result of the single abstract method.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

import org.junit.jupiter.api.Test;

class ConversionDefaultsTest
{
    static class Tree implements TreeProjection
    {
    }

    static class Composite implements CompositeProjection
    {
        boolean mapped;
    }

    @Test
    void convertTreeRegistersThenMapsAndKeepsNull()
    {
        List<String> steps = new ArrayList<>();
        TreeToComposite<Tree, Composite> converter = new TreeToComposite<>()
        {
            @Override
            public Composite transformTree(Tree tree)
            {
                steps.add("register");
                return new Composite();
            }

            @Override
            public void mapTree(Tree tree, Composite composite)
            {
                steps.add("map");
                composite.mapped = true;
            }
        };

        assertNull(converter.convertTree(null));
        // Nothing was recorded, so a null tree is answered before transformTree or mapTree is
        // reached.
        assertEquals(List.of(), steps);
        assertEquals(true, converter.convertTree(new Tree()).mapped);
        // The order register then map shows the composite is created first and filled afterwards.
        assertEquals(List.of("register", "map"), steps);
    }

    @Test
    void convertCompositeHandsOnToTransformComposite()
    {
        Tree tree = new Tree();
        // The lambda implements CompositeToTree's one abstract method; assertSame shows
        // convertComposite returns its result unchanged.
        CompositeToTree<Composite, Tree> converter = composite -> tree;

        assertSame(tree, converter.convertComposite(new Composite()));
    }
}
