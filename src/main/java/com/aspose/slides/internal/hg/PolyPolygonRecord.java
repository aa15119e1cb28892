/*
 * Reads several polygons stored as one size per polygon followed by all their 32-bit points in a
 * single run, and splits the points into one array per polygon.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolygonRecord extends EmfRecord2
{
	Rectangle bounds;
	int pointCount;
	Point[][] polygons;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		int polygonCount = BinaryReader.readInt(buffer, p);
		p += 4;
		pointCount = BinaryReader.readInt(buffer, p);
		p += 4;
		// 24 header bytes come before polygonCount 4-byte sizes and pointCount 8-byte points. The
		// long arithmetic keeps large counts from overflowing int.
		if (polygonCount < 0 || pointCount < 0
			|| (long)polygonCount * 4 + (long)pointCount * 8 > length - 24)
			throw new IOException("Can't read PolyPoly");

		polygons = new Point[polygonCount][];
		int pAll = 0;
		for(int i = 0; i < polygonCount; i++)
		{
			int n = BinaryReader.readInt(buffer, p);
			p += 4;
			// Each size must fit in the points not yet claimed, and the sizes must add up to
			// exactly pointCount. Example: sizes 3 and 4 with pointCount 8 fail at the sum check.
			if (n < 0 || n > pointCount - pAll)
				throw new IOException("Can't read PolyPoly");
			polygons[i] = new Point[n];
			pAll += n;
		}
		if (pAll != pointCount)
			throw new IOException("Can't read PolyPoly");

		// Points are consumed in order, filling each polygon completely before the next.
		for (int i = 0; i < polygons.length; i++)
		{
			for (int j = 0; j < polygons[i].length; j++)
			{
				polygons[i][j] = BinaryReader.readPoint(buffer, p);
				p += 8;
			}
		}
	}
}
