/*
 * Has an empty payload and, when executed, calls beginPath on the render target; the class is not
 * final, so subclasses can extend it.
 */
package com.aspose.imaging.internal.opRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.EmptyRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class RestoreStateRecord extends EmptyRecord
{

	@Override
	public int getType()
	{
		return 59;
	}

	@Override
	public void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.beginPath();
	}

}
