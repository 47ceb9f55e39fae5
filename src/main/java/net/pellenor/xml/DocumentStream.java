package net.pellenor.xml;

import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DocumentStream
{
    /**
     * The parent's direct child elements in document order; text and comment nodes are skipped.
     */
    public static Stream<Element> elements(Element parent)
    {
        return Stream.iterate(parent.getFirstChild(), node -> node != null, Node::getNextSibling)
            .filter(node -> node.getNodeType() == Node.ELEMENT_NODE)
            .map(node -> (Element) node);
    }
}
