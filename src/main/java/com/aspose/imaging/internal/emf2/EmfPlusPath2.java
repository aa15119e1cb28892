/*
 * Reads a set of rectangles plus one bounding rectangle from either record reader, and exposes
 * them to the player as a drawable or clip object. The EMF+ variant builds one rectangle per
 * left/right pair in each scan line. The EMF variant reads finished rectangles directly. getLevel
 * always reports 4, while the level passed to setLevel is what getMaxLevel returns.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.collections.Generic.List;

class EmfPlusPath2 implements RenderLevel {
	private int level;
	private final RectangleD bounds = RectangleD.EMPTY.copy();
	private final List<RectangleD> rectangles = new List<RectangleD>();

	void readFrom(EmfPlusRecordReader reader) {
		reader.readInt16();
		reader.readInt16();
		reader.readInt32();
		reader.readInt16();
		// Scan-line count, read as a signed 16-bit value, so a negative value makes the loop below
		// run zero times.
		short length = reader.readInt16();
		reader.readInt16();
		reader.readBgraColor().copyTo(this.bounds);
		// Clearing first makes a repeated read replace the list rather than append to it.
		this.rectangles.clear();

		// Each scan line holds pairs of left and right bounds sharing one top and bottom.
		for (int i = 0; i < length; ++i) {
			int figureSize = reader.readUInt16();
			int prev = reader.readUInt16();
			float next = reader.readUInt16();

			for (int j = 0; j < figureSize; ++j) {
				int x = reader.readUInt16();
				float y = reader.readUInt16();
				// With top 10, bottom 20 and a pair 5..15, the arguments are 5, 10, 15 - 5 = 10
				// and 20 - 10 = 10.
				this.rectangles.addItem(new RectangleD(x, prev, y - x, next - prev));
			}

			// Each scan line ends with one more 16-bit value, which is read and discarded.
			reader.readUInt16();
		}

	}

	void readFrom(EmfRecordReader reader) {
		reader.readInt32();
		reader.readInt32();
		int length = reader.readInt32();
		reader.readInt32();
		reader.readColor().copyTo(this.bounds);
		this.rectangles.clear();

		// Each entry is four 32-bit values read by readColor, so the loop consumes 16 bytes per
		// rectangle.
		for (int i = 0; i < length; ++i) {
			this.rectangles.addItem(reader.readColor());
		}

	}

	@Override
	public int getLevel() {
		return 4;
	}

	@Override
	public int getMaxLevel() {
		return this.level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	RectangleD getMatrix() {
		// Returns the live field, so callers that change it change this path's bounds.
		return this.bounds;
	}

	void applyTransform(RectangleD transform) {
		transform.copyTo(this.bounds);
	}

	List<RectangleD> getPoints() {
		return this.rectangles;
	}
}
