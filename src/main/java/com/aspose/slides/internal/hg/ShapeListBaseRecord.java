/*
 * Uses the same layout as the single-shape base, followed by a count and that many encoded shapes
 * stored back to back. All of them are drawn in one drawShapes call with the shared mode and
 * scales.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.DataRecord;
import com.aspose.slides.internal.bytes3.BinaryReader;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ShapeListBaseRecord extends EmfRecord2
{
	Rectangle bounds;
	int mode;
	float scaleX;
	float scaleY;
	DataRecord[] shapes;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		mode = BinaryReader.readInt(buffer, p);
		p += 4;
		ByteBuffer bb = ByteBuffer.wrap(buffer, p, 8).order(ByteOrder.LITTLE_ENDIAN);
		scaleX = bb.getFloat();
		scaleY = bb.getFloat();
		p += 8;

		int count = BinaryReader.readInt(buffer, p);
		p += 4;
		// A zero count gives an empty array; a negative count makes this allocation throw
		// NegativeArraySizeException.
		shapes = new DataRecord[count];

		for (int i = 0; i < shapes.length; i++)
		{
			shapes[i] = new DataRecord();
			// Each parse returns its consumed size, so the next shape starts right after the
			// previous one and the shapes must be read in order.
			p += shapes[i].parse(buffer, p, -8, isCompact());
		}
	}

	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		renderContext.drawShapes(emf, shapes, mode, scaleX, scaleY);
	}

    /**
     * Passed to every parse call to select the shape encoding.
     */
    protected abstract boolean isCompact();
}
