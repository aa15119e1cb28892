/*
 * Bundles eight scalar long values, a counter, an integer mode and four long arrays that the
 * constructor sizes in advance. The accessors only read or replace fields, and no method fills the
 * arrays or ties the scalar values to them.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.allocation.AllocatorFactory;

public class CodingTables extends Object
{
    /**
     * tableA through tableH are single long values, not arrays, even though they share the table
     * naming of the array fields below.
     */
    private long tableA;
    private long tableB;
    private long tableC;
    private long tableD;
    private long tableE;
    private long tableF;
    private long tableG;
    private long tableH;
    private long[] codeTable;
    private long[] lengthTable;
    private long counter;
    private int mode;
    private long[] stateTable;
    private long[] nextTable;
    
    public CodingTables()
    {
        // Each array is requested from the same shared allocator, and the cast throws a
        // ClassCastException if anything other than a long[] comes back.
        codeTable = (long[])(long[])AllocatorFactory.getSharedAllocator(1).createArray(long.class, 97L);
        // codeTable and lengthTable are each requested with 97 elements (indices 0 to 96), and
        // stateTable and nextTable with 33 each, so the two arrays in each pair start out with
        // matching sizes.
        lengthTable = (long[])(long[])AllocatorFactory.getSharedAllocator(1).createArray(long.class, 97L);
        stateTable = (long[])(long[])AllocatorFactory.getSharedAllocator(1).createArray(long.class, 33L);
        nextTable = (long[])(long[])AllocatorFactory.getSharedAllocator(1).createArray(long.class, 33L);
    }

    public long getTableA()
    {
        return tableA;
    }

    public void setTableA(long value)
    {
        tableA = value;
    }

    public long getTableB()
    {
        return tableB;
    }

    public void setTableB(long value)
    {
        tableB = value;
    }

    public long getTableC()
    {
        return tableC;
    }

    public void setTableC(long value)
    {
        tableC = value;
    }

    public long getTableD()
    {
        return tableD;
    }

    public void setTableD(long value)
    {
        tableD = value;
    }

    public long getTableE()
    {
        return tableE;
    }

    public void setTableE(long value)
    {
        tableE = value;
    }

    public long getTableF()
    {
        return tableF;
    }

    public void setTableF(long value)
    {
        tableF = value;
    }

    public long getTableG()
    {
        return tableG;
    }

    public void setTableG(long value)
    {
        tableG = value;
    }

    public long getTableH()
    {
        return tableH;
    }

    public void setTableH(long value)
    {
        tableH = value;
    }

    public long[] getCodeTable()
    {
        return codeTable;
    }

    /**
     * The array setters swap in the caller's array as it is, without checking its length, so the
     * matching pair sizes set by the constructor hold only as long as replacements keep them.
     */
    public void setCodeTable(long[] value)
    {
        codeTable = value;
    }

    public long[] getLengthTable()
    {
        return lengthTable;
    }

    public void setLengthTable(long[] value)
    {
        lengthTable = value;
    }

    public long getCounter()
    {
        return counter;
    }

    public void setCounter(long value)
    {
        counter = value;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
    }

    public long[] getStateTable()
    {
        return stateTable;
    }

    public void setStateTable(long[] value)
    {
        stateTable = value;
    }

    public long[] getNextTable()
    {
        return nextTable;
    }

    public void setNextTable(long[] value)
    {
        nextTable = value;
    }
}
