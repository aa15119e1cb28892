/*
 * Reads a center, an integer radius and two little-endian float angles, and draws them as an open
 * circular arc.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Point;
import java.awt.geom.Arc2D;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ArcRecord extends EmfRecord2
{
	Point center;
	int radius;
	float startAngle;
	float sweepAngle;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		center = BinaryReader.readPoint(buffer, p);
		p += 8;
		radius = BinaryReader.readInt(buffer, p);
		p += 4;
		// The wrap starts at p, so the two getFloat calls read the start angle and then the sweep
		// angle in little-endian order.
		ByteBuffer bb = ByteBuffer.wrap(buffer, p, 8).order(ByteOrder.LITTLE_ENDIAN);
		startAngle = bb.getFloat();
		sweepAngle = bb.getFloat();
	}

	@Override
	public int getType()
	{
		return 41;
	}

	@Override
	public void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
        // The bounding square is centered on center with a side of twice the radius; e.g. center
        // (100,50) with radius 20 gives the box (80,30,40,40).
        renderContext.draw(new Arc2D.Float(center.x - radius, center.y - radius, radius * 2, radius * 2, startAngle, sweepAngle, Arc2D.OPEN));
	}
}
