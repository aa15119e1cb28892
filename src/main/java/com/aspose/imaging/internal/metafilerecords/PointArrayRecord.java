/*
 * Shared layout for records that carry one point list: an unsigned 16-bit count followed by four
 * bytes per point. Subclasses add only a type code and a play method, while read, getPayloadSize
 * and writeData all follow this layout.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import java.awt.Point;
import java.io.IOException;

/**
 * Base class for records of raw points data.
 * 
 */
public abstract class PointArrayRecord extends Record {
	/**
	 * Points
	 */
	protected Point[] points;

	protected PointArrayRecord() {
	}

	protected PointArrayRecord(Point[] points) {
		this.points = points;
	}

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {

		int count = BinaryConverter.readUnsignedShort(buffer, pos);
		pos += 2;
		// The multiply is done in long so that 4 * count cannot overflow. For example, a count of
		// 3 needs 12 bytes after the count field, or the record is rejected.
		if (4L * count > buffer.length - pos) {
			throw new ImageException2("MetafileImage broken.");
		}
		points = new Point[count];
		for (int i = 0; i < count; i++, pos += 4) {
			points[i] = BinaryConverter.readPoint(buffer, pos);
		}
	}

	@Override
	public int getPayloadSize() {
		return 2 + points.length * 4;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, (short) points.length);
		offset += 2;
		for (int i = 0; i < points.length; i++) {
			BinaryConverter.writePoint(buffer, offset, points[i]);
			offset += 4;
		}
		return offset;
	}
}
