/*
 * Reads and writes a select-object record, whose body is a single object index. Both methods throw
 * an ArgumentException if the object is not a WmfSelectObject.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SelectObjectHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfSelectObject rec = ValueConverter.tryCast(obj, WmfSelectObject.class);
		if (rec == null)
		{
			// The message names this handler's class and the object's class, so a wrongly routed
			// record is easy to spot.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		// The index comes in through readInt and is stored without a range check.
		rec.setObjectIndex(reader.readInt());
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfSelectObject rec = ValueConverter.tryCast(obj, WmfSelectObject.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		// It is written back as a 16-bit word, the record's only body field.
		writer.writeWord(rec.getObjectIndex());
	}
}
