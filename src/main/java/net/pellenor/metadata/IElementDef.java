package net.pellenor.metadata;

/**
 * Identifies an element of a component: its component, its Java package and its name.
 */
public interface IElementDef
{
    String getComponentName();

    String getPackageName();

    String getElementName();
}
