package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.BlendModeResource;

/**
 * The resource record reader for type '8BIM' and id 'lsct'.
 */
public class SectionDividerParser implements RecordReader {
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

            result = type == 0x3842494d && 0x6c736374 == id;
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
        streamContainer.seek(8, 0);
        byte[] buffer = StringCodec.readBytes(streamContainer, 4);
        int bytesLength = BigEndianReader.readInt32(buffer, 0);
        if (bytesLength < 4 || bytesLength > length) {
            throw new PsdImageException("Invalid section divider length.");
        }

        buffer = StringCodec.readBytes(streamContainer, bytesLength);
        BlendModeResource resource = new BlendModeResource();

        resource.setBlendValue(BigEndianReader.readInt32(buffer, 0));

        if (bytesLength >= 12) {
            if (BigEndianReader.readInt32(buffer, 4) != 0x3842494d) {
                throw new PsdImageException("Invalid section divider signature.");
            }

            byte[] key = new byte[4];
            System.arraycopy(buffer, 8, key, 0, 4);
            resource.setBlendModeKey(AsciiEncoding2.getInstance().getString(key, 0, 4));

            if (bytesLength >= 16) {
                resource.setExtraValue(BigEndianReader.readInt32(buffer, 12));
            }
        }
        return resource;
    }
}
