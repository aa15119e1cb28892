/*
 * Executes a single-color record by handing its color to setBackgroundColor on the render target;
 * reading and writing the 4-byte color come from the base class.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class ColorFillRecord extends ColorBaseRecord
{
	@Override
	public int getType()
	{
		return 25;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.setBackgroundColor(this.color);
	}

}
