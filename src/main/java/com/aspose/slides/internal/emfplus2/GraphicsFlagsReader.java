/*
 * Reads up to thirteen optional fields into an EmfPlusMatrix, one per flag bit from 1 up to 4096,
 * in ascending bit order.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads the fields selected by a flag mask.
*/

class GraphicsFlagsReader
{
	private final int flags;
	public GraphicsFlagsReader(int flags)
	{
		this.flags = flags;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusMatrix readGraphicsFlags(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		// Each present field is read from the stream in turn, so the bit tests must stay in this
		// order. For example, flags 0x13 reads a header, an int for size and then a float for
		// ratio, and skips the rest. Bits above 4096 are ignored.
		com.aspose.slides.internal.emfplus.EmfPlusMatrix payload = new com.aspose.slides.internal.emfplus.EmfPlusMatrix();

		if ((flags & 1) > 0)
		{
			payload.setBounds(HeaderReader.readHeader(reader));
		}

		if ((flags & 2) > 0)
		{
			payload.setSize(reader.readInt());
		}

		if ((flags & 4) > 0)
		{
			payload.setIndex(reader.readInt());
		}

		if ((flags & 8) > 0)
		{
			payload.setDepth(reader.readInt());
		}

		if ((flags & 16) > 0)
		{
			payload.setRatio(reader.readFloat());
		}

		if ((flags & 32) > 0)
		{
			payload.setLength(reader.readInt());
		}

		if ((flags & 64) > 0)
		{
			payload.setWidth(reader.readInt());
		}

		if ((flags & 128) > 0)
		{
			payload.setHeight(reader.readFloat());
		}

		if ((flags & 256) > 0)
		{
			payload.setPoints(BrushPointReader.readBrushPoint(reader));
		}

		if ((flags & 512) > 0)
		{
			payload.setOffset(reader.readInt());
		}

		if ((flags & 1024) > 0)
		{
			payload.setStrings(StringReader2.readString(reader));
		}

		if ((flags & 2048) > 0)
		{
			payload.setFont(FontReader.readFont(reader));
		}

		if ((flags & 4096) > 0)
		{
			payload.setColor(ColorReader.readColor(reader));
		}

		return payload;
	}
}
