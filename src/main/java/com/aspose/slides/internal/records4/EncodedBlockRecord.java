/*
 * Reads a RegionData structure from the record and, when played, adds that structure itself to the
 * renderer's objects before the base playback runs.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.objects.RegionData;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.io.IOException;

public final class EncodedBlockRecord extends MetafileRecord
{
	RegionData header;
	
	public EncodedBlockRecord()
	{
	}
	
	public EncodedBlockRecord(RegionData header)
	{
		this.header = header;
	}
	
	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		this.header = new RegionData();
		// RegionData.read returns how many bytes it consumed, and the size argument is not passed
		// to it.
		offset += this.header.read(bytes, offset);
	}
	
	@Override
	public int getFunction()
	{
		return 0x6FF;
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		renderer.addObject(this.header);
		super.play(renderer, metafile, i);
	}
}
