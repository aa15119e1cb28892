/*
 * Parses a resource payload into an array of signed 16-bit values read big-endian, with no minimum
 * length check.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ShortArrayBlock;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class AlphaChannelNamesLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0402;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ShortArrayBlock resource = new ShortArrayBlock();
        // one big-endian 16-bit value per 2 bytes
        resource.setValues(new short[dataBytes.length / 2]);
        for (int i = 0; i < resource.getValues().length; i++) {
            resource.getValues()[i] = BigEndianReader.readShort(dataBytes, i * 2);
        }

        return resource;
    }
}
