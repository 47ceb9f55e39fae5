/*
 * Builds DOM elements inside one owned Document to encode typed field values as XML, and prunes
 * them afterwards. Each create method makes an element named after the field. It records the value
 * either as text (strings) or as a "value", "name" or "component" attribute, and marks absence
 * with undefined="true" (is-null="true" for text). Elements are created unattached: callers append
 * them, and setRootElement attaches the top one. The remove methods rely on XmlElementReader to
 * list children and to recognize the undefined marker written here.
 */
package net.dradarex.xml;

import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.pellenor.sys.DataRef;
import net.dradarex.date.ISO8601Converter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

@Deprecated
public class ElementBuilder {

    private final Document document;

    /**
     * Creates an empty document with the default JAXP factory; if the parser cannot be configured,
     * the stack trace goes to stderr and the caller receives null instead of a builder.
     */
    public static ElementBuilder createElementBuilder() {
        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            return new ElementBuilder(document);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A Document accepts only one element child, so a second call makes appendChild throw a
     * DOMException.
     */
    public void setRootElement(Element rootElement) {
        document.appendChild(rootElement);
    }

    public Document getDocument() {
        return document;
    }

    public ElementBuilder(Document document) {
        this.document = document;
    }

    public Element createElement(String name) {
        return document.createElement(name);
    }

    /**
     * Null text is flagged with is-null rather than undefined, so isUndefined and
     * removeUndefinedFields do not treat it as undefined; an empty string yields an element
     * holding one empty text node, which removeEmptyFields later drops.
     */
    public Element createTextField(String fieldName, String value) {
        Element fieldElement = document.createElement(fieldName);
        if (value != null) {
            Node textNode = document.createTextNode(value);
            fieldElement.appendChild(textNode);
        } else {
            fieldElement.setAttribute("is-null", "true");
        }
        return fieldElement;
    }

    /**
     * A null reference, or one with a null or empty name, is written as undefined="true";
     * otherwise only the name is kept, e.g. a ref named "x" gives name="x".
     */
    public Element createReferenceField(String fieldName, DataRef dataRef) {
        Element referenceField = document.createElement(fieldName);
        if (isDataRefDefined(dataRef)) {
            referenceField.setAttribute("name", dataRef.getName());
        } else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    /**
     * The component attribute is written only when componentRef itself has a non-empty name, and
     * only if elementRef is defined; an undefined elementRef discards the component entirely.
     */
    public Element createElementReferenceField(String fieldName, DataRef componentRef, DataRef elementRef) {
        Element referenceField = document.createElement(fieldName);
        if (isDataRefDefined(elementRef)) {
            if (isDataRefDefined(componentRef)) {
                referenceField.setAttribute("component", componentRef.getName());
            }
            referenceField.setAttribute("name", elementRef.getName());
        } else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    /**
     * Unlike the three-argument overload, the component comes from elementRef's own component name
     * and is written whenever elementRef's name is defined, without checking the component name.
     */
    public Element createElementReferenceField(String fieldName, DataRef elementRef) {
        Element referenceField = document.createElement(fieldName);
        if (isDataRefDefined(elementRef)) {
            referenceField.setAttribute("component", elementRef.getComponentName());
            referenceField.setAttribute("name", elementRef.getName());
        } else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    public Element createUndefinedField(String fieldName) {
        Element referenceField = document.createElement(fieldName);
        referenceField.setAttribute("undefined", "true");
        return referenceField;
    }

    /**
     * Booleans are written as the exact strings that XmlElementReader.getElementBoolean compares
     * against.
     */
    public Element createBooleanField(String fieldName, Boolean value) {
        Element booleanField = document.createElement(fieldName);
        if (value != null) {
            booleanField.setAttribute("value", value ? "true" : "false");
        } else {
            booleanField.setAttribute("undefined", "true");
        }
        return booleanField;
    }

    public Element createNumberField(String fieldName, Number value) {
        Element fieldElement = document.createElement(fieldName);
        if (value != null) {
            // Number.toString supplies the text, e.g. Integer 42 gives value="42" and Double 1.5
            // gives value="1.5"; the Integer and Long readers in XmlElementReader would reject the
            // decimal form.
            fieldElement.setAttribute("value", value.toString());
        } else {
            fieldElement.setAttribute("undefined", "true");
        }

        return fieldElement;
    }

    public Element createDateField(String fieldName, Date value) {
        Element dateField = document.createElement(fieldName);

        if (value == null) {
            dateField.setAttribute("undefined", "true");
            return dateField;
        }

        // XmlElementReader.getElementDate reads this back through ISO8601Converter.toDate.
        dateField.setAttribute("value", ISO8601Converter.toISOString(value));
        return dateField;
    }

    public void removeUndefinedFields(Element parentElement) {
        // getChildElements returns a separate list, so removing children from the parent during
        // the loop does not disturb the iteration.
        for (Element childElement : XmlElementReader.getChildElements(parentElement)) {
            if (XmlElementReader.isUndefined(childElement)) {
                parentElement.removeChild(childElement);
            }
        }
    }

    public void removeEmptyFields(Element parentElement) {
        for (Element childElement : XmlElementReader.getChildElements(parentElement)) {
            // A child is dropped only when it has no attributes and either has no children or has
            // an empty text node first. For example, createTextField("a", "") output goes, while
            // is-null and undefined fields stay because they carry attributes.
            if (!childElement.hasAttributes() && (!childElement.hasChildNodes() || isEmptyTextNode(childElement))) {
                parentElement.removeChild(childElement);
            }
        }
    }

    private boolean isEmptyTextNode(Element childElement) {
        // getFirstChild is non-null here because the caller checks hasChildNodes first.
        return (childElement.getFirstChild().getNodeType() == Node.TEXT_NODE) && childElement.getFirstChild().getTextContent().isEmpty();
    }

    public void removeEmptyAttributes(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        // the attribute map is live, so walk it backwards while removing
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            Attr attribute = (Attr)attributes.item(i);
            // An attribute set to "" is removed, e.g. name="" produced by createDataElement with
            // an empty name.
            if (attribute.getValue() == null || attribute.getValue().isEmpty()) {
                element.removeAttributeNode(attribute);
            }
        }
    }

    /**
     * Only the name decides; the component name is never consulted, so a reference with a
     * component but no name counts as undefined.
     */
    public boolean isDataRefDefined(DataRef dataRef) {
        if (dataRef == null) {
            return false;
        }
        String name = dataRef.getName();
        boolean noName = (name == null) || name.isEmpty();
        return !noName;
    }

    /**
     * The name is not checked and no undefined marker is written, unlike the field methods above.
     */
    public Element createDataElement(String elementType, String elementName) {
        Element element = document.createElement(elementType);
        element.setAttribute("name", elementName);

        return element;
    }
}
