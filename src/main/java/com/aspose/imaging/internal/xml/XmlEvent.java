package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.events2.Event2;
import com.aspose.imaging.internal.xmldom.DomDocument;

/**
 * An event that carries new child nodes and a document.
 */
public interface XmlEvent extends Event2
{
    // <summary>
    // Contains a document providing the new child nodes.
    // </summary>
    DomDocument getChildNodes();

    // <summary>
    // Contains a document providing the new source.
    // </summary>
    XmlDocument2 getDocument();
}
