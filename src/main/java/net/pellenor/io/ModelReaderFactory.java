/*
 * Factory contract that produces a new ModelReader for a tree projection type.
 */
package net.pellenor.io;

import net.pellenor.projection.TreeProjection;

public interface ModelReaderFactory<TREE extends TreeProjection> {

ModelReader<TREE> newModelReader();

}
