/*
 * Reads a bounds rectangle, an object index and encoded path data, and renders by filling the path
 * while the indexed object is selected.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.font3.PathData;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.Rectangle;
import java.io.IOException;

public final class PathSelectRecord extends EmfRecord2
{
	Rectangle bounds;
	int objectIndex;
	PathData path;

	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		p += 4; //not used
		objectIndex = BinaryReader.readInt(buffer, p);
		p += 4;

		path = new PathData();
		// PathData.read returns the number of bytes it consumed, which moves p past the path.
		p += path.read(buffer, p);
	}

	@Override
	public int getType()
	{
		return 71;
	}

	@Override
	protected void render(RenderContext2 renderContext, Metafile emf, int tagMetaFile3) throws EmfParseException
	{
		// The selection and the fill sit between saveDC and restoreDC(-1); selectObject must
		// follow saveDC for the restore to cover it.
		renderContext.saveDC();
		renderContext.selectObject(objectIndex);
		renderContext.fill(path);
		renderContext.restoreDC(-1);
	}
}
