/*
 * Uses the integer-parameter layout and, when executed, passes its value to setBackgroundMode on
 * the render target; the value comes from parsing or from the constructor.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records.IntParameterRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class ShortRecord extends IntParameterRecord
{
	public ShortRecord()
	{
	}

	public ShortRecord(int value)
	{
		this.value = value;
	}

	@Override
	public int getType()
	{
		return 18;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.setBackgroundMode(this.value);
	}
}
