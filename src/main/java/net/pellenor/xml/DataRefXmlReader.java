/*
 * Turns an XML element into a DataRef: an element marked undefined="true" yields the shared
 * NullDataRef.EMPTY_DATA_REF, and any other yields DataRef.withName of its name attribute.
 */
package net.pellenor.xml;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

import org.w3c.dom.Element;

public class DataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement))
            return NullDataRef.EMPTY_DATA_REF;

        String name = xmlElement.getAttribute("name");
        return DataRef.withName(name);
    }
}
