package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;

/**
 * Shared base for Huffman encoders, which either count symbols in a statistics pass or write them.
 */
public abstract class HuffmanEncoder2
{

	// maximum coefficient bit counts for 8 and 12 bit samples
	protected static int maxDcBits8 = 11;

	protected static int maxAcBits8 = 10;

	protected static int maxDcBits12 = 15;

	protected static int maxAcBits12 = 14;

	/// The encoder state.
	private EncoderState encoderState;

	protected JpegBitWriter rawDataWriter;

	/// The counting.
	private boolean counting = false;

	/// Initializes a new instance of the class.
	/// State of the encoder.
	/// The raw data writer.
	protected HuffmanEncoder2(EncoderState encoderState, JpegBitWriter rawDataWriter) {
		if (encoderState == null) {
			throw new ArgumentNullException("encoderState");
		}

		if (rawDataWriter == null) {
			throw new ArgumentNullException("rawDataWriter");
		}

		setEncoderState(encoderState);
		this.rawDataWriter = rawDataWriter;
	}

	/// Gets a value indicating whether counting.
	/// true if counting; otherwise, false.
	public final boolean getCounting() {
		return counting;
	}

	/// Sets a value indicating whether counting.
	/// true if counting; otherwise, false.
	public final void setCounting(boolean value) {
		counting = value;
	}

	/// Gets the encoder state.
	public final EncoderState getEncoderState() {
		return encoderState;
	}

	public final void setEncoderState(EncoderState value) {
		encoderState = value;
	}

	/// Gets the tables.
	public abstract HuffmanTable[] getTables();

	/// Encodes the block.
	/// The blocks.
	public abstract void encodeBlock(short[][] blocks);

	public abstract void flush();

	/// The block Buffer.
	public abstract void collectStatistics(short[][] blocks);

	public abstract void initScan();

	public abstract void startStatistics();

	/// Builds a Huffman table from symbol frequencies.
	static HuffmanTable buildHuffmanTable(long[] freq) {
		HuffmanTable table = new HuffmanTable();

		byte[] bits = new byte[33];

		int codesize[] = new int[257];
		int others[] = new int[257];


		for (int i = 0; i < 257; i++) {
			others[i] = -1;
		}

		// An extra symbol with count 1 takes one longest code that is removed below, so no real
		// symbol gets the all-ones code.
		freq[256] = 1; // reserved code point

		while (true) {
			int v1 = -1;
			long nonzeroSize1 = Long.MAX_VALUE;

			// Picks the smallest nonzero count; the <= test favours the higher index on ties.
			for (int i = 0; i <= 256; i++) {
				if (freq[i] != 0 && freq[i] <= nonzeroSize1) {
					nonzeroSize1 = freq[i];
					v1 = i;
				}
			}

			int v2 = -1;
			long nonzeroSize2 = Long.MAX_VALUE;

			for (int i = 0; i <= 256; i++) {
				if (freq[i] != 0 && freq[i] <= nonzeroSize2 && i != v1) {
					nonzeroSize2 = freq[i];
					v2 = i;
				}
			}

			// When only one node is left, the tree is complete.
			if (v2 < 0) {
				break;
			}

			freq[v1] += freq[v2];
			freq[v2] = 0;

			// Every symbol in both merged chains gets one bit longer, and others links the chain
			// of v2 onto that of v1.
			codesize[v1]++;
			while (others[v1] >= 0) {
				v1 = others[v1];
				codesize[v1]++;
			}

			others[v1] = v2;
			codesize[v2]++;
			while (others[v2] >= 0) {
				v2 = others[v2];
				codesize[v2]++;
			}
		}

		for (int i = 0; i <= 256; i++) {
			if (codesize[i] != 0) {
				bits[codesize[i]]++;
			}
		}

		// limit code lengths to 16 bits
		int k = 32;
		// Two codes of length k are replaced by one of length k-1 and two of length j+1 taken from
		// a code of length j. This keeps a complete prefix code.
		while (k > 16) {
			while ((bits[k] & 0xff) > 0) {
				int j = k - 2;
				while ((bits[j] & 0xff) == 0) {
					j--;
				}

				bits[k] = (byte) ((bits[k] & 0xff) - 2);
				bits[k - 1]++;
				bits[j + 1] = (byte) ((bits[j + 1] & 0xff) + 2);
				bits[j]--;
			}

			k--;
		}

		while ((bits[k] & 0xff) == 0) {
			k--;
		}

		// Removes the reserved code point from the longest length.
		bits[k]--;

		table.setCodeLengths(bits);


		k = 0;

		// Symbols are ordered by code length, then by value; symbol 256 is left out.
		for (int i = 1; i <= 32; i++) {
			for (int j = 0; j <= 255; j++) {
				if (codesize[j] == i) {
					table.getHuffValues()[k] = ((byte) j);
					k++;
				}
			}
		}

		table.build();
		return table;
	}
}
