/*
 * Turns a list of module data references into a list of tree projections.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public interface ModuleReader<D extends DataRef, T extends TreeProjection> {
	List<T> readTrees(List<D> moduleRefs);
}
