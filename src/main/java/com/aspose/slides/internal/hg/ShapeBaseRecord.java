/*
 * Reads bounds, a mode, two scale factors and one encoded shape, and passes them to the render
 * context's drawShape. Subclasses choose the shape encoding through isCompact.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.DataRecord;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ShapeBaseRecord extends EmfRecord2
{
	protected Rectangle bounds;
	protected int mode;
	protected float scaleX;
	protected float scaleY;
	protected DataRecord shape;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		mode = BinaryReader.readInt(buffer, p);
		p += 4;
		// ByteBuffer.wrap does not move p, so after scaleX and then scaleY are read in
		// little-endian order, the 8 bytes are skipped by hand.
		ByteBuffer bb = ByteBuffer.wrap(buffer, p, 8).order(ByteOrder.LITTLE_ENDIAN);
		scaleX = bb.getFloat();
		scaleY = bb.getFloat();
		p += 8;
		shape = new DataRecord();
		// parse returns the number of bytes it consumed, which moves p past the shape.
		p += shape.parse(buffer, p, -8, isCompact());
	}

	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{   
		renderContext.drawShape(emf, shape, mode, scaleX, scaleY);
	}

    /**
     * Its result goes straight to parse and selects which shape encoding parse reads.
     */
    protected abstract boolean isCompact();
}
