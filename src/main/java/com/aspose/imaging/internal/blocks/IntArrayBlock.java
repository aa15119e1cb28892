/*
 * Writes a short count followed by that many ints from the indices array, under resource id 1069.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class IntArrayBlock extends ResourceBlock {
    /**
     * Set independently of the indices array; writeData reads exactly this many elements, so the
     * array needs at least count entries.
     */
    private short count;
    private int[] indices;

    public IntArrayBlock() {
        setResourceId((short) 1069);
    }

    @Override
    public int getDataSize() {
        // A count of 3 gives 2 + 12 = 14 bytes.
        return 2 + (count * 4); // size + data
    }

    @Override
    public int getPayloadSize() {
        return 7;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short value) {
        count = value;
    }

    public int[] getIndices() {
        return indices;
    }

    public void setIndices(int[] value) {
        indices = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        short count = this.count;
        // The count goes out as two bytes ahead of the values, matching the 2 in getDataSize.
        writer.write(BigEndianReader.getBytes(count));
        int[] indices = getIndices();
        for (int i = 0; i < count; i++) {
            writer.write(BigEndianReader.getBytes(indices[i]));
        }
    }
}
