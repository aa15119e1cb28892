/*
 * Holds the LZW code layout for its subclasses: the special codes derived from the data bit width,
 * the current code width with its mask, and the table size at which the width must grow. After a
 * clear code, subclasses call increaseCodeBits to return to the starting width, and they call
 * growCodeBits to add one bit, capped at 12. Both methods refresh maxCodeLimit through the
 * adjustMaxCode hook, which subclasses may override. maxCodeLimit stays 0 until one of them, or
 * updateMaxCodeLimit, runs.
 */
package com.aspose.slides.internal.compression3;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.StringUtil;

abstract class LzwTableBase
{
	private int codeBits;
	private final int clearCode;
	private final int endCode;
	private final int firstFreeCode;
	private final int codeSizeLimit;

	private int currentCodeBits;
	private int maxCodeLimit;
	private int codeMask;

	/**
	 * Accepts data widths 2 to 8 only, and codes start one bit wider; for 8: clear code 256, end
	 * code 257, first free code 258, width 9, mask 511.
	 */
	protected LzwTableBase(int tableBitsSize, int codeSizeLimit)
	{
		if (tableBitsSize > 8)
		{
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
		}
		if (tableBitsSize < 1)
		{
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
		}
		this.codeBits = tableBitsSize;
		if (this.codeBits == 1)
		{
			this.codeBits = 2;
		}
		if (tableBitsSize + 1 > 12)
		{
            throw new ArgumentOutOfRangeException("tableBitsSize", StringUtil.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", 12));
		}
        if (tableBitsSize < 2)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }

		this.currentCodeBits = tableBitsSize + 1;
		this.codeMask = (1 << this.currentCodeBits) - 1;

		this.clearCode = 1 << tableBitsSize;
		this.endCode = this.clearCode + 1;
		this.firstFreeCode = this.endCode + 1;
		this.codeSizeLimit = codeSizeLimit;
	}

	public final int getCodeSizeLimit()
	{
		return this.codeSizeLimit;
	}

	public final int getEndCode()
	{
            return this.endCode;
	}

	public final int getClearCode()
	{
		return this.clearCode;
	}

	public final int getFirstFreeCode()
	{
		return this.firstFreeCode;
	}

	public final int getCodeBits()
	{
            return this.codeBits;
	}
	protected final int getCurrentCodeBits()
	{
		return this.currentCodeBits;
	}

	/**
	 * Rejects widths outside 2 to 12 and recomputes the mask only when the width changes.
	 */
	protected final void setCurrentCodeBits(int value)
	{
            if (value > 12)
            {
                throw new ArgumentOutOfRangeException("value", StringUtil.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", 12));
            }
            if (value < 2)
            {
                throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
            }
            if (this.currentCodeBits != value)
            {
                this.currentCodeBits = value;
                this.codeMask = (1 << this.currentCodeBits) - 1;
            }
	}

        protected final int getCodeMask()
        {
            return this.codeMask;
        }

        protected final int getMaxCodeLimit()
        {
            return this.maxCodeLimit;
        }

        /**
         * For 8-bit data at width 10 this passes 1024 - 258 = 766 to adjustMaxCode.
         */
        protected final void updateMaxCodeLimit()
        {
            this.maxCodeLimit = this.adjustMaxCode((1 << this.getCurrentCodeBits()) - this.getFirstFreeCode());
        }

	/**
	 * Resets to the starting width codeBits + 1, not the current width plus one, which is why it
	 * follows a clear code.
	 */
	protected final void increaseCodeBits()
	{
            int nextBitsSize = this.codeBits + 1;
            if (nextBitsSize > 12)
            {
                nextBitsSize = 12;
            }

            this.setCurrentCodeBits(nextBitsSize);

            this.maxCodeLimit = this.adjustMaxCode((1 << this.getCurrentCodeBits()) - this.getFirstFreeCode());
	}

	/**
	 Adjusts the maximal code count; by default it is returned unchanged.
	 */
	protected int adjustMaxCode(int maxCode)
	{
		return maxCode;
	}

	/**
	 * Adds one bit to the current width; at 12 it stays 12, so maxCodeLimit stops growing.
	 */
	protected final void growCodeBits()
	{
            int nextBitsSizeRelatively = this.currentCodeBits + 1;
            if (nextBitsSizeRelatively > 12)
            {
                nextBitsSizeRelatively = 12;
            }

            this.setCurrentCodeBits(nextBitsSizeRelatively);
            this.maxCodeLimit = this.adjustMaxCode((1 << this.getCurrentCodeBits()) - this.getFirstFreeCode());
	}
}
