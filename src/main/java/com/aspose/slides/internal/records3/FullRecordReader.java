/*
 * Decodes a blend record into an AlphaBlendRecord, which replaces records[0]. It reads bounds,
 * destination coordinates and sizes, a blend function built from one int, source coordinates, a
 * source transform and a background color. Two pairs of source offset and size fields follow, then
 * two shorts, and last the embedded bitmap those pairs locate. Each setter takes the next bytes in
 * stream order.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.MatrixReader;
import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.primitives.ColorInfo;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing3.AlphaBlendInfo;
import com.aspose.slides.internal.drawing3.AlphaBlendRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.objects.ColorInfoReader;
import com.aspose.slides.internal.objects.IntRectangleReader;

public class FullRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Entry position; position - 8L below is the base BitmapObjectReader measures offsets
		// from.
		long position = stream.getPosition();
		AlphaBlendRecord abr = new AlphaBlendRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		abr.setBounds((IntRectangle) (new IntRectangleReader()).read(reader));
		abr.setXDest(reader.readShort());
		abr.setYDest(reader.readShort());
		abr.setCxDest(reader.readShort());
		abr.setCyDest(reader.readShort());
		abr.setBlendFunction(new AlphaBlendInfo(reader.readInt()));
		abr.setXSrc(reader.readShort());
		abr.setYSrc(reader.readShort());
		abr.setXformSrc((Matrix2) (new MatrixReader()).read(reader));
		abr.setBkColorSrc((ColorInfo) (new ColorInfoReader()).read(reader));
		// Masked to an unsigned 32-bit value; only its low 16 bits reach the bitmap reader.
		abr.setUsageSrc(reader.readInt() & 0xFFFFFFFFL);
		abr.setOffBmiSrc(reader.readInt());
		abr.setCbBmiSrc(reader.readInt());
		abr.setOffBitsSrc(reader.readInt());
		abr.setCbBitsSrc(reader.readInt());
		abr.setCxSrc(reader.readShort());
		abr.setCySrc(reader.readShort());
		// Arguments are the base, the record size, the header offset and size, the bits offset and
		// size, and the usage's low 16 bits, e.g. usage 0x00010000 passes 0.
		abr.setBitmap((new BitmapObjectReader(position - 8L, abr.getRecordSize(), abr.getOffBmiSrc(), abr.getCbBmiSrc(),
				abr.getOffBitsSrc(), abr.getCbBitsSrc(), (int) (abr.getUsageSrc() & 0xFFFFL))).read(reader));
		records[0] = abr;
		return true;
	}

}
