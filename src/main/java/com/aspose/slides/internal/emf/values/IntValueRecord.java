/*
 * Holds one int read from the payload and, when applied, asks the render context to delete the
 * object with that id; getRecordType reports 40.
 */
package com.aspose.slides.internal.emf.values;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;

import java.io.IOException;

public class IntValueRecord extends EmfRecord2
{

	int value;

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		// Only the first four bytes at offset are read, and size is not consulted.
		value = BinaryReader.readInt(data, offset);
	}

	@Override
	public int getRecordType()
	{
		return 40;
	}

	@Override
	public void apply(RenderContext2 context, Metafile metaFile, int index) throws EmfParseException
	{
		context.deleteObject(value);
	}

}
