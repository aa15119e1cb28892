/*
 * Uses the integer-parameter layout and, when executed, passes its value to setPolyFillMode on the
 * render target; the value comes from the inherited parser or from the constructor.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records.IntParameterRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IndexRecord extends IntParameterRecord
{
	public IndexRecord()
	{
	}

	public IndexRecord(int value)
	{
		this.value = value;
	}

	@Override
	public int getType()
	{
		return 19;
	}
	
	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.setPolyFillMode(this.value);
	}    
}
