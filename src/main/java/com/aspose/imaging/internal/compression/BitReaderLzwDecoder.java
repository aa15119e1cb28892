/*
 * Reads LZW codes most-significant-bit first from byte blocks handed out by a ValueProvider, and
 * hands them to the LzwDecoder table logic through readCode. Bytes are shifted into an int bit
 * buffer, and a new block is requested only when the current one is used up.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.helpers.ValueProvider;

public class BitReaderLzwDecoder 
	extends LzwDecoder
{
	private final ValueProvider bufferReader;
	private byte[] buffer;
	private int bufferLength;
	private int bitBuffer;
	/**
	 * Holds eight minus the number of unread bits at the bottom of bitBuffer, so the starting 8
	 * means nothing is buffered yet.
	 */
	private int bitsAvailable = 8;
	private int bufferPos;

	public BitReaderLzwDecoder(ValueProvider bufferReader, int initialCodeSize)
	{
		super(initialCodeSize, 2);

		if (bufferReader == null)
		{
			throw new ArgumentNullException("bufferReader");
		}

		this.bufferReader = bufferReader;
	}

	@Override
	protected int computeLimit(int value)
	{
		return value - 1;
	}

	@Override
	protected StripDecodeStatus readCode()
	{
		this.bitsAvailable += this.getCodeBits();

		StripDecodeStatus res = new StripDecodeStatus();
		res.setValid(true);

		// Whole bytes are loaded until the count drops to eight or less. For a 9-bit code from an
		// empty state, 8+9=17 drops to 9 and then to 1, so two bytes are loaded.
		while (this.bitsAvailable > 8)
		{
			if (this.bufferPos < this.bufferLength)
			{
				this.bitBuffer = (this.bitBuffer << 8) | (this.buffer[this.bufferPos++] & 0xff);

				this.bitsAvailable -= 8;
			}
			else
			{
				StateSnapshot snapshot = this.bufferReader.getValue();

				if (snapshot.length != 0)
				{
					res.setValid(false);
					res.setError(snapshot.name);
					break;
				}

				this.buffer = snapshot.data;
				this.bufferLength = snapshot.offset;
				this.bufferPos = 0;
			}
		}

		// In that example 16 bits are buffered, and shifting right by 8-1=7 leaves the top 9
		// unread bits. The mask keeps only codeBits bits, so high bits lost when bitBuffer is
		// shifted past 32 are never needed.
		res.setValue((this.bitBuffer >> (8 - this.bitsAvailable)) & this.getCodeMask());

		return res;
	}
}
