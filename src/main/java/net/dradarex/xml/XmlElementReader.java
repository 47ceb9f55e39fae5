/*
 * Reads values back out of elements in the shape ElementBuilder writes: child-element lists and
 * lookups, text, and typed values from the "value", "name" and "component" attributes. For
 * references, isUndefined checks the undefined="true" marker and yields null or an empty reference
 * instead of a value. The Integer and Long readers check the same marker directly. assertElement
 * and unexpectedChildElement let callers validate tag names: the first throws, the second only
 * prints to stderr.
 */
package net.dradarex.xml;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.dradarex.date.ISO8601Converter;
import net.dradarex.util.Options;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

@Deprecated
public class XmlElementReader {
    /**
     * Walks direct children through sibling links and keeps element nodes only, skipping text and
     * comments; the result is a new list, so callers may remove children while iterating it.
     */
    public static List<Element> getChildElements(Element parentElement) {
        List<Element> childElements = new ArrayList<Element>();

        for (Node childNode = parentElement.getFirstChild(); childNode != null; childNode = childNode.getNextSibling()) {
            if (isElementNode(childNode)) {
                childElements.add((Element)childNode);
            }
        }

        return childElements;
    }

    /**
     * Returns the first direct child element with the given tag, in document order; deeper
     * descendants are not searched.
     */
    public static Options.Option<Element> findChildElement(String childName, Element parentElement) {
        for (Element childElement : getChildElements(parentElement)) {
            if (childElement.getTagName().equals(childName)) {
                return Options.some(childElement);
            }
        }

        return Options.none();
    }

    private static boolean isElementNode(Node childNode) {
        return childNode.getNodeType() == Node.ELEMENT_NODE;
    }

    /**
     * getTextContent concatenates all descendant text, so text inside nested elements is included
     * as well.
     */
    public static String getElementText(Element element) {
        return element.getTextContent();
    }

    /**
     * Only the exact strings "true" and "false" map to a value; any other attribute text, such as
     * "TRUE", yields null, which is also how an undefined boolean field reads back.
     */
    public static Boolean getElementBoolean(Element element) {
        String booleanText = element.getAttribute("value");
        if (booleanText.equals("true"))
            return true;
        if (booleanText.equals("false"))
            return false;

        return null;
    }

    /**
     * undefined="true" yields null before any parsing; otherwise Integer.parseInt throws
     * NumberFormatException for text such as "1.5" or "abc".
     */
    public static Integer getElementInteger(Element element) {
        String undefined = element.getAttribute("undefined");
        if (undefined != null && undefined.equals("true")) {
            return null;
        }

        String numberText = element.getAttribute("value");
        return Integer.parseInt(numberText);
    }

    /**
     * Same as getElementInteger but with Long.parseLong, so value="5000000000" is accepted here
     * although it exceeds the int range.
     */
    public static Long getElementLong(Element element) {
        String undefined = element.getAttribute("undefined");
        if (undefined != null && undefined.equals("true")) {
            return null;
        }

        String numberText = element.getAttribute("value");
        return Long.parseLong(numberText);
    }

    public static Date getElementDate(Element element) {
        String dateText = element.getAttribute("value");
        if (dateText == null) {
            return null;
        }

        return ISO8601Converter.toDate(dateText);
    }

    public static DataRef getElementReference(Element element) {
        return parseDataRef(element, "name");
    }

    public static DataRef getElementComponentReference(Element element) {
        return parseDataRef(element, "component");
    }

    /**
     * An undefined element yields the shared NullDataRef.EMPTY_DATA_REF rather than null, unlike
     * getElementReference; otherwise both the name and component attributes are copied into a new
     * DataRef.
     */
    public static DataRef getElementElementReference(Element element) {
        if (isUndefined(element)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = element.getAttribute("name");
        String componentName = element.getAttribute("component");

        DataRef dataRef = new DataRef();
        dataRef.setName(name);
        dataRef.setComponentName(componentName);

        return dataRef;
    }

    /**
     * Undefined elements give null; otherwise only the chosen attribute becomes the reference's
     * name, so reading "component" yields a reference named after the component.
     */
    private static DataRef parseDataRef(Element element, String attributeName) {
        if (isUndefined(element)) {
            return null;
        }

        String name = element.getAttribute(attributeName);
        return DataRef.withName(name);
    }

    /**
     * The value must equal "true" exactly; undefined="false" or "TRUE" counts as defined.
     */
    public static boolean isUndefined(Element element) {
        if (element.hasAttribute("undefined")) {
            String undefined = element.getAttribute("undefined");
            return "true".equals(undefined);
        }
        return false;
    }

    public static void assertElement(String expectedTagName, Element element) {
        boolean correctTag = element.getTagName().equals(expectedTagName);
        if (!correctTag) {
            throw new RuntimeException(String.format("Expected <%s> found <%s>", expectedTagName, element.getTagName()));
        }
    }

    /**
     * The element is only reported and the method returns, so callers continue past it.
     */
    public static void unexpectedChildElement(String parentTag, Element element) {
        String message = String.format("Unexpected element <%s> in parent <%s>", element.getTagName(), parentTag);
        System.err.println(message);
    }
}
