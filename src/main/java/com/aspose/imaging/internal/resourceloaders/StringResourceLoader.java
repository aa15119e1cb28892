/*
 * Decodes a resource payload as text and parses it into an XMP packet held by an XMP block. An
 * empty payload yields a block with no packet.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.blocks.XmpBlock;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * (0x0424) Basic XMP Metadata.
 */
public class StringResourceLoader implements ResourceBlockParser {
    @Override
    public int getBlockId() {
        return 0x0424;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        // Null is rejected explicitly, while a zero-length array skips decoding rather than
        // handing empty text to the parser.
        if (dataBytes == null) throw new ArgumentNullException("dataBytes");

        XmpBlock block = new XmpBlock();
        if (dataBytes.length > 0) {
            XmpStreamHelper streamHelper = new XmpStreamHelper(AsciiEncoding2.getUtf8());
            MemoryStream stream = new MemoryStream(dataBytes);
            try {
                // The whole payload is decoded as UTF-8 text before it is parsed as an XMP packet.
                String packet = streamHelper.readString(stream, dataBytes.length);
                // The string goes through a DOM packet object, and only its packet is kept on the
                // block. Any exception from reading or parsing still passes through the finally
                // block, which closes the stream.
                block.setPacket(new DomXmpPacket(packet).getPacket());
            } finally {
                stream.close();
            }
        }
        return block;
    }
}
