/*
 * Builds an order element from text, number, date and reference fields, removes the undefined
 * ones, writes the document to the file named by args[0], then parses that file again with the JDK
 * DOM parser and prints each field. The builder holds the document: fields are created through it,
 * and it must be given its root element before getDocument is written.
 */
import java.io.File;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import net.dradarex.xml.DocumentWriter;
import net.pellenor.sys.DataRef;
import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Builds a model element as XML, writes it to the file named by the first argument, reads it back
 * and prints the fields it read.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        File file = new File(args[0]);

        ElementBuilder builder = ElementBuilder.createElementBuilder();
        DataRefXmlWriter dataRefWriter = new DataRefXmlWriter(builder);
        Element order = builder.createDataElement("order", "Order1");
        order.appendChild(builder.createTextField("customer", "Ada Lovelace"));
        order.appendChild(builder.createNumberField("quantity", 3));
        order.appendChild(builder.createDateField("placed", new Date()));
        order.appendChild(dataRefWriter.createDataRefField("product", DataRef.withName("Teapot")));
        order.appendChild(dataRefWriter.createDataRefField("coupon", null));
        // Runs before the root is set and the document is written, so any field it removes never
        // reaches the file.
        builder.removeUndefinedFields(order);
        builder.setRootElement(order);
        new DocumentWriter().writeToFile(builder.getDocument(), file);
        System.out.println("Wrote " + file);

        // The file is parsed with the JDK parser rather than taken from the builder, so the
        // printout shows what was actually written to disk.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        // Throws a RuntimeException if the root tag is not order.
        XmlElementReader.assertElement("order", root);
        System.out.println("order " + root.getAttribute("name"));
        for (Element field : XmlElementReader.getChildElements(root))
        {
            String tag = field.getTagName();
            Object value;
            // Each tag picks the reader for the type it was written with; customer and any other
            // tag fall back to plain text.
            if (tag.equals("quantity"))
                value = XmlElementReader.getElementInteger(field);
            else if (tag.equals("placed"))
                value = XmlElementReader.getElementDate(field);
            else if (tag.equals("product"))
                value = XmlElementReader.getElementReference(field).getName();
            else
                value = XmlElementReader.getElementText(field);
            System.out.println("  " + tag + " = " + value);
        }
    }
}
