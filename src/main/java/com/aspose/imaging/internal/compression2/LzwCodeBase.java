package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Base implementation of LZW algorithm.
 */
abstract class LzwCodeBase
{
    /**
     * Maximal size of a code in bits.
     */
    public static final int MAX_CODE_BITS = 12;

    /**
     * Maximal value of a byte.
     */
    public static final int MAX_BYTE_VALUE = 0xff;

    // Starting number of bits
    private int codeSize;

    private int codeWidth;
    private int maxCode;
    private final int clearCode;
    private final int endCode;
    private final int firstCode;
    private final int offset;

    /**
     * Example: codeSize 8 gives clear code 256, end code 257, first table code 258 and an initial
     * width of 9 bits. codeSize 1 is raised to 2.
     */
    protected LzwCodeBase(final int codeSize, int firstCode)
    {
        if (codeSize > 8)
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");

        if (codeSize < 1)
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");

        this.codeSize = codeSize;
        if (this.codeSize == 1)
            this.codeSize = 2;

        if (codeSize + 1 > MAX_CODE_BITS)
            throw new ArgumentOutOfRangeException("tableBitsSize", StringUtils2.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", MAX_CODE_BITS));

        if (this.codeSize < 2)
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");

        codeWidth = this.codeSize + 1;
        clearCode = 1 << this.codeSize;
        endCode = clearCode + 1;
        this.firstCode = endCode + 1;
        // The firstCode argument is kept only as offset; getFirstCode always returns endCode + 1.
        this.offset = firstCode;
    }

    public int getOffset()
    {
        return offset;
    }

    /**
     * Gets an end of stream code.
     */
    public int getEndCode()
    {
        return endCode;
    }

    /**
     * Gets a clear code that starts a new LZW table.
     */
    public int getClearCode()
    {
        return clearCode;
    }

    public int getFirstCode()
    {
        return firstCode;
    }


    /**
     * Gets the initial value of used bits for a single code.
     */
    public int getCodeSize()
    {
        return codeSize;
    }

    /**
     * Gets the number of bits that are used to represent the compressed data elements.
     */
    protected int getCodeWidth()
    {
        return codeWidth;
    }

    protected void setCodeWidth(int codeWidth)
    {
        if (codeWidth > MAX_CODE_BITS)
            throw new ArgumentOutOfRangeException("value", StringUtils2.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", MAX_CODE_BITS));

        if (codeWidth < 2)
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");

        // onCodeSizeChanged runs only when the width actually changes.
        if (this.codeWidth != codeWidth)
        {
            this.codeWidth = codeWidth;
            onCodeSizeChanged();
        }
    }

    protected int getMaxCode()
    {
        return maxCode;
    }


    protected void resetMaxCode()
    {
        // maxCode counts the table codes that fit in the current width: width 9 with first code
        // 258 gives 512 - 258 = 254, before limitCode.
        maxCode = limitCode((1 << getCodeWidth()) - getFirstCode());
    }

    protected void resetTable()
    {
        // After this we start again with a new table.
        int codeBits = codeSize + 1;
        if (codeBits > MAX_CODE_BITS) codeBits = MAX_CODE_BITS;
        setCodeWidth(codeBits);
        maxCode = limitCode((1 << getCodeWidth()) - getFirstCode());
    }

    /**
     * Subclasses may lower the limit; returning code - 1 widens codes one entry sooner.
     */
    protected int limitCode(int code)
    {
        return code;
    }

    /**
     * Increases the code width by one bit and recalculates the max code.
     */
    protected void growCodeWidth()
    {
        // Table is full now, update maxcode value.
        int codeBits = codeWidth + 1;

        // The code width never exceeds the maximal code size.
        if (codeBits > MAX_CODE_BITS) codeBits = MAX_CODE_BITS;

        // At 12 bits the width stays the same and the max code is recalculated unchanged.
        setCodeWidth(codeBits);
        maxCode = limitCode((1 << getCodeWidth()) - getFirstCode());
    }

    protected void onCodeSizeChanged()
    {
    }
}
