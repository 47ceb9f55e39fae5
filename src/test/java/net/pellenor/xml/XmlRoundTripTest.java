/*
 * Tests the XML helpers end to end. ElementBuilder creates typed field elements and
 * DataRefXmlWriter adds data references. DocumentWriter writes the document to a file, a stream or
 * a string, and XmlElementReader and DataRefXmlReader read it back. It also covers how undefined
 * fields are marked and dropped, how empty fields and attributes are removed, and how undefined or
 * nameless references read back.
 */
package net.pellenor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import net.dradarex.xml.DocumentWriter;
import net.pellenor.date.ISO8601Converter;
import net.pellenor.io.ModelParseException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class XmlRoundTripTest
{
    /**
     * JUnit makes a new test instance per method by default, so each test starts with its own
     * builder.
     */
    private final ElementBuilder builder = ElementBuilder.createElementBuilder();
    private final DataRefXmlWriter dataRefWriter = new DataRefXmlWriter(builder);

    /**
     * Parses with a default DocumentBuilderFactory and returns the root element.
     */
    private static Element parse(byte[] xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static Element parse(File xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
    }

    @Test
    void writesAnElementAndReadsItBackFieldByField(@TempDir Path directory) throws Exception
    {
        // The date carries an explicit offset, so its instant does not depend on the local time
        // zone.
        Date placed = ISO8601Converter.toDate("2026-12-17T08:30+0000");
        Element order = builder.createDataElement("order", "Order1");
        order.appendChild(builder.createTextField("customer", "Ada \u00e9"));
        order.appendChild(builder.createNumberField("quantity", 3));
        // 12345678901 is beyond the int range, so this shows that long values round-trip.
        order.appendChild(builder.createNumberField("total", 12345678901L));
        order.appendChild(builder.createBooleanField("paid", true));
        order.appendChild(builder.createDateField("placed", placed));
        order.appendChild(dataRefWriter.createDataRefField("product", DataRef.withName("Teapot")));
        builder.setRootElement(order);
        DocumentWriter writer = new DocumentWriter();
        File file = directory.resolve("order.xml").toFile();
        // The same document goes to a file, a stream and a string. The string and the stream's
        // UTF-8 text match, and the file is what gets parsed back.
        writer.writeToFile(builder.getDocument(), file);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writer.writeToOutputStream(builder.getDocument(), stream);

        String text = writer.writeToString(builder.getDocument());
        Element read = parse(file);

        // The non-ASCII é appears as is rather than as a character reference.
        assertTrue(text.contains("<customer>Ada \u00e9</customer>"), text);
        assertEquals(text, stream.toString(StandardCharsets.UTF_8));
        XmlElementReader.assertElement("order", read);
        List<Element> fields = XmlElementReader.getChildElements(read);
        // Child order matches the order in which the fields were appended.
        assertEquals(Arrays.asList("customer", "quantity", "total", "paid", "placed", "product"),
            XmlElementReader.mapChildElements(read, Element::getTagName));
        assertEquals("Ada \u00e9", XmlElementReader.getElementText(fields.get(0)));
        assertEquals(3, XmlElementReader.getElementInteger(fields.get(1)));
        assertEquals(12345678901L, XmlElementReader.getElementLong(fields.get(2)));
        assertEquals(Boolean.TRUE, XmlElementReader.getElementBoolean(fields.get(3)));
        assertEquals(placed, XmlElementReader.getElementDate(fields.get(4)));
        assertEquals("Teapot", XmlElementReader.getElementReference(fields.get(5)).getName());
        // The reference can be read either way and gives the same name.
        assertEquals("Teapot", new DataRefXmlReader().parseDataRef(fields.get(5)).getName());
    }

    @Test
    void undefinedFieldsAreMarkedAndRemovedWhileEmptyOnesGoOnTheirOwn()
    {
        Element parent = builder.createElement("parent");
        parent.appendChild(builder.createTextField("nullText", null));
        parent.appendChild(builder.createTextField("emptyText", ""));
        parent.appendChild(builder.createElement("bare"));
        parent.appendChild(builder.createNumberField("number", null));
        parent.appendChild(builder.createBooleanField("flag", null));
        parent.appendChild(builder.createDateField("date", null));
        parent.appendChild(builder.createReferenceField("ref", DataRef.withName("")));
        parent.appendChild(dataRefWriter.createDataRefField("dataRef", null));
        Element kept = builder.createElementReferenceField("elementRef", DataRef.withName(""), DataRef.withName("E"));
        parent.appendChild(kept);

        // removeEmptyFields drops only the field with empty text and the bare element. The null
        // text, the null values and the empty references stay for now.
        builder.removeEmptyFields(parent);
        assertEquals(Arrays.asList("nullText", "number", "flag", "date", "ref", "dataRef", "elementRef"),
            XmlElementReader.mapChildElements(parent, Element::getTagName));
        // removeUndefinedFields then removes the null number, boolean and date, the reference with
        // an empty name and the null data ref. It keeps the null text and the element reference
        // whose second ref has a name.
        builder.removeUndefinedFields(parent);

        assertEquals(Arrays.asList("nullText", "elementRef"), XmlElementReader.mapChildElements(parent, Element::getTagName));
        assertFalse(kept.hasAttribute("component"));
        kept.setAttribute("extra", "");
        builder.removeEmptyAttributes(kept);
        // Only one attribute remains once the empty "extra" is stripped.
        assertEquals(1, kept.getAttributes().getLength());

        // The builder takes a new root here. Even a root named "html" is written with an XML
        // declaration, and the number goes into a value attribute.
        Element page = builder.createDataElement("html", "Page1");
        page.appendChild(builder.createNumberField("version", 2));
        builder.setRootElement(page);
        String html = new DocumentWriter().writeToString(builder.getDocument());
        assertTrue(html.startsWith("<?xml") && html.contains("<version value=\"2\"/>"), html);
    }

    @Test
    void undefinedReferencesReadAsNullOrAsTheEmptyDataRef() throws Exception
    {
        Element undefined = parse("<ref undefined=\"true\"/>".getBytes(StandardCharsets.UTF_8));
        Element notUndefined = parse("<ref undefined=\"TRUE\" name=\"n\"/>".getBytes(StandardCharsets.UTF_8));

        // undefined="true" makes XmlElementReader return null for the reference, the integer and
        // the date, while DataRefXmlReader returns the shared EMPTY_DATA_REF.
        assertNull(XmlElementReader.getElementReference(undefined));
        assertSame(NullDataRef.EMPTY_DATA_REF, new DataRefXmlReader().parseDataRef(undefined));
        assertNull(XmlElementReader.getElementInteger(undefined));
        assertNull(XmlElementReader.getElementDate(undefined));
        // The undefined check is case-sensitive: undefined="TRUE" does not count, so the name "n"
        // is still read.
        assertNull(XmlElementReader.getElementBoolean(notUndefined));
        assertEquals("n", new DataRefXmlReader().parseDataRef(notUndefined).getName());
    }

    @Test
    void listReferencesSkipUndefinedEntriesAndAssertElementFailsOnAnotherTag()
    {
        // The null entry and the nameless DataRef are skipped, leaving two children.
        Element list = builder.createListReferenceField("refs",
            Arrays.asList(DataRef.withName("a"), null, new DataRef(), DataRef.withName("b")),
            dataRef -> dataRefWriter.createDataRefField("ref", dataRef));

        assertEquals(2, XmlElementReader.getChildElements(list).size());
        ModelParseException exception = assertThrows(ModelParseException.class, () -> XmlElementReader.assertElement("Refs", list));
        // Tag names are compared case-sensitively, and the message gives the expected tag first.
        assertEquals("Expected <Refs> found <refs>", exception.getMessage());
    }
}
