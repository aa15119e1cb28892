/*
 * Reads one int id from the record payload in parse and, when the record is applied, passes that
 * id to the render context's restore method; getRecordType reports 34.
 */
package com.aspose.slides.internal.emf.flags;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;

import java.io.IOException;

public final class ClipRegionRecord extends EmfRecord2
{
	int clipId;

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		// Only the first four bytes at offset are read, and size is not consulted, so the payload
		// must hold at least those four bytes.
		clipId = BinaryReader.readInt(data, offset);
	}

	@Override
	public int getRecordType()
	{
		return 34;
	}

	@Override
	protected void apply(RenderContext2 renderContext, Metafile metaFile, int i) throws EmfParseException
	{
		renderContext.restore(clipId);
	}

}
