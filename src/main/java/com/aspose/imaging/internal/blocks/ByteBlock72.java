/*
 * Carries a byte array under resource id 1013 that is written verbatim, while the reported data
 * size is fixed at 72 bytes.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ByteBlock72 extends ResourceBlock {
    private byte[] data;

    public ByteBlock72() {
        setResourceId((short) 1013);
    }

    @Override
    public int getDataSize() {
        // Independent of the array actually set; the written bytes match this size only when
        // setData received a 72-byte array.
        return 72;
    }

    @Override
    public int getPayloadSize() {
        return 5;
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
