/*
 * Anything that can produce a parsed XMP packet on request.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.xmp.XmpPacketWrapper;

public interface XmpPacketSource {
    XmpPacketWrapper getPacket();
}
