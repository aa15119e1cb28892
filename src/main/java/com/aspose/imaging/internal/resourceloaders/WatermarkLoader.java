/*
 * Reads the first byte of a resource payload as an on/off flag: only the value 1 turns it on, any
 * other byte leaves it off, and the remaining bytes are ignored.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.BoolBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class WatermarkLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0410;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        BoolBlock resource = new BoolBlock();
        resource.setEnabled((dataBytes[0] & 0xFF) == 1);
        return resource;
    }

}
