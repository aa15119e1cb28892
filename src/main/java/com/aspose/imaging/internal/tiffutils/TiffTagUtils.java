package com.aspose.imaging.internal.tiffutils;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.internal.tiffpartial.BinaryDataTag;
import com.aspose.imaging.internal.tiffpartial.DataTypeArrayTag;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;

public final class TiffTagUtils
{

    private TiffTagUtils()
    {
    }

	/**
	 * Applies raw bytes and data types to a tag, depending on which tag interfaces it implements.
	 * An explicit tagData or tagDataType argument wins; the value tag is only a fallback when the
	 * argument is null.
	 */
	public static void setTagData(TiffRawLoader tag, TiffRawLoader value, byte[] tagData, TiffDataType[] tagDataType)
	{
		BinaryDataTag binary = com.aspose.imaging.internal.enums.ValueConverter.tryCast(tag, BinaryDataTag.class);
		if (binary != null)
		{
			// Try to get binary data from value if passed tagData are null
			binary.setData(tagData == null && com.aspose.imaging.internal.enums.ValueConverter.isInstance2(value, BinaryDataTag.class)
				? ((BinaryDataTag)value).getData()
				: tagData);
		}

		// A tag may be both a BinaryDataTag and a DataTypeArrayTag, so both branches can run on
		// one call.
		DataTypeArrayTag sShort = com.aspose.imaging.internal.enums.ValueConverter.tryCast(tag, DataTypeArrayTag.class);
		if (sShort != null)
		{
			// Try to get TiffDataType[] array from value if passed tagDataType are null
			sShort.setDataTypes(tagDataType == null && value instanceof DataTypeArrayTag
				? ((DataTypeArrayTag)value).getDataTypes()
				: tagDataType);
		}
	}
}
