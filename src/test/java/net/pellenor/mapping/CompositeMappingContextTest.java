/*
 * Tests CompositeMappingContext, which hands out one context object per requested class and can be
 * reached from a ParameterContext through its Context.
 */
package net.pellenor.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;

import net.pellenor.sys.Context;
import net.pellenor.sys.ContextGroup;
import net.pellenor.sys.ParameterContext;

import org.junit.jupiter.api.Test;

class CompositeMappingContextTest
{
    /**
     * An empty group, needed only to build a Context.
     */
    static class OtherGroup implements ContextGroup
    {
    }

    @Test
    void createsOneContextPerClassSharedByACopy()
    {
        CompositeMappingContext mappingContext = new CompositeMappingContext();
        CompositeMappingContext copy = new CompositeMappingContext(mappingContext);

        ArrayList<?> list = copy.getMappingContext(ArrayList.class);

        // A copy shares the contexts of the instance it was made from, so both return the same
        // list. An unrelated instance gets its own list.
        assertSame(list, mappingContext.getMappingContext(ArrayList.class));
        assertNotSame(list, new CompositeMappingContext().getMappingContext(ArrayList.class));
        assertEquals(HashMap.class, mappingContext.getMappingContext(HashMap.class).getClass());
        // Integer has no no-argument constructor, and requesting it fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mappingContext.getMappingContext(Integer.class));
    }

    @Test
    void fromFindsTheContextOfAParameterOrFails()
    {
        CompositeMappingContext mappingContext = new CompositeMappingContext();
        ParameterContext<String> parameter = new ParameterContext<>("ref", new Context(new OtherGroup(), mappingContext));

        assertSame(mappingContext, CompositeMappingContext.from(parameter));
        // A Context built without a mapping context makes from fail.
        assertThrows(IllegalArgumentException.class,
            () -> CompositeMappingContext.from(new ParameterContext<>("ref", new Context(new OtherGroup()))));
    }
}
