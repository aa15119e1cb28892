/*
 * Parses a signed polygon count, then one signed point count per polygon, then every point packed
 * in order at four bytes each, and strokes the polygons when played. Bounds are checked against
 * the whole buffer rather than the size argument.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.awt.Point;
import java.io.IOException;

public final class PointArrayRecord extends MetafileRecord {
	Point[][] points;
	
	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		if (offset < 0 || (long) offset + 2 > bytes.length)
			throw new EmfParseException("Polygon record is too short.");
		short npoly = BinaryReader.readShort(bytes, offset);
		offset += 2;
	
		// Points begin right after the count table: for example, an npoly of 2 read at offset 0
		// puts them at 2 + 2*2 = 6.
		long pointsStart = (long) offset + 2L * npoly;
		if (npoly < 0 || pointsStart > bytes.length)
			throw new EmfParseException("Invalid polygon count in polygon record.");
	
		points = new Point[npoly][];
	
		int npoints = 0;
		
		for (int a = 0; a < npoly; a++)
		{
			short pc = BinaryReader.readShort(bytes, offset);
			offset += 2;
			// Checks the running total so the current polygon's points still fit: with counts 3
			// and 1 and points starting at 6, the buffer needs 6 + 4*4 = 22 bytes.
			if (pc < 0 || pointsStart + 4L * ((long) npoints + pc) > bytes.length)
				throw new EmfParseException("Invalid point count in polygon record.");
			points[a] = new Point[pc];
			
			npoints += pc;
		}
		
		for (int a = 0; a < points.length; a++)
		{
			for (int b = 0; b < points[a].length; b++)
			{
				points[a][b] = BinaryReader.readPoint(bytes, offset);
				offset += 4;
			}
		}
	}
	
	@Override
	public int getFunction()
	{
		return 0x538;
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		renderer.strokePolygons(points);
		super.play(renderer, metafile, i);
	}
}
