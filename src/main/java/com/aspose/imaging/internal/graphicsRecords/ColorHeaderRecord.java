/*
 * Parses the leading fields of a pixel format descriptor from the payload, and when executed uses
 * its pixel type to set the default pixel format of the metafile. The descriptor is created with
 * the record and is only filled by read and consulted by execute.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.structures.PixelFormatDescriptor;

public class ColorHeaderRecord extends Record
{
	private PixelFormatDescriptor header = new PixelFormatDescriptor();

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		// Consumes 9 bytes in all: two 16-bit fields, a 32-bit flags word and one pixel-type byte.
		// sz is ignored and the remaining bytes are not parsed.
		this.header.size = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, pos);
		pos += 2;
		this.header.version = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, pos);
		pos += 2;
		this.header.flags = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		this.header.pixelType = com.aspose.imaging.internal.binary.BinaryConverter.readByte(data, pos);
		pos += 1;
	}

	@Override
	public int getType()
	{
		return 104;
	}

	@Override
	public int getPayloadSize()
	{
		// A fixed 40 bytes, more than the 9 that read consumes, so writeData advances past the
		// whole payload.
		return 40;		
	}

	// The payload is not written back; only its space is skipped.
	@Override
	public int writeData(byte[] data, int pos)
	{
		return pos + getPayloadSize();
	}

	// Picks the image's default pixel format from the descriptor's pixel type.
	@Override
	public void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// Any pixel type other than the two tested leaves the default pixel format unchanged.
		if (header.pixelType == PixelFormatDescriptor.TYPE_COLOR_INDEX)
		{
			image.setDefaultPixelFormat(198659);
		}
		else if (header.pixelType == PixelFormatDescriptor.TYPE_RGBA)
		{
			image.setDefaultPixelFormat(2498570);
		}
	}
}
