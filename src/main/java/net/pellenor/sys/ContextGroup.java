package net.pellenor.sys;

/**
 * Marker of a group of contexts that a Context holds by class.
 */
public interface ContextGroup
{
}
