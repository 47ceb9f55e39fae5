/*
 * Finds a composite projection of type C within a given composite, either by string id or by data
 * reference.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public interface CompositeFinder<C extends CompositeProjection> {
public C find(String id, CompositeProjection composite);

public C find(DataRef identifier, CompositeProjection composite);
}
