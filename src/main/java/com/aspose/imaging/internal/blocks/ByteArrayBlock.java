/*
 * Wraps an arbitrary byte array under resource id 1072, writes it unchanged and sizes the block by
 * the array's length.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ByteArrayBlock extends ResourceBlock {
    private byte[] data;

    public ByteArrayBlock() {
        setResourceId((short) 1072);
    }

    @Override
    public int getDataSize() {
        // When no array is set, a one-byte zero array is stored as a side effect, so a writeData
        // after this call writes one zero byte, matching the reported size of 1.
        if (getData() == null) {
            data = new byte[1];
            return 1;
        } else {
            return getData().length;
        }
    }

    @Override
    public int getPayloadSize() {
        return 8;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(getData());
    }
}
