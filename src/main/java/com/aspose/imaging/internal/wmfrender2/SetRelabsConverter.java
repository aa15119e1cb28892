/*
 * Accepts a set-relabs record, or any other record, and leaves both the drawing context and the
 * render state unchanged.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetRelabsConverter extends  WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		//do nothing
	}
}
