package net.pellenor.projection;

/**
 * One option that a composite of type COMPOSITE offers.
 */
public interface ElementOption<COMPOSITE extends CompositeProjection>
{
}
