/*
 * Serializes a counted table under resource id 1054 in which each entry holds two ints and a
 * string, taken from three parallel arrays at the same index. The count field is set separately
 * from the arrays and decides how many entries both getDataSize and writeData walk, so every array
 * must hold at least count elements.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.StringCodec;

public final class IndexedStringBlock extends ResourceBlock {
    private int count;
    private int[] firstValues;
    private int[] secondValues;
    private String[] names;

    public IndexedStringBlock() {
        setResourceId((short) 1054);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int[] getFirstValues() {
        return firstValues;
    }

    public void setFirstValues(int[] values) {
        firstValues = values;
    }

    public int[] getSecondValues() {
        return secondValues;
    }

    public void setSecondValues(int[] values) {
        secondValues = values;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] values) {
        names = values;
    }

    @Override
    public int getDataSize() {
        // Starts at 4 for the leading count; each entry adds 8 for its two ints plus its encoded
        // name, so two names of 6 and 10 encoded bytes give 4 + 14 + 18 = 36.
        int result = 4;
        int count = this.count;
        String[] names = getNames();
        for (int i = 0; i < count; i++) {
            result += 8 + StringCodec.getEncodedSize(names[i]);
        }

        return result;
    }

    @Override
    public int getPayloadSize() {
        return 6;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        int count = this.count;
        // With a count of zero only these four bytes are written, matching a size of 4.
        writer.write(BigEndianReader.getBytes(count));

        int[] firstValues = getFirstValues();
        int[] secondValues = getSecondValues();
        String[] names = getNames();
        // Entries go out in index order as first value, second value, then name, each read from
        // the same index of its array.
        for (int i = 0; i < count; i++) {
            writer.write(BigEndianReader.getBytes(firstValues[i]));
            writer.write(BigEndianReader.getBytes(secondValues[i]));
            StringCodec.write(writer, names[i]);
        }
    }
}
