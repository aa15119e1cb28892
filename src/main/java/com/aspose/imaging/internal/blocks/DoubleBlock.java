/*
 * Pairs an int with a double under resource id 1064 and writes them back to back, the int first,
 * as a fixed 12-byte record.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class DoubleBlock extends ResourceBlock {
    private int value;
    private double ratio;

    public DoubleBlock() {
        setResourceId((short) 1064);
    }

    @Override
    public int getDataSize() {
        // Four bytes for the int plus eight for the double.
        return 12;
    }

    @Override
    public int getPayloadSize() {
        return 8;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double value) {
        ratio = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // The order fixes the layout: bytes 0 to 3 hold the value and bytes 4 to 11 the ratio.
        writer.write(BigEndianReader.getBytes(value));
        writer.write(BigEndianReader.getBytes(ratio));
    }
}
