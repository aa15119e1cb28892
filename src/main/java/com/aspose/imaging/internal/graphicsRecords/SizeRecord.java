/*
 * Reads a width and height through the size base and, when executed, passes them to
 * setWindowExtent on the render target.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Dimension;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class SizeRecord extends BaseSizeRecord
{
	public SizeRecord()
	{
	}

	public SizeRecord(int x, int y)
	{
		size = new Dimension(x, y);
	}

	@Override
	public int getType()
	{
		return 9;
	}
	
	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.setWindowExtent(this.size);
	}
	
	/**
	 * Returns the stored Dimension itself, so changes made through it affect later writeData and
	 * execute calls.
	 */
	public Dimension getSize3()
	{
		return size;
	}
}
