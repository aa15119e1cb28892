/*
 * Stores one int under resource id 1037 and writes it as the four bytes from
 * BigEndianReader.getBytes, which is why getDataSize reports 4.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class CountBlock extends ResourceBlock {
    private int value;

    public CountBlock() {
        setResourceId((short) 1037);
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // Only the value is written, with no prefix or padding, so the data is exactly four bytes.
        writer.write(BigEndianReader.getBytes(value));
    }
}
