/*
 * Writes an array of shorts under resource id 1026, two bytes per element in array order.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ShortArrayBlock extends ResourceBlock {
    private short[] values;

    public ShortArrayBlock() {
        setResourceId((short) 1026);
    }

    @Override
    public int getDataSize() {
        // A missing array is replaced by one zero short here, so a writeData after this call
        // writes two zero bytes, matching the size of 2.
        if (getValues() == null) {
            values = new short[1];
            return 2;
        } else {
            // Three values give 6 bytes; an empty array gives 0.
            return getValues().length * 2;
        }
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public short[] getValues() {
        return values;
    }

    public void setValues(short[] value) {
        values = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        short[] value = getValues();
        for (short item : value) {
            writer.write(BigEndianReader.getBytes(item));
        }
    }
}
