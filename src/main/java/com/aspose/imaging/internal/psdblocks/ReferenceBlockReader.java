/*
 * Recognizes an item tagged 'enum' and reads it into an EnumValue made of three ids: the item key
 * checked by readHeader, then a type id, then the enumerated value id.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ReferenceBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'enum'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x656E756D;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(EnumValue.class), 0x656E756D);
		// The type id is read before the value id, and swapping these reads would swap those two
		// fields of the EnumValue.
		ResourceKey typeID = new ResourceKey(StringCodec.readId(container));
		ResourceKey enumValue = new ResourceKey(StringCodec.readId(container));
		return new EnumValue(key, typeID, enumValue);
	}
}
