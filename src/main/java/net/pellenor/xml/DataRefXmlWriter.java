/*
 * Writes a DataRef as an element named after the field, in the ElementBuilder's document. A ref
 * that DataRefValidation rejects becomes an undefined="true" field; any other carries its name in
 * the name attribute, which DataRefXmlReader reads back.
 */
package net.pellenor.xml;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;

import org.w3c.dom.Element;

public class DataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public DataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String fieldName, DataRef dataRef)
    {
        if (!DataRefValidation.isDataRefDefined(dataRef))
            return elementBuilder.createUndefinedField(fieldName);

        final String name = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(fieldName);
        xmlElement.setAttribute("name", name);
        return xmlElement;
    }
}
