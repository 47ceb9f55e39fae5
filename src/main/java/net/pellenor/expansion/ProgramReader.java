/*
 * Reads a program tree from its data reference and selects a named variant on a tree.
 */
package net.pellenor.expansion;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public interface ProgramReader<D extends DataRef, T extends TreeProjection> {
	T readTree(D programRef);
    void selectVariant(T element, String variant);
}
