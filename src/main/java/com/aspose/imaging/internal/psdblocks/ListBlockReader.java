/*
 * Parses a 'VlLs' list item into a ListValue, and reads any nested 'Objc' descriptors recursively
 * through readItems. read starts again at the id, reads the type code and a 4-byte count, and
 * takes each element from ResourceFactory.parse or, when that yields null, reads it here. Unlike
 * the other readers, read does not use readHeader, so the type code is not checked against 'VlLs'.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceFactory;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.ByteArrayValue;
import com.aspose.imaging.internal.serialized.ListValue;
import com.aspose.imaging.internal.serialized.RawValue;
import com.aspose.imaging.internal.serialized.StructuredValue;

public class ListBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'VlLs'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x566C4C73;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = new ResourceKey(StringCodec.readId(container));
		// readKey gives 0 when fewer than 4 bytes remain. This type code also becomes the key of
		// every element read here, because this path reads no id for list elements.
		int type = PsdBlockReader.readKey(container);
		ListValue list = new ListValue(key);
		int itemCount = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);
		// Each element needs at least one byte, so a negative count or one above the bytes left is
		// rejected before the array is allocated.
		if (itemCount < 0 || itemCount > container.getLength() - container.getPosition())
			throw new PsdImageException("The list item count exceeds the remaining data");
		PsdResource[] items = new PsdResource[itemCount];
		for (int i = 0; i < itemCount; i++)
		{
			PsdResource item;
			item = ResourceFactory.parse(container.getBaseStream());
			if (item == null)
			{
				ResourceKey itemKey = new ResourceKey(type);
				int itemType = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);

				// An 'Objc' element is a nested descriptor: readItems reads its name, class id and
				// children and returns the name and id through the one-element arrays.
				if (itemType == 0x4F626A63)
				{
					String[] nameRef = new String[] { null };
					ResourceKey[] typeIDRef = new ResourceKey[] { null };
					PsdResource[] structuredData = readItems(container, nameRef, typeIDRef);
					item = new StructuredValue(itemKey, typeIDRef[0], nameRef[0], structuredData);
				}
				else if (itemType == 0x626F6F6C)
				{
					RawValue rawValue = new RawValue(itemKey, itemType);
					rawValue.setData(StringCodec.readBytes(container, 1L));
					item = rawValue;
				}
				else
					item = new RawValue(itemKey, itemType);
			}
			items[i] = item;
		}
		list.setItems(items);
		return list;
	}

	// Reads the body of a nested descriptor; name and class id are returned through the one-element arrays
	private static PsdResource[] readItems(StreamContainer container, String[] nameRef, ResourceKey[] typeIDRef)
	{
		// The name comes before the class id and the count, which is the same order
		// DescriptorBlockReader.read uses after its header.
		nameRef[0] = StringCodec.readPascalString(container);
		typeIDRef[0] = new ResourceKey(StringCodec.readId(container));
		int type;
		int itemCount = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);
		if (itemCount < 0 || itemCount > container.getLength() - container.getPosition())
			throw new PsdImageException("The descriptor item count exceeds the remaining data");
		PsdResource[] items = new PsdResource[itemCount];
		for (int i = 0; i < itemCount; i++)
		{
			PsdResource item;
			item = ResourceFactory.parse(container.getBaseStream());
			if (item == null)
			{
				// Unlike list elements, descriptor children carry their own id before the type
				// code.
				ResourceKey itemKey = new ResourceKey(StringCodec.readId(container));
				type = BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0);

				// This is the code RawDataBlockReader matches as 'tdta': a 4-byte big-endian
				// length followed by that many bytes, so a length of 3 takes the next 3 bytes.
				if (type == 0x74647461)
				{
					ByteArrayValue byteArrayValue = new ByteArrayValue(itemKey);
					byteArrayValue.setData(StringCodec.readBytes(container, BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0)));
					item = byteArrayValue;
				}
				else if (type == 0x4F626A63)
				{
					String[] nameRef2 = new String[] { null };
					ResourceKey[] typeIDRef2 = new ResourceKey[] { null };
					// Nested descriptors recurse with fresh arrays so that the outer nameRef and
					// typeIDRef are not overwritten.
					PsdResource[] structuredData = readItems(container, nameRef2, typeIDRef2);
					item = new StructuredValue(itemKey, typeIDRef2[0], nameRef2[0], structuredData);
				}
				else if (type == 0x626F6F6C)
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
		return items;
	}
}
