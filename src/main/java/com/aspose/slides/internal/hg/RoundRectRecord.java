/*
 * Reads a rectangle and a corner size and renders a rounded rectangle that is always filled and is
 * outlined only when a pen is present.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends EmfRecord2
{
	Rectangle bounds;
	Dimension corner;
		
	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		corner = BinaryReader.readDimension(buffer, p);
		p += 8;
	}

	@Override
	public int getType()
	{
		return 44;
	}
	
	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		// The corner width and height become Java2D's arc width and height, which are the full
		// diameters of the corner arcs, not radii.
		RoundRectangle2D.Float rr = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, corner.width, corner.height);
        renderContext.fill(rr);
		// The outline is drawn after the fill so that it stays on top of it.
		if(renderContext.hasPen())
			renderContext.draw(rr);
	}
}
