/*
 * Reads a pen as a fixed sequence of ints and floats, then two points, each converted with
 * toFloat.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PenRecord;

class PenReader
{
	public static PenRecord readPen(DataInput reader)
	{
		final PenRecord pen = new PenRecord();
		
		pen.setType(reader.readInt());
		pen.setColor(reader.readInt());
		pen.setWidth(reader.readFloat());
		pen.setStartCap(reader.readInt());
		pen.setEndCap(reader.readInt());
		pen.setJoin(reader.readInt());
		pen.setMiterLimit(reader.readFloat());
		pen.setDashOffset(reader.readFloat());
		pen.setWidth(PointsReader.readPoint(reader).toFloat());
		pen.setMiterLimit(PointsReader.readPoint(reader).toFloat());

		// The pen type read first doubles as the PenDataReader flags, so it decides which optional
		// parts follow.
		pen.setData(new PenDataReader(pen.getType()).readPenData(reader));

		return pen;
	}
}
