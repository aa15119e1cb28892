/*
 * Decodes a large drawing record into a LargeRecord, which replaces records[0]. In stream order it
 * reads rectangle bounds, four shorts, a fill color and two shorts. It then reads a transform, a
 * back color, five int fields, two shorts and finally one embedded bitmap. The bitmap reader gets
 * the record's base position and size and offset values taken from the record once every field has
 * been read.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.MatrixReader;
import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.primitives.ColorInfo;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.LargeRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.objects.ColorInfoReader;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class LargeRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Entry position; start - 8L is the base handed to BitmapObjectReader.
		long start = stream.getPosition();
		StreamReader2 reader = new StreamReader2(stream);
		LargeRecord lr = new LargeRecord(records[0]);
		lr.setBounds((IntRectangle) (new IntRectangleReader()).read(reader));
		lr.setWidth(reader.readShort());
		lr.setHeight(reader.readShort());
		lr.setDepth(reader.readShort());
		lr.setStride(reader.readShort());
		lr.setFillColor((ColorInfo) (new ColorInfoReader()).read(reader));
		lr.setAlignment(reader.readShort());
		lr.setBaseline(reader.readShort());
		lr.setTransform((Matrix2) (new MatrixReader()).read(reader));
		lr.setBackColor((ColorInfo) (new ColorInfoReader()).read(reader));
		// Masked so the top bit of the int does not make the length negative.
		lr.setLength(reader.readInt() & 0xFFFFFFFFL);
		lr.setFlags(reader.readInt());
		lr.setCapacity(reader.readInt());
		lr.setLimit(reader.readInt());
		lr.setTimestamp(reader.readInt());
		lr.setMode(reader.readShort());
		lr.setStyle(reader.readShort());
		// The last argument keeps only the low 16 bits of getOffset(), e.g. 0x12345678 gives
		// 0x5678.
		lr.setBitmap((new BitmapObjectReader(start - 8L, lr.getRecordSize(), lr.getDataOffset(), lr.getEndOffset(),
				lr.getTrailerOffset(), lr.getLimit(), (int) (lr.getOffset() & 0xFFFFL))).read(reader));
		records[0] = lr;
		return true;
	}

}
