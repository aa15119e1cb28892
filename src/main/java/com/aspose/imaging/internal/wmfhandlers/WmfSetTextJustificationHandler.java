/*
 * Converts a text-justification record between a WmfSetTextJustification object and a WMF stream.
 * The body is two words, break count then break extra. writeRecord emits them in the same order
 * readRecord consumed them; swapping either pair of lines would exchange the two values on a round
 * trip. Either method throws ArgumentException for any object that is not a
 * WmfSetTextJustification.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextJustification;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetTextJustificationHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetTextJustification wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject, WmfSetTextJustification.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Break count comes first, and this order must mirror the writes in writeRecord.
		wmf.setBreakCount(reader.readWord());
		wmf.setBreakExtra(reader.readWord());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetTextJustification wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextJustification.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writeWord(wmf.getBreakCount());
		writer.writeWord(wmf.getBreakExtra());
	}
}
