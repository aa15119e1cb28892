/*
 * Decodes a 16-byte record into a transform block made of two groups, each a 32-bit fixed-point
 * value followed by two big-endian shorts.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.FixedPoint;
import com.aspose.imaging.internal.blocks.TransformBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class ResolutionInfoLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x03ED;
    }

    /**
     * Each group takes 4 + 2 + 2 = 8 bytes, and there are two groups, giving 16.
     */
    public static final int MIN_DATA_LENGTH = 16;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        TransformBlock resource = new TransformBlock();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The ResolutionInfo resource data is corrupted.", resource);
        }

        // Offsets 0, 4 and 6 hold the first group, and offsets 8, 12 and 14 hold the second. The
        // two int32 reads are wrapped in FixedPoint objects, while the four shorts are stored
        // directly.
        resource.setPalette(new FixedPoint(BigEndianReader.readInt32(dataBytes, 0)));
        resource.setLeft(BigEndianReader.readShort(dataBytes, 4));
        resource.setRight(BigEndianReader.readShort(dataBytes, 6));
        resource.setScaleY(new FixedPoint(BigEndianReader.readInt32(dataBytes, 8)));
        resource.setTop(BigEndianReader.readShort(dataBytes, 12));
        resource.setBottom(BigEndianReader.readShort(dataBytes, 14));

        return resource;
    }
}
