/*
 * Reads the single rdf:RDF root of an XMP document and records each of its attributes as a
 * namespace entry in an XmpRdfDocument. Null is returned when the root is missing, duplicated or
 * not an element. A root in the wrong namespace throws instead, so callers must handle both
 * outcomes.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.xmp.XmpRdfDocument;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

class RdfParser extends TriangleEdge implements RdfReader {
    @Override
    public final XmpRdfDocument readRdfAttributes(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        XmlNodeList rdfRootNodes = xmlDocument.getElementsByTagName("rdf:RDF");
        // Two or more rdf:RDF elements are treated like none and give null.
        if (rdfRootNodes.getCount() != 1) {
            return null;
        }

        XmlElement rdfRoot = TypeChecks.tryCast(rdfRootNodes.item(0), XmlElement.class);
        if (rdfRoot == null) {
            return null;
        }
        // Unlike the meta lookup, a namespace mismatch here is an error, not a null result.
        if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(rdfRoot.getNamespaceURI())) {
            throw new XmpException(StringUtil.format("XmpMeta does not contain correct uri. XMP: {0}", xmlDocument.getInnerXml()));
        }

        XmpRdfDocument rdf = new XmpRdfDocument();

        if (rdfRoot.hasAttributes()) {
            Iterator attributeIterator = rdfRoot.getAttributes().iterator();
            try {
                while (attributeIterator.hasNext()) {
                    XmlAttribute attribute = (XmlAttribute) attributeIterator.next();
                    // Every attribute is added by its qualified name and value, with no filtering.
                    rdf.addNamespace(attribute.getName(), attribute.getValue());
                }
            } finally {
                // The iterator is disposed in finally only if it implements IDisposable.
                if (TypeChecks.isInstance(attributeIterator, IDisposable.class)) {
                    ((IDisposable) attributeIterator).dispose();
                }
            }
        }

        return rdf;
    }
}
