package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.raster.ColorConverter;

/**
 * Indirect object that holds only a stream's byte count. The count is set after the stream is
 * written and emitted as a bare integer.
 */
public class PdfLengthObject extends PdfObject
{
	/**
	 * Constructor.
	 */
	PdfLengthObject(PdfContext document)
	{
		super(document);
	}

	private int length;
	int getLength()
	{
		return length;
	}
	void setLength(int value)
	{
		length = value;
	}

	/**
	 * Writes the object in PDF syntax to the specified writer.
	 */
	@Override
	public void writeTo(PdfDictionary dictionary)
	{
		dictionary.beginObject(this);
		dictionary.writeValue(ColorConverter.formatInt(length));
		dictionary.endObject();
	}
}
