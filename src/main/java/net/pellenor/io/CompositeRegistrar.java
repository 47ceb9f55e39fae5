/*
 * Contract that accepts a composite projection element for registration.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

public interface CompositeRegistrar<COMPOSITE extends CompositeProjection> {
public void registerComposite(COMPOSITE element);
}
