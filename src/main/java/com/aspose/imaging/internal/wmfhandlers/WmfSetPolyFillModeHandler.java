/*
 * Moves a poly-fill-mode record between a WmfSetPolyFillMode object and a WMF stream. Reading
 * takes the mode as a short and, only when the record size is above 4, a trailing reserved word.
 * Writing emits only the mode, masked to its low byte, and never writes the reserved word. Either
 * method throws ArgumentException when handed an object of another type.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPolyFillMode;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetPolyFillModeHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetPolyFillMode wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetPolyFillMode.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setPolyFillMode(reader.readShort());
		// A size of 4 holds the mode alone. A size of 5 or more means a reserved word follows, and
		// it is read into the object.
		if (record.getSize() > 4)
		{
			wmf.setReserved(reader.readWord());
		}
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer)
	{
		WmfSetPolyFillMode wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetPolyFillMode.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Masking with 0xff keeps only the low byte. For example, a mode of 0x0102 is written as
		// 0x0002.
		writer.writeShort((short)(((int)wmf.getPolyFillMode()) & 0xff));
	}
}
