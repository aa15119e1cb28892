/*
 * Reads a LogFont from the record and, on play, wraps it together with the renderer in a BrushBase
 * that is added to the renderer's objects.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.objects.BrushBase;
import com.aspose.slides.internal.objects.LogFont;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.io.IOException;

public final class StringRecord extends MetafileRecord
{
	LogFont text;
	
	public StringRecord()
	{
	}
	
	public StringRecord(LogFont text)
	{
		this.text = text;
	}
	
	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		this.text = new LogFont();
		this.text.read(bytes, offset);
	}
	
	@Override
	public int getFunction()
	{
		return 0x2FB;
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		renderer.addObject(new BrushBase(renderer, this.text));
		super.play(renderer, metafile, i);
	}
	
	public String getText(GraphicsRenderer renderer)
	{
		// text stays null when the no-argument constructor is used and read is never called, and
		// in that case null is returned. Otherwise each call builds a new BrushBase just to take
		// its name.
		if (this.text != null)
		{
			return (new BrushBase(renderer, this.text)).getName();
		}
		else
		{
			return null;
		}
	}
}
