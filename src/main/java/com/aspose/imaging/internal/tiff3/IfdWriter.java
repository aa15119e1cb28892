/*
 * Lays out one TIFF image file directory. The constructor swaps any EXIF or GPS pointer entries
 * for SubIfdEntry objects built from the given arrays and sorts the list. write emits the entry
 * count, one record per value with data offsets running on from an aligned offset, the
 * next-directory pointer, and then the value data with 4-byte padding. writeHeader writes the file
 * header.
 */
package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagvalues.UnknownTagValue;
import com.aspose.imaging.internal.tiffreader.BigEndianStreamReader;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.collections.Generic.List;

public class IfdWriter
{
	public final static int TYPE_BYTE = 8;

	private final static int EXIF_IFD_TAG = 0x8769;
	private final static int GPS_IFD_TAG = 0x8825;

	private final List<TiffTagValue> entries;

	public IfdWriter(final TiffTagValue[] entries, final TiffTagValue[] exif, final TiffTagValue[] gps)
	{
		this.entries = new List<TiffTagValue>(ArrayFactory.asIterable(entries));
		// Loops over the original array, not the list, so removing from the list inside the loop
		// does not disturb it.
		for (final TiffTagValue entry : entries)
		{
			if (ValueConverter.toUnsignedShort(entry.getTag(), TYPE_BYTE) == EXIF_IFD_TAG ||
					ValueConverter.toUnsignedShort(entry.getTag(), TYPE_BYTE) == GPS_IFD_TAG)
			{
				this.entries.removeItem(entry);
			}
		}

		if (exif != null && exif.length > 0)
		{
			// A non-empty EXIF or GPS array becomes one pointer entry; a null or empty array adds
			// nothing, so the old pointer stays removed.
			this.entries.addItem(new SubIfdEntry(exif, ValueConverter.toUnsignedShort(EXIF_IFD_TAG, 9)));
		}

		if (gps != null && gps.length > 0)
		{
			this.entries.addItem(new SubIfdEntry(gps, ValueConverter.toUnsignedShort(GPS_IFD_TAG, 9)));

		}

		this.entries.sort();
	}

	public int getSize()
	{
		return TiffDirectory.countEntries(this.entries.toArray(new TiffTagValue[0]));
	}

