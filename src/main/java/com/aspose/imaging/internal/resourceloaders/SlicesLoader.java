/*
 * Parses a variable-length record into an extended info block: a big-endian int32, a one-byte flag
 * at offset 4, two encoded strings, and a trailing int32.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ExtendedInfoBlock;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.internal.imageresources.StringCodec;

public class SlicesLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0421;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ExtendedInfoBlock descriptor = new ExtendedInfoBlock();
        descriptor.setSequence(BigEndianReader.readInt32(dataBytes, 0));
        descriptor.setFlag((dataBytes[4] & 0xFF) == 1);
        descriptor.setTitle(StringCodec.decodeAt(dataBytes, 5));
        // Each later offset comes from the codec's encoded length of the strings already read. The
        // author starts at 5 plus the title's encoded length, and the size comes after both
        // strings.
        descriptor.setAuthor(StringCodec.decodeAt(dataBytes,
                5 + StringCodec.encodedLength(descriptor.getTitle())));
        descriptor.setSize(BigEndianReader.readInt32(dataBytes,
                5 + StringCodec.encodedLength(descriptor.getTitle()) + StringCodec.encodedLength(descriptor.getAuthor())));

        return descriptor;
    }

}
