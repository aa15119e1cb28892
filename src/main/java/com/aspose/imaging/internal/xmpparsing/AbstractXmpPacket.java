/*
 * Base for XMP packet sources that hold the packet as one XML string and leave parsing to a
 * subclass. Construction only stores the text, and for string input also test-parses it. getPacket
 * calls the abstract parsePacket. Depending on throwOnError, it either rethrows any runtime
 * failure or returns null instead. byteOrderCheck is a mutable flag that subclasses read while
 * parsing, so set it before calling getPacket.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.Xml.XmlException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public abstract class AbstractXmpPacket extends XmpParserBase implements XmpPacketSource {
    protected final AsciiEncoding2 encoder = AsciiEncoding2.getInstance();
    protected byte[] bytes;
    /**
     * Set once by either constructor: the byte path fills it by decoding, and the string path
     * stores the argument as given.
     */
    protected final String xmlContent;
    /**
     * Only the string constructor can clear this, so packets built from bytes always rethrow parse
     * failures.
     */
    protected boolean throwOnError = true;
    protected boolean byteOrderCheck = true;

    protected AbstractXmpPacket(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
		
        if (bytes.length == 0) {
            throw new ArgumentOutOfRangeException("bytes");
        }

        this.bytes = bytes;
        // Decodes the whole array with the shared encoder. No XML check happens here, so malformed
        // bytes only fail later inside parsePacket.
        this.xmlContent = this.encoder.getString(bytes, 0, bytes.length);
    }

    protected AbstractXmpPacket(String xmlContent) {
        this(xmlContent, true);
    }

    protected AbstractXmpPacket(String xmlContent, boolean throwOnError) {
        this.throwOnError = throwOnError;
        if (StringUtils2.isNullOrEmpty(xmlContent)) {
            throw new ArgumentNullException("xml", "Xml content not provided");
        }

        try {
            // Trial parse whose document is thrown away; it only proves the text is well-formed
            // before it is stored.
            new XmlDocument().loadXml(xmlContent);
        } catch (XmlException ex) {
            // With throwOnError false, a malformed string is still stored below, and getPacket
            // later returns null when parsePacket fails on it.
            if (throwOnError) {
                String msg = StringUtils2.format("Invalid requested xml: {0}", new Object[]{xmlContent});
				throw new XmpException(msg);
            }
        }

        this.xmlContent = xmlContent;
    }

    public String getXmlContent() {
        return this.xmlContent;
    }

    public boolean getByteOrderCheck() {
        return this.byteOrderCheck;
    }

    public void setByteOrderCheck(boolean value) {
        this.byteOrderCheck = value;
    }

    @Override
    public XmpPacketWrapper getPacket() {
        try {
            return this.parsePacket();
        } catch (RuntimeException ex) {
            // Any RuntimeException from parsePacket ends here, including XmpException for a
            // missing RDF root.
            if (this.throwOnError) {
                throw ex;
            } else {
                return null;
            }
        }
    }

    protected abstract XmpPacketWrapper parsePacket();
}
