/*
 * Serializes a DOM Document to XML text, either into a String, a file or a caller's OutputStream.
 * Each public entry point wraps its destination in a StreamResult and passes it to the private
 * write method. That method gets a transformer from XmlOutputTransformerConfiguration and runs it
 * on a DOMSource of the document. A checked IOException or TransformerException is rethrown as a
 * RuntimeException whose message names the step that failed.
 */
package net.dradarex.xml;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

@Deprecated
public class DocumentWriter {

    public void writeToFile(Document document, String fileName) {
        writeToFile(document, new File(fileName));
    }

    public void writeToFile(Document document, File file) {
        // The file stream is closed by try-with-resources after writeToOutputStream has already
        // closed it through its writer; an IOException from opening or closing surfaces with the
        // file in the message.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            writeToOutputStream(document, outputStream);
        } catch (IOException e) {
            throw new RuntimeException("Failed to export document to file '" + file + "'", e);
        }
    }

    public String writeToString(Document document) {
        // Characters go straight into the StringWriter with no byte encoding step, so the result
        // is the transformer's output as Java text.
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        write(result, document);
        return writer.toString();
    }

    public void writeToOutputStream(Document document, OutputStream outputStream) {
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            // Output bytes are always UTF-8, whatever the platform default charset is.
            OutputStreamWriter outWriter = new OutputStreamWriter(bufferedOutputStream, "UTF8");
            StreamResult result = new StreamResult(outWriter);
            write(result, document);
            // Flushing pushes buffered data through both the writer and the BufferedOutputStream
            // before closing, and closing the writer also closes the caller's stream.
            outWriter.flush();
            outWriter.close();
        } catch (IOException e) {
            throw new RuntimeException("Failed to write document", e);
        }
    }

    private void write(Result result, Document document) {
        try {
            DOMSource source = new DOMSource(document);
            // A fresh transformer is obtained on each call, since a Transformer instance must not
            // be shared across concurrent transforms.
            Transformer transformer = XmlOutputTransformerConfiguration.createTransformer();
            transformer.transform(source, result);
        } catch (TransformerException e) {
            throw new RuntimeException("Failed to transform document", e);
        }
    }
}
