/*
 * Carries a byte array under resource id 1016 that is written verbatim, while the reported data
 * size is fixed at 112 bytes.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ByteBlock112 extends ResourceBlock {
    private byte[] data;

    public ByteBlock112() {
        setResourceId((short) 1016);
    }

    @Override
    public int getDataSize() {
        // Independent of the array actually set; the written bytes match this size only when
        // setData received a 112-byte array.
        return 112;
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
