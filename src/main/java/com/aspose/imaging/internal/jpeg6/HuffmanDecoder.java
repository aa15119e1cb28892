package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.jpeg4.ComponentList;
import com.aspose.imaging.internal.jpeg4.EntropyReader;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegContext;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;

public abstract class HuffmanDecoder
{
	/**
	 * Paired with extendLimits by size s (0..15): a raw s-bit value below 2^(s-1) is negative and
	 * gets offset -(2^s - 1).
	 */
	private static final int[] extendOffsets = { 0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191,
        -16383, -32767 };

	private static final int[] extendLimits = { 0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384 };

    protected static final int maxCodeLength = 32;

    /**
     * fillBits stops at 25 or more bits, so the buffer holds at most 24 + 8 = 32 bits.
     */
    protected static final int fillThreshold = 25;

    protected final EntropyReader reader;

    protected int[] lastDc;

    protected JpegContext context;

    protected int restartsLeft;

	protected BitBuffer bitBuffer = new BitBuffer();

	// True if a marker has been seen
	protected boolean markerSeen = false;

	protected HuffmanDecoder(JpegContext context)
	{
		this.context = context;
		reader = context.getReader();
		lastDc = new int[JpegConstants.MAX_COMPONENTS];
	}

	public JpegContext getContext()
	{
		return context;
	}

	/// Decode a single Huffman symbol.
	public boolean decodeSymbol(HuffmanTable table, int[] out, BitBuffer[] bb)
	{
		boolean ensurePassed = false;
		int symbol = 0;

		// Need more bits?
		if (bb[0].bitCount < JpegConstants.FAST_LOOKUP_BITS)
		{
			if (!fillBits(bb, 0))
			{
				out[0] = -1;
				return false;
			}
			// Too few bits for the fast table, so the bit-by-bit search starts at length 1.
			if (bb[0].bitCount < JpegConstants.FAST_LOOKUP_BITS)
			{
				symbol = 1;
				ensurePassed = true;
			}
		}

		// Find code by fast lookup
		if (!ensurePassed)
		{
			int lookup = peekBits(JpegConstants.FAST_LOOKUP_BITS, bb[0].copy());
			int code = table.getFastLookup()[lookup];
			// A nonzero entry is the code length; those bits are consumed and the symbol comes
			// from the parallel value table.
			if (code != 0)
			{
				int[] tmp = new int[] { bb[0].bitCount };
				subtractCount(code, tmp);
				bb[0].bitCount = tmp[0];
				out[0] = table.getFastValues()[lookup];
				return true;
			}

			// Find code by bits-by-bits searching
			symbol = JpegConstants.FAST_LOOKUP_BITS + 1;
		}

		out[0] = decodeCode(bb, table, symbol);
		if (out[0] < 0)
		{
			return false;
		}

		return true;
	}

	// Decode single Huffman code
	protected int decodeCode(BitBuffer[] bb, HuffmanTable table, int startLength)
	{
		int code;
		int length = startLength;

		if (!ensureBits(length, bb))
		{
			return -1;
		}

		code = readBits(length, bb);

		while (code > table.getMaxCodes()[length])
		{
			code <<= 1;
			if (!ensureBits(1, bb))
			{
				return -1;
			}
			code |= readBits(1, bb);
			length++;
		}

		if (length > 16)
		{
			return 0;
		}

		return table.getSymbols()[code + table.getValueOffsets()[length]] & 0xFF;
	}

    public abstract boolean decodeBlock(ComponentList components);

	public abstract void initTables();

    protected static int buildTable(HuffmanTable table)
    {
        throw new NotImplementedException();
    }

	/// Fill the buffer with bits.
	protected boolean fillBits(BitBuffer[] bb, int count)
	{
		// Never set to false, so this method always reports success.
		boolean result = true;
		boolean endReached = false;

		// No marker pending?
		if (reader.getPendingByte() == 0)
		{
			// Fill buffer using entire bytes
			while (bb[0].bitCount < fillThreshold)
			{
				int[] tmp = new int[] { 0 };
				reader.readByte(tmp);
				int code = tmp[0];

				// Found marker?
				if (code == 0xFF)
				{
					// Skip padding bytes
					do
					{
                        tmp[0] = code;
                        reader.readByte(tmp);
                        code = tmp[0];
					}
					while (code == 0xFF);

					// Marker discovered
					if (code != 0)
					{
						// Save marker code for later and pad buffer with zeros
						reader.setPendingByte(code);
						endReached = true;
						break;
					}

					// Stuffed pair: only the 0xFF is data.
					code = 0xFF;
				}

				// Read byte
				bb[0].value = (bb[0].value << 8) | code;
				bb[0].bitCount += 8;
			}
		}
		else
		{
			// Pending marker
			endReached = true;
		}

		// Pad with zeros if marker was detected and we need more bits
		if (endReached && count > bb[0].bitCount)
		{
			if (!markerSeen)
			{
				// Remember that a marker was seen
				markerSeen = true;
			}

			// Fill with zeros
			bb[0].value <<= fillThreshold - bb[0].bitCount;
			bb[0].bitCount = fillThreshold;
		}

		return result;
	}

	// Extends sign
	protected static int extendSign(int x, int s)
	{
		return (x < extendLimits[s]) ? x + extendOffsets[s] : x;
	}

	// Make sure the requested number of bits are present in the buffer
	protected boolean ensureBits(int count, BitBuffer[] bb)
	{
		return (bb[0].bitCount >= count) || fillBits(bb, count);
	}

	// Extracts a bit string from the buffer
	protected static int readBits(int count, BitBuffer[] bb)
	{
		bb[0].bitCount -= count;
		return (bb[0].value >> bb[0].bitCount) & ((1 << count) - 1);
	}

	protected static int peekBits(int count, BitBuffer b)
	{
		return (b.value >> (b.bitCount - count)) & ((1 << count) - 1);
	}

    protected static void subtractCount(int count, int[] bc)
    {
        bc[0] -= count;
    }

	// Flushes a partial byte from the buffer to the stream
	protected void flushBits()
	{
		reader.advanceMarkerOffset(bitBuffer.bitCount / 8);
		bitBuffer.bitCount = 0;
	}

	// Skip to a restart marker
	protected void restart()
	{
        // Flush bit buffer
        flushBits();

        // Skip past RST marker while updating stream offset
        if (!reader.readRestart())
        {
        	throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg marker");
        }

        // Reset predictors
        for (int i = 0; i < lastDc.length; i++)
        {
            lastDc[i] = 0;
        }

        // Update restart counter
        restartsLeft = context.getMcuCount();

        // Clear marker flag unless a marker was discovered during bit flushing
        if (reader.getPendingByte() == 0)
        {
            markerSeen = false;
        }
    }
}
