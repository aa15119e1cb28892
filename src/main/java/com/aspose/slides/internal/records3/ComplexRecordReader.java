package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.MatrixReader;
import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.primitives.ColorInfo;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.MetafileState;
import com.aspose.slides.internal.drawing3.PackedColor;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.objects.ColorInfoReader;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class ComplexRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Captured before any read, so position - 8L below is the point eight bytes before the
		// entry position, which both BitmapObjectReader calls take as their base.
		long position = stream.getPosition();
		StreamReader2 reader = new StreamReader2(stream);
		// Decodes a record that carries two embedded bitmaps into a MetafileState, which replaces
		// records[0]. It reads a rectangle, a run of short and int header fields, a transform
		// matrix and a color, then two sets of offset and size fields. Each set locates one
		// bitmap. Every setter consumes the next bytes in stream order, so moving any line shifts
		// every later value.
		MetafileState ms = new MetafileState(records[0]);
		ms.setStroke((IntRectangle) (new IntRectangleReader()).read(reader));
		ms.setWidth(reader.readShort());
		ms.setHeight(reader.readShort());
		ms.setOriginX(reader.readShort());
		ms.setOriginY(reader.readShort());
		ms.setFont(new PackedColor(reader.readInt()));
		ms.setAlignment(reader.readShort());
		ms.setBaseline(reader.readShort());
		ms.setTransform((Matrix2) (new MatrixReader()).read(reader));
		ms.setFillColor((ColorInfo) (new ColorInfoReader()).read(reader));
		// Masked to an unsigned 32-bit value; only its low 16 bits reach the first bitmap reader,
		// e.g. 0x00010002 passes 2.
		ms.setOffset(reader.readInt() & 0xFFFFFFFFL);
		ms.setLength(reader.readInt());
		ms.setPosition(reader.readInt());
		ms.setCapacity(reader.readInt());
		ms.setLimit(reader.readInt());
		ms.setMode(reader.readShort());
		ms.setFlags(reader.readShort());
		ms.setTimestamp(reader.readInt() & 0xFFFFFFFFL);
		ms.setSize(reader.readInt());
		ms.setExtent(reader.readInt());
		ms.setSeed(reader.readInt());
		ms.setCount(reader.readInt());
		// The first bitmap is located by length, position, capacity and limit. The second is
		// located by size, extent, seed and count, with the low 16 bits of timestamp as its last
		// argument.
		ms.setBitmap((new BitmapObjectReader(position - 8L, ms.getRecordSize(), ms.getLength(), ms.getPosition(),
				ms.getCapacity(), ms.getLimit(), (int) (ms.getOffset() & 0xFFFFL))).read(reader));
		ms.setSecondBitmap((new BitmapObjectReader(position - 8L, ms.getRecordSize(), ms.getSize(), ms.getExtent(),
				ms.getSeed(), ms.getCount(), (int) (ms.getTimestamp() & 0xFFFFL))).read(reader));
		records[0] = ms;
		return true;
	}

}
