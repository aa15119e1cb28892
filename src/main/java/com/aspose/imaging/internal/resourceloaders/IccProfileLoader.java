/*
 * Wraps a raw resource payload in an in-memory stream held by a stream block, and leaves the
 * block's stream unset when the payload is empty.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.blocks.StreamBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.system.io.MemoryStream;

public class IccProfileLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x40F;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        // A null payload is rejected up front, while an empty array passes and yields a block with
        // no stream.
        if (dataBytes == null)
            throw new ArgumentNullException("dataBytes");

        StreamBlock block = new StreamBlock();
        if (dataBytes.length > 0)
            block.setStream(new MemoryStream(dataBytes));

        return block;
    }

}
