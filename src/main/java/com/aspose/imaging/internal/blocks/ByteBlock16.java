/*
 * Carries a byte array under resource id 1061 that is written verbatim, while the reported data
 * size is fixed at 16 bytes.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ByteBlock16 extends ResourceBlock {
    private byte[] data;

    public ByteBlock16() {
        setResourceId((short) 1061);
    }

    @Override
    public int getDataSize() {
        // Independent of the array actually set; the written bytes match this size only when
        // setData received a 16-byte array.
        return 16;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    public int getPayloadSize() {
        return 7;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(getData());
    }
}
