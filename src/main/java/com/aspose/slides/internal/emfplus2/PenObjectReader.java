/*
 * Reads a point stored as the flags, an int size and then exactly one object through
 * BrushObjectReader, which it wraps in a one-element entries array.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads pen objects from the stream.
*/

public class PenObjectReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusPayload readPenObject(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusPayload payload = new com.aspose.slides.internal.emfplus.EmfPlusPayload();
		payload.setFlags(PointReader.readPoint(reader));
		payload.setSize(reader.readInt());
		// Always one item here; any nesting comes from BrushObjectReader's own recursion.
		com.aspose.slides.internal.emfplus.EmfPlusPayloadItem[] items = new com.aspose.slides.internal.emfplus.EmfPlusPayloadItem[1];
		items[0] = BrushObjectReader.readBrushObject(reader);
		payload.setEntries(items);

		return payload;
	}
}
