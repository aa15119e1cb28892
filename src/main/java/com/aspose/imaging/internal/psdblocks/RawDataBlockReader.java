/*
 * Recognizes an item tagged 'tdta' and reads it into a ByteArrayValue: after the header check, a
 * 4-byte big-endian length says how many bytes follow, and those bytes become the data.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.ByteArrayValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RawDataBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'tdta'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x74647461;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(ByteArrayValue.class), 0x74647461);
		ByteArrayValue byteArrayValue = new ByteArrayValue(key);
		// The inner readBytes takes the length first, so 00 00 00 03 makes the outer call take the
		// next 3 bytes.
		byteArrayValue.setData(StringCodec.readBytes(container, BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0)));
		return byteArrayValue;
	}
}
