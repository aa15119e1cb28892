/*
 * Builds one shared LookupTable on first use and returns the cached table on later calls.
 */
package com.aspose.slides.internal.tables;

import com.aspose.slides.internal.lookup.LookupTable;
import com.aspose.slides.ms.System.ArrayHolder;

public class TableCache
{
    private static LookupTable instance;

    public static LookupTable getInstance()
    {
        LookupTable i = TableCache.instance;
        if (i == null)
            i = TableCache.instance = createTable();
        return i;
    }

    /**
     * Layout of the 1408 bytes: 0-255 are zero, 256-511 hold the identity values 0-255 with base
     * 256, 512-895 are set to -1, and 896-1407 are zero. clearRange zeroes 896-1279 again.
     */
    private static LookupTable createTable()
    {
        LookupTable ret = new LookupTable();
        byte[] table = new byte[128 * 11];
        int o = 128 * 2;
        ret.setBase(o);
        for (int i = 128 * 0; i <= 128 * 2 - 1; i++)
            table[o + i] = (byte)i;
        o += 128 * 1;
        for (int i = 128 * 1; i < 128 * 4; i++)
            table[o + i] = -1;
        ArrayHolder.clearRange(table, o + 128 * 4, 128 * 3);
        ret.setData(table);
        return ret;
    }
}
