/*
 * Recognizes an item tagged 'UntF' and reads it into an IntegerDoubleValue. After the header
 * check, a 4-byte big-endian int comes first and an 8-byte big-endian double follows, 12 payload
 * bytes in all.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IntPairBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'UntF'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x556E7446;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(IntegerDoubleValue.class), 0x556E7446);
		IntegerDoubleValue sizeValue = new IntegerDoubleValue(key);
		// Order matters here: reading the double first would take the int's 4 bytes plus half of
		// the double, which would misalign both values.
		sizeValue.setIntValue(BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0));
		sizeValue.setDoubleValue(BigEndianReader.readDouble(StringCodec.readBytes(container, 8L), 0));
		return sizeValue;
	}
}
