/*
 * Reads a generic record from the current position into a RawDataBlock without interpreting its
 * contents. Two type signatures are accepted: 943868237 carries a 4-byte length, and 943863348
 * carries an 8-byte length. Any other type rewinds the stream and returns null. Because canRead
 * always answers false, this loader is used only when called directly rather than through
 * signature detection.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.RawDataBlock;

/**
 *
 * Resource section loader
 */
public class SectionResourceLoader implements RecordReader {
    @Override
    public final boolean canRead(StreamContainer stream, int version) {
        // Never claims a record, so signature-based selection never picks this loader.
        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int version) {
        final long startPosition = stream.getPosition();
        int type = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
        // The type is read at the current position, not at an absolute offset as in the
        // signature-specific loaders.
        if (type == 943868237 || type == 943863348) {
            int recordId = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
            RawDataBlock resourceBlock = new RawDataBlock(type, recordId);
            long dataSize;
            // The wider type uses a 64-bit length; the other uses 32 bits.
            if (type == 943863348) {
                dataSize = BigEndianReader.readLong(StringCodec.readBytes(stream, 8), 0);
            } else {
                dataSize = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
            }

            // The length is narrowed to int before the payload is read into memory.
            byte[] data = StringCodec.readBytes(stream, (int) dataSize);
            resourceBlock.setData(data);
            return resourceBlock;
        } else {
            // no 8BIM or 8B64 - no record information
            stream.seek(startPosition, 0);
            return null;
        }
    }
}
