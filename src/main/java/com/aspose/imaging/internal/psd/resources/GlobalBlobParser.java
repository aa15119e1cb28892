package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.LayerResourceTag;

/**
 * The resource record reader for type '8BIM' and id 'lnsr'.
 */
public class GlobalBlobParser implements RecordReader {
    /**
     * Checks that the stream can be read as a record by this reader.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return True if stream can be read.
     */
	@Override
    public final boolean canRead(StreamContainer streamContainer, int length) {
        boolean result = false;
        byte[] buffer = new byte[8];
        if (streamContainer.read(buffer) == 8) {
            int type = BigEndianReader.readInt32(buffer, 0);
            int id = BigEndianReader.readInt32(buffer, 4);

            result = type == 0x3842494d && 0x6c6e7372 == id;
        }

        return result;
    }

    /**
     * Reads record as the resource block with specific type.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return ResourceBlock.
     */
	@Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int length) {
        streamContainer.seek(8, 0);

        byte[] buffer = StringCodec.readBytes(streamContainer, 4);

        int bytesLength = BigEndianReader.readInt32(buffer, 0);

        return new LayerResourceTag(StringCodec.readBytes(streamContainer, bytesLength));
    }
}
