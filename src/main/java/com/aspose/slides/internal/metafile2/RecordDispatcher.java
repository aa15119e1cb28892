/*
 * Replays the records of a compact metafile stream and turns each one into state changes or
 * drawing calls on the inherited renderer. playRecords walks the stream record by record, reading
 * a 32-bit size in 16-bit words and a 16-bit function number, then hands off to dispatchRecord.
 * dispatchRecord maps each function number to a handler, which reads its parameters through the
 * shared reader field. Object-creating records are stored with setRecord and are later looked up
 * by index through getRecorder().getObject.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.RectangleArgument;
import com.aspose.slides.internal.text.StringAccumulator;

public class RecordDispatcher extends MetafileRenderer {
	/**
	 * Created in playRecords and shared by every handler, so handlers must only be called while a
	 * replay is running.
	 */
	private CompactMetafileReader reader;

	@Override
	protected void playRecords() {
		// Records start at the data offset given by the metafile info.
		com.aspose.slides.internal.io.Stream2 stream = getMetafileInfo().getStream();
		stream.setPosition(getMetafileInfo().getDataOffset());
		reader = new CompactMetafileReader(stream);
		while (stream.getPosition() < stream.getLength()) {
			// The size counts 16-bit words and includes the 6-byte header of this size field plus
			// the function number.
			int size = reader.readInt();
			int function = reader.readUnsignedShort() & 0xffff;
			int pos = (int) stream.getPosition();

			// Parameter bytes are the whole record minus its header; the long arithmetic keeps a
			// huge size from overflowing int, e.g. size 5 gives 10 - 6 = 4 parameter bytes.
			long recordBytes = (long) size * 2 - 6;
			// A negative size or one running past the end of the stream stops replay instead of
			// reading garbage.
			if (recordBytes < 0 || recordBytes > stream.getLength() - pos) {
				break;
			}

			int paramBytes = (int) recordBytes;

			if (!dispatchRecord(function, paramBytes)) {
				break;
			}

			// Seeking to the computed start of the next record keeps the walk aligned even when a
			// handler reads fewer or more bytes than the record holds, including unknown functions
			// that read nothing.
			int next = pos + paramBytes;
			if (stream.getPosition() != next) {
				stream.setPosition(next);
			}
		}
	}

	/**
	 * Receives the parameter byte count as size; returns false only for function 0, which ends
	 * replay, and true for every other value, including unknown numbers that are simply skipped.
	 */
	protected boolean dispatchRecord(int function, int size) {
		switch (function) {
			case 0:
				return false;
			case 30:
				applyEscape();
				break;
			case 247:
				pushChar();
				break;
			case 258:
				setFillMode(reader.readShort());
				break;
			case 259:
				setMapMode(reader.readShort());
				break;
			case 260:
				checkLoop();
				break;
			case 262:
				applyRepeat();
				break;
			case 263:
				writeNullRecords();
				break;
			case 264:
				readImport();
				break;
			case 295:
				restoreState();
				break;
			case 298:
				applyNoBrush();
				break;
			case 299:
				applyFill();
				break;
			case 300:
				applyAbstract();
				break;
			case 301:
				selectGdiObject(reader.readUnsignedShort() & 0xffff);
				break;
			case 302:
				setTextAlign(reader.readUnsignedShort() & 0xffff);
				break;
			case 322:
				pushThrow();
				break;
			case 496:
				deleteGdiObject(reader.readUnsignedShort() & 0xffff);
				break;
			case 505:
				pushBlock();
				break;
			case 513:
				setBackgroundColor(reader.readColor());
				break;
			case 521:
				setTextColor(reader.readColor());
				break;
			case 523:
				setWindowOrigin(reader.readPoint().getPoint());
				break;
			case 524:
				setWindowExtent(reader.readSize().getSize());
				break;
			case 525:
				setViewportOrigin(reader.readPoint().getPoint());
				break;
			case 526:
				setWorldExtent(reader.readSize().getSize());
				break;
			case 527:
				addVectors();
				break;
			case 529:
				accumulateOffset();
				break;
			case 531:
				setWorldTransform(reader.readPoint().getPoint());
				break;
			case 532:
				setCurrentPosition(reader.readPoint().getPoint().getValue());
				break;
			case 544:
				setScaledExtent(reader.readSize().getSize());
				break;
			case 552:
				writeNopRecord();
				break;
			case 762:
				pushDefinition();
				break;
			case 763:
				pushByte();
				break;
			case 764:
				pushNewRecord();
				break;
			case 804:
				applyStatic();
				break;
			case 805:
				applyReturn();
				break;
			case 1040:
				// Both extent records read four shorts via scaleSize and scale the current window
				// extent or the bounds extent by them.
				setWindowExtent(scaleSize(getDeviceContext().getWindow().getExtent().getSize()).copy());
				break;
			case 1042:
				setViewportExtent(scaleSize(getBounds().getExtent().getSize()).copy());
				break;
			case 1045:
				setSizeFromBounds(reader.readRectReversed().copy());
				break;
			case 1046:
				setPositionFromBounds(reader.readRectReversed().copy());
				break;
			case 1048:
				applyBoolean();
				break;
			case 1051:
				setClipBoundsOrigin(reader.readRectReversed().copy());
				break;
			case 1055:
				applyPropertyValue();
				break;
			case 1065:
				writeDefaultObjects();
				break;
			case 1313:
				drawText();
				break;
			case 1336:
				applySwitch();
				break;
			case 1564:
				applyFinally();
				break;
			case 1565:
				applyPrivate();
				break;
			case 1574:
				skipPair();
				break;
			case 1791:
				pushConst();
				break;
			case 2071:
				applyTriangle();
				break;
			case 2074:
				applyDefault();
				break;
			case 2096:
				applyExtends();
				break;
			case 2368:
				// These handlers take the parameter byte count because their trailing data has a
				// variable length.
				readExtended(size);
				break;
			case 2610:
				readTextRun(size);
				break;
			case 2881:
				skipLongBlock(size);
				break;
			case 3907:
				skipBlock(size);
				break;
		}

		return true;
	}

	private void writeNullRecords() {
		int i = reader.readUnsignedShort() & 0xffff;
	}

	private void writeNopRecord() {
		// Fills the region found at the first index with the brush found at the second.
		int i = reader.readUnsignedShort() & 0xffff; // Region index
		int i1 = reader.readUnsignedShort() & 0xffff; // Brush index

		RegionObject obj = (RegionObject) getRecorder().getObject(i);

		renderer.applyObjects(obj, null, getDeviceContext().getBrushObject(i1));
	}

	/**
	 * Frames a region with a pen built from the brush at the given index; the first of the two
	 * shorts read afterwards is ignored and the second is the pen width.
	 */
	private void writeDefaultObjects() {
		int i = reader.readUnsignedShort() & 0xffff; // Region index
		int i1 = reader.readUnsignedShort() & 0xffff; // Brush index
		reader.readShort();
		short width = reader.readShort();

		com.aspose.slides.internal.pen.Pen2 pen = new com.aspose.slides.internal.pen.Pen2(
				getDeviceContext().getBrushObject(i1), width);

		RegionObject obj = (RegionObject) getRecorder().getObject(i);

		renderer.applyObjects(obj, pen, null);
	}

	/**
	 * Outlines the region with a black pen and no fill brush.
	 */
	private void applyNoBrush() {
		int i = reader.readUnsignedShort() & 0xffff; // Region index

		RegionObject obj = (RegionObject) getRecorder().getObject(i);

		renderer.applyObjects(obj,
				new com.aspose.slides.internal.pen.Pen2(com.aspose.slides.internal.graphics2.Color2.Black), null);
	}

	/**
	 * Fills the region with the brush currently selected in the device context.
	 */
	private void applyFill() {
		int i = reader.readUnsignedShort() & 0xffff; // Region index

		RegionObject obj = (RegionObject) getRecorder().getObject(i);

		renderer.applyObjects(obj, null, getDeviceContext().getBrush());
	}

	/**
	 * Moves the window origin by the read offset rather than replacing it, then applies the new
	 * offset.
	 */
	private void addVectors() {
		PointF2 point = getDeviceContext().getWindow().getOrigin().getPoint();
		PointF2 pointf = reader.readPoint().getPoint();
		setWindowOrigin(new PointF2(point.getX() + pointf.getX(), point.getY() + pointf.getY()));
		// Render offset
		getDeviceContext().applyOffset();
	}

	/**
	 * Same as addVectors, but moves the bounds origin.
	 */
	private void accumulateOffset() {
		PointF2 point = getBounds().getOrigin().getPoint();
		PointF2 pointf = reader.readPoint().getPoint();

		setBoundsOrigin(new PointF2(point.getX() + pointf.getX(), point.getY() + pointf.getY()));

		// Render offset
		getDeviceContext().applyOffset();
	}

	/**
	 * Reads four shorts: width is multiplied by hd / wd and height by hm / wm, e.g. width 100 with
	 * hd 3 and wd 2 becomes 150. A zero divisor raises InvalidOperationException.
	 */
	private SizeF2 scaleSize(SizeF2 size) {
		short wm = reader.readShort(); // Height denominator
		short hm = reader.readShort(); // Height numerator
		short wd = reader.readShort(); // Width denominator
		short hd = reader.readShort(); // Width numerator
		if (wm == 0 || wd == 0) {
			throw new InvalidOperationException("Invalid scale values.");
		}

		return new SizeF2(size.getWidth() * hd / wd, size.getHeight() * hm / wm);
	}

	/**
	 * Registers an empty pen object so that object indexes stay in step with the file.
	 */
	private void pushChar() {
		setRecord(new PenObject());
	}

	private void pushConst() {
		RegionObject obj = new RegionObject();
		obj.readCompact(reader);
		setRecord(obj);
	}

	private void pushDefinition() {
		PenObject obj = new PenObject();
		obj.readFromCompact(reader);
		setRecord(obj);
	}

	private void pushNewRecord() {
		RecordHandler obj = new RecordHandler();
		obj.readHeader(reader);
		setRecord(obj);
	}

	private void pushByte() {
		ByteRecord obj = new ByteRecord();
		obj.readFromCompact(reader);
		setRecord(obj);
	}

	private void pushBlock() {
		RecordHandler obj = new RecordHandler();
		obj.readData(reader);
		setRecord(obj);
	}

	/**
	 * The leading int is skipped; readRemaining then consumes to the end of the whole stream, and
	 * playRecords seeks back to the next record.
	 */
	private void pushThrow() {
		reader.readInt();
		RecordHandler obj = new RecordHandler();
		obj.readRemaining(reader);
		setRecord(obj);
	}

	private void applyRepeat() {
		getDeviceContext().setTextAlignment(reader.readUnsignedShort() & 0xffff);
	}

	private void checkLoop() {
		getDeviceContext().setCharacterSet(reader.readUnsignedShort() & 0xffff);
		// Recording is switched on only while the map mode is 7.
		if (getDeviceContext().getMapMode() == 7) {
			recording = true;
		}
	}

	private void readImport() {
		short size = reader.readShort();
		getDeviceContext().skipRecord(size);
	}

	private void drawText() {
		// Read the text to draw
		int length = reader.readUnsignedShort() & 0xffff;
		// The text is decoded according to the current font; see readString.
		String text = readString(length);

		// The reference point is word aligned, so skip the padding byte
		// that follows a text buffer of odd length.
		if (com.aspose.slides.internal.numerics.Alignment.isOdd(reader.getStream().getPosition())) {
			reader.getStream().setPosition(reader.getStream().getPosition() + 1);
		}

		PointF2 point = reader.readPoint().getPoint();

		// Draw text
		renderer.showText(point.getValue(), text);
	}

	/**
	 * Parameters are the reference point, string length, flags, an optional rectangle, the padded
	 * string, and an optional spacing array detected from the remaining size.
	 */
	private void readTextRun(int size) {
		PointF2 point = reader.readPoint().getPoint();

		int strLen = reader.readUnsignedShort() & 0xffff; // String Length;
		int flags = reader.readUnsignedShort() & 0xffff; // Flags

		// Optional rectangle for clipping/opaquing
		FloatRectangle rect = FloatRectangle.EMPTY.copy();
		// Any nonzero flag value means the rectangle is present.
		if (flags != 0) {
			reader.readRect().copyTo(rect);
		}

		String text = "";
		if (strLen != 0) {
			text = readString(strLen);
		} else if ((flags & 2) != 0) {
			renderer.setTextPosition(rect.copy());
		}

		// The string is padded to a word size
		// Move reader past padding
		int offset = 8 + (flags != 0 && FloatRectangle.areDifferent(rect, FloatRectangle.EMPTY) ? 8 : 0)
				+ strLen;
		if (offset % 2 != 0) {
			reader.readPadding();
			offset++;
		}

		// Optional Intercharacter Spacing array
		short[] offsets = null;
		// Bytes left after the string mean a spacing array follows.
		if (offset < size) {
			// When each byte decoded to one character there is one short per character; otherwise
			// the string holds two bytes per character, so strLen / 2 pairs are read and the
			// second value of each pair is dropped.
			if (text.length() == strLen) // Simple array (1 font dependent
											// value per character)
			{
				offsets = new short[strLen];
				for (int idx = 0; idx < strLen; idx++) {
					offsets[idx] = reader.readShort();
				}
			} else
			{
				// Two values per entry, the second one is skipped
				offsets = new short[strLen / 2];
				for (int idx = 0; idx < strLen / 2; idx++) {
					offsets[idx] = reader.readShort();
					reader.readShort();
				}
			}
		}

		// Flag bit 128 reverses the text and shifts the start point left by how much the measured
		// width exceeds the rectangle width.
		if ((flags & 128) != 0) {
			text = reverseString(text);

			SizeF2 sz = getDeviceContext().measureText(text).getSize();
			point.setX(point.getX() - (sz.getWidth() - rect.getWidth()));
		}

		renderer.showTextSpaced(point.getValue(), text, offsets);
	}

	private String readString(int length) {
		byte[] arr = reader.readBytes(length);
		// With character set 2 or a face name that Charsets treats as Unicode, each byte is masked
		// to an unsigned value and mapped one by one; any other font decodes the whole array with
		// its own encoding.
		if (getDeviceContext().getFont().getCharSet() == 2
				|| com.aspose.slides.internal.encoding.Charsets.isUnicode(getDeviceContext().getFont().getFaceName())) {
			StringAccumulator builder = new StringAccumulator();
			for (byte b : arr) {
				builder.appendChar(com.aspose.slides.internal.encoding.Charsets.convertChar((char) ((int) b & 0xff & 0xff)));
			}
			return builder.toString();
		} else {
			return getDeviceContext().getFont().getEncoding().getString(arr);
		}
	}

	private void applyPropertyValue() {
		com.aspose.slides.internal.graphics2.Color2 cl = reader.readColor();
		PointF2 point = reader.readPoint().getPoint();
		renderer.setBrushColor(point.getValue(), cl);
	}

	private void applyReturn() {
		renderer.setPolygon(reader.readPointArray());
	}

	private void applyStatic() {
		renderer.setPolyPoints(reader.readPointArray());
	}

	private void applySwitch() {
		renderer.setPolygons(reader.readPolyPoints());
	}

	/**
	 * The triangle, rectangle and ellipse records share one layout: two points, then a rectangle,
	 * and the second point read is passed first.
	 */
	private void applyTriangle() {
		PointF2 point1 = reader.readPoint().getPoint();
		PointF2 point2 = reader.readPoint().getPoint();
		FloatRectangle rect = reader.readRectReversed().copy();
		renderer.drawTriangle(rect.copy(), point2.getValue(), point1.getValue());
	}

	private void applyBoolean() {
		renderer.setClipRect(reader.readRectReversed().copy());
	}

	private void applyDefault() {
		PointF2 point1 = reader.readPoint().getPoint();
		PointF2 point2 = reader.readPoint().getPoint();
		FloatRectangle rect = reader.readRectReversed().copy();
		renderer.drawRect(rect.copy(), point2.getValue(), point1.getValue());
	}

	private void applyExtends() {
		PointF2 point1 = reader.readPoint().getPoint();
		PointF2 point2 = reader.readPoint().getPoint();
		FloatRectangle rect = reader.readRectReversed().copy();
		renderer.drawEllipse(rect.copy(), point2.getValue(), point1.getValue());
	}

	private void applyFinally() {
		SizeF2 size = reader.readSize().getSize();
		FloatRectangle rect = reader.readRectReversed().copy();

		renderer.setTextExtent(rect.copy(), size.copy());
	}

	/**
	 * After three 16-bit values, everything but 22 bytes of the record is treated as block data.
	 */
	private void skipBlock(int size) {
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		int op = 22;
		readBlock(size - op);
	}

	/**
	 * Like skipBlock, but only two 16-bit values precede the block and 20 bytes are deducted.
	 */
	private void skipLongBlock(int size) {
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		int op = 20;
		readBlock(size - op);
	}

	/**
	 * The first rectangle read is the source and the second is the destination.
	 */
	private void readBlock(int size) {
		FloatRectangle src = reader.getRemainingRect().copy();
		FloatRectangle dest = reader.getRemainingRect().copy();
		copyBlock(size, src.copy(), dest.copy());
	}

	private void copyBlock(int size, FloatRectangle src, FloatRectangle dest) {
		// Nothing is read or written when the computed data size is zero or negative.
		if (size > 0)
		{
			byte[] buffer = com.aspose.slides.internal.imaging.BitmapBytes.readBytes(reader, size);
			renderer.writeBlock(src.copy(), dest.copy(), buffer);
		}
	}

	private void readExtended(int size) {
		int op = 16;
		// isRecordValid is false only for a record of exactly 12 words; any other length takes the
		// bitmap branch.
		if (isRecordValid(size, 2368))
		{
			reader.readInt();

			// The new rectangle starts at the read origin and keeps the read size
			float sy = reader.readUnsignedShort() & 0xffff;
			float sx = reader.readUnsignedShort() & 0xffff;

			final FloatRectangle fr = reader.getRemainingRect();
			FloatRectangle src = fr.copy();
			// Built from the two values read above as x and y, with the width and height of the
			// rectangle read afterwards.
			FloatRectangle dest = new FloatRectangle(sx, sy, src.getWidth(), src.getHeight()).copy();

			// Sixteen bytes of fixed fields precede the bitmap data.
			copyBlock(size - op, dest.copy(), src.copy());
		} else {
			// A 12-word record holds a function code, three values and a rectangle; only code
			// 0xf00021 has an effect.
			int aFunc = reader.readInt(); // Function

			reader.readUnsignedShort(); // Value 1
			reader.readUnsignedShort(); // Value 2
			reader.readUnsignedShort(); // Value 3

			final FloatRectangle fr = reader.getRemainingRect();
			FloatRectangle r = fr.copy();

			switch (aFunc) {
				case 0xf00021:
					renderer.setPath(r.copy());
					break;
			}
		}
	}

	private void skipPair() {
		reader.readShort();
		reader.readUnsignedShort();
	}

	private void applyPrivate() {
		reader.readInt();
		final FloatRectangle fr = reader.getRemainingRect();
		FloatRectangle r = fr.copy();
		renderer.setPath(r.copy());
	}

	/**
	 * A missing index or an object that is not a region adds the whole bounds; otherwise the first
	 * rectangle adds a region and each later one is appended to the path. An empty rectangle list
	 * adds nothing.
	 */
	private void applyAbstract() {
		int i = reader.readUnsignedShort() & 0xffff; // Region index
		RegionObject obj = com.aspose.slides.internal.runtime.TypeChecks.tryCast(getRecorder().getObject(i),
				(RegionObject.class));

		if (obj == null) {
			getDeviceContext().addRegion(new RectangleArgument(getBounds().copy()));
		} else {
			List<FloatRectangle> list = obj.getRects();
			if (list.size() > 0) {
				getDeviceContext().addRegion(new RectangleArgument(list.get_Item(0).copy()));

				for (int idx = 1; idx < list.size(); idx++) {
					getDeviceContext().getPath().addPoint(list.get_Item(idx).copy());
				}
			}
		}
	}

	/**
	 * (i + 6) / 2 is the record length in words, and (i1 >> 8) + 3 is 12 for 2368, so this is true
	 * whenever the record is not 12 words long, e.g. i = 18 gives 12 and therefore false.
	 */
	private static boolean isRecordValid(int i, int i1) {
		return ((i + 6) / 2) != ((i1 >> 8) + 3);
	}
}
