/*
 * Holds one lazily created instance per mapping-context class, so code sharing a composite also
 * shares each context object it asks for. from() fetches the composite registered in a parameter
 * context.
 */
package net.pellenor.mapping;

import java.util.HashMap;
import java.util.Map;

import net.pellenor.sys.ContextGroup;
import net.pellenor.sys.ParameterContext;
import net.dradarex.util.Options;

public class CompositeMappingContext implements ContextGroup
{
    private final Map<Class<?>,Object> mappingContexts;

    public CompositeMappingContext()
    {
        mappingContexts = new HashMap<>();
    }

    /**
     * Copies the map reference, not its entries: both composites then see and create the same
     * context instances.
     */
    public CompositeMappingContext(CompositeMappingContext mappingContext)
    {
        this.mappingContexts = mappingContext.mappingContexts;
    }

    /**
     * Unknown classes are created through their no-argument constructor, and any failure is
     * wrapped in a RuntimeException. Synchronized, so concurrent calls on this composite create
     * one instance per class.
     */
    public synchronized <M> M getMappingContext(Class<M> contextClass)
    {
        if (mappingContexts.containsKey(contextClass))
        {
            return (M) mappingContexts.get(contextClass);
        }
        else
        {
            try
            {
                M mappingContext = contextClass.newInstance();
                registerMappingContext(mappingContext);
                return mappingContext;
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    private void registerMappingContext(Object mappingContext)
    {
        // Keyed by the runtime class, which equals contextClass because newInstance creates
        // exactly that class.
        mappingContexts.put(mappingContext.getClass(), mappingContext);
    }

    public static CompositeMappingContext from(ParameterContext<?> parameterContext)
    {
        Options.Option<CompositeMappingContext> contextOption = parameterContext.getContext().getContext(CompositeMappingContext.class);

        if (contextOption.isEmpty())
        {
            throw new IllegalArgumentException("Missing net.pellenor.mapping.TreeToCompositeMappingContext context");
        }

        return contextOption.getValue();
    }
}
