/*
 * Writes tree projection models either as individual files, optionally in subdirectories, or as
 * one group file.
 */
package net.pellenor.io;

import java.util.Collection;
import java.util.List;

import net.pellenor.projection.TreeProjection;

public interface ModelWriter<TREE extends TreeProjection> {

void exportAsFiles(Collection<TREE> elements, boolean withSubDirectories);

void exportAsGroupFile(List<TREE> elements);

}
