/*
 * Tree projection that holds an underlying model object, exposed through a getter and setter.
 */
package net.pellenor.composite;

import net.pellenor.projection.TreeProjection;

public interface DelegatingTree extends TreeProjection {
public Object getModel();

public void setModel(Object model);
}
