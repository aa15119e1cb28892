/*
 * Recognizes an item tagged 'TEXT' and reads it into a TextValue: after readHeader checks the id
 * and type code, the payload is one Pascal string read by StringCodec.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class StringBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'TEXT'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x54455854;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		// If a type code other than 'TEXT' follows the id, readHeader throws PsdImageException
		// with a message naming the expected value type.
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(TextValue.class), 0x54455854);
		TextValue textValue = new TextValue(key);
		textValue.setText(StringCodec.readPascalString(container));
		return textValue;
	}
}
