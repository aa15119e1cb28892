/*
 * Copies a set-mapper-flags record's values into the render state of the path builder, in both
 * region and drawing mode, without drawing anything.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapperFlags;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetMapperFlagsConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		// The record must be a WmfSetMapperFlags; any other type ends rendering of this record
		// with an ArgumentException naming both classes.
		WmfSetMapperFlags obj = ValueConverter.tryCast(wmfObj, WmfSetMapperFlags.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		wmfDrawingContext.getPathBuilder().getRenderState().setMapperFlags(obj.getMapperValues());
	}
}
