/*
 * Indexes the given groups by their exact runtime class, so a later group of the same class
 * replaces an earlier one.
 */
package net.pellenor.sys;

import java.util.HashMap;
import java.util.Map;

import net.dradarex.util.Options;

/**
 * Holds context groups, at most one per class.
 */
public class Context
{
    private final Map<Class<?>, ContextGroup> contextGroups = new HashMap<>();

    public Context(ContextGroup... groups)
    {
        for (ContextGroup group : groups)
            contextGroups.put(group.getClass(), group);
    }

    public <G extends ContextGroup> Options.Option<G> getContext(Class<G> groupClass)
    {
        // The lookup key is the exact class, so asking by a supertype finds nothing; a missing
        // group gives an empty Option.
        return Options.notNull(groupClass.cast(contextGroups.get(groupClass)));
    }
}
