/*
 * Unchecked exception raised when a component's metadata has no definition of the requested kind
 * and name.
 */
package net.pellenor.jndi;

import net.pellenor.metadata.IComponentMetaData;

public class UnknownElementException extends RuntimeException
{

    public UnknownElementException(String elementType, String elementName, IComponentMetaData componentMetaData)
    {
        super(constructMessage(elementType, elementName, componentMetaData));
    }


    /**
     * For dataElement, component Data and element Foo, the message begins "Unknown dataElement
     * 'Data::Foo'. Foo has not been registered in", followed by the metadata class name.
     */
    private static String constructMessage(String elementType, String elementName, IComponentMetaData componentMetaData)
    {

        return String.format("Unknown %s '%s::%s'. %s has not been registered in %s. Perhaps the %s has not been defined in the model?",
                elementType, componentMetaData.getComponentName(), elementName, elementName, componentMetaData.getClass().getCanonicalName(), elementType);
    }
}
