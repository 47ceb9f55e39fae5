package net.pellenor.projection;

/**
 * Marker of a tree model element: a plain element that is read and written directly.
 */
public interface TreeProjection
{
}
