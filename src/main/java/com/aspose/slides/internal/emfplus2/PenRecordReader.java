/*
 * Reads an int, then that many ints through IntArrayReader, so the style value doubles as the
 * array length.
 */
package com.aspose.slides.internal.emfplus2;

public class PenRecordReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusPen readPen(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusPen payload = new com.aspose.slides.internal.emfplus.EmfPlusPen();
		payload.setStyle(reader.readInt());
		payload.setPoints(com.aspose.slides.internal.arrays.IntArrayReader.readIntArray(payload.getStyle(), reader));

		return payload;
	}
}
