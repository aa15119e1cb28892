/*
 * Packs variable-width codes, most significant bit first, into a byte buffer and passes whole
 * bytes to a BufferedByteWriter. Each code takes its width from a ProbabilityState's state index
 * and its bits from its mps. dataType is the current byte and bitsFree the room left in it.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.TiffColorMapper;
import com.aspose.imaging.internal.codec4.BufferedByteWriter;
import com.aspose.imaging.internal.palettes.ArrayHelper;

public class LzwBitWriter extends IfdEntry
{
	private final BufferedByteWriter sink;
	private final byte[] buffer;
	private final int bufferLimit;
	private int bitsFree = 8;

	public LzwBitWriter(final BufferedByteWriter sink, final int initialCapacity)
	{
		this.sink = sink;
		this.buffer = MemoryUtils.allocateBytes((long) initialCapacity);
		this.bufferLimit = buffer.length;
	}

	/**
	 * Counts a partly filled byte as complete, so the next code starts on a fresh byte.
	 */
	public void finishByte()
	{
		if (bitsFree != 8)
		{
			++dataType;
			bitsFree = 8;
		}
	}

	public void writeCode(final ProbabilityState state)
	{
		int bits = state.getStateIndex();
		final int v = state.getMps();

		// Example: with 3 bits free, a 5-bit code puts its top 3 bits in this byte and its last 2
		// in the next one.
		while (bits > bitsFree)
		{
			buffer[dataType] |= (byte)(v >> (bits - bitsFree));
			bits -= bitsFree;
			++dataType;
			bitsFree = 8;
		}

		buffer[dataType] |= (byte)((v & TiffColorMapper.masks[bits]) << (bitsFree - bits));
		bitsFree -= bits;
		if (bitsFree == 0)
		{
			++dataType;
			bitsFree = 8;
		}

		if (dataType + 3 > this.bufferLimit)
		{
			this.flushBuffer();
		}
	}

	/**
	 * Only bytes before dataType are written, so a partly filled last byte reaches the sink only
	 * if finishByte is called before close.
	 */
	public void close()
	{
		flushBuffer();
		this.sink.flush();
	}

	private void flushBuffer()
	{
		if (dataType > 0)
		{
			sink.write(buffer, dataType);
			if (bitsFree == 8)
			{
				ArrayHelper.clearBytes(buffer, 0, buffer.length);
			}
			else
			{
				// keep the partially filled byte at the start of the buffer
				this.buffer[0] = this.buffer[dataType];
				ArrayHelper.clearBytes(buffer, 1, buffer.length - 1);
			}

			dataType = 0;
		}
	}
}
