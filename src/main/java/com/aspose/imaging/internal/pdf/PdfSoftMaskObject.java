/*
 * Writes an 8-bit DeviceGray image XObject, used as a soft mask, whose pixels a callback appends
 * to the ContentWriter buffer just before the inherited writeTo emits the dictionary and stream.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphics.Size2;

class PdfSoftMaskObject extends ContentWriter
{
	private final Size2 resources = new Size2();
	private final com.aspose.imaging.internal.conversion.Action<com.aspose.imaging.system.io.Stream> dataSource;

	public PdfSoftMaskObject(Size2 size, com.aspose.imaging.internal.conversion.Action<com.aspose.imaging.system.io.Stream> dataSource, PdfContext context)
	{
		super(context);
		size.copyTo(resources);
		this.dataSource = dataSource;
	}

	/**
	 * Writes the object in PDF syntax to the specified writer.
	 */
	@Override
	public void writeTo(PdfDictionary dictionary)
	{
		// Filling first matters: ContentWriter.writeTo copies the buffer into the stream, and its
		// createFilter checks the buffer length.
		dataSource.invoke(getBuffer());

		super.writeTo(dictionary);
	}

	/**
	 * Write some specific entries.
	 */
	@Override
	void writeDictionaryEntries(PdfDictionary dictionary)
	{
		dictionary.writeNameValue("/Type", "/XObject");
		dictionary.writeNameValue("/Subtype", "/Image");
		dictionary.writeIntEntry("/Width", resources.getWidth());
		dictionary.writeIntEntry("/Height", resources.getHeight());
		dictionary.writeNameValue("/ColorSpace", "/DeviceGray");
		dictionary.writeIntEntry("/BitsPerComponent", 8);
	}

	/**
	 * Create the stream filter.
	 */
	@Override
	StreamFilter createFilter()
	{
		StreamFilter filter;
		int filterType = document.getOptions().getFilterType();
		switch (filterType)
		{
			// NONE falls through to LZW, so the mask is LZW-compressed even without compression
			// chosen and whatever the buffer size; columns and colors describe one gray sample per
			// pixel.
			case StreamFilterType.NONE:
			case StreamFilterType.LZW:
				LzwFilter lzwFilter = new LzwFilter();
				lzwFilter.setBitsPerComponent(8);
				lzwFilter.setColumns(resources.getWidth());
				lzwFilter.setColors(1);
				lzwFilter.setEarlyChange(true);
				filter = lzwFilter;
				break;
			default:
				// RLE and FLATE defer to ContentWriter, which returns no filter for a binary
				// header or under 200 buffered bytes.
				filter = super.createFilter();
				break;
		}
		return filter;
	}

}
