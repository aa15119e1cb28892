package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRelabs;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Reads a set-relabs record and keeps whatever parameter bytes follow its header.
 */
public class WmfSetRelabsHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetRelabs wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject, WmfSetRelabs.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// The record size minus 3 gives the words left to read, two bytes each. For example, a size of 5 leaves 4
		// parameter bytes; a size of 3 or less leaves none, and the parameters stay unset.
		long dw = record.getSize() - 3l;
		if (dw > 0l)
		{
			wmf.setParameters(reader.readBytes((int)(dw * 2l)));
		}
	}

	/**
	 * Only checks the object type; nothing is written for this record.
	 */
	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetRelabs wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetRelabs.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}
	}
}
