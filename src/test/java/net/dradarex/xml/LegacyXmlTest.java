/*
 * Builds a task document with ElementBuilder, writes it to a string with DocumentWriter, parses it
 * back with the JDK parser and checks that each field type reads back as written. The second test
 * stays in memory and checks how the readers and the two removal methods treat undefined
 * references, empty text and false booleans. JUnit creates a new instance for each test method, so
 * each test gets its own builder.
 */
package net.dradarex.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class LegacyXmlTest {

    private final ElementBuilder builder = ElementBuilder.createElementBuilder();

    /**
     * Returns a reference that carries a component name, which withName alone leaves unset.
     */
    private static DataRef ref(String componentName, String name) {
        DataRef dataRef = DataRef.withName(name);
        dataRef.setComponentName(componentName);
        return dataRef;
    }

    @Test
    void writesElementReferencesAndReadsThemBackWithTheirComponent() throws Exception {
        Element task = builder.createDataElement("task", "Check");
        // A fields element nested under history comes first in document order, so the test passes
        // only if findChildElement picks the fields element that is a direct child of task.
        Element history = builder.createElement("history");
        history.appendChild(builder.createElement("fields"));
        task.appendChild(history);
        Element fields = builder.createElement("fields");
        task.appendChild(fields);
        fields.appendChild(builder.createElementReferenceField("target", ref("Data", "Identity")));
        // The three-argument form stores a component reference and an element reference in one
        // field; they are read back separately below.
        fields.appendChild(builder.createElementReferenceField("source", DataRef.withName("Shop"), DataRef.withName("Order")));
        // Date(0) has no seconds or milliseconds, so the equality check after the round trip does
        // not depend on how finely dates are written.
        fields.appendChild(builder.createDateField("due", new Date(0)));
        builder.setRootElement(task);
        String xml = new DocumentWriter().writeToString(builder.getDocument());

        Element read = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

        XmlElementReader.assertElement("task", read);
        // findChildElement returns an Option; getValue would throw if the child were absent, and
        // the missing name below gives an empty Option.
        Element readFields = XmlElementReader.findChildElement("fields", read).getValue();
        Element target = XmlElementReader.findChildElement("target", readFields).getValue();
        DataRef targetRef = XmlElementReader.getElementElementReference(target);
        assertEquals("Data", targetRef.getComponentName());
        assertEquals("Identity", targetRef.getName());
        Element source = XmlElementReader.findChildElement("source", readFields).getValue();
        assertEquals("Shop", XmlElementReader.getElementComponentReference(source).getName());
        assertEquals("Order", XmlElementReader.getElementReference(source).getName());
        assertEquals(new Date(0), XmlElementReader.getElementDate(XmlElementReader.findChildElement("due", readFields).getValue()));
        assertTrue(XmlElementReader.findChildElement("missing", readFields).isEmpty());
    }

    @Test
    void undefinedReferencesAndFieldsFollowTheirOwnRules() {
        // A null element reference beside a defined component makes an undefined reference field.
        Element undefinedElement = builder.createElementReferenceField("e", DataRef.withName("C"), null);
        Element parent = builder.createElement("parent");
        parent.appendChild(undefinedElement);
        parent.appendChild(builder.createTextField("empty", ""));
        parent.appendChild(builder.createBooleanField("flag", false));

        // For an undefined reference, getElementElementReference returns the shared
        // EMPTY_DATA_REF, while getElementReference returns null, so callers must check the two
        // differently.
        assertSame(NullDataRef.EMPTY_DATA_REF, XmlElementReader.getElementElementReference(undefinedElement));
        assertNull(XmlElementReader.getElementReference(undefinedElement));
        assertFalse(builder.isDataRefDefined(NullDataRef.EMPTY_DATA_REF));
        // After both removals only the boolean field is left: the undefined reference and the
        // empty text go, while false counts as neither empty nor undefined.
        builder.removeEmptyFields(parent);
        builder.removeUndefinedFields(parent);
        assertEquals(1, XmlElementReader.getChildElements(parent).size());
        assertEquals(Boolean.FALSE, XmlElementReader.getElementBoolean(XmlElementReader.getChildElements(parent).get(0)));
        // Tag names are compared case-sensitively, so Parent does not match parent.
        assertThrows(RuntimeException.class, () -> XmlElementReader.assertElement("Parent", parent));
    }
}
