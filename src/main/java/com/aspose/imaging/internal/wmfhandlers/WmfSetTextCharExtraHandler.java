/*
 * Converts a character-extra-spacing record between a WmfSetTextCharExtra object and a WMF stream,
 * as a single word in each direction. readRecord reads that one word whatever the record size, and
 * writeRecord writes it back, so the written body always holds just that one value. Each method
 * throws ArgumentException for an object of another type.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextCharExtra;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetTextCharExtraHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetTextCharExtra wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextCharExtra.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}
		// No size check follows, so any trailing reserved word is left unread here, unlike the
		// mode handlers.
		wmf.setCharExtra(reader.readWord());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetTextCharExtra wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject, WmfSetTextCharExtra.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writeWord(wmf.getCharExtra());
	}
}
