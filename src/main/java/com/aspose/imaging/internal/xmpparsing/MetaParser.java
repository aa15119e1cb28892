/*
 * Contract for detecting and reading the x:xmpmeta element; DomXmpPacket calls hasMeta before
 * parseMeta.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpMeta;

public interface MetaParser {
    boolean hasMeta(XmlDocument xmlDocument);

    XmpMeta parseMeta(XmlDocument xmlDocument);
}
