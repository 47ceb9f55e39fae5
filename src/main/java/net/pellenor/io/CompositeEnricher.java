/*
 * Contract that enriches an existing composite element and returns nothing.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

public interface CompositeEnricher<COMPOSITE extends CompositeProjection> {
public void enrich(COMPOSITE element);
}
