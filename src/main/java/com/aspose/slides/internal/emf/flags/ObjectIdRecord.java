/*
 * Reads one int from the payload and, when applied, passes it to the render context's setSpacing;
 * getRecordType reports 57.
 */
package com.aspose.slides.internal.emf.flags;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;

import java.io.IOException;

public final class ObjectIdRecord extends EmfRecord2
{
	int objectId;

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		// These four bytes at offset are the whole payload used here, and size is ignored; apply
		// relies on parse having run first.
		objectId = BinaryReader.readInt(data, offset);
	}

	@Override
	public int getRecordType()
	{
		return 57;
	}

	@Override
	protected void apply(RenderContext2 renderContext, Metafile metaFile , int i) throws EmfParseException
	{
		renderContext.setSpacing(objectId);
	}

}
