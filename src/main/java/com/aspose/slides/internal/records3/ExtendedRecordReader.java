/*
 * Decodes a record into a TableDirectory, which replaces records[0]. It reads a rectangle header,
 * six short dimensions and six int offset fields, then one embedded bitmap located by four of
 * those offsets.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.TableDirectory;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class ExtendedRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Taken before reading, so position - 8L hands BitmapObjectReader the base that the
		// offsets are measured from.
		long position = stream.getPosition();
		StreamReader2 reader = new StreamReader2(stream);
		TableDirectory td = new TableDirectory(records[0]);
		td.setHeader((IntRectangle) (new IntRectangleReader()).read(reader));
		td.setWidth(reader.readShort());
		td.setHeight(reader.readShort());
		td.setDepth(reader.readShort());
		td.setStride(reader.readShort());
		td.setRowCount(reader.readShort());
		td.setColumnCount(reader.readShort());
		td.setStartOffset(reader.readInt());
		td.setEndOffset(reader.readInt());
		td.setDataOffset(reader.readInt());
		td.setTableOffset(reader.readInt());
		// Unsigned 32-bit; only its low 16 bits are passed on to the bitmap reader.
		td.setBaseOffset(reader.readInt() & 0xFFFFFFFFL);
		td.setLimit(reader.readInt());
		// The start, end, data and table offsets are passed in that order as the four locating
		// values. The low 16 bits of the base offset come last, e.g. 0x00030010 gives 16.
		td.setBitmap((new BitmapObjectReader(position - 8L, td.getRecordSize(), td.getStartOffset(),
				td.getEndOffset(), td.getDataOffset(), td.getTableOffset(), (int) (td.getBaseOffset() & 0xFFFFL)))
				.read(reader));
		records[0] = td;
		return true;
	}

}
