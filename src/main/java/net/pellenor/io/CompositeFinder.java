/*
 * Resolves a composite projection from a parameter context that carries a reference of type REF.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.ParameterContext;

public interface CompositeFinder<REF, COMPOSITE extends CompositeProjection> {
public COMPOSITE find(ParameterContext<REF> ref);
}
