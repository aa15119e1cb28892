/*
 * Matches a record by its type and id signature ints and wraps the length-prefixed payload that
 * follows in a TimestampedBlock. As with the sibling loaders, the record is expected to start at
 * stream position 0, because readBlock seeks to position 8 absolutely after canRead has consumed
 * the header.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.TimestampedBlock;

public class BlobResourceLoader implements RecordReader {
@Override
    public final boolean canRead(StreamContainer stream, int version) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1936223588 == recordId);
        }
        return canReadRecord;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int recordId) {
        stream.seek(8, 0);
        int blobSize = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);
        // Start of the payload. It is kept so the stream can be placed relative to it once the
        // block is built.
        long offset = stream.getPosition();
        byte[] data = StringCodec.readBytes(stream, blobSize);
        stream.seek(offset, 0);

        TimestampedBlock block = new TimestampedBlock(data);
        // Leaves the stream directly after the blob, whatever the seek back to the payload start
        // did.
        stream.seek(offset + data.length, 0);
        return block;
    }
}
