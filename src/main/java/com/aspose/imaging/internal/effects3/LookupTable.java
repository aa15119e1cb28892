/*
 * Resamples an int array into a 256-entry byte table, which is rebuilt on every getTable call.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;

public class LookupTable implements ByteTable
{
    private final int size;
    private byte[] table;
    private final int[] source;

    public LookupTable(int[] source)
    {
        this.source = source;
        this.size = source.length;
    }

    @Override
    public byte[] getTable()
    {
        this.buildTable();
        return table;
    }

    private void buildTable()
    {
        table = new byte[256];
        for (int i = 0; i <= 255; i++)
        {
            // Byte i picks source entry floor(i * size / 255); with size 4, i = 64 gives 1 and i =
            // 255 gives 4, which is stepped back to 3 below.
            int index = (int) MathUtils.floor((i * this.size) / 255f);
            if (index == size)
                index--;

            this.table[i] = (byte) (this.source[index] & 255);
        }
    }
}
