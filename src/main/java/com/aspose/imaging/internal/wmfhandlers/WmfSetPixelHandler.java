/*
 * Converts a set-pixel record between a WmfSetPixel object and a WMF stream: a 24-bit color
 * reference followed by a point. The read side takes the point with readPoint, while the write
 * side uses writePointReversed. The two helpers must agree on coordinate order for a point to come
 * back unchanged after a round trip.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPixel;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetPixelHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record)
	{
		// A null from tryCast becomes an ArgumentException that names this handler's class and the
		// class of the object it was given.
		WmfSetPixel wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject, WmfSetPixel.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setColorRef(reader.readInt24());
		wmf.setPoint(reader.readPoint().Clone());
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetPixel wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetPixel.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// The color goes first, in the same order readRecord consumes the fields.
		writer.writeInt24(wmf.getColorRef());
		writer.writePointReversed(wmf.getPoint().Clone());
	}
}
