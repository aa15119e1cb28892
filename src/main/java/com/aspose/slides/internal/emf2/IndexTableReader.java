/*
 * Reads an index table from a stream into a header object. It reads the origin, version, header
 * size, an unsigned entry count, the bounds and the flags in order, aligning the stream where
 * needed. It then seeks relative to the offset given to the constructor to read the names block
 * and then the index block. The wide setting doubles the per-entry name size, sets the first
 * alignment step to 2 bytes instead of 1, and sets a fixed resolution.
 */
package com.aspose.slides.internal.emf2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.bitmap.EmfObject;
import com.aspose.slides.internal.bitmap.FontHeader;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.Point;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.objects.PointReader;
import com.aspose.slides.internal.objects.RectangleReader;
import com.aspose.slides.internal.stream.StreamArrayReader;
import com.aspose.slides.internal.util.CollectionUtil;
import com.aspose.slides.ms.System.BitConverter;

public class IndexTableReader extends ReaderBase
{
	/**
	 * Base position in the stream; both seeks add the header's stored offsets to it.
	 */
	private final long offset;
	private boolean wide = false;

	public IndexTableReader(long offset, boolean wide)
	{
		this.offset = offset;
		this.wide = wide;
	}

	@Override
	public EmfObject read(StreamReader2 streamReader)
	{
		FontHeader indexTable = new FontHeader();
		indexTable.setOrigin((Point)new PointReader().read(streamReader));
		indexTable.setVersion(streamReader.readInt());
		// The alignment comes after the version and before the header size, so the fields that
		// follow line up with the layout the reader expects.
		StreamArrayReader.alignStream(streamReader.getStream(), wide ? 2 : 1);
		indexTable.setHeaderSize(streamReader.readInt());
		// The mask reads the 32-bit count as unsigned, so a stored -1 becomes 4294967295 instead
		// of a negative count.
		indexTable.setCount(streamReader.readInt() & 0xFFFFFFFFL);
		// The limit Integer.MAX_VALUE / 8 is 268435455, so even with doubled entries the byte
		// count is 268435455 * 2 * 4 = 2147483640, which still fits in an int for readBytes.
		if (indexTable.getCount() > Integer.MAX_VALUE / 8)
			throw new IllegalArgumentException("Index table entry count is out of range.");
		indexTable.setBounds((IntRectangle)new RectangleReader().read(streamReader));
		StreamArrayReader.alignStream(streamReader.getStream(), 4);
		indexTable.setFlags(streamReader.readInt());
		// The stored offset is masked to unsigned and added to the base, and seek origin 0 counts
		// from the start of the stream.
		streamReader.getStream().seek(offset + (indexTable.getNameOffset() & 0xFFFFFFFFL), 0);
		// Each name slot is one byte per entry, or two when wide, so count 5 reads 5 or 10 bytes.
		indexTable.setNames(streamReader.readBytes((int)indexTable.getCount() * (wide ? 2 : 1)));
		if (wide)
		{
			indexTable.setResolution(1200);
		}
		streamReader.getStream().seek(offset + (indexTable.getIndexOffset() & 0xFFFFFFFFL), 0);
		int length = (int)indexTable.getCount();
		// Flag 0x2000: every entry carries a second 32-bit value.
		boolean hasExtendedData = (indexTable.getFlags() & 0x2000) == 0x2000;
		if (hasExtendedData)
			length <<= 1;
		// Example: count 3 with the flag set makes length 6, so 24 bytes are read.
		byte[] data = streamReader.readBytes(length << 2);
		// The reader can return fewer bytes than asked for at the end of the stream, so the length
		// is checked before any value is decoded.
		if (data == null || data.length < (length << 2))
			throw new IllegalArgumentException("Index table data is truncated.");
		List<Integer> values = new List<>(length);
		int idx = 0;
		// The values come out interleaved per entry: with the flag set and count 3 they are a0,
		// b0, a1, b1, a2, b2; without the flag they are a0, a1, a2.
		for (int i = 0; i < (indexTable.getCount() & 0xFFFFFFFFL); i++)
		{
			values.addItem(BitConverter.toInt32(data, idx));
			idx += 4;
			if (hasExtendedData)
			{
				values.addItem(BitConverter.toInt32(data, idx));
				idx += 4;
			}
		}
		indexTable.setValues(CollectionUtil.toArray(values));
		return indexTable;
	}

}
