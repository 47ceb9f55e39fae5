/*
 * Creates DOM elements for typed fields in one shared Document and tidies them afterwards. Most
 * create methods make an element named after the field and store the value as a text child or as a
 * value or name attribute. A null or unnamed value instead gets undefined="true" (is-null="true"
 * for text), the marker XmlElementReader.isUndefined checks. The remove methods prune a parent's
 * children or an element's attributes after building, and setRootElement attaches the finished
 * tree to the document.
 */
package net.pellenor.xml;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.pellenor.date.ISO8601Converter;
import net.pellenor.sys.DataRef;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ElementBuilder
{
    private final Document document;

    /**
     * Uses the default DocumentBuilderFactory to make a new empty document; on
     * ParserConfigurationException it prints the stack trace and returns null, so callers receive
     * null rather than an exception.
     */
    public static ElementBuilder createElementBuilder()
    {
        try
        {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            return new ElementBuilder(document);
        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A DOM Document accepts only one element child, so call this once; appending a second root
     * makes appendChild throw a DOMException.
     */
    public void setRootElement(Element rootElement)
    {
        document.appendChild(rootElement);
    }

    public Document getDocument()
    {
        return document;
    }

    public ElementBuilder(Document document)
    {
        this.document = document;
    }

    public Element createElement(String name)
    {
        return document.createElement(name);
    }

    /**
     * A null value is marked is-null="true", not undefined, so isUndefined treats it as defined.
     * An empty string still adds an empty text node, which removeEmptyFields later treats as
     * empty.
     */
    public Element createTextField(String fieldName, String value)
    {
        Element fieldElement = document.createElement(fieldName);

        if (value != null)
        {
            Node textNode = document.createTextNode(value);
            fieldElement.appendChild(textNode);
        }
        else
        {
            fieldElement.setAttribute("is-null", "true");
        }

        return fieldElement;
    }

    public Element createReferenceField(String fieldName, DataRef dataRef)
    {
        Element referenceField = document.createElement(fieldName);

        if (isDataRefDefined(dataRef))
            referenceField.setAttribute("name", dataRef.getName());
        else
            referenceField.setAttribute("undefined", "true");

        return referenceField;
    }

    /**
     * Refs that are null or unnamed are dropped rather than written as undefined children, so
     * three refs with one unnamed give two children, and an empty list gives an element with no
     * children. Each child element comes from dataRefWriter.
     */
    public Element createListReferenceField(String fieldName, List<DataRef> dataRefs, Function<DataRef, Element> dataRefWriter)
    {
        Element listField = document.createElement(fieldName);

        dataRefs.forEach(dataRef ->
        {
            if (isDataRefDefined(dataRef))
            {
                Element childElement = dataRefWriter.apply(dataRef);
                listField.appendChild(childElement);
            }
        });

        return listField;
    }

    /**
     * The component attribute is written only when both refs are named. An unnamed elementRef
     * marks the whole field undefined, even if componentRef is named.
     */
    public Element createElementReferenceField(String fieldName, DataRef componentRef, DataRef elementRef)
    {
        Element referenceField = document.createElement(fieldName);

        if (isDataRefDefined(elementRef))
        {
            if (isDataRefDefined(componentRef))
                referenceField.setAttribute("component", componentRef.getName());

            referenceField.setAttribute("name", elementRef.getName());
        }
        else
            referenceField.setAttribute("undefined", "true");

        return referenceField;
    }

    /**
     * Unlike the three-argument overload, the component name comes from elementRef itself and is
     * set whenever the name is, without a check of its own.
     */
    public Element createElementReferenceField(String fieldName, DataRef elementRef)
    {
        Element referenceField = document.createElement(fieldName);

        if (isDataRefDefined(elementRef))
        {
            referenceField.setAttribute("component", elementRef.getComponentName());
            referenceField.setAttribute("name", elementRef.getName());
        }
        else
            referenceField.setAttribute("undefined", "true");

        return referenceField;
    }

    public Element createUndefinedField(String fieldName)
    {
        Element referenceField = document.createElement(fieldName);
        referenceField.setAttribute("undefined", "true");

        return referenceField;
    }

    public Element createBooleanField(String fieldName, Boolean value)
    {
        Element booleanField = document.createElement(fieldName);

        if (value != null)
            booleanField.setAttribute("value", value ? "true" : "false");
        else
            booleanField.setAttribute("undefined", "true");

        return booleanField;
    }

    public Element createNumberField(String fieldName, Number value)
    {
        Element fieldElement = document.createElement(fieldName);

        if (value != null)
        {
            fieldElement.setAttribute("value", value.toString());
        }
        else
        {
            fieldElement.setAttribute("undefined", "true");
        }

        return fieldElement;
    }

    public Element createDateField(String fieldName, Date value)
    {
        Element dateField = document.createElement(fieldName);

        if (value == null)
        {
            dateField.setAttribute("undefined", "true");
            return dateField;
        }

        // Written through ISO8601Converter.toISOString; XmlElementReader.getElementDate reads it
        // back with ISO8601Converter.toDate.
        dateField.setAttribute("value", ISO8601Converter.toISOString(value));

        return dateField;
    }

    // Removes any <fieldName undefined="true" /> -- requires remove from parent element

    public void removeUndefinedFields(Element parentElement)
    {
        // getChildElements collects into a new list, so removing children during the loop does not
        // disturb the iteration as a live NodeList would.
        for (Element childElement : XmlElementReader.getChildElements(parentElement))
        {
            if (XmlElementReader.isUndefined(childElement))
                parentElement.removeChild(childElement);
        }
    }

    public void removeEmptyFields(Element parentElement)
    {
        // A child is removed only if it has no attributes and has either no child nodes or an
        // empty text node as its first child. An element marked undefined="true" has an attribute
        // and survives here, so removeUndefinedFields is needed for it.
        for (Element childElement : XmlElementReader.getChildElements(parentElement))
        {
            if (childElement.hasAttributes())
                continue;
            if (childElement.hasChildNodes() && !isEmptyTextNode(childElement))
                continue;

            parentElement.removeChild(childElement);
        }
    }

    /**
     * Checks only the first child node; the caller calls this only after hasChildNodes is true, so
     * getFirstChild is not null here.
     */
    private boolean isEmptyTextNode(Element childElement)
    {
        return (childElement.getFirstChild().getNodeType() == Node.TEXT_NODE && (childElement.getFirstChild().getTextContent().isEmpty()));
    }

    public void removeEmptyAttributes(Element element)
    {
        NamedNodeMap attributes = element.getAttributes();
        // iterate backwards: the attribute map is live and shrinks on removal
        for (int i = attributes.getLength() - 1; i >= 0; i--)
        {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getValue() == null || attribute.getValue().isEmpty())
            {
                element.removeAttributeNode(attribute);
            }
        }
    }

    /**
     * A ref counts as defined only when it is non-null and its name is non-empty, so a ref named
     * "" gives false. All four reference field methods here use this test.
     */
    public boolean isDataRefDefined(DataRef dataRef)
    {
        if (dataRef == null)
            return false;

        String name = dataRef.getName();
        boolean noName = (name == null || name.isEmpty());

        if (noName)
            return false;

        return true;
    }

    /**
     * Unlike the field methods, this has no undefined marking: the type becomes the tag and
     * elementName goes into the name attribute as given.
     */
    public Element createDataElement(String elementType, String elementName)
    {
        Element element = document.createElement(elementType);
        element.setAttribute("name", elementName);
        return element;
    }
}
