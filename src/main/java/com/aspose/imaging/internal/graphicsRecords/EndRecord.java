/*
 * Has an empty payload and, when executed, calls saveDC on the render target; only the type code
 * and this step are defined here.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.EmptyRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class EndRecord extends EmptyRecord
{

	@Override
	public int getType() {
		return 33;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		target.saveDC();
	}

}
