/*
 * Reads a counted list of rectangles whose element width depends on the record's flag, checks the
 * count against the record's remaining bytes, and stores the list on a SegmentList that replaces
 * the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.exceptions.ImageFormatException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.SegmentList;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class ArrayRecordHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		// The header has already been consumed, so subtracting 12 gives the record start and
		// adding the extent gives its end; for example, position 112 and extent 40 give 140.
		long dataEnd = stream.getPosition() - 12 + record[0].getExtent();
		SegmentList segments = new SegmentList(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		long count = segments.getShortValue();
		// Flagged entries take 4 bytes (four single bytes), unflagged entries 8 bytes (four int16
		// values). For example, 5 unflagged entries need 40 bytes, and only 28 remaining bytes
		// make the check throw before anything is allocated.
		if (count < 0 || count * (segments.isFlagged() ? 4 : 8) > dataEnd - stream.getPosition())
		{
			throw new ImageFormatException("Element count exceeds the record size.");
		}

		// The array length comes from getShortValue again, the same value that was just validated.
		Rectangle2[] read = (Rectangle2[]) ArrayHolder.unboxing(ArrayHolder.createInstance(TypeChecks.typeOf(Rectangle2.class), segments.getShortValue()));

		if (segments.isFlagged())
		{
			for (int i = 0; i < read.length; i++)
			{
				// Each of the four fields is read from one byte and widened to short.
				read[i].setX(TypeChecks.castToShort(reader.readByte(), 6));
				read[i].setY(TypeChecks.castToShort(reader.readByte(), 6));
				read[i].setWidth(TypeChecks.castToShort(reader.readByte(), 6));
				read[i].setHeight(TypeChecks.castToShort(reader.readByte(), 6));
			}
		}
		else
		{
			for (int i = 0; i < read.length; i++)
			{
				// The fields are read in X, Y, width, height order, 2 bytes each.
				read[i].setX(reader.readInt16());
				read[i].setY(reader.readInt16());
				read[i].setWidth(reader.readInt16());
				read[i].setHeight(reader.readInt16());
			}
		}

		segments.setSegments(read);

		// Returned to the caller through slot 0 in place of the header record.
		record[0] = segments;

		return true;
	}
}
