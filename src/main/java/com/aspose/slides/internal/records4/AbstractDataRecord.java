/*
 * Base for records that carry a flags word, an index word and a bitmap. Playing one turns the
 * bitmap into a texture brush and registers it with the renderer through addObject before the base
 * playback runs.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.BitmapData;
import com.aspose.slides.internal.paint.TextureBrush2;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.io.IOException;

public abstract class AbstractDataRecord extends MetafileRecord
{
	short flags;
	short index;
	BitmapData data;

	/**
	 * The constructor is package-private, so only subclasses in this package can be created.
	 */
	AbstractDataRecord()
	{
	}

	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		this.flags = BinaryReader.readShort(bytes, offset);
		offset += 2;
		
		this.index = BinaryReader.readShort(bytes, offset);

		offset += 2;
		
		this.data = new BitmapData();
		// The bitmap gets the rest of the record, which is size minus the four bytes already read.
		this.data.read(bytes, offset, size - 4, false);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		TextureBrush2 brush = new TextureBrush2(this.data.createImage());
		renderer.addObject(brush);

		super.play(renderer, metafile, i);
	}
}
