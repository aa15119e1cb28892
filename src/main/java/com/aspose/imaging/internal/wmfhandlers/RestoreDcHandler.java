/*
 * Reads and writes a restore-DC record, whose only body field is the saved-DC value held in
 * NSavedDc. Each method first confirms that the object is a WmfRestoreDc.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfRestoreDc;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class RestoreDcHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfRestoreDc rec = ValueConverter.tryCast(obj, WmfRestoreDc.class);
		if (rec == null)
		{
			// An object of the wrong type makes tryCast return null, and the handler rejects it
			// with an exception naming both classes.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		// The value is read with readShort and stored without any check or adjustment.
		rec.setNSavedDc(reader.readShort());
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfRestoreDc rec = ValueConverter.tryCast(obj, WmfRestoreDc.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		// It is written back with writeWord, which keeps the single-field layout that the read
		// side uses.
		writer.writeWord(rec.getNSavedDc());
	}
}
