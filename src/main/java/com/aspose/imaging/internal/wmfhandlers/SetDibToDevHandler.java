/*
 * Reads and writes a set-DIB-to-device record: colour usage, scan count, start scan, DIB position,
 * height, width and destination position, followed by the DIB itself. Both sides handle the fixed
 * fields in the same order, and WmfDibHeaderCodec handles the bitmap data after them.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetDibToDev;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SetDibToDevHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfSetDibToDev rec = ValueConverter.tryCast(obj, WmfSetDibToDev.class);
		if (rec == null)
		{
			// A null from tryCast means the object is not a WmfSetDibToDev, so the handler throws
			// before it reads.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		rec.setColorUsage(reader.readInt());
		rec.setScanCount(reader.readInt());
		rec.setStartScan(reader.readInt());
		rec.setDibPos(reader.readPoint().Clone());
		rec.setHeight(reader.readInt());
		rec.setWidth(reader.readInt());
		rec.setDestPos(reader.readPoint().Clone());
		// The bitmap read needs the colour usage read above and the record size from the
		// descriptor, so it must run after all the fixed fields.
		WmfDibHeaderCodec.readDibData(rec.getDib(), reader, rec.getColorUsage(), descriptor.getSize());
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfSetDibToDev rec = ValueConverter.tryCast(obj, WmfSetDibToDev.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		writer.writeWord(rec.getColorUsage());
		writer.writeWord(rec.getScanCount());
		writer.writeWord(rec.getStartScan());
		// Points are written with writePointReversed, in the same positions in the sequence where
		// readPoint reads them.
		writer.writePointReversed(rec.getDibPos().Clone());
		writer.writeWord(rec.getHeight());
		writer.writeWord(rec.getWidth());
		writer.writePointReversed(rec.getDestPos().Clone());
		
		// Only the DIB object is passed here; this call gets no size or colour usage, unlike the
		// read side.
		WmfDibHeaderCodec.writeDibData(rec.getDib(), writer);
	}
}
