/*
 * Reads and writes a list of polygons stored as a signed 16-bit polygon count, one signed 16-bit
 * point count per polygon, then every point packed in order at four bytes each. read builds the
 * jagged array in two passes: it sizes each polygon first and then fills the points in sequence.
 * getPayloadSize and writeData rebuild the same layout from the array. Playback hands the whole
 * array to the renderer in one call.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import java.awt.Point;
import java.io.IOException;

/**
 * Draws a series of closed polygons.
 * 
 */
public final class PolyPolygonRecord extends Record {

	/**
	 * One inner array per polygon; null until read or the array constructor sets it.
	 */
	Point[][] polygons;

	/**
	 * Initializes a new instance of the {@link PolyPolygonRecord} class.
	 */
	public PolyPolygonRecord() {
		super();
	}

	/**
	 * Creates new instance.
	 * 
	 * @param polys
	 *            polygons of the record
	 */
	public PolyPolygonRecord(Point[][] polys) {
		this.polygons = polys;
	}

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		short count = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		// Negative counts are rejected, and the table of per-polygon counts, two bytes each, must
		// fit in what remains.
		if (count < 0 || 2L * count > buffer.length - pos) {
			throw new ImageException2("MetafileImage broken.");
		}

		this.polygons = new Point[count][];
		int total = 0;
		for (int i = 0; i < count; i++) {
			short polygone = BinaryConverter.readShort(buffer, pos);
			pos += 2;
			if (polygone < 0) {
				throw new ImageException2("MetafileImage broken.");
			}
			total += polygone;
			// The running total is checked in long on every step, so an oversized count fails
			// before its array is allocated.
			if (4L * total > buffer.length - pos) {
				throw new ImageException2("MetafileImage broken.");
			}
			polygons[i] = new Point[polygone];
		}
		if (4L * total > buffer.length - pos) {
			throw new ImageException2("MetafileImage broken.");
		}

		for (int i = 0; i < this.polygons.length; i++) {
			for (int j = 0; j < this.polygons[i].length; j++, pos += 4) {
				this.polygons[i][j] = BinaryConverter.readPoint(buffer, pos);
			}
		}
	}

	@Override
	public int getType() {
		return 1336;
	}

	@Override
	public int getPayloadSize() {
		int total = 0;
		for (int i = 0; i < this.polygons.length; i++) {
			total += this.polygons[i].length;
		}
		// Example: two polygons with 3 and 4 points give 2 + 2*2 + 4*7 = 34 bytes.
		return 2 + 2 * this.polygons.length + 4 * total;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, (short) this.polygons.length);
		offset += 2;
		for (int i = 0; i < this.polygons.length; i++) {
			BinaryConverter.writeShort(buffer, offset, (short) this.polygons[i].length);
			offset += 2;
		}
		for (int i = 0; i < this.polygons.length; i++) {
			for (int j = 0; j < this.polygons[i].length; j++) {
				BinaryConverter.writePoint(buffer, offset, this.polygons[i][j]);
				offset += 4;
			}
		}
		return offset;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		renderer.drawPolyPolygon(this.polygons);
		super.play(renderer, container, pos);
	}
}
