/*
 * Checks that a resource payload holds at least 16 bytes and stores the whole array, including any
 * bytes past the sixteenth, in a byte block.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ByteBlock16;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class CaptionDigestLoader implements ResourceBlockParser {
    @Override
    public int getBlockId() {
        return 0x0425;
    }

    public static final int MIN_DATA_LENGTH = 16;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ByteBlock16 resource = new ByteBlock16();
        // Shorter payloads throw before any data is set, so the exception is given the still-empty
        // block.
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The CaptionDigest resource data is corrupted.", resource);
        }

        resource.setData(dataBytes);
        return resource;
    }
}
