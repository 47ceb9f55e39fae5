/*
 * Creates a new JAXP Transformer on each call, set to write XML in UTF-8 with line breaks and
 * indentation.
 */
package net.dradarex.xml;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

public final class XmlOutputTransformerConfiguration {

    private XmlOutputTransformerConfiguration() {
    }

    /**
     * A transformer that writes indented UTF-8 XML.
     */
    public static Transformer createTransformer() throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // The standard INDENT key only turns indentation on; this Apache namespace property sets
        // its width to four spaces, and a factory that does not know it may reject it with an
        // IllegalArgumentException.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        return transformer;
    }
}
