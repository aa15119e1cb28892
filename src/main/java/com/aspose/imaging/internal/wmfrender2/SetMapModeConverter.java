/*
 * Stores a set-map-mode record's mode in the path builder's render state; it runs the same way in
 * region mode and in drawing mode and produces no geometry.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetMapModeConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetMapMode obj = ValueConverter.tryCast(wmfObj, WmfSetMapMode.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// The value is written as read from the record, with no conversion, replacing any mode set
		// by an earlier record on the same render state.
		wmfDrawingContext.getPathBuilder().getRenderState().setMapMode(obj.getMapMode());
	}
}
