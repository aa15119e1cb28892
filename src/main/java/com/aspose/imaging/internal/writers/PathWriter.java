/*
 * Serializes a Geometry record: packed code, count as a long, flags and options as ints, then the
 * points, the point types and any trailing bytes. The flags choose both the point encoding and the
 * width of each point-type entry. The element classes in the geometry must match its flags, or the
 * casts throw.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.PointF2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.ByteElement;
import com.aspose.imaging.internal.records5.Geometry;
import com.aspose.imaging.internal.records5.WideElement;

public class PathWriter
{
	public static void writeRecord(Geometry geometry, BinaryStreamWriter streamContainer)
	{
		DocumentWriter.writeCode(geometry.getRecordCode(), streamContainer);
		streamContainer.write((long)geometry.getCount());
		streamContainer.write((int)geometry.getFlags());
		streamContainer.write((int)geometry.getOptions());
		// Flags 0x800 and 0x4000 select how the points are encoded
		if ((geometry.getFlags() & 0x800) > 0)
		{
			// When both 0x800 and 0x4000 are set, 0x800 wins because it is tested first.
			writeFloatPoints(geometry.getPoints(), streamContainer);
		}
		else if ((geometry.getFlags() & 0x4000) > 0)
		{
			writeShortPoints(geometry.getPoints(), streamContainer);
		}
		else
		{
			// With neither flag set, each point must be a PointF2.
			writeIntPoints(geometry.getPoints(), streamContainer);
		}

		// Flag 0x1000 selects wide point type entries
		if ((geometry.getFlags() & 0x1000) > 0)
		{
			// Wide entries are written as two bytes each. Every element must
			// be a WideElement, or the cast throws.
			for (int i = 0; i < geometry.getPointTypes().length; i++)
			{
				streamContainer.write((short)((WideElement)geometry.getPointTypes()[i]).getValue());
			}
		}
		else
		{
			// Narrow entries take one byte each and must all be ByteElement.
			for (int i = 0; i < geometry.getPointTypes().length; i++)
			{
				streamContainer.write((byte)((ByteElement)geometry.getPointTypes()[i]).getValue());
			}
		}

		// Trailing bytes are optional: a null or empty array writes nothing.
		if (geometry.getTrailingBytes() != null && geometry.getTrailingBytes().length > 0)
		{
			streamContainer.write(geometry.getTrailingBytes());
		}
	}

	/**
	 * Each element must be a Point2; its X and Y go through writeValue, one pair per point, in
	 * order.
	 */
	private static void writeFloatPoints(ArrayFactory points, BinaryStreamWriter streamContainer)
	{
		int count = points.getLength();
		for (int i = 0; i < count; i++)
		{
			Point2 point = (Point2)points.get(i);
			streamContainer.writeValue(point.getX());
			streamContainer.writeValue(point.getY());
		}
	}

	private static void writeShortPoints(ArrayFactory points, BinaryStreamWriter streamContainer)
	{
		int count = points.getLength();
		for (int i = 0; i < count; i++)
		{
			Point2 point = (Point2)points.get(i);
			// The short casts keep only 16 bits, so a coordinate of 70000 is written as 4464.
			streamContainer.write((short)point.getX());
			streamContainer.write((short)point.getY());
		}
	}

	/**
	 * Each element must be a PointF2, written as X then Y with the stream's write overload for
	 * their type.
	 */
	private static void writeIntPoints(ArrayFactory points, BinaryStreamWriter streamContainer)
	{
		int count = points.getLength();
		for (int i = 0; i < count; i++)
		{
			PointF2 point = (PointF2)points.get(i);
			streamContainer.write(point.getX());
			streamContainer.write(point.getY());
		}
	}
}
