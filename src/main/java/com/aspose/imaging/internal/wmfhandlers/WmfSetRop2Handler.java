/*
 * Converts a draw-mode record between a WmfSetRop2 object and a WMF stream. readRecord takes the
 * draw mode as a short and, when the record size exceeds 4, a reserved word after it. writeRecord
 * writes only the draw mode as a short. Both methods throw ArgumentException when the object is
 * not a WmfSetRop2.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRop2;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetRop2Handler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetRop2 wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetRop2.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setDrawMode(reader.readShort());
		// A size of 4 carries the draw mode alone. Any larger size means a reserved word follows
		// the mode, and it is read into the object.
		if (record.getSize() > 4)
		{
			wmf.setReserved(reader.readWord());
		}
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetRop2 wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetRop2.class);

		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Only the draw mode is written; the reserved value kept by readRecord is not emitted.
		writer.writeShort((short)wmf.getDrawMode());
	}
}
