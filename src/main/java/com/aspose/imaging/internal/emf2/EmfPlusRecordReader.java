/*
 * Reads EMF+ record operands, most of them signed 16-bit values, from a stream. Arrays carry a
 * 16-bit count prefix, and no count is checked against the bytes left. Points, sizes and
 * rectangles are built from pairs or groups of four shorts. Several readers pass the values to
 * constructors in an order other than the one they were read in.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;

class EmfPlusRecordReader extends DataInput {
	EmfPlusRecordReader(Stream stream) {
		super(stream);
	}

	int[] readIntArrayPrefixed() {
		// Masking keeps the count in 0..65535, so the prefix can never be negative.
		return this.readIntArray(super.readUInt16() & 0xFFFF);
	}

	int[] readIntArray(int len) {
		int[] array = new int[len];

		for (int index = 0; index < len; ++index) {
			array[index] = super.readInt16();
		}

		return array;
	}

	String readString(int length, AsciiEncoding2 encoding) {
		byte[] bytes = super.readByteArray(length);

		// Stop at the first zero byte.
		int count;
		// Bytes 'A', 'B', 0, 'C' give a count of 2 and the string "AB". Without a zero byte, all
		// length bytes are decoded.
		for (count = 0; count < length && bytes[count] != 0; ++count) {
		}

		return encoding.getString(bytes, 0, count);
	}

	PathPoint[] readPointArray(int length) {
		PathPoint[] points = new PathPoint[length];

		for (int index = 0; index < length; ++index) {
			short x = super.readInt16();
			short y = super.readInt16();
			points[index] = new PathPoint(x, y);
		}

		return points;
	}

	PathPoint readPointS16() {
		short x = super.readInt16();
		short y = super.readInt16();
		// The first short read becomes the second argument, so values read as 3 then 7 give
		// PathPoint(7, 3).
		return new PathPoint(y, x);
	}

	PointDefaults readSizeS16() {
		short x = super.readInt16();
		short y = super.readInt16();
		return new PointDefaults(y, x);
	}

	SizeF2 readSizeF() {
		short x = super.readInt16();
		short y = super.readInt16();
		return new SizeF2(y, x);
	}

	RectangleD readArgbColor() {
		int[] components = this.readIntArray(4);
		// Components go to fromLTRB in read order here. readBgraColor reverses them, and
		// readRgbaColor reverses them into the plain constructor.
		return RectangleD.fromLTRB(components[0], components[1], components[2], components[3]);
	}

	RectangleD readBgraColor() {
		int[] components = this.readIntArray(4);
		return RectangleD.fromLTRB(components[3], components[2], components[1], components[0]);
	}

	RectangleD readRgbaColor() {
		int[] components = this.readIntArray(4);
		return new RectangleD(components[3], components[2], components[1], components[0]);
	}

	Color2 readRgb() {
		int r = super.readByte() & 255;
		int g = super.readByte() & 255;
		int b = super.readByte() & 255;
		// The fourth byte is consumed so the stream stays at the record's 4-byte color boundary,
		// and its value is ignored.
		super.readByte();
		return new Color2(r, g, b);
	}

	PathPoint[] readPointArrayPrefixed() {
		int length = super.readUInt16() & 0xFFFF;
		return this.readPointArray(length);
	}

	PathPoint[][] readPointArrays() {
		int pointArraysLength = super.readUInt16() & 0xFFFF;
		PathPoint[][] pointArrays = new PathPoint[pointArraysLength][];
		// Group lengths are read as signed 16-bit values, one per group, before any points.
		int[] pointArrays2Length = this.readIntArray(pointArraysLength & 0xFFFF);

		for (int index = 0; index < pointArraysLength; ++index) {
			pointArrays[index] = this.readPointArray(pointArrays2Length[index]);
		}

		return pointArrays;
	}
}
