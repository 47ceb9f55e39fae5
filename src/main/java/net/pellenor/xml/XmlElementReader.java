/*
 * Static helpers that read back the element forms ElementBuilder writes: lists of child elements,
 * text, boolean, integer, long and date values from the value attribute, and references from the
 * name attribute. isUndefined recognises undefined="true", which the integer, long and reference
 * readers turn into null. assertElement and unexpectedChildElement check or report tag names while
 * parsing.
 */
package net.pellenor.xml;

import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.pellenor.date.ISO8601Converter;
import net.pellenor.io.ModelParseException;
import net.pellenor.sys.DataRef;

import org.w3c.dom.Element;

public class XmlElementReader
{
    public static List<Element> getChildElements(Element parentElement)
    {
        return DocumentStream.elements(parentElement).collect(Collectors.toList());
    }

    public static <T> List<T> mapChildElements(Element parentElement, Function<Element, T> mapFunction)
    {
        return DocumentStream.elements(parentElement).map(mapFunction).collect(Collectors.toList());
    }

    public static String getElementText(Element element)
    {
        return element.getTextContent();
    }

    /**
     * Anything other than exactly "true" or "false" gives null, including an undefined field whose
     * missing value attribute DOM getAttribute returns as an empty string.
     */
    public static Boolean getElementBoolean(Element element)
    {
        String booleanText = element.getAttribute("value");
        if(booleanText.equals("true"))
            return Boolean.TRUE;
        if(booleanText.equals("false"))
            return Boolean.FALSE;

        return null;
    }

    public static Integer getElementInteger(Element element)
    {
        // DOM getAttribute returns an empty string, not null, for a missing attribute, so the
        // match on "true" decides. A defined element whose value is not an integer, for example
        // value="12.5", makes parseInt throw NumberFormatException.
        String undefined = element.getAttribute("undefined");
        if (undefined != null && undefined.equals("true"))
            return null;

        String numberText = element.getAttribute("value");
        return Integer.parseInt(numberText);
    }

    public static Long getElementLong(Element element)
    {
        String undefined = element.getAttribute("undefined");
        if (undefined != null && undefined.equals("true"))
            return null;

        // Same rule as getElementInteger; a value beyond the long range also throws
        // NumberFormatException.
        String numberText = element.getAttribute("value");
        return Long.parseLong(numberText);
    }

    public static Date getElementDate(Element element)
    {
        // Reads the text that ElementBuilder.createDateField writes in the value attribute.
        String dateText = element.getAttribute("value");

        if (dateText == null)
            return null;

        return ISO8601Converter.toDate(dateText);
    }
    
    public static DataRef getElementReference(Element element)
    {
        return parseDataRef(element, "name");
    }

    /**
     * An undefined element yields null here, whereas DataRefXmlReader returns
     * NullDataRef.EMPTY_DATA_REF, so callers of getElementReference must handle null.
     */
    private static DataRef parseDataRef(Element element, String attributeName)
    {
        if (isUndefined(element))
            return null;

        String name = element.getAttribute(attributeName);
        return DataRef.withName(name);
    }

    /**
     * Only the exact lowercase value "true" counts: undefined="TRUE" or an absent attribute gives
     * false, and the is-null marker from createTextField is not checked.
     */
    public static boolean isUndefined(Element element)
    {
        if (element.hasAttribute("undefined"))
        {
            String undefined =  element.getAttribute("undefined");
            return "true".equals(undefined);
        }

        return false;
    }

    public static void assertElement(String expectedTagName, Element element)
    {
        // On a mismatch, throws ModelParseException naming both tags, for example "Expected <a>
        // found <b>".
        boolean correctTag = element.getTagName().equals(expectedTagName);
        if(!correctTag)
            throw new ModelParseException(String.format("Expected <%s> found <%s>", expectedTagName, element.getTagName()));
    }

    /**
     * Report on unexpected child elements to help debug parsing issues.
     * Will not explode dependents on unexpected child elements during read operations.
     */
    @Deprecated
    public static void unexpectedChildElement(String parentTag, Element element)
    {
        String message = String.format("Unexpected element <%s> in parent <%s>", element.getTagName(), parentTag);
        System.err.println(message);
    }
}
