/*
 * Reads an optional header and up to two records into a two-slot array, choosing what to read from
 * bits of the flags given to the constructor.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads byte arrays.
*/

class ByteArrayReader
{
	private final int flags;
	public ByteArrayReader(int flags)
	{
		this.flags = flags;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusOptionalData readByteArrays(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusOptionalData payload = new com.aspose.slides.internal.emfplus.EmfPlusOptionalData();

		if ((flags & 2) > 0)
		{
			payload.setBounds(HeaderReader.readHeader(reader));
		}

		// Bits 4, 8 and 16 decide how the slots are filled. Bit 8 alone gives a bitmap header in
		// slot 1, and 8 with 16 gives one in each slot. Bit 4 alone gives a data block in slot 0,
		// and 4 with 16 gives a bitmap header in slot 0. With neither bit, or with both 4 and 8,
		// nothing is read. Unfilled slots stay null.
		com.aspose.slides.internal.emfplus.EmfPlusRecordBase[] buffer = new com.aspose.slides.internal.emfplus.EmfPlusRecordBase[2];

		if ((flags & 4) == 0)
		{
			if ((flags & 8) == 0)
			{
				if ((flags & 16) == 0)
				{
				}
			}
			else
			{
				if ((flags & 16) == 0)
				{
					buffer[1] = BitmapHeaderReader.readBitmapHeader(reader);
				}
				else
				{
					buffer[0] = BitmapHeaderReader.readBitmapHeader(reader);
					buffer[1] = BitmapHeaderReader.readBitmapHeader(reader);
				}
			}
		}
		else
		{
			if ((flags & 8) == 0)
			{
				if ((flags & 16) == 0)
				{
					buffer[0] = DataBlockReader.readDataBlock(reader);
				}
				else
				{
					buffer[0] = BitmapHeaderReader.readBitmapHeader(reader);
				}
			}
		}

		payload.setBuffer(buffer);

		return payload;
	}
}
