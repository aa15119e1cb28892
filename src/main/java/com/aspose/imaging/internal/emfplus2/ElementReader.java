/*
 * Reads an element of a total byte size fixed at construction: header, flags and path record come
 * first, and the brush gets whatever part of that size is left.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Element;

public class ElementReader
{
	private final int size;

	public ElementReader(int size)
	{
		this.size = size;
	}

	public final Element readElement(DataInput input)
	{
		Element element = new Element();

		long start0 = input.getStream().getPosition();

		element.setHeader(IntValueReader.readIntValue(input));
		element.setFlags(input.readInt());
		element.setRecord(PathRecordReader.readPathRecord(input));

		// For example, size 120 with 48 bytes consumed so far leaves 72 bytes for the brush.
		int length =
		size -
		(int) (input.getStream().getPosition() - start0);

		element.setBrush
		(
			new BrushReader(length)
			.readBrush(input)
		);

		return element;
	}
}
