/*
 * Saves a set-stretch-blt-mode record's stretch mode into the path builder's render state, in both
 * region and drawing mode, and draws nothing itself.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetStretchbltMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetStretchBltModeConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetStretchbltMode obj = ValueConverter.tryCast(wmfObj, WmfSetStretchbltMode.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// Nothing is stretched here; the mode is only stored in the render state held by the path
		// builder.
		wmfDrawingContext.getPathBuilder().getRenderState().setStretchBltMode(obj.getStretchMode());

	}
}
