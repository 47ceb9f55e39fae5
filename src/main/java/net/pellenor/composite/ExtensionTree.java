/*
 * Contract for an extension tree whose parent is set through a data reference.
 */
package net.pellenor.composite;

import net.pellenor.sys.DataRef;

public interface ExtensionTree {
	public void setParent(DataRef value);
}
