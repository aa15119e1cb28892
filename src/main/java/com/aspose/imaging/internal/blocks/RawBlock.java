/*
 * Wraps a caller-supplied byte array, writes it unchanged and sizes the block by the array's
 * length.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class RawBlock extends ResourceBlock {
    private final byte[] data;

    /**
     * Unlike the other blocks here, no resource id is set. The array is kept by reference, so
     * later changes to it alter what is written.
     */
    public RawBlock(byte[] data) {
        // Rejecting null here lets getDataSize and writeData use the array without checks.
        if (data == null)
            throw new ArgumentNullException("data");

        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getDataSize() {
        return data.length;
    }

    @Override
    public int getPayloadSize() {
        return 0;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(data);
    }
}
