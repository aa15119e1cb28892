/*
 * Writes an 8-bit RGB image XObject whose stream data come from a callback, optionally followed by
 * a separate soft-mask object that the image dictionary references through /SMask. The soft mask
 * is created only when a mask source is given and the context does not use a binary header.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphics.Size2;

class MaskedImageXObject extends FourComponentState
{
	private final Size2 resources = new Size2();
	private final com.aspose.imaging.internal.conversion.Action<com.aspose.imaging.system.io.Stream> imageDataSource;
	private final PdfSoftMaskObject softMask;

	MaskedImageXObject(Size2 size, com.aspose.imaging.internal.conversion.Action<com.aspose.imaging.system.io.Stream> imageDataSource
		, com.aspose.imaging.internal.conversion.Action<com.aspose.imaging.system.io.Stream> softMaskDataSource, PdfContext context)
	{
		super(context);

		size.copyTo(resources);
		this.imageDataSource = imageDataSource;

		boolean writeAlpha = !context.usesBinaryHeader();

		if ((softMaskDataSource != null) && writeAlpha)
		{
			softMask = new PdfSoftMaskObject(size, softMaskDataSource, context);
		}
		else
		{
			softMask = null;
		}
	}

	/**
	 * Writes the object in PDF syntax to the specified writer.
	 */
	@Override
	public void writeTo(PdfDictionary dictionary)
	{
		// The buffer must be filled before super.writeTo serializes the object.
		imageDataSource.invoke(getBuffer());

		super.writeTo(dictionary);

		// The mask goes out as its own object after the image; the image dictionary holds only its
		// reference.
		if (softMask != null)
		{
			softMask.writeTo(dictionary);
		}
	}

	/**
	 * Create the stream filter.
	 */
	@Override
	StreamFilter createFilter()
	{
		// Unlike ContentWriter.createFilter, this ignores the document's filter option, the binary
		// header and the buffer size.
		return new DctFilter();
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
		dictionary.writeNameValue("/ColorSpace", com.aspose.imaging.internal.conversion.StringUtils.format("/{0}", new Object[] { ColorSpace2.getRgb().getName() }));
		dictionary.writeIntEntry("/BitsPerComponent", 8);
		if (softMask != null)
		{
			dictionary.writeNameValue("/SMask", softMask.getReference());
		}
	}
}
