/*
 * Reads and writes a payload of two 32-bit integers followed by a counted list of 4-byte colors at
 * a given offset in a byte array. read fills the fields in the same order that writeData emits
 * them. getPayloadSize reports 12 header bytes plus 4 per color, so a caller can size the buffer
 * before writing.
 */
package com.aspose.imaging.internal.dataRecords;

import java.awt.Color;
import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public final class ColorArrayRecord extends Record
{

	int first;
	int second;
	Color[] colors;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		first = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		second = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		int count = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		// The count is checked against the bytes left in the whole array, not against sz. With 40
		// bytes and pos at 12, (40 - 12) / 4 = 7, so a count of 8 is refused. A negative count is
		// refused before it reaches the allocation.
		if (count < 0 || count > (data.length - pos) / 4)
		{
			throw new IOException("Invalid color count: " + count);
		}
		colors = new Color[count];
		for (int i = 0; i < colors.length; i++, pos += 4)
		{
			colors[i] = com.aspose.imaging.internal.binary.BinaryConverter.readColor(data, pos);
		}
	}

	@Override
	public int getType()
	{
		return 50;
	}

	@Override
	public int getPayloadSize()
	{
		// A null color list counts as zero colors here, but writeData dereferences colors, so it
		// needs read or an assignment first.
		return 12 + (this.colors != null ? this.colors.length : 0) * 4;
	}
	
	@Override
	public void applyIndices(int[] indices)
	{
		// Only first is remapped through the inherited lookup; second and the colors stay as read.
		this.first = lookup(indices, first);
	}

	@Override
	public int writeData(byte[] data, int pos)
	{		
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, first);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, second);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, colors.length);
		pos += 4;
		for (int i = 0; i < this.colors.length; i++, pos += 4)
		{
			com.aspose.imaging.internal.binary.BinaryConverter.writeColor(data, pos, this.colors[i]);
		}
		return pos;
	}
}
