/*
 * Composite projection that wraps a separate model object, which can be read and replaced.
 */
package net.pellenor.composite;

import net.pellenor.projection.CompositeProjection;

public interface DelegatingComposite extends CompositeProjection {
public Object getModel();

public void setModel(Object model);
}
