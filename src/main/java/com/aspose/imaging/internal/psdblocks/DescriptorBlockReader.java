/*
 * Recognizes a descriptor item tagged 'Objc' and parses it into a StructuredValue holding a name,
 * a class id and child items. read checks the id and type code through readHeader, then reads a
 * Pascal-string name, a class id and a 4-byte count. Each child is first offered to
 * ResourceFactory.parse on the base stream, and only when that yields null is the child read here
 * as a raw value.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceFactory;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.RawValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class DescriptorBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'Objc'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x4F626A63;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		// read starts at the item's id, not after matches, because readHeader reads the id and
		// type code itself and throws PsdImageException when the code is not 'Objc'.
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(StructuredValue.class), 0x4F626A63);
		String name = StringCodec.readPascalString(container);
		ResourceKey id = new ResourceKey(StringCodec.readId(container));
		int itemCount = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);
		// Every child takes at least one byte, so a negative count, or one above the bytes left
		// (say 12 with 10 remaining), is rejected before the array is allocated.
		if (itemCount < 0 || itemCount > container.getLength() - container.getPosition())
			throw new PsdImageException("The descriptor item count exceeds the remaining data");
		PsdResource[] items = new PsdResource[itemCount];
		for (int i = 0; i < itemCount; i++)
		{
			PsdResource item;
			item = ResourceFactory.parse(container.getBaseStream());
			if (item == null)
			{
				// Items the factory does not recognize are kept as raw values
				ResourceKey itemKey = new ResourceKey(StringCodec.readId(container));
				int type = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);

				// A 'bool' child keeps its one payload byte as data, and other types keep only
				// their key and type code.
				if (type == 0x626F6F6C)
				{
					RawValue rawValue = new RawValue(itemKey, type);
					rawValue.setData(StringCodec.readBytes(container, 1L));
					item = rawValue;
				}
				else
					item = new RawValue(itemKey, type);
			}
			items[i] = item;
		}
		return new StructuredValue(key, id, name, items);
	}
}
