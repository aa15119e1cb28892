/*
 * Reads rectangles stored as four 16-bit shorts each, either a single RectangleF2 or a counted
 * array of Rectangle2.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class RecordArrayReader
{
	/**
	 * Consumes 8 bytes and passes the shorts to the constructor in stream order.
	 */
	public static com.aspose.slides.internal.buffering.RectangleF2 readRectF(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.buffering.RectangleF2 rectangleF = new com.aspose.slides.internal.buffering.RectangleF2(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());
		return rectangleF;
	}

	/**
	 * Reads count rectangles of 8 bytes each, so a count of 3 consumes 24 bytes; the array length
	 * is exactly count.
	 */
	public static com.aspose.slides.internal.buffering.Rectangle2[] readRecords(int count, com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		// Each element of the created array is filled in place by copyTo.
		com.aspose.slides.internal.buffering.Rectangle2[] value = (com.aspose.slides.internal.buffering.Rectangle2[])ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(com.aspose.slides.internal.buffering.Rectangle2.class), count));
		com.aspose.slides.internal.buffering.Rectangle2 rect = null;

		for (int i = 0; i < value.length; i++)
		{
			rect = new com.aspose.slides.internal.buffering.Rectangle2(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());
			rect.copyTo(value[i]);
		}

		return value;
	}
}
