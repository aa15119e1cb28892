/*
 * Reads a bounds rectangle and a counted list of points with 32-bit coordinates, for subclasses to
 * use.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * stores point data
 *
 */
public abstract class PointsRecord extends EmfRecord2
{
	Rectangle bounds;
	Point[] points;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		int count = BinaryReader.readInt(buffer, p);
		p += 4;
		// After the 20 bytes of bounds and count, each point takes 8 bytes, so a length of 100
		// allows at most 10 points. A negative or larger count is rejected before anything is
		// allocated.
		if (count < 0 || count > (length - 20) / 8)
		{
			throw new IOException("Error reading points");
		}

		points = new Point[count];
		for (int i = 0; i < points.length; i++)
		{
			points[i] = BinaryReader.readPoint(buffer, p);
			p += 8;
		}
	}
}
