/*
 * Converts a stretch-mode record between a WmfSetStretchbltMode object and a WMF stream. Reading
 * takes the mode as a word, then a reserved word only if the record size is above 4. Writing emits
 * the mode word alone, so the reserved value never reaches the output. A mismatched object type
 * makes either method throw ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetStretchbltMode;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetStretchBltModeHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetStretchbltMode wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetStretchbltMode.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setStretchMode(reader.readWord());
		// A size of 4 covers only the mode word; a size of 5 or more carries the extra reserved
		// word.
		if (record.getSize() > 4)
		{
			wmf.setReserved(reader.readWord());
		}
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetStretchbltMode wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetStretchbltMode.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writeWord(wmf.getStretchMode());
	}
}
