/*
 * Reads strip data from a TiffStreamReader as a bit stream, least significant bit first. The
 * constructor keeps the strip offset and byte count arrays and builds a StripLayout of boundaries;
 * seekStrip or seekToStrip selects a strip, and loadStrip opens a StreamChunkReader over its bytes
 * for readBits and getValue to consume. chunkReader is only set by a seek, so one must run before
 * either read. Bits loaded by readBits stay in the inherited buffer until the caller discards
 * them.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.ValueProvider;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.fillorder.FillOrderConverter;
import com.aspose.imaging.internal.fv.StreamChunkReader;
import com.aspose.imaging.internal.fv.StripLayout;

/**
 * Класс считывания полос tiff файла
 */
public class TiffStripDecoder extends BitBuffer implements ValueProvider
{
	private final StripLayout layout;
	private final int fillOrder;

	private final TiffStreamReader reader;
	private final long[]           stripOffsets;
	private final long[]           stripByteCounts;

	private       StreamChunkReader chunkReader;
	private       int               stripIndex;

	private byte[] buffer;
	private int bufferLength;

	public TiffStripDecoder(TiffStreamReader stream, TiffOptions options, int length, int sampleCount)
	{
		// 273 - StripOffsets tag, 279 - StripByteCounts tag
		this(stream,
			 options,
			 length,
			 options.getLongValues(273),
			 options.getLongValues(279),
			 sampleCount);
	}

	public TiffStripDecoder(TiffStreamReader stream, TiffOptions options, int length,
			long[] stripOffsets, long[] stripByteCounts, int sampleCount)
	{
		this.reader = stream;
		this.fillOrder = options.getFillOrder();
		this.stripOffsets = stripOffsets;
		this.stripByteCounts = stripByteCounts;
		this.layout = new StripLayout(length, this.stripOffsets.length, sampleCount);
	}

	public int getStripIndex()
	{
		return this.stripIndex;
	}

	/// <summary>
	/// Returns the offset where the strip after the current one starts
	/// </summary>
	public int getNextRowStrip()
	{
		// Passes the current strip's start boundary to findStripForOffset, giving the start of the
		// next strip.
		return this.findStripForOffset(this.layout.getOffset(this.stripIndex));
	}

	/// <summary>
	/// Returns the offset where the strip after the one containing the given offset starts
	/// </summary>
	public int findStripForOffset(int offset)
	{
		// With boundaries 0, 4, 8, 10: offset 0 gives 4, offset 5 gives 8, and offset 10 is
		// clamped to 10.
		int stripIndex = 0;
		// when executes from the start of the file
		if (offset > 0)
		{
			stripIndex = this.layout.findStripIndex(offset);
		}

		stripIndex++;

		if (stripIndex >= this.layout.getCount())
		{
			stripIndex--;
		}

		return this.layout.getOffset(stripIndex);
	}

	/// <summary>
	/// Сдвигает итератор полос на полосу 0 или позицию файла
	/// </summary>
	public int seekStrip(int offset)
	{
		// when executes from the start of the file
		if (offset > 0)
		{
			// An offset at or past the final boundary gives index stripOffsets.length, outside the
			// strip arrays, and loadStrip then throws ArrayIndexOutOfBoundsException.
			this.stripIndex = this.layout.findStripIndex(offset);
		}
		else
		{
			this.stripIndex = 0;
		}

		this.loadStrip();

		return this.layout.getOffset(this.stripIndex);
	}

	public int seekToStrip(int index)
	{
		if (index < 0 || index >= this.stripOffsets.length)
		{
			throw new TiffImageException(
					StringUtils2.concat(new String[]{"The strip/tile index=",
							IntFormatter.format(index),
							" not included in the range from 0 to ",
							IntFormatter.format(this.stripOffsets.length - 1)}));
		}

		this.stripIndex = index;

		this.loadStrip();

		return this.layout.getOffset(this.stripIndex);
	}

	public ReadResult readBits(int length, boolean limiter)
	{
		boolean isOk = true;
		int stream_status = 0;
		String errorMessage = null;

		int limiterValue = 0;
		int streamFlags = 0;

		// Each byte is placed above the bits already held, so the earliest byte stays lowest; with
		// 3 bits held, the next byte lands at bits 3 to 10.
		while (this.bitCount < length)
		{
			if (this.bytePos >= this.bufferLength)
			{
				StateSnapshot valueStruct = this.chunkReader.readNext();
				stream_status = valueStruct.length;
				streamFlags = valueStruct.flags;

				// Any nonzero state stops loading: state 2, or state 1 with nothing held, returns
				// value 0 with the state and message.
				if (valueStruct.length != 0)
				{
					// end of data with bits still buffered: return what is left
					if (valueStruct.length == 1 && this.bitCount != 0)
					{
						// bitCount is raised to length so the caller consumes the tail; 5 bits
						// held for a request of 8 come back as they are, status 0 but with the
						// message still set.
						this.bitCount =  length;
						limiterValue = (int)((this.bits)&0xFFFFFFFFL);
						stream_status = 0;
					}

					errorMessage = valueStruct.name;
					isOk = false;

					break;
				}

				this.buffer = valueStruct.data;
				this.bufferLength = valueStruct.offset;
				this.bytePos = 0;

				// Each new chunk goes through FillOrderConverter when fillOrder is 1, before its
				// bytes are taken.
				if (this.fillOrder == 1)
				{
					FillOrderConverter.convert(this.buffer, 0, this.bufferLength);
				}
			}

			this.bits = (this.bits & 0xFFFFFFFFL) | (((long)(buffer[bytePos++] & 0xFF) << (this.bitCount & 0x1f)) & 0xFFFFFFFFL);

			this.bitCount += 8;
		}

		if (isOk)
		{
			limiterValue = (int)((this.bits)&0xFFFFFFFFL);
			// With limiter the value keeps only the low length bits, so bits 0b10110110 with
			// length 3 give 6; otherwise all held bits are returned, and nothing is consumed here.
			if (limiter)
			{
				limiterValue &= ((1 << length) - 1);
			}
		}

		ReadResult p = new ReadResult();
		p.errorMessage = errorMessage;
		p.value = limiterValue;
		p.status = stream_status;
		p.flag = streamFlags;
		return p;
	}

	@Override
	public StateSnapshot getValue()
	{
		StateSnapshot valueStruct = chunkReader.readNext();

		// Hands over a whole chunk; on success it becomes the buffer, passed through
		// FillOrderConverter when fillOrder is 2, and on any other state the buffer is dropped.
		if (valueStruct.length == 0)
		{
			this.buffer = valueStruct.data;
			this.bufferLength = valueStruct.offset;
			if (this.fillOrder == 2)
			{
				FillOrderConverter.convert(valueStruct.data, 0, valueStruct.offset);
			}
		}
		else
		{
			this.buffer = null;
			this.bufferLength = 0;
		}

		return valueStruct;
	}

	/// <summary>
	/// Opens a reader over the current strip and clears the bit buffer
	/// </summary>
	private void loadStrip()
	{
		long offset = this.stripOffsets[this.stripIndex];
		long length = this.stripByteCounts[this.stripIndex];
		// Both values are taken as unsigned 32-bit, so -1 becomes 4294967295; reset and the null
		// buffer make the next readBits fetch a fresh chunk, since bytePos 0 is not below length
		// 0.
		this.chunkReader = new StreamChunkReader(this.reader, offset &  0xFFFFFFFFL, length & 0xFFFFFFFFL);
		this.reset();

		this.buffer = null;
		this.bufferLength = 0;
	}
}
