/*
 * Reads a region path with an object index and a pen size, and renders the region's outline as a
 * filled band whose thickness comes from that size. The band is built by stretching the region,
 * stroking it with a butt-capped, mitered pen, and shrinking the result back. It is then filled
 * with the indexed object selected, between saveDC and restoreDC(-1).
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.font3.PathData;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedRegionRecord extends EmfRecord2
{
	Rectangle bounds;
	int objectIndex;
	Dimension size;
	PathData region;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;

		p += 4; //not used

		objectIndex = BinaryReader.readInt(buffer, p);
		p += 4;

		size = BinaryReader.readDimension(buffer, p);
		p += 8;

		region = new PathData();
		p += region.read(buffer, p);
	}

	@Override
	public int getType()
	{
		return 72;
	}

	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		double sx, sy;
		float width;
		// The larger side becomes the stroke width, and the scale stretches the other axis by the
		// ratio of the sides; e.g. size 20×10 gives sx 2, sy 1 and width 20.
		if(size.width > size.height)
		{
			sx = (float)size.width / size.height;
			sy = 1;
			width = size.width;
		}
		else
		{
			sx = 1;
			sy = (float)size.height / size.width;
			width = size.height;
		}

		// Area merges the region into an outline without overlaps before the scaled iterator is
		// taken, and the new GeneralPath keeps that iterator's winding rule.
		PathIterator xa = new Area(region).getPathIterator(AffineTransform.getScaleInstance(sx, sy));
		Stroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

		GeneralPath gp = new GeneralPath(xa.getWindingRule());
		gp.append(xa, false);
		// createStrokedShape returns the outline of the stroke itself, so filling it paints the
		// band rather than the region's interior.
		Shape shape = stroke.createStrokedShape(gp);
		
		// Scaling by 1/sx and 1/sy undoes the stretch. With size 20×10 the band is halved
		// horizontally, so vertical edges get a 10-unit band and horizontal edges keep 20.
		xa = shape.getPathIterator(AffineTransform.getScaleInstance(1 / sx, 1 / sy));
		gp = new GeneralPath(xa.getWindingRule());
		gp.append(xa, false);


		renderContext.saveDC();
		renderContext.selectObject(objectIndex);
		renderContext.fill(gp);
		renderContext.restoreDC(-1);
	}
}
