/*
 * Reads only the first byte of a resource payload into a byte block and ignores any further bytes.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ByteBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class IccUntaggedLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x411;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ByteBlock block = new ByteBlock();
        // An empty payload throws before indexing, since byte 0 is the only value taken.
        if (dataBytes.length < 1) {
            throw new PsdRecordException("The IccUntagged resource data is corrupted.", block);
        }

        block.setValue(dataBytes[0]);

        return block;
    }

}
