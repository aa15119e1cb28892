/*
 * Reads a counted list of points and then one type byte per point, which PathBaseRecord turns into
 * a path.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Point;
import java.io.IOException;

/**
 * EMR_POLYDRAW
 * 
 */
public final class PathRecord2 extends PathBaseRecord 
{
	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		int count = BinaryReader.readInt(buffer, p);
		p += 4;
		// Each entry needs 8 point bytes plus 1 type byte after the 20 bytes of bounds and count,
		// so a length of 56 allows at most 4 entries.
		if (count < 0 || count > (length - 20) / 9)
		{
			throw new IOException("Error reading points");
		}
		pointTypes = new byte[count];
		points = new Point[count];
		int i;
		for(i = 0; i < points.length; i++)
		{
			points[i] = BinaryReader.readPoint(buffer, p);
			p += 8;	
		}
		
		// All points come first, then all type bytes, so this loop must run after the point loop.
		for(i = 0; i < pointTypes.length; i++)
		{
			pointTypes[i] = buffer[p];
			p++;
		}
	}

	@Override
	public int getType()
	{
		return 56;
	}
}
