/*
 * Tree-side contract for named extensions, each a list of tree projections, which can be added and
 * read one at a time or as a map keyed by name.
 */
package net.pellenor.composite;

import java.util.List;
import java.util.Map;

import net.pellenor.projection.TreeProjection;

public interface ExtendableTree {

public void addExtension(String extensionName, List<TreeProjection> extension);

public List<TreeProjection> getExtension(String extensionName);

public Map<String, List<TreeProjection>> getExtensions();
}
