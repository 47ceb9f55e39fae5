package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

/**
 * Transforms any CompositeProjection element model into a directly tree-serializable POJO element model
 */
public interface CompositeToTree<COMPOSITE extends CompositeProjection, TREE extends TreeProjection> {

/**
 * Converts the source object into a tree
 */
default TREE convertComposite(COMPOSITE source) {
	// Implementations only need to supply transformComposite; this default calls it.
	return transformComposite(source);
}

/**
 * Purely for transitional purposes, this is the old implementation
 */
@Deprecated
TREE transformComposite(COMPOSITE source);

}
