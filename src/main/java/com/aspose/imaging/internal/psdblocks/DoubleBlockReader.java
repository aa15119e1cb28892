/*
 * Recognizes an item tagged 'doub' and reads it into a DoubleValue: after readHeader checks the id
 * and type code, the next 8 bytes are decoded as a big-endian double.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class DoubleBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'doub'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x646F7562;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		// read expects the container at the item's id, and a type code other than 'doub' makes
		// readHeader throw PsdImageException.
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(DoubleValue.class), 0x646F7562);
		DoubleValue doubleValue = new DoubleValue(key);
		doubleValue.setValue(BigEndianReader.readDouble(StringCodec.readBytes(container, 8L), 0));
		return doubleValue;
	}
}
