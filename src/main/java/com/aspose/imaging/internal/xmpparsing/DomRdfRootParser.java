/*
 * Finds the single rdf:RDF element in a DOM document and turns it into an XmpRdfRoot whose
 * namespace table is filled from the element's attributes. The element is matched by its qualified
 * tag name. An element with that name but a namespace other than the RDF syntax URI is an error.
 * Zero or several matches return null and leave the decision to the caller.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xml.XmlAttribute;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.internal.xml.XmlElement;
import com.aspose.imaging.internal.xml.XmlNodeList;
import com.aspose.imaging.xmp.XmpRdfRoot;

import java.util.Iterator;

public class DomRdfRootParser extends XmpParserBase implements RdfRootParser {
    @Override
    public XmpRdfRoot parseRdfRoot(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        } else {
            XmlNodeList nodes = xmlDocument.getElementsByTagName("rdf:RDF");
            if (nodes.getCount() != 1) {
                // DomXmpPacket turns this null into its "Rdf root not found" error, so duplicates
                // fail there rather than here.
                return null;
            } else {
                XmlElement element = ValueConverter.tryCast(nodes.item(0), XmlElement.class);
                if (element == null) {
                    return null;
                } else if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(element.getNamespaceURI())) {
                    String msg = StringUtils2.format("XmpMeta does not contain correct uri. XMP: {0}", new Object[]{xmlDocument.getOuterXml()});
                    throw new XmpException(msg);
                } else {
                    XmpRdfRoot root = new XmpRdfRoot();
                    if (element.hasAttributes()) {
                        Iterator iterator = ((Iterable<XmlAttribute>) element.getAttributes()).iterator();

                        while(iterator.hasNext()) {
                            XmlAttribute attribute = (XmlAttribute)iterator.next();
                            // Each attribute name, for example an xmlns declaration, is registered
                            // with its value as a namespace URI.
                            root.registerNamespaceUri(attribute.getName(), attribute.getValue());
                        }
                    }

                    return root;
                }
            }
        }
    }
}
