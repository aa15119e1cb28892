/*
 * Converts a viewport-extent record between a WmfSetViewportExt object and a WMF stream; the whole
 * body is a single point. readRecord gets the point with readPoint and writeRecord stores it with
 * writePointReversed. The two helpers must order the coordinates the same way for a value to
 * survive a round trip. A wrong object type makes either method throw ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportExt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetViewportExtHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetViewportExt wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetViewportExt.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// No record-size check is made; exactly one point is read, whatever the record length.
		wmf.setPoint(reader.readPoint().Clone());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer)
	{
		WmfSetViewportExt wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetViewportExt.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writePointReversed(wmf.getPoint().Clone());
	}
}
