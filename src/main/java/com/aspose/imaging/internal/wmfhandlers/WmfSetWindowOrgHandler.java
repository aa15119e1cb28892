/*
 * Converts a window-origin record between a WmfSetWindowOrg object and a WMF stream, where the
 * body is one point. readRecord uses readPoint and writeRecord uses writePointReversed, and the
 * two must share a coordinate order for the origin to come back unchanged after a read and write.
 * A mismatched object type makes either method throw ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetWindowOrgHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record)
	{
		WmfSetWindowOrg wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetWindowOrg.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Only one point is read; the record size plays no part.
		wmf.setPoint(reader.readPoint().Clone());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetWindowOrg wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetWindowOrg.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		writer.writePointReversed(wmf.getPoint().Clone());
	}
}
