/*
 * Has an empty payload and, when executed, calls closeFigure on the render target; only the type
 * code and this step are defined.
 */
package com.aspose.imaging.internal.opRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.EmptyRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class ClosePathRecord extends EmptyRecord
{

	@Override
	public int getType()
	{
		return 61;
	}

	@Override
	public void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.closeFigure();
	}

}
