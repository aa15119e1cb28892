/*
 * Describes one code as three ints: a bit length, a distance value and a code. Entries come from
 * two fixed factories or from a flat int table with three ints per entry. BitWriter.writeBits
 * emits getDistance() using getLength() bits.
 */
package com.aspose.slides.internal.bitstream;

public class CodeTableEntry
{
    /**
     * Seven (length, distance, code) triples stored one after another.
     */
    private static final int[] defaultTable = new int[21];

    static
    {
        defaultTable[0] = 7;
        defaultTable[1] = 3;
        defaultTable[2] = 0;
        defaultTable[3] = 6;
        defaultTable[4] = 3;
        defaultTable[5] = 0;
        defaultTable[6] = 3;
        defaultTable[7] = 3;
        defaultTable[8] = 0;
        defaultTable[9] = 1;
        defaultTable[10] = 1;
        defaultTable[11] = 0;
        defaultTable[12] = 3;
        defaultTable[13] = 2;
        defaultTable[14] = 0;
        defaultTable[15] = 6;
        defaultTable[16] = 2;
        defaultTable[17] = 0;
        defaultTable[18] = 7;
        defaultTable[19] = 2;
        defaultTable[20] = 0;
    }

    private int length;

    private int distance;

    private int code;

    /**
     * Entries built directly rather than from the table: length 3 for the low entry and 4 for the
     * high entry, both with distance 1 and code 0.
     */
    public static CodeTableEntry ofDefaultLow()
    {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setLength(3);
        entry.setDistance(1);
        entry.setCode(0);
        return entry;
    }

    public static CodeTableEntry ofDefaultHigh()
    {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setLength(4);
        entry.setDistance(1);
        entry.setCode(0);
        return entry;
    }

    public final int getLength()
    {
        return length;
    }

    public final void setLength(int length)
    {
        this.length = length;
    }

    public final int getDistance()
    {
        return distance;
    }

    public final void setDistance(int distance)
    {
        this.distance = distance;
    }

    public final int getCode()
    {
        return code;
    }

    public final void setCode(int code)
    {
        this.code = code;
    }

    /**
     * Adds 3 to the index, so -3 to 3 map to entries 0 to 6. For example, ofIndex(0) reads entry
     * 3, giving length 1, distance 1 and code 0, while ofIndex(-3) gives length 7 and distance 3.
     */
    public static CodeTableEntry ofIndex(int index)
    {
        return fromTable(defaultTable, index + 3);
    }

    /**
     * Reads entry index from positions 3*index, 3*index+1 and 3*index+2; an index outside the
     * table throws ArrayIndexOutOfBoundsException.
     */
    public static CodeTableEntry fromTable(int[] table, int index)
    {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setLength(table[3 * index]);
        entry.setDistance(table[3 * index + 1]);
        entry.setCode(table[3 * index + 2]);
        return entry;
    }
}
