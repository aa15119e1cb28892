/*
 * Holds fixed lookup tables between the powers of two from 2 to 256 and their exponents 1 to 8.
 * powerOf reads the exponent-to-power table.
 */
package com.aspose.slides.internal.palette2;

import com.aspose.slides.Collections.Generic.Dictionary;

class Log2Table {
    private static final Dictionary<Integer, Integer> log2Table = new Dictionary<Integer, Integer>();
    private static final Dictionary<Integer, Integer> powerTable;

    static {
        log2Table.addItem(2, 1);
        log2Table.addItem(4, 2);
        log2Table.addItem(8, 3);
        log2Table.addItem(16, 4);
        log2Table.addItem(32, 5);
        log2Table.addItem(64, 6);
        log2Table.addItem(128, 7);
        log2Table.addItem(256, 8);

        powerTable = new Dictionary<Integer, Integer>();
        powerTable.addItem(1, 2);
        powerTable.addItem(2, 4);
        powerTable.addItem(3, 8);
        powerTable.addItem(4, 16);
        powerTable.addItem(5, 32);
        powerTable.addItem(6, 64);
        powerTable.addItem(7, 128);
        powerTable.addItem(8, 256);
    }

    /**
     * Example: powerOf(4) returns 16. Only exponents 1 through 8 have entries.
     */
    public static int powerOf(int i) {
        return powerTable.get_Item(i);
    }
}
