/*
 * Reads fixed fields, a counted array of bounds, a gradient and optional settings, strictly in
 * stream order.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads brush records
*/

class BrushRecordReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusRecord2 readBrush(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusRecord2 payload = new com.aspose.slides.internal.emfplus.EmfPlusRecord2();
		payload.setIndex(reader.readInt());
		payload.setCount(reader.readInt());
		payload.setDepth(BoundsReader.readBounds(reader));
		payload.copySizeTo(FloatPairReader.readFloatPair(reader).getInfo());
		payload.setLength(reader.readInt());
		// The length read on the line above is the element count for this array.
		payload.setValues(BoundsReader.readBoundsArray(payload.getLength(), reader));

		com.aspose.slides.internal.emfplus.EmfPlusBrush brush;
		// Bit 0 of the index picks the gradient kind: odd reads a linear gradient, even reads a
		// path gradient.
		if ((payload.getIndex() & 1) == 1)
		{
			brush = LinearGradientReader.readLinearGradient(reader);
		}
		else
		{
			brush = PathGradientReader.readPathGradient(reader);
		}

		payload.setType(brush);
		// The same index serves as the flag mask for PenOptionsReader, so its bits 2, 4, 8 and 64
		// decide which optional parts follow.
		payload.setChild(new PenOptionsReader(payload.getIndex()).readOptions(reader));

		return payload;
	}
}
