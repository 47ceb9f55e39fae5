/*
 * Factory contract that produces a new ModelWriter for a tree projection type.
 */
package net.pellenor.io;

import net.pellenor.projection.TreeProjection;

public interface ModelWriterFactory<TREE extends TreeProjection> {

ModelWriter<TREE> newModelWriter();

}
