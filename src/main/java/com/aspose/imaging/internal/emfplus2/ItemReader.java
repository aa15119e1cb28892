/*
 * Reads an item as a 32-bit tag, stored in its offset field, followed by a tag-specific value that
 * may itself contain further items, so nesting recurses through BinaryNodeReader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Element2;
import com.aspose.imaging.internal.records5.Item;
import com.aspose.imaging.internal.records5.RectangleElement;

class ItemReader
{
	public static Item readItem(DataInput input)
	{
		Item item = new Item();

		item.setOffset(input.readInt());
		Element2 value = null;

		// Tags 1 to 5 become binary nodes with operation tag minus one, 0x10000000 a float
		// rectangle and 0x10000001 a reference; any other tag reads nothing more and leaves the
		// value null.
		switch (item.getOffset())
		{
			case 1:

				value = new BinaryNodeReader(0)
				.readBinaryNode(input);

				break;

			case 2:

				value = new BinaryNodeReader(1)
				.readBinaryNode(input);

				break;

			case 3:

				value = new BinaryNodeReader(2)
				.readBinaryNode(input);

				break;

			case 4:

				value = new BinaryNodeReader(3)
				.readBinaryNode(input);

				break;

			case 5:

				value = new BinaryNodeReader(4)
				.readBinaryNode(input);

				break;

			case 268435456:

				RectangleElement rectangle = new RectangleElement();

				rectangle.setValue(RectangleFReader.readRectangleF(input));

				value = rectangle;

				break;

			case 268435457:

				value = ReferenceReader.readReference(input);
				break;

			default:
				break;
		}

		item.setValue(value);

		return item;
	}
}
