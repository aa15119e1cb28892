/*
 * Builds a pair from two further objects read through BrushObjectReader. The pair is tagged with
 * the index given to the constructor, which BrushObjectReader derives as its tag minus one, so 0
 * to 4.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads a pair of nested objects tagged with a type index.
*/

class SolidColorReader
{
	private final int stopIndex;
	public SolidColorReader(int stopIndex)
	{
		this.stopIndex = stopIndex;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusPayloadPair readSolidColor(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusPayloadPair payload = new com.aspose.slides.internal.emfplus.EmfPlusPayloadPair();
		payload.setFirst(BrushObjectReader.readBrushObject(reader));
		payload.setSecond(BrushObjectReader.readBrushObject(reader));
		payload.setTag(stopIndex);

		return payload;
	}
}
