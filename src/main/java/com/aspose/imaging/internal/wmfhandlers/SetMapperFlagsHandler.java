/*
 * Reads and writes a mapper-flags record, whose body is one 32-bit value read with readInt32 and
 * written with writeInt32. Both methods refuse objects of any other record type.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapperFlags;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SetMapperFlagsHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfSetMapperFlags rec = ValueConverter.tryCast(obj, WmfSetMapperFlags.class);
		if (rec == null)
		{
			// tryCast yields null when the object is not a WmfSetMapperFlags, and the handler then
			// throws an exception naming both classes.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		// The 32-bit value is stored on the record unchanged.
		rec.setMapperValues(reader.readInt32());
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfSetMapperFlags rec = ValueConverter.tryCast(obj, WmfSetMapperFlags.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		// The stored value goes back out with the 32-bit writer, matching the 32-bit read.
		writer.writeInt32(rec.getMapperValues());
	}
}
