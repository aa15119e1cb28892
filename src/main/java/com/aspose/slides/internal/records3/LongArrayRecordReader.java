/*
 * Decodes an arc record into an EllipseArc, which replaces records[0]. It reads a bounding
 * rectangle, an unsigned count, two float scales and an int. Then it reads that many arc segments,
 * each through an IndexTableReader anchored eight bytes before the entry position.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.emf2.IndexTableReader;
import com.aspose.slides.internal.bitmap.ArcSegment;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.EllipseArc;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class LongArrayRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		long position = stream.getPosition();
		StreamReader2 reader = new StreamReader2(stream);
		EllipseArc ea = new EllipseArc(records[0]);
		ea.setBounds((IntRectangle) (new IntRectangleReader()).read(reader));
		ea.setCount(reader.readInt() & 0xFFFFFFFFL);
		ea.setScaleX(reader.readFloat());
		ea.setScaleY(reader.readFloat());
		ea.setFlags(reader.readInt());
		// The segment array is sized by the value read into flags; zero gives an empty array and
		// reads no segments.
		ArcSegment[] a = new ArcSegment[(int) ea.getFlags()];
		for (int i = 0; i < a.length; i++) {
			// Each segment gets its own IndexTableReader, all given the same base position and
			// true.
			a[i] = (ArcSegment) (new IndexTableReader(position - 8L, true)).read(reader);
		}
		ea.setSegments(a);
		records[0] = ea;
		return true;
	}

}
