package im.garrira.poi.xssf.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Element;
import org.dom4j.QName;
import org.w3c.dom.Node;

/**
 * XML text of an element in the form the XMLBeans Factory.parse of its type reads: the element
 * itself becomes the xml-fragment wrapper, its attributes and children stay.
 */
public class XsdTransform {

    /**
     * Renames the element it is given, so callers pass a copy.
     */
    public static String dom4jTransform(Element element) {
        // Only the name changes. asXML keeps the attributes and children, which Factory.parse
        // reads as the type's content.
        element.setQName(QName.get("xml-fragment"));
        return element.asXML();
    }

    public static String domTransform(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Only the element's markup is wanted; the text is reparsed at once.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            // The reparsed root is a new dom4j tree, so renaming it leaves the DOM node as it was.
            return dom4jTransform(DocumentUtils.parseText(writer.toString()).getRootElement());
        } catch (Exception e) {
            // Serialize and parse failures both surface as one unchecked exception with the cause
            // kept.
            throw new IllegalStateException("transform node error", e);
        }
    }
}
