package net.pellenor.projection;

/**
 * Marker of a composite model element: an element linked to the other model objects.
 */
public interface CompositeProjection
{
}
