/*
 * Returns the byte for index i from data. Mode 0 indexes data directly. Mode 3 scans a run table
 * and caches the last matched run in the public rangeStart, rangeLength and rangeValue fields, so
 * later lookups inside that run skip the scan. Any other mode returns 0.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;

class RangeReader
{
	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}
	private byte mode;
	public final byte getMode()
	{
		return mode;
	}
	public final void setMode(byte value)
	{
		mode = value;
	}

	public long rangeStart;
	public long rangeLength;
	public byte rangeValue;
	public final byte readValue(int i)
	{
		byte value = 0;

		int start = 0;
		long current;
		long previous;

		switch (mode)
		{
			case 0:
			{
				value = data[i];
				break;
			}

			case 3:
			{
				// Reuse the last matched run when i falls inside it
				if (TypeChecks.wrap(TypeChecks.wrap(i - TypeChecks.convert(rangeStart, 10), 11), 10) < TypeChecks.wrap(rangeLength, 10))
				{
					value = rangeValue;
					break;
				}

				int length = data.length;
				previous = 0;

				// After a 2-byte header: a value byte followed by a big-endian end index
				int position = start + 2;
				long bounds = 0;
				while (true)
				{

					if (i < TypeChecks.wrap(previous, 10))
					{
						break;
					}

					// The scan stops when fewer than three bytes remain for an entry, so an index
					// past the last run returns 0.
					if (position + 3 > length)
					{
						break;
					}

					byte symbol = data[position++];

					current = TypeChecks.wrap(TypeChecks.signExtend(TypeChecks.zeroExtend(TypeChecks.signExtend(data[position++], 6) << 8, 9), 8) | TypeChecks.signExtend(TypeChecks.zeroExtend(data[position++], 6), 8), 9);

					// A run covers the indices from the previous entry's end up to, but not
					// including, its own end. For example, entries (7, end 10) and (9, end 25)
					// with i = 12 skip the first and match the second, caching start 10, length 15
					// and value 9.
					if (i < TypeChecks.wrap(current, 10))
					{
						value =        symbol;
						rangeStart =   previous;
						rangeLength =  TypeChecks.wrap(TypeChecks.wrap(current,10) - TypeChecks.wrap(previous, 10), 10);
						rangeValue =   symbol;
						break;
					}

					previous = current;

					if (position >= length)
					{
						break;
					}
				}
				break;
			}
		}

		return value;
	}
}
