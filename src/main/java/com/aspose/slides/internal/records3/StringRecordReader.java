/*
 * Decodes a labeled geometry record into a GeometryRecord. It reads two shorts, five ints and an
 * optional rectangle, then Unicode text whose character count is the first int. The text is kept
 * as a label and also re-encoded with the default encoding as the payload.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.GeometryRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class StringRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		StreamReader2 reader = new StreamReader2(stream);
		GeometryRecord sr = new GeometryRecord(records[0]);
		sr.setCount(reader.readShort());
		sr.setIndex(reader.readShort());
		sr.setOffsetX(reader.readInt());
		// Kept in a local because it both sets OffsetY and decides whether a rectangle follows.
		long opts = reader.readInt() & 0xFFFFFFFFL;
		sr.setOffsetY(opts);
		sr.setExtent(reader.readInt() & 0xFFFFFFFFL);
		sr.setScaleX(reader.readInt() & 0xFFFFFFFFL);
		sr.setScaleY(reader.readInt() & 0xFFFFFFFFL);
		// Exactly 256 means no rectangle is present; any other value reads one.
		if (opts != 256L)
			sr.setBrush((IntRectangle) (new IntRectangleReader()).read(reader));
		// Two bytes per character, so 5 characters read 10 bytes.
		byte[] buf = reader.readBytes((int) sr.getOffsetX() << 1);
		String str = Encoding.getUnicode().getString(buf);
		sr.setLabel(str);
		sr.setPayload(Encoding.getDefault().encode(str));
		records[0] = sr;
		return true;
	}

}
