/*
 * Reads EMF record operands, mostly 32-bit values, from a stream. Every array or string reader
 * first calls checkLength. That call compares the count times the element size with the bytes left
 * in the stream and throws InvalidOperationException for a negative or too-large count before
 * anything is allocated. Points, sizes, rectangles, matrices, colors, UTF-16 strings and nested
 * point groups are built on top of these checked array readers.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;

class EmfRecordReader extends DataInput {
	EmfRecordReader(Stream stream) {
		super(stream);
	}

	int[] readIntArrayPrefixed() {
		return this.readIntArray(super.readInt32());
	}

	private void checkLength(int len, int elementSize) {
		long remaining = getStream().getLength() - getStream().getPosition();
		// The long cast keeps the product from overflowing, so a count of 600,000,000 times 4 is
		// compared as 2.4 billion rather than a wrapped int. A count of zero always passes.
		if (len < 0 || (long) len * elementSize > remaining) {
			throw new InvalidOperationException("Invalid array length.");
		}
	}

	int[] readIntArray(int len) {
		checkLength(len, 4);
		int[] array = new int[len];

		for (int index = 0; index < len; ++index) {
			array[index] = super.readInt32();
		}

		return array;
	}

	int[] readShortArray(int len) {
		checkLength(len, 2);
		int[] array = new int[len];

		for (int index = 0; index < len; ++index) {
			array[index] = super.readInt16();
		}

		return array;
	}

	float[] readFloatArrayPrefixed() {
		return this.readFloatArray(super.readInt32());
	}

	float[] readFloatArray(int len) {
		checkLength(len, 4);
		float[] array = new float[len];

		for (int index = 0; index < len; ++index) {
			array[index] = super.readSingle();
		}

		return array;
	}

	String readUnicodeString(int len) {
		checkLength(len, 2);
		// len counts UTF-16 code units, so the byte count is twice that.
		int byteCount = len * 2;
		byte[] bytes = super.readByteArray(byteCount);

		// Stop at the first two-byte zero terminator.
		int count;
		// Checks two bytes at a time, so bytes 41 00 00 00 give a count of 2 and a single
		// character.
		for (count = 0; count < byteCount && ((bytes[count] & 255) != 0 || (bytes[count + 1] & 255) != 0); count += 2) {
		}

		return AsciiEncoding2.getUnicode().getString(bytes, 0, count);
	}

	PathPoint readPoint() {
		int x = super.readInt32();
		int y = super.readInt32();
		return new PathPoint(x, y);
	}

	SizeF2 readSize() {
		int x = super.readInt32();
		int y = super.readInt32();
		return new SizeF2(x, y);
	}

	RectangleD readColor() {
		// Java evaluates arguments left to right, so the four values reach fromLTRB in stream
		// order.
		return RectangleD.fromLTRB(this.readInt32(), this.readInt32(), this.readInt32(), this.readInt32());
	}

	Color2 readRgb() {
		int r = super.readByte() & 255;
		int g = super.readByte() & 255;
		int b = super.readByte() & 255;
		super.readByte();
		return new Color2(r, g, b);
	}

	PathPoint[] readPointsPrefixed() {
		return this.readPoints(super.readInt32());
	}

	PathPoint[] readPoints(int len) {
		checkLength(len, 8);
		PathPoint[] points = new PathPoint[len];

		for (int index = 0; index < len; ++index) {
			int x = super.readInt32();
			int y = super.readInt32();
			points[index] = new PathPoint(x, y);
		}

		return points;
	}

	PathPoint[] readShortPointsPrefixed() {
		return this.readShortPoints(super.readInt32());
	}

	PathPoint[] readShortPoints(int len) {
		checkLength(len, 4);
		PathPoint[] points = new PathPoint[len];

		for (int index = 0; index < len; ++index) {
			short x = super.readInt16();
			short y = super.readInt16();
			points[index] = new PathPoint(x, y);
		}

		return points;
	}

	PathPoint[][] readPointArrays() {
		int totalLen = super.readInt32();
		// A second 32-bit value is read and discarded. totalLen is the number of groups, checked
		// at 4 bytes per group length.
		super.readInt32();
		checkLength(totalLen, 4);
		PathPoint[][] groups = new PathPoint[totalLen][];
		int[] groupLengths = this.readIntArray(totalLen);

		for (int index = 0; index < totalLen; ++index) {
			// Each group is checked again by readPoints at 8 bytes per point before it is
			// allocated.
			groups[index] = this.readPoints(groupLengths[index]);
		}

		return groups;
	}

	PathPoint[][] readShortPointArrays() {
		int totalLen = super.readInt32();
		super.readInt32();
		checkLength(totalLen, 4);
		PathPoint[][] groups = new PathPoint[totalLen][];
		int[] groupLengths = this.readIntArray(totalLen);

		for (int index = 0; index < totalLen; ++index) {
			// Short points are checked at 4 bytes each, two 16-bit coordinates.
			groups[index] = this.readShortPoints(groupLengths[index]);
		}

		return groups;
	}

	Matrix2 readMatrix() {
		float row0 = readSingle();
		float row1 = readSingle();
		float row2 = readSingle();
		float row3 = readSingle();
		float row4 = readSingle();
		float row5 = readSingle();
		// The six floats are passed in stream order.
		return new Matrix2(row0, row1, row2, row3, row4, row5);
	}

	int[] readBytes(int len) {
		checkLength(len, 1);
		int[] array = new int[len];

		for (int index = 0; index < len; ++index) {
			// Masking stores each byte as an unsigned value from 0 to 255.
			array[index] = super.readByte() & 255;
		}

		return array;
	}
}
