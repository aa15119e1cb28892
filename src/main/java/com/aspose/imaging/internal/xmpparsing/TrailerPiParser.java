/*
 * Contract for reading the closing xpacket instruction of a loaded document.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpTrailerPi;

public interface TrailerPiParser {
    XmpTrailerPi parseTrailerPi(XmlDocument xmlDocument);
}
