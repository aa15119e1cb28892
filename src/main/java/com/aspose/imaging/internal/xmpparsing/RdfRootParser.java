/*
 * Contract for turning a loaded document's rdf:RDF element into an XmpRdfRoot.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpRdfRoot;

public interface RdfRootParser {
    XmpRdfRoot parseRdfRoot(XmlDocument xmlDocument);
}
