/*
 * Converts a composite projection element of one type into an element option for another composite
 * type, using a composite mapping context.
 */
package net.pellenor.conversion;

import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

public interface OptionConverter<E extends CompositeProjection, O extends CompositeProjection> {
	ElementOption<E> convert(O element, CompositeMappingContext context);
}
