/*
 * Reads optional parts chosen by a flag mask, in this order: bit 2 adds a header, exactly one of
 * bits 4 and 8 adds a data block or a bitmap header, and bit 64 adds image attributes.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads optional pen settings.
*/

class PenOptionsReader
{
	private final int flags;
	public PenOptionsReader(int flags)
	{
		this.flags = flags;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusRecordInfo readOptions(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusRecordInfo payload = new com.aspose.slides.internal.emfplus.EmfPlusRecordInfo();

		if ((flags & 2) == 2)
		{
			payload.setBounds(HeaderReader.readHeader(reader));
		}

		com.aspose.slides.internal.emfplus.EmfPlusRecordBase data = null;
		// With both bits 4 and 8 set, or with neither, no record is read and data stays null.
		if ((flags & 4) != 0 && ((flags & 8) == 0))
		{
			data = DataBlockReader.readDataBlock(reader);
		}
		else if ((flags & 4) == 0 && (flags & 8) != 0)
		{
			data = BitmapHeaderReader.readBitmapHeader(reader);
		}

		payload.setData(data);

		if ((flags & 64) == 64)
		{
			payload.setInfo(ImageAttributesReader.readImageAttributes(reader));
		}

		return payload;
	}
}
