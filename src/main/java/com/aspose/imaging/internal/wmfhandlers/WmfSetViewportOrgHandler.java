/*
 * Converts a viewport-origin record between a WmfSetViewportOrg object and a WMF stream, with a
 * single point as the whole body. The point is read with readPoint and written with
 * writePointReversed, so both helpers must use the same coordinate order for a round trip to keep
 * the origin unchanged. An object of any other type makes either method throw ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportOrg;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetViewportOrgHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetViewportOrg wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetViewportOrg.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Exactly one point is consumed, and the record size is not checked.
		wmf.setPoint(reader.readPoint().Clone());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetViewportOrg wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetViewportOrg.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writePointReversed(wmf.getPoint().Clone());
	}
}
