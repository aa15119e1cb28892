/*
 * Reads a 24-byte affine matrix followed by an int flags word, and when applied passes both to the
 * render context unless the context reports relative mode.
 */
package com.aspose.slides.internal.emf.transforms;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;

import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class TransformRecord extends EmfRecord2
{
	AffineTransform matrix;

	int flags;

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		matrix = BinaryReader.readTransform(data, offset);
		offset += 24;
		flags = BinaryReader.readInt(data, offset);
		offset += 4;
	}

	@Override
	public int getRecordType()
	{
		return 36;
	}

	@Override
	protected void apply(RenderContext2 renderContext, Metafile metaFile, int i) throws EmfParseException
	{
		// In relative mode the record is skipped entirely, so the parsed matrix and flags have no
		// effect.
		if (!renderContext.getRelativeMode())
		{
			renderContext.applyTransform(matrix, flags);
		}
	}

}
