package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * The resource record reader for type '8BIM' and id 'Lr32'.
 */
public class ChannelBlock32Parser extends LayerChannelReader implements RecordReader {
    public ChannelBlock32Parser() {
        super(32);
    }

    /**
     * Checks that the stream can be read as a record by this reader.
     *
     * @param streamContainer The stream container.
     * @param length The expected record length.
     * @return True if stream can be read.
     */
	@Override
    public boolean canRead(com.aspose.imaging.StreamContainer streamContainer, int length) {
        boolean result = false;
        byte[] buffer = new byte[8];
        if (streamContainer.read(buffer) == 8) {
            int type = BigEndianReader.readInt32(buffer, 0);
            int id = BigEndianReader.readInt32(buffer, 4);

            result = type == 0x3842494d && 0x4c723332 == id;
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
    public ResourceBlock readBlock(com.aspose.imaging.StreamContainer streamContainer, int length) {
        return super.readBlock(streamContainer, length);
    }
}
