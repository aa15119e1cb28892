/*
 * Uses the integer-parameter layout and, when executed, passes its value to setMapMode on the
 * render target, with no range check here.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records.IntParameterRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class ShortWordRecord extends IntParameterRecord
{
	@Override
	public int getType()
	{
		return 17;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.setMapMode(this.value);
	}
}
