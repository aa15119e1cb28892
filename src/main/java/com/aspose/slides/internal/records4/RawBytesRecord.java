/*
 * Copies the record body verbatim and registers the byte array itself as a renderer object on
 * play.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.io.IOException;

public final class RawBytesRecord extends MetafileRecord
{
	byte[] rawData;
	
	@Override
	public int getFunction()
	{
		return 0x0F7;
	}
	
	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		// Exactly size bytes are copied from offset. A size of 0 gives an empty array, and a range
		// past the end of bytes throws ArrayIndexOutOfBoundsException.
		this.rawData = new byte[size];
		
		for (int a = 0; a < size; a++)
			this.rawData[a] = bytes[offset + a];
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		renderer.addObject(this.rawData);
		super.play(renderer, metafile, i);
	}
}
