/*
 * Reads a single big-endian signed 16-bit value into a short property block, accepting only a
 * payload of exactly two bytes.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ShortThumbnailProperty;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class TransparencyIndexLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0417;
    }

    public static final int MIN_DATA_LENGTH = 2;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ShortThumbnailProperty settings = new ShortThumbnailProperty();
        // This is an exact-length check rather than a minimum, so a one-byte and a three-byte
        // payload are rejected alike, and only bytes 0 and 1 form the value.
        if (dataBytes.length != MIN_DATA_LENGTH) {
            throw new PsdRecordException("The transparency index resource is corrupted.", settings);
        }

        settings.setValue(BigEndianReader.readShort(dataBytes, 0));

        return settings;
    }

}
