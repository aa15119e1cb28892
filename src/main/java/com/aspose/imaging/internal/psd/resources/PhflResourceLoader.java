/*
 * Recognises one record by its type and id ints, then reads its length-prefixed payload. The first
 * two bytes of the payload give a version, and that version chooses between PhflResourceV2 and
 * PhflResourceV3. Only versions 2 and 3 are accepted; any other value throws
 * NotSupportedException. The record is assumed to start at stream position 0.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.PhflResourceBase;
import com.aspose.imaging.internal.psdresources.PhflResourceV2;
import com.aspose.imaging.internal.psdresources.PhflResourceV3;

public class PhflResourceLoader implements RecordReader {
@Override
    public final boolean canRead(StreamContainer stream, int channels) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1885890156 == recordId);
        }
        return canReadRecord;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int version) {
        stream.seek(8, 0);
        int length = BigEndianReader.readInt(StringCodec.readBytes(stream, 4), 0);

        // The version is peeked rather than consumed. Seeking back to this offset keeps those two
        // bytes inside the data passed to the resource.
        long offset = stream.getPosition();
        int dataVersion = BigEndianReader.readShort(StringCodec.readBytes(stream, 2), 0);
        stream.seek(offset, 0);

        byte[] data = StringCodec.readBytes(stream, length);
        PhflResourceBase resource;

        // Example: a payload beginning 0x00 0x03 reads as 3 and builds a PhflResourceV3; a version
        // of 1 or 4 throws.
        switch (dataVersion) {
            case 2:
                resource = new PhflResourceV2(data);
                break;
            case 3:
                resource = new PhflResourceV3(data);
                break;
            default:
                throw new NotSupportedException("Version of PhflResource is not supported");

        }

        return resource;
    }
}
