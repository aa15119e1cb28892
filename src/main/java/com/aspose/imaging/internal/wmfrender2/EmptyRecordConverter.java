/*
 * Accepts any record and does nothing with it, neither drawing nor changing state, whatever the
 * region flag.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class EmptyRecordConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
	}
}