	public static void writeHeader(TiffStreamReader2 target)
	{
		// byte order mark: "II", or "MM" for a big-endian stream
		int order = 0x4949;
		if (ValueConverter.isInstance2(target, BigEndianStreamReader.class))
		{
			order = 0x4D4D;
		}

		target.writeShort((short)order);
		target.writeShort((short)42);
		// The first directory offset is the current position plus this 4-byte field, so a header
		// written from position 0 points to 8.
		target.writeLong(ValueConverter.toUnsignedInt(
				ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(target.getPosition(), 11), 10) + 4L, 10));
	}

	public void replaceEntries(final TiffTagValue[] value)
	{
		// Each incoming value overwrites the first entry with its tag. Values with no matching tag
		// are dropped, not added, and when two incoming values share a tag the later one wins.
		for (final TiffTagValue tagValue : value)
		{
            for (int j = 0, entriesCount = this.entries.size(); j < entriesCount; j++)
			{
                final TiffTagValue entry = this.entries.get_Item(j);
                if (entry.getTag() == tagValue.getTag())
				{
                    this.entries.set_Item(j, tagValue);
					break;
				}
			}
		}
	}

	public long getByteCount()
	{
		// 12 bytes per entry, 2 for the count and 4 for the next-directory offset: 10 entries give
		// 126 bytes.
		final long sz = (this.getSize() * 12 + 2 + 4L) & 0xFFFFFFFFL;
		return sz;
	}

	public void write(final TiffStreamReader2 stream, long offset, final boolean last)
	{
		// align the data offset to a 4-byte boundary
		final long pad = 4L - ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(offset, 10) % 4L, 10);
		// Offset 126 leaves remainder 2, so pad is 2 and data starts at 128; an aligned offset
		// gives pad 4 and stays put.
		if (ValueConverter.toUnsignedInt(pad, 10) != 4L)
		{
			offset = ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(offset, 10) + ValueConverter.toUnsignedInt(pad, 10), 10);
		}

		stream.writeUShort(ValueConverter.toUnsignedShort(this.getSize(), 9));

		final TiffTagValue[] values = this.entries.toArray(new TiffTagValue[0]);

		// The returned end of the data becomes the next-directory pointer, unless this is the last
		// directory, where 0 ends the chain.
		final long dataEnd = writeValues(stream, values, offset);
		stream.writeLong(last ? 0L : dataEnd);
		// Moves to the data offset before writePadding calls readOffset on each value.
		stream.seek(offset & 0xFFFFFFFFL, 0);
		writePadding(stream, values);
	}

	private static long writeValues(final TiffStreamReader2 target, final TiffTagValue[] values, long offset)
	{
		// Null, empty and UnknownTagValue entries are skipped and take no data space. Every other
		// record is written against the running offset, which then grows by that value's
		// getValueLong().
		for (final TiffTagValue value : values)
		{
			if (value == null || !value.hasValues())
			{
				continue;
			}

			if (ValueConverter.isInstance2(value, UnknownTagValue.class))
			{
				continue;
			}

			value.writeTo(target, offset);
			offset = ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(offset, 10) + ValueConverter.toUnsignedInt(value.getValueLong(), 10), 10);

		}

		return offset;
	}

	private static void writePadding(TiffStreamReader2 target, TiffTagValue[] values)
	{
		for (TiffTagValue value : values)
		{
			if (value == null || !value.hasValues())
			{
				continue;
			}

			if (ValueConverter.isInstance2(value, UnknownTagValue.class))
			{
				continue;
			}

			// The offset returned by readOffset decides the padding: 130 leaves remainder 2, so 2
			// zero bytes follow.
			final long offset = value.readOffset(target);
			final long pad = 4L - ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(offset, 10) % 4L, 10);
			if (ValueConverter.toUnsignedInt(pad, 10) != 4L)
			{
				final byte[] padding = new byte[(int) ValueConverter.toUnsignedInt(pad, 10)];
				target.writeBytes(padding);
			}
		}
	}

	/**
	 * Pointer entry for a nested directory: one value of TIFF type 4 (LONG) whose raw value is the
	 * nested directory's total size. getValue, setValue, readValue and copy throw
	 * NotImplementedException.
	 */
	private static class SubIfdEntry extends TiffTagValue
	{
		private final TiffTagValue[] entries;

		private final long dataLength;

		public SubIfdEntry(final TiffTagValue[] entries, final int tag)
		{
			super(tag);

			this.entries = entries;

			// Sums 12 bytes per entry plus each value length, then adds 2 for the count and 4 for
			// the terminator when the result is non-zero.
			long length = ValueConverter.toUnsignedInt(12, 9)
					* ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(this.entries.length, 9), 10);
			// For 3 entries with value lengths 8, 0 and 12 this gives 36 + 20, and the step below
			// adds 6 for 62.
			for (final TiffTagValue entry : this.entries)
			{
				length = ValueConverter.toUnsignedInt(
						ValueConverter.toUnsignedInt(length, 10) + ValueConverter.toUnsignedInt(entry.getValueLong(), 10), 10);
			}

			if (ValueConverter.toUnsignedInt(length, 10) > 0L)
			{
				length = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(length, 10) + 6L, 10);
			}

			this.dataLength = length;
		}

		@Override
		public long getCount()
		{
			return 1L;
		}

		@Override
		public int getType()
		{
			return 4;
		}

		@Override
		public long getRawValue()
		{
			return this.dataLength;
		}

		@Override
		public Object getValue()
		{
			throw new NotImplementedException();
		}

		@Override
		public void setValue(final Object value)
		{
			throw new NotImplementedException();
		}

		@Override
		public long readOffset(final TiffStreamReader2 source)
		{

			// Writes the nested directory in place: the entry count, records whose data begins
			// after the terminator, the 0 terminator, then each entry's data through writePadding.
			source.writeUShort(ValueConverter.toUnsignedShort(this.entries.length, 9));

			final long endIfdOffset = ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(source.getPosition(), 11), 10) +
					ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(12, 9) *
							ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(this.entries.length, 9), 10), 10), 10);

			// Value data starts 4 bytes past the end of the entry table, leaving room for the
			// terminator written below.
			final long dataWriteOffset = ValueConverter.toUnsignedInt(endIfdOffset + 4L, 10);

			writeValues(source, this.entries, dataWriteOffset);
			source.writeLong(0L);
			writePadding(source, this.entries);

			final long dataEnd = this.getValueLong();
			//add padding for outer offset
			final long outPadding = ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(dataEnd, 10) - ValueConverter.toUnsignedInt(this.dataLength, 10), 10);
			// Zero bytes make up any amount by which getValueLong() exceeds dataLength.
			if (ValueConverter.toUnsignedInt(outPadding, 10) > 0L)
			{
				final byte[] padding = new byte[(int) ValueConverter.toUnsignedInt(outPadding, 10)];
				source.writeBytes(padding);
			}

			return dataEnd;
		}

		@Override
		protected void readValue(final TiffStreamReader2 source, final long length)
		{
			throw new NotImplementedException();
		}

		@Override
		protected void writeValue(final TiffStreamReader2 target, final long value)
		{
			target.writeLong(value);
		}

		@Override
		protected TiffTagValue copy()
		{
			throw new NotImplementedException();
		}
	}
}
