/*
 * Reads a set-text-justification record's break count and break extra and passes them as a new
 * offset to the render state's setWindowOffset, whatever the region flag.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextJustification;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.emfstate.EmfRenderState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetTextJustificationConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetTextJustification obj = ValueConverter.tryCast(wmfObj, WmfSetTextJustification.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		EmfRenderState emfRenderState = wmfDrawingContext.getPathBuilder().getRenderState();
		// A fresh Offset is filled on each call, with break count going to Y and break extra to X,
		// so count 3 with extra 12 gives an offset of X 12, Y 3.
		EmfRenderState.Offset f=new EmfRenderState.Offset();
		f.setY(obj.getBreakCount());
		f.setX(obj.getBreakExtra());
		emfRenderState.setWindowOffset(f);
	}
}
