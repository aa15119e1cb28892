/*
 * Replays one record stream. play seeks to the start position and creates the shared reader. It
 * then loops, reading a 32-bit size and a 16-bit type and passing the type to dispatchRecord.
 * Handlers read their operands from that reader. Each one updates the drawing state, adds an
 * object to the object table that later records refer to by index, or calls the renderer. After
 * every handler the stream is moved to the computed end of the record, so a handler that reads too
 * little or too much does not break the records that follow.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.SymbolFontUtils;
import com.aspose.imaging.internal.tiff.ByteReader;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

class EmfPlusRecordPlayer extends EmfPlusPlayerBase {
	/**
	 * Four bytes of size plus two bytes of type.
	 */
	private static final int RECORD_HEADER_SIZE = 6;
	/**
	 * Assigned only in play, so handlers and getReader are usable only while a playback is
	 * running.
	 */
	private EmfPlusRecordReader reader;

	@Override
	protected void play() {
		Stream stream = getSource().getStream();
		stream.setPosition(getSource().getStartPosition());
		reader = new EmfPlusRecordReader(stream);
		while (stream.getPosition() < stream.getLength()) {
			// The record size is counted in 16-bit words and includes the header.
			int recordSize = reader.readInt32();
			int type = reader.readUInt16() & 65535;
			int start = (int) stream.getPosition();
			// A size of 5 words gives 10 - 6 = 4 data bytes. A size below 3 gives a negative count
			// and stops playback.
			int dataSize = recordSize * 2 - RECORD_HEADER_SIZE;
			if (dataSize < 0 || !dispatchRecord(type, dataSize)) {
				break;
			}
			int next = start + dataSize;
			// Realigns to the next record whenever the handler consumed a different number of
			// bytes, including unknown types that consume none.
			if (stream.getPosition() != next) {
				stream.setPosition(next);
			}
		}
	}

	/**
	 * Returns false only for type 0, which ends playback. Every other type, handled or not,
	 * returns true. size is the record's data byte count, and only a few handlers use it.
	 */
	protected boolean dispatchRecord(int type, int size) {
		switch (type) {
			case 0:
				return false;
			case 30:
				saveState();
				break;
			case 247:
				addPlainRecord();
				break;
			case 258:
				setBackgroundMode(reader.readInt16());
				break;
			case 259:
				setMapMode(reader.readInt16());
				break;
			case 260:
				setTextHint();
				break;
			case 262:
				setClipMode();
				break;
			case 264:
				setWorldScale();
				break;
			case 295:
				restoreState();
				break;
			case 298:
				setPathDefaultColor();
				break;
			case 299:
				setPathCanvasBrush();
				break;
			case 300:
				fillRegion();
				break;
			case 301:
				selectObject(reader.readUInt16() & 65535);
				break;
			case 302:
				setTextAlign(reader.readUInt16() & 65535);
				break;
			case 322:
				createFontRecord();
				break;
			case 496:
				deleteObject(reader.readUInt16() & 65535);
				break;
			case 505:
				addDataRecord();
				break;
			case 513:
				setBackgroundColor(reader.readRgb());
				break;
			case 521:
				setTextColor(reader.readRgb());
				break;
			case 523:
				setWindowOrigin(reader.readPointS16());
				break;
			case 524:
				setWindowExtent(reader.readSizeF());
				break;
			case 525:
				setViewportOrigin(reader.readPointS16());
				break;
			case 526:
				setViewportExtent(reader.readSizeF());
				break;
			case 527:
				translateWorld();
				break;
			case 529:
				translatePage();
				break;
			case 531:
				lineTo(reader.readPointS16());
				break;
			case 532:
				moveTo(reader.readPointS16());
				break;
			case 544:
				offsetClipRegion(reader.readSizeF());
				break;
			case 552:
				setPathBrush();
				break;
			case 762:
				addStateRecord();
				break;
			case 763:
				addRegionRecord();
				break;
			case 764:
				addFillRecord();
				break;
			case 804:
				drawPolylines();
				break;
			case 805:
				drawPolygons();
				break;
			case 1040:
				// Replaces the window extent with the current one scaled by two ratios read from
				// this record.
				setWindowExtent(scaleSize(getState().getWindow().getExtent()));
				break;
			case 1042:
				setScaledViewportExtent(scaleSize(getViewport().getExtent()));
				break;
			case 1045:
				excludeClipRectangle(reader.readBgraColor());
				break;
			case 1046:
				intersectClipRectangle(reader.readBgraColor());
				break;
			case 1048:
				setBrushColor();
				break;
			case 1051:
				renderRectangle(reader.readBgraColor());
				break;
			case 1055:
				drawImageRecord();
				break;
			case 1065:
				setPathSolidColor();
				break;
			case 1313:
				drawStringRecord();
				break;
			case 1336:
				drawBeziers();
				break;
			case 1564:
				drawImageRect();
				break;
			case 1565:
				fillEllipse();
				break;
			case 1574:
				skipPadding();
				break;
			case 1791:
				addPathRecord();
				break;
			case 2071:
				drawEllipse();
				break;
			case 2074:
				drawPie();
				break;
			case 2096:
				drawRectangle();
				break;
			case 2368:
				drawArcRecord(size);
				break;
			case 2610:
				drawTextRecord();
				break;
			case 2881:
				readSizedRecord(size);
				break;
			case 3907:
				readUnknownRecord(size);
				break;
			default:
				break;
		}

		return true;
	}

	private void setPathBrush() {
		int objectId = reader.readUInt16() & 65535;
		int brushId = reader.readUInt16() & 65535;
		// The object at this index must be an EmfPlusPath2, or the cast throws ClassCastException.
		EmfPlusPath2 path = (EmfPlusPath2) getObjects().get(objectId);
		renderer.drawRegion(path, null, getState().getBrush(brushId));
	}

	private void setPathSolidColor() {
		int objectId = reader.readUInt16() & 65535;
		int brushId = reader.readUInt16() & 65535;
		reader.readInt16();
		short width = reader.readInt16();
		// The pen width comes from the second 16-bit value. The value before it is skipped.
		Pen2 pen = new Pen2(getState().getBrush(brushId), width);
		EmfPlusPath2 path = (EmfPlusPath2) getObjects().get(objectId);
		renderer.drawRegion(path, pen, null);
	}

	private void setPathDefaultColor() {
		int objectId = reader.readUInt16() & 65535;
		EmfPlusPath2 path = (EmfPlusPath2) getObjects().get(objectId);
		renderer.drawRegion(path, new Pen2(Color2.BLACK), null);
	}

	private void setPathCanvasBrush() {
		int objectId = reader.readUInt16() & 65535;
		EmfPlusPath2 path = (EmfPlusPath2) getObjects().get(objectId);
		// Uses the state's current brush rather than one selected by index.
		renderer.drawRegion(path, null, getState().getCurrentBrush());
	}

	private void translateWorld() {
		PathPoint count = getState().getWindow().getOrigin();
		PathPoint offset = reader.readPointS16();
		// Adds the offset to the window origin, so (10, 20) plus (5, -5) becomes (15, 15).
		// updateTransform then makes later drawing use the new origin.
		getState().setWindowOrigin(new PathPoint(count.getX() + offset.getX(), count.getY() + offset.getY()));
		getState().updateTransform();
	}

	private void translatePage() {
		PathPoint count = getViewport().getOrigin();
		PathPoint offset = reader.readPointS16();
		updateViewportOrigin(new PathPoint(count.getX() + offset.getX(), count.getY() + offset.getY()));
		getState().updateTransform();
	}

	private SizeF2 scaleSize(SizeF2 size) {
		// Operands come in the order Y denominator, Y numerator, X denominator, X numerator.
		short denominatorY = reader.readInt16();
		short numeratorY = reader.readInt16();
		short denominatorX = reader.readInt16();
		short numeratorX = reader.readInt16();
		if (denominatorY == 0 || denominatorX == 0) {
			throw new InvalidOperationException("Invalid scale values.");
		}

		// Multiplies before dividing, so a width of 100 scaled by 3/2 gives 150.
		return new SizeF2(size.getWidth() * numeratorX / denominatorX, size.getHeight() * numeratorY / denominatorY);
	}

	private void addPlainRecord() {
		// No operands are read for this record. A default StateRecord is added as is.
		addObject(new StateRecord());
	}

	private void addPathRecord() {
		EmfPlusPath2 path = new EmfPlusPath2();
		path.readFrom(reader);
		addObject(path);
	}

	private void addStateRecord() {
		StateRecord state = new StateRecord();
		state.read(reader);
		addObject(state);
	}

	private void addFillRecord() {
		PathRecord record = new PathRecord();
		record.read(reader);
		addObject(record);
	}

	private void addRegionRecord() {
		FontRecord region = new FontRecord();
		region.read(reader);
		addObject(region);
	}

	private void addDataRecord() {
		PathRecord record = new PathRecord();
		record.readPattern(reader);
		addObject(record);
	}

	private void createFontRecord() {
		// A 32-bit value precedes the pattern data and is discarded.
		reader.readInt32();
		PathRecord record = new PathRecord();
		record.readDibPattern(reader);
		addObject(record);
	}

	private void setClipMode() {
		getState().setClipMode(reader.readUInt16() & 65535);
	}

	private void setTextHint() {
		getState().setTextHint(reader.readUInt16() & 65535);
	}

	private void setWorldScale() {
		short scale = reader.readInt16();
		getState().setWorldScale(scale);
	}

	private void drawStringRecord() {
		// The 16-bit value is the byte length of the string, which is decoded with the current
		// font.
		String string = readString(reader.readUInt16() & 65535);
		// The string data is padded to an even byte count.
		if (StringHelper.isOdd(reader.getStream().getPosition())) {
			reader.getStream().setPosition(reader.getStream().getPosition() + 1L);
		}

		// The position follows the padded string.
		PathPoint point = reader.readPointS16();
		renderer.drawText(point, string);
	}

	private void drawTextRecord() {
		PathPoint point = reader.readPointS16();
		int stringIndex = reader.readUInt16() & 65535;
		short typeFlags = reader.readInt16();
		RectangleD rect = RectangleD.EMPTY.copy();
		// The rectangle is present only when the flags are non-zero. Otherwise it stays an empty
		// copy.
		if (typeFlags != 0) {
			reader.readArgbColor().copyTo(rect);
		}

		// stringIndex is used as a byte length. Text is drawn when it is non-zero. Otherwise the
		// background is filled only if flag bit 2 is set; for example, flags 2 with length 0 fill
		// the rectangle.
		if (stringIndex != 0) {
			String text = readString(stringIndex);
			renderer.drawText(point, text);
		} else if ((typeFlags & 2) != 0) {
			renderer.fillBackground(rect);
		}
	}

	private String readString(int length) {
		byte[] bytes = reader.readByteArray(length);
		String value;
		TextBuilder sb;
		int count;
		// Charset 2 or a symbol face name selects the per-byte mapping. Any other font decodes
		// through its own encoding.
		if (getState().getFont().getCharSet() != 2 && !SymbolFontUtils.isSymbolFontName(getState().getFont().getFaceName())) {
			value = getState().getFont().getEncoding().getString(bytes);
		} else {
			// Symbol fonts map each byte to its own character.
			sb = new TextBuilder();
			byte[] source = bytes;
			count = bytes.length;

			for (int index = 0; index < count; ++index) {
				byte b = source[index];
				// Masking keeps bytes above 127 positive, so byte -1 becomes 255 rather than a
				// sign-extended char.
				char ch = (char) (b & 255);
				sb.append(SymbolFontUtils.toPrivateUseChar(ch));
			}

			value = sb.toString();
		}

		return value;
	}

	private void drawImageRecord() {
		Color2 color = reader.readRgb();
		PathPoint point = reader.readPointS16();
		renderer.setPixel(point, color);
	}

	private void drawPolygons() {
		// Both polygon records read a 16-bit count followed by that many 16-bit point pairs.
		renderer.drawPolyline(reader.readPointArrayPrefixed());
	}

	private void drawPolylines() {
		renderer.drawPolygon(reader.readPointArrayPrefixed());
	}

	private void drawBeziers() {
		// readPointArrays reads a group count, then one length per group, then the points of each
		// group.
		renderer.drawPolyPolygon(reader.readPointArrays());
	}

	private void drawEllipse() {
		PathPoint location = reader.readPointS16();
		PathPoint size = reader.readPointS16();
		RectangleD args = reader.readBgraColor();
		// The two points are read before the rectangle, but the rectangle is passed first.
		renderer.drawArc(args, location, size);
	}

	protected EmfPlusRecordReader getReader() {
		return reader;
	}

	private void setBrushColor() {

		RectangleD args = reader.readBgraColor();
		renderer.drawEllipse(args);
	}

	private void drawPie() {
		PathPoint rect = reader.readPointS16();
		PathPoint startAngle = reader.readPointS16();
		RectangleD arg2 = reader.readBgraColor();
		// The rectangle is read last but passed first, and the first point read is passed last.
		renderer.drawPie(arg2, startAngle, rect);
	}

	private void drawRectangle() {
		PathPoint rect = reader.readPointS16();
		PathPoint startAngle = reader.readPointS16();
		RectangleD arg2 = reader.readBgraColor();
		renderer.drawChord(arg2, startAngle, rect);
	}

	private void drawImageRect() {
		SizeF2 size = reader.readSizeF();
		RectangleD rect = reader.readBgraColor();
		renderer.drawRoundRectangle(rect, size);
	}

	private void skipPadding() {
		// Two 16-bit values are read and discarded.
		reader.readInt16();
		reader.readUInt16();
	}

	private void fillEllipse() {
		// A 32-bit value is skipped before the rectangle.
		reader.readInt32();
		RectangleD rect = reader.readRgbaColor();
		renderer.fillPattern(rect);
	}

	private void fillRegion() {
		int objectId = reader.readUInt16() & 65535;
		EmfPlusPath2 region = ValueConverter.tryCast(getObjects().get(objectId), EmfPlusPath2.class);
		if (region == null) {
			// When tryCast gives null, the clip region is reset to cover the viewport.
			getState().setClipRegion(new TransformMatrix(getViewport()));
		} else {
			List<RectangleD> list = region.getPoints();
			// A path with no rectangles leaves the current clip region unchanged.
			if (!list.isEmpty()) {
				// The first rectangle starts a new clip region and each further one is unioned
				// into it, so three rectangles mean one set and two unions.
				getState().setClipRegion(new TransformMatrix((RectangleD) list.get_Item(0)));
				int count = list.size();

				for (int index = 1; index < count; ++index) {
					getState().getClipRegion().union((RectangleD) list.get_Item(index));
				}
			}
		}

	}

	// True when the record is longer than its form without bitmap data.
	private static boolean isValidRecordLength(int size, int header) {
		// For header 2368, 2368 >> 8 is 9 and 9 + 3 is 12 words. Data size 18 gives (18 + 6) / 2 =
		// 12 and so false, while size 40 gives 23 and so true.
		return (size + RECORD_HEADER_SIZE) / 2 != (header >> 8) + 3;
	}

	private void readUnknownRecord(int size) {
		reader.readUInt16();
		reader.readUInt16();
		reader.readUInt16();
		// The 22 bytes subtracted are the three skipped 16-bit values plus two 8-byte rectangles.
		readPolyRecord(size - 22);
	}

	private void readSizedRecord(int size) {
		reader.readUInt16();
		reader.readUInt16();
		// The 20 bytes subtracted are the two skipped 16-bit values plus two 8-byte rectangles.
		readPolyRecord(size - 20);
	}

	private void readPolyRecord(int size) {
		// Java evaluates arguments left to right, so the first rectangle read is the destination
		// and the second is the source.
		drawWithBuffer(size, reader.readRgbaColor(), reader.readRgbaColor());
	}

	private void drawWithBuffer(int size, RectangleD destination, RectangleD source) {
		// A size of zero or less reads and draws nothing.
		if (size > 0) {
			byte[] buffer = ByteReader.readBytes(reader, size);
			renderer.drawBitmap(destination, source, buffer);
		}

	}

	private void drawArcRecord(int size) {
		RectangleD rect;
		if (isValidRecordLength(size, 2368)) {
			reader.readInt32();
			float y = reader.readUInt16();
			float x = reader.readUInt16();
			rect = reader.readRgbaColor();
			// The operands before the bitmap take 4 + 2 + 2 + 8 = 16 bytes. The destination sits
			// at (x, y) and takes the source rectangle's width and height.
			drawWithBuffer(size - 16, new RectangleD(x, y, rect.getWidth(), rect.getHeight()), rect);
		} else {
			int location = reader.readInt32();
			reader.readUInt16();
			reader.readUInt16();
			reader.readUInt16();

			rect = reader.readRgbaColor();
			// Of all 32-bit codes, only this one leads to a pattern fill. Any other code reads the
			// operands and draws nothing.
			switch (location) {
				case 15728673:
					renderer.fillPattern(rect);
					break;
				default:
					break;
			}
		}

	}
}
