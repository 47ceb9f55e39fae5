/*
 * Returns data references to the modules of a given type for a tree element.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public interface ProgramModuleRetriever<T extends TreeProjection, MODULETYPE> {
	public List<DataRef> getModulesOfType(T element, MODULETYPE type);
}
