/*
 * Contract for composites that expose element options of their own projection type, which can be
 * looked up by name, listed, or set with a context object.
 */
package net.pellenor.composite;

import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

public interface CompositeWithOptions<COMPOSITE extends CompositeProjection> {
public ElementOption<COMPOSITE> getOption(String name);

public void setOption(String option, Object invokeContext);

public List<ElementOption<COMPOSITE>> getElementOptions();
}
