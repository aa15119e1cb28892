/*
 * Reads Huffman symbols and raw bits from a JPEG entropy-coded stream for the baseline and
 * progressive decoders. Bytes flow from the shared BufferedStreamReader into a caller-owned
 * BitState. fillBits appends whole bytes, undoes 0xFF stuffing and stops at markers, and readBits
 * takes the oldest unread bits from the top. decodeSymbol tries an 8-bit lookup first and falls
 * back to a bit-by-bit canonical search. extend turns the value bits that follow a size symbol
 * into a signed number, and subclasses provide table setup and per-block decoding.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.interop.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public abstract class HuffmanDecoderBase
{

	protected JpegDecodeState state;

	protected HuffmanDecoderBase(JpegDecodeState state)
	{
		this.state = state;
		this.reader = state.getReader();
		// Running DC prediction per component index, updated and cleared by subclasses.
		dcPredictions = new int[10];
	}

	protected final BufferedStreamReader reader;
	protected int[] dcPredictions;

	public abstract void initialize();

	public final JpegDecodeState getState()
	{
		return state;
	}

	public abstract int decodeScan(short[][] block);

	/**
	 * Peeks at the next 8 bits. When the table's lookup gives a code length, only that many bits
	 * are consumed; otherwise the search resumes at 9 bits. If fewer than 8 bits remain even after
	 * a refill, the search starts at 1 bit instead. The symbol is returned in result[0].
	 */
	public final boolean decodeSymbol(HuffmanTable table, int[] result, BitState[] state)
	{
		boolean skipLookup = false;
		int len = 0;
		if (state[0].bitCount < 8)
		{
			if (!fillBits(state, 0))
			{
				result[0] = -1;
				return false;
			}

			if (state[0].bitCount < 8)
			{
				skipLookup = true;
				len = 1;
			}
		}
		if (!skipLookup)
		{
			int shift = state[0].bitCount - 8;
			int code = (state[0].bits >> shift) & 0xff;
			int lookupLength = table.getLookupLength()[code];
			if (lookupLength != 0)
			{
				state[0].bitCount -= lookupLength;
				result[0] = table.getLookupValue()[code];
				return true;
			}
			len = 9;
		}

		result[0] = decodeLongCode(state, table, len);
		if (result[0] < 0)
		{
			return false;
		}

		return true;
	}

	// Converts a received value of the given size category into its signed form
	protected static int extend(int value, int size)
	{
		return value < extendThresholds[size] ? value + extendOffsets[size] : value;
	}

	private static final int[] extendOffsets = new int[]{0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047,
		-4095, -8191, -16383, -32767};

	private static final int[] extendThresholds = new int[]{0, 1 << 0, 1 << 1, 1 << 2, 1 << 3, 1 << 4, 1 << 5, 1 << 6,
		1 << 7, 1 << 8, 1 << 9, 1 << 10, 1 << 11, 1 << 12, 1 << 13, 1 << 14};

	/**
	 * Does not refill, so callers run ensureBits first. With bits 1011 and bitCount 4, readBits(2,
	 * ...) lowers bitCount to 2 and returns 10 (2).
	 */
	protected static int readBits(int length, BitState[] state)
	{
		state[0].bitCount -= length;
		return ((int) state[0].bits >> ((int) state[0].bitCount)) & ((1 << length) - 1);
	}

	protected final boolean ensureBits(int bitCount, BitState[] state)
	{
		return state[0].bitCount >= bitCount || fillBits(state, bitCount);
	}

	/**
	 * Tries code lengths from init up to 16, appending one bit at a time while the code is above
	 * getMaxCodeTable()[len]. The symbol index is getValPtrTable()[len] + code, and a code that
	 * still doesn't fit after 16 bits yields symbol 0.
	 */
	private int decodeLongCode(BitState[] state, HuffmanTable table, int init)
	{
		int len = init;

		if (!ensureBits(len, state))
		{
			return -1;
		}

		int code = readBits(len, state);
		while (len <= 16 && code > table.getMaxCodeTable()[len])
		{
			if (!ensureBits(1, state))
			{
				return -1;
			}

			code = (code << 1) | readBits(1, state);

			len++;
		}

		if (len > 16)
		{
			return 0;
		}

		return table.getHuffValues()[table.getValPtrTable()[len] + code] & 0xff;
	}

	protected final boolean fillBits(BitState[] state, int bitCount)
	{
		// A marker found earlier stays pending in the reader, and while getPending is nonzero no
		// further bytes are read.
		boolean markerReached = reader.getPending() != 0;
		int markerCode;

		if (reader.getPending() == 0)
		{
			// Each pass adds 8 bits and starts below 25, so bitCount stays at most 32 and the
			// buffer fits an int.
			while (state[0].bitCount < 25)
			{
				int[] buffer = {0};
				reader.readUByte(buffer);
				markerCode = buffer[0];
				// 0xFF followed by 0x00 is a stuffed 0xFF byte; any other byte after 0xFF starts a marker
				if (markerCode == 0xff)
				{
					// Extra 0xFF bytes are fill and are skipped until a non-0xFF byte decides
					// between stuffing and a marker.
					do
					{
						buffer[0] = markerCode;
						reader.readUByte(buffer);
						markerCode = buffer[0];
					}
					while (markerCode == 0xff);

					if (markerCode != 0x00)
					{
						reader.setPending(markerCode);
						markerReached = true;
						break;
					}

					markerCode = 0xff;
				}

				state[0].bits = (state[0].bits << 8) | markerCode;
				state[0].bitCount += 8;
			}

		}

		// Once a marker blocks further input, a request for more bits than remain is met by
		// shifting in zero bits up to 25, so the last codes before the marker can still decode.
		if (markerReached)
		{
			if (bitCount > state[0].bitCount)
			{
				state[0].bits <<= (25 - state[0].bitCount);
				state[0].bitCount = 25;
			}
		}

		return true;
	}

	/**
	 * Decoder bit buffer in which the low bitCount bits of bits are still unread, the oldest at
	 * the top.
	 */
	public static class BitState extends CloneableValue
	{

		public int bits;
		public int bitCount;

		public void copyTo(BitState state)
		{

			if (state == null)
			{
				state = new BitState();
			}

			state.bits = bits;
			state.bitCount = bitCount;

		}

		public BitState copy()
		{

			BitState result = new BitState();
			copyTo(result);

			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsState(BitState state)
		{
			return state.bits == this.bits && state.bitCount == this.bitCount;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof BitState))
			{
				return false;
			}


			return equalsState(((obj instanceof BitState) ? (BitState) obj : (BitState) null));
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((BitState) obj);
		}

	}
}
