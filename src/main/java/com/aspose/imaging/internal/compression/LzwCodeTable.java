/*
 * Holds the code-space arithmetic shared by the LZW encoders and decoders. From the table bit size
 * it derives the clear code, the end code and the first free code. It also tracks the current code
 * width with its mask, and the entry limit at which the width must grow. Subclasses call
 * resetCodeBits after a clear and growCodeBits when the limit is reached; computeLimit is the hook
 * that lets them shift that limit.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;

abstract class LzwCodeTable
{
	public static final int MAX_BYTE = 255;
	public static final int MAX_CODE_BITS = 12;

	private int initialCodeSize;
	private final int clearCode;
	private final int endCode;
	private final int firstCode;

	/**
	 * Stored as given; LzwEncoder reads it to choose its matching mode.
	 */
	private final int bitOrder;

	private int codeBits;
	private int limit;

	private int codeMask;

	/**
	 * For tableBitsSize 8 this gives clearCode 256, endCode 257, firstCode 258, and 9-bit codes
	 * with mask 511. Sizes outside 2 to 8 are rejected.
	 */
	protected LzwCodeTable(int tableBitsSize, int bitOrder)
	{
		if (tableBitsSize > 8)
		{
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
		}

		if (tableBitsSize < 1)
		{
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
		}

		this.initialCodeSize = tableBitsSize;

		if (this.initialCodeSize == 1)
		{
			this.initialCodeSize = 2;
		}

		if (tableBitsSize + 1 > MAX_CODE_BITS)
		{
			throw new ArgumentOutOfRangeException(
					"tableBitsSize",
					StringUtils2.format(
							"Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[] { MAX_CODE_BITS }));
		}

		if (tableBitsSize < 2)
		{
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
		}

		this.codeBits = tableBitsSize + 1;

		this.codeMask = (1 << this.codeBits) - 1;

		this.clearCode = 1 << tableBitsSize;
		this.endCode = this.clearCode + 1;
		this.firstCode = this.endCode + 1;

		this.bitOrder = bitOrder;
	}

	public int getBitOrder()
	{
		return this.bitOrder;
	}

	public int getEndCode()
	{
		return this.endCode;
	}

	public int getClearCode()
	{
		return this.clearCode;
	}

	public int getFirstCode()
	{
		return this.firstCode;
	}
	
	public int getInitialCodeSize()
	{
		return this.initialCodeSize;
	}

	protected int getCodeBits()
	{
		return this.codeBits;
	}

	protected void setCodeBits(int value)
	{
		if (value > MAX_CODE_BITS)
		{
			throw new ArgumentOutOfRangeException(
					"value",
					StringUtils2.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[] { MAX_CODE_BITS }));
		}

		if (value < 2)
		{
			throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
		}

		// The mask is rebuilt only when the width actually changes, which keeps it equal to
		// 2^codeBits-1.
		if (this.codeBits != value)
		{
			this.codeBits = value;
			this.codeMask = (1 << this.codeBits) - 1;
		}
	}

	protected int getCodeMask()
	{
		return this.codeMask;
	}

	protected int getLimit()
	{
		return this.limit;
	}

	protected void updateLimit()
	{
		// limit is the number of table entries that fit in the current width. With 9 bits and
		// firstCode 258 that is 512-258=254, before computeLimit adjusts it.
		this.limit = computeLimit((1 << this.codeBits) - this.firstCode);
	}

	protected void resetCodeBits()
	{
		int codeBits = this.initialCodeSize + 1;

		if (codeBits > LzwCodeTable.MAX_CODE_BITS)
		{
			codeBits = LzwCodeTable.MAX_CODE_BITS;
		}

		this.setCodeBits(codeBits);
		this.limit = this.computeLimit((1 << this.codeBits) - this.firstCode);
	}

	protected int computeLimit(int value)
	{
		return value;
	}

	/**
	 * The width is capped at MAX_CODE_BITS, so at 12 bits this only recomputes the limit. Callers
	 * deal with a full table themselves, for example by sending a clear code.
	 */
	protected void growCodeBits()
	{
		int codeBits = this.codeBits + 1;

		if (codeBits > LzwCodeTable.MAX_CODE_BITS)
		{
			codeBits = LzwCodeTable.MAX_CODE_BITS;
		}

		this.setCodeBits(codeBits);
		this.limit = this.computeLimit((1 << this.codeBits) - this.firstCode);
	}
}
