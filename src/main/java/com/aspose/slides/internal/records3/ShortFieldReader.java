/*
 * Decodes a record whose body is a single integer rectangle, storing it as the clip of a
 * ClipRecord that replaces records[0].
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.ClipRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class ShortFieldReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		StreamReader2 reader = new StreamReader2(stream);
		ClipRecord cr = new ClipRecord(records[0]);
		// IntRectangleReader consumes the rectangle; this method reads nothing after it.
		cr.setClip((IntRectangle) (new IntRectangleReader()).read(reader));
		records[0] = cr;
		return true;
	}

}
