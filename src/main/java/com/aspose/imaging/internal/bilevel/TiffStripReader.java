/*
 * Reads TIFF strip bytes as a bit stream filled from low bits up. seekStrip maps an index to a
 * strip through a PrefixSumTable of boundaries, opens a RangeReader over that strip's bytes and
 * clears the inherited accumulator. readBits then tops the accumulator up byte by byte from the
 * reader. getDataSource instead hands whole blocks to callers. Both pass blocks through
 * TiffCodec.apply when predictor is 2.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.bytes.DataBlock;
import com.aspose.imaging.internal.bytes.RangeReader;
import com.aspose.imaging.internal.coding.PrefixSumTable;
import com.aspose.imaging.internal.codec4.DataSourceProvider;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiff3.TiffCodec;
import com.aspose.imaging.system.io.Stream;

public class TiffStripReader extends IfdEntry implements DataSourceProvider
{
	private final PrefixSumTable intervals;
	private final int predictor;
	private final Stream stream;
	private final long[] offsets;
	private final long[] byteCounts;
	private RangeReader reader;
	private int stripIndex;
	private byte[] buffer;
	private int bufferLength;

	public TiffStripReader(final Stream stream, final TiffDirectory ifd, final int first, final int count, final int interval)
	{
		this.stream = stream;
		this.predictor = ifd.getPredictor();
		this.intervals = new PrefixSumTable(first, count, interval);

		this.offsets = ifd.getStripOffsets();
		this.byteCounts = ifd.getStripByteCounts();
	}

	public int getStripIndex()
	{
		return this.stripIndex;
	}

	/**
	 * For strip 1 of boundaries {0, 32, 64, 100} this is 64.
	 */
	public int getBoundedValue()
	{
		return this.roundUp(this.intervals.getValue(this.stripIndex));
	}

	/**
	 * Returns the boundary after the slot that holds index, capped at the last entry: with {0, 32,
	 * 64, 100}, 40 gives 64 and 100 stays 100.
	 */
	public int roundUp(final int index)
	{
		int p = 0;
		if (index > 0)
		{
			p = this.intervals.findIndex(index);
		}

		++p;
		if (p >= intervals.getSize())
		{
			--p;
		}

		return this.intervals.getValue(p);
	}

	public int seekStrip(final int index)
	{
		if (index > 0)
		{
			this.stripIndex = this.intervals.findIndex(index);
		}
		else
		{
			this.stripIndex = 0;
		}

		this.loadStrip();

		return this.intervals.getValue(this.stripIndex);
	}

	public DecodeResult readBits(final int length, final boolean isBigEndian)
	{
		DecodeResult result = new DecodeResult();

		int value = 0, errorCode = 0;
		boolean complete = true;
		String message = null;
		// Each byte enters above the bits already held, at shift tag & 31, so earlier bytes form
		// the low bits. Bits are only added here; the inherited shiftValue removes them.
		while (this.tag < length)
		{
			if (this.dataType >= this.bufferLength)
			{
				final DataBlock block = this.reader.read();
				// A non-zero block length is a status, not data. It ends the loop with value 0 and
				// the block's name as the message, except in the status-1 case below.
				errorCode = block.length;
				if (block.length != 0)
				{
					// status 1 with bits already buffered: return the bits read so far
					if (block.length == 1 && this.tag != 0)
					{
						this.tag = length;
						value = (int) (this.value & 0xFFFFFFFFL);
						errorCode = 0;
					}
					message = block.name;
					complete = false;
					break;
				}

				buffer = block.data;
				// block.offset serves as the count of valid bytes in block.data.
				bufferLength = block.offset;
				dataType = 0;
				if (predictor == 2)
				{
					TiffCodec.apply(buffer, 0, bufferLength);
				}
			}

			this.value = ((this.value & 0xFFFFFFFFL)
					| ((((long) (buffer[dataType++] & 0xFF) & 0xFFFFFFFFL) << (this.tag & 0x1F)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
			this.tag += 8;
		}

		if (complete)
		{
			value = (int) (this.value & 0xFFFFFFFFL);
			// Example: after two bytes tag is 16, and length 12 keeps the low 12 bits of the
			// accumulator.
			if (isBigEndian)
			{
				value &= (1 << length) - 1;
			}
		}

		result.errorMessage = message;
		result.value = value;
		result.errorCode = errorCode;

		return result;
	}

	@Override
	public DataBlock getDataSource()
	{
		final DataBlock block = reader.read();
		if (block.length == 0)
		{
			buffer = block.data;
			bufferLength = block.offset;
			if (predictor == 2)
			{
				TiffCodec.apply(block.data, 0, block.offset);
			}
		}
		else
		{
			buffer = null;
			bufferLength = 0;
		}

		return block;
	}

	private void loadStrip()
	{
		final long offset = this.offsets[this.stripIndex];
		final long length = this.byteCounts[this.stripIndex];
		// Offset and count are taken as unsigned 32-bit values, and getType zeroes the bit count,
		// value and byte position before the first read.
		reader = new RangeReader(this.stream, offset & 0xFFFFFFFFL, length & 0xFFFFFFFFL);
		this.getType();
		this.buffer = null;
		this.bufferLength = 0;
	}
}
