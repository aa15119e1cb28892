/*
 * Builds an ElementsRecord from the first header. It creates an IntRectangle array sized by the
 * record's type code and fills each entry's x, y, width and height from the stream.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.ElementsRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class QuadEntryArrayHandler extends RecordHeaderParser {
	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		ElementsRecord elementsRecord = new ElementsRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// The array length comes from getTypeCode(), so the header, not the stream, decides how
		// many entries are read.
		IntRectangle[] elements = (IntRectangle[])ArrayHolder.unwrap(ArrayHolder.createArray(
			TypeChecks.typeof(IntRectangle.class),
			elementsRecord.getTypeCode()));
		// Continuous entries are stored as unsigned bytes, otherwise as 16-bit values
		if (elementsRecord.isContinuous())
		{
			// Each entry takes 4 bytes, each masked to an unsigned value from 0 to 255; for
			// example, 3 entries consume 12 bytes.
			for (int index = 0; index < elements.length; ++index)
			{
				elements[index].setX(reader.readByte() & 0xff);
				elements[index].setY(reader.readByte() & 0xff);
				elements[index].setWidth(reader.readByte() & 0xff);
				elements[index].setHeight(reader.readByte() & 0xff);
			}
		}
		else
		{
			// Each entry takes four 16-bit shorts, so 3 entries consume 24 bytes.
			for (int index = 0; index < elements.length; ++index)
			{
				elements[index].setX(reader.readShort());
				elements[index].setY(reader.readShort());
				elements[index].setWidth(reader.readShort());
				elements[index].setHeight(reader.readShort());
			}
		}
		elementsRecord.setElements(elements);
		records[0] = elementsRecord;

		return true;
	}
}
