/*
 * Sets the polygon fill mode in the path builder's render state from a set-poly-fill-mode record,
 * in region and drawing mode alike.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPolyFillMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gdi.FillModeConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetPolyFillModeConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetPolyFillMode obj = ValueConverter.tryCast(wmfObj, WmfSetPolyFillMode.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// The record's raw mode passes through FillModeConverter.toFillMode before it is stored,
		// so the render state holds the converted value, not the one read from the file.
		wmfDrawingContext.getPathBuilder().getRenderState().setPolyFillMode(FillModeConverter.toFillMode(obj.getPolyFillMode()));
	}
}
