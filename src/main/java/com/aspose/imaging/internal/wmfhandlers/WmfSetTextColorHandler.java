/*
 * Converts a text-color record between a WmfSetTextColor object and a WMF stream. The body is a
 * 24-bit color reference plus the byte that follows it. Both parts are stored on the object so
 * that writeRecord can reproduce them with writeInt24WithByte. Either method throws
 * ArgumentException when given an object of another type.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextColor;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetTextColorHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetTextColor wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextColor.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// receives the byte that follows the 24-bit color
		byte[] extendedByte = {0};
		// The one-element array acts as an out parameter. It must exist before the call and is
		// read only after the call returns.
		wmf.setColorRef(reader.readInt24WithByte(extendedByte));
		// Storing the byte lets writeRecord emit it again right after the color.
		wmf.setExtendedByte(extendedByte[0]);
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer)
	{
		WmfSetTextColor wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextColor.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writeInt24WithByte(wmf.getColorRef(), wmf.getExtendedByte());
	}
}
