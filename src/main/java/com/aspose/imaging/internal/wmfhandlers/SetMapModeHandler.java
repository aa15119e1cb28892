/*
 * Reads and writes a map-mode record, which holds one 16-bit mapping mode, and replaces a zero
 * mode with 1 on input.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SetMapModeHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfSetMapMode rec = ValueConverter.tryCast(obj, WmfSetMapMode.class);
		if (rec == null)
		{
			// A null from tryCast means the object is not a WmfSetMapMode, so the handler throws
			// before it reads.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		short mapMode = reader.readShort();
		// A zero is replaced by 1, so a mode read from input is never 0: 0 becomes 1, while 8
		// stays 8.
		rec.setMapMode(mapMode != 0 ? mapMode : 1);
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfSetMapMode rec = ValueConverter.tryCast(obj, WmfSetMapMode.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		// The mode is written as stored, so a 0 in the input comes out as 1.
		writer.writeShort(rec.getMapMode());
	}
}
