/*
 * Builds a GeneralPath from the parallel point and type-byte arrays that a subclass fills, and
 * renders it by passing the path to the render context's draw.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathBaseRecord extends EmfRecord2
{
	Rectangle bounds;
	byte[] pointTypes;
	Point[] points;

	/**
	 * points must be at least as long as pointTypes, and a curve needs the two points after it;
	 * otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	public GeneralPath toPath()
	{
		GeneralPath path = new GeneralPath();

		int i = 0;
		while(i < pointTypes.length)
		{
			// Bits 2 and 4 pick the segment: 2 is a line, 4 is a cubic curve using this point and
			// the next two, 6 is a move, and 0 skips the point.
			switch(pointTypes[i] & 6)
			{
				case 2:
					path.lineTo(points[i].x, points[i].y);
					i++;
					break;
				case 4:
					path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
					i += 2;
					i++;
					break;
				case 6:
					path.moveTo(points[i].x, points[i].y);
					i++;
					break;
				default:
					i++;
					break;
			}

			// Bit 1 of the last consumed type byte closes the figure; after a curve, that is the
			// third point's byte.
			if((pointTypes[i - 1] & 1) != 0)
				path.closePath();
		}
		return path; 
	}


	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		renderContext.draw(toPath());
	}

}
