/*
 * Writes an EmfPlusBlock path record to an EscherOutputStream in a fixed order: header, entry
 * count, flags and prefix, then the point data, then one byte per entry, then any padding. The
 * flags choose both how the points are encoded and how each entry object is reduced to a byte. The
 * objects in getExtra() and getEntries() must therefore match those flag bits, or the casts fail.
 */
package com.aspose.slides.internal.serialize;

import com.aspose.slides.internal.emfplus.EmfPlusBlock;
import com.aspose.slides.internal.emfplus.EmfPlusIntValue;
import com.aspose.slides.internal.emfplus.PackedNibbles;
import com.aspose.slides.internal.binary.EscherOutputStream;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.ms.System.ArrayHolder;

public class PathSerializer {
	public static void serialize(EmfPlusBlock entry, EscherOutputStream writer) {
		HeaderSerializer.serialize(entry.getHeader(), writer);
		writer.writeUInt32(entry.getEntryCount());
		writer.writeUInt16(entry.getFlags());
		writer.writeUInt16(entry.getPrefix());

		// 0x800 is tested before 0x4000, so when both bits are set the points are written as
		// 32-bit integers; with neither set they are written as floats.
		if ((entry.getFlags() & 0x800) > 0)
			writeInt32Points(entry.getExtra(), writer);
		else if ((entry.getFlags() & 0x4000) > 0)
			writeInt16Points(entry.getExtra(), writer);
		else
			writeFloatPoints(entry.getExtra(), writer);

		if ((entry.getFlags() & 0x1000) > 0) {
			// With 0x1000 set, each entry must be an EmfPlusIntValue, and the byte cast keeps only
			// the low 8 bits of its value.
			for (int index = 0; index < entry.getEntries().length; index++)
				writer.writeByte((byte) ((EmfPlusIntValue) entry.getEntries()[index]).getValue());
		} else {
			for (int index = 0; index < entry.getEntries().length; index++)
				writer.writeByte((byte) ((PackedNibbles) entry.getEntries()[index]).getPacked());
		}

		// A null or empty padding array writes nothing.
		if (entry.getPadding() != null && entry.getPadding().length > 0)
			writer.writeBytes(entry.getPadding());
	}

	private static void writeInt32Points(ArrayHolder points, EscherOutputStream writer) {
		for (int index = 0; index < points.getLength(); index++) {
            Point2 point = (Point2) points.get_Item(index);

            writer.writeInt32(point.getX());
            writer.writeInt32(point.getY());
		}
	}

	private static void writeInt16Points(ArrayHolder points, EscherOutputStream writer) {
		for (int index = 0; index < points.getLength(); index++) {
			Point2 point = (Point2) points.get_Item(index);

			// The short casts keep only the low 16 bits of each coordinate, so 70000 is written as
			// 4464.
			writer.writeInt16((short) point.getX());
			writer.writeInt16((short) point.getY());
		}
	}

	private static void writeFloatPoints(ArrayHolder points, EscherOutputStream writer) {
		for (int index = 0; index < points.getLength(); index++) {
			PointF2 point = (PointF2) points.get_Item(index);
			writer.writeSingle(point.getX());
			writer.writeSingle(point.getY());
		}
	}
}
