/*
 * Wraps any resource payload, of any length, in a raw block without interpreting it.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.blocks.RawBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class RawResourceLoader implements ResourceBlockParser {
    @Override
    public int getBlockId() {
        // This parser has no fixed id of its own, so asking for one throws.
        throw new NotImplementedException();
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        return new RawBlock(dataBytes);
    }

}
