/*
 * Contract for reading the xpacket header instruction of a loaded document, with the byte-order
 * flag passed through.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpHeaderPi;

public interface HeaderPiParser {
    XmpHeaderPi parseHeaderPi(XmlDocument xmlDocument, boolean byteOrderCheck);
}
