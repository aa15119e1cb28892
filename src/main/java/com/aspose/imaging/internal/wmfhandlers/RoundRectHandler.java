/*
 * Reads and writes a rounded-rectangle record: two 16-bit corner values followed by the bounding
 * rectangle. On both sides height comes before width, and the rectangle comes last.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfRoundRect;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class RoundRectHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfRoundRect rec = ValueConverter.tryCast(obj, WmfRoundRect.class);
		if (rec == null)
		{
			// A null from tryCast means the object is not a WmfRoundRect, so reading stops here
			// with an ArgumentException.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		rec.setHeight(reader.readShort());
		rec.setWidth(reader.readShort());
		// readRectangle decodes the bounds, and the result is cloned before it is stored on the
		// record.
		rec.setRectangle(reader.readRectangle().Clone());
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfRoundRect rec = ValueConverter.tryCast(obj, WmfRoundRect.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		writer.writeWord(rec.getHeight());
		writer.writeWord(rec.getWidth());
		// The rectangle goes out through writeRectangleReversed, after height and width, in the
		// same position it holds on the read side.
		writer.writeRectangleReversed(rec.getRectangle().Clone());
	}
}
