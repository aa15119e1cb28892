/*
 * Reads one tagged object: an int tag, then a body chosen by it. Tags 1 to 5 produce a pair from
 * SolidColorReader, which reads two more objects through this same method, so nesting continues
 * until other tags are met.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.internal.emfplus.EmfPlusElement;

/**
* Reads brush objects from the stream.
*/

class BrushObjectReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusPayloadItem readBrushObject(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusPayloadItem payload = new com.aspose.slides.internal.emfplus.EmfPlusPayloadItem();
		payload.setSize(reader.readInt());
		EmfPlusElement data = null;

		// Any tag other than 1 to 5 and the two large values reads nothing more, and the payload
		// is set to null.
		switch (payload.getSize())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				data = new SolidColorReader(payload.getSize() - 1).readSolidColor(reader);
				break;
			case 268435456:
				com.aspose.slides.internal.emfplus.EmfPlusBlockRecord block = new com.aspose.slides.internal.emfplus.EmfPlusBlockRecord();
				block.setBlock(RectangleReader.readRectangle(reader));
				data = block;
				break;
			case 268435457:
				data = MatrixReader.readMatrix(reader);
				break;
		}

		payload.setPayload(data);

		return payload;
	}
}
