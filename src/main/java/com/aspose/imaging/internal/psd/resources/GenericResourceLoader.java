/*
 * Recognises the record whose id is 1417180210 under the shared type signature, and copies its
 * length-prefixed payload, unparsed, into a TextEngineDataBlock. readBlock seeks to position 8
 * absolutely, so the record header must begin at stream position 0.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.TextEngineDataBlock;

/**
 * Text engine data resource loader
 */
public class GenericResourceLoader implements RecordReader {
    @Override
    public boolean canRead(StreamContainer stream, int version) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        // A stream with fewer than 8 bytes left yields false; either way, the bytes read advance
        // the stream.
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1417180210 == recordId);
        }
        return canReadRecord;
    }

    @Override
    public ResourceBlock readBlock(StreamContainer stream, int versionId) {
        // Skip header information
        stream.seek(8, 0);
        // 4-byte data length
        int dataSize = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);

        // Reads exactly dataSize bytes after the 4-byte length, and the whole span is stored as
        // the block's data.
        byte[] renderedCss = StringCodec.readBytes(stream, dataSize);
        TextEngineDataBlock result = new TextEngineDataBlock();
        result.setData(renderedCss);
        return result;
    }
}
