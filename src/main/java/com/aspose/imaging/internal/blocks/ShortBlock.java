/*
 * Stores one short under resource id 1024 and writes it as the two bytes from
 * BigEndianReader.getBytes, the size getDataSize reports.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ShortBlock extends ResourceBlock {
    private short value;

    public ShortBlock() {
        setResourceId((short) 1024);
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // The value alone forms the data.
        writer.write(BigEndianReader.getBytes(value));
    }
}
