/*
 * Reads and writes a background-mode record: a 16-bit mode value and, on input only, an optional
 * extra int kept as Reserved.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SetBkModeHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfSetBkMode rec = ValueConverter.tryCast(obj, WmfSetBkMode.class);
		if (rec == null)
		{
			// The handler throws when tryCast returns null, which happens when the object is not a
			// WmfSetBkMode.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		rec.setBkMode(reader.readShort());
		// The extra field is read only when the record size in the descriptor is above 4; a size
		// of 4 reads the mode alone, while 5 or more also reads Reserved.
		if (descriptor.getSize() > 4)
		{
			rec.setReserved(reader.readInt());
		}
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfSetBkMode rec = ValueConverter.tryCast(obj, WmfSetBkMode.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		// Only the mode is written here; Reserved is not emitted.
		writer.writeWord(rec.getBkMode());
	}
}
