/*
 * Copies the layout mode from a set-layout record into the path builder's render state, whatever
 * the region flag, so the record changes state but draws nothing.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetLayout;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetLayoutConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		// A record of any other type makes this throw ArgumentException rather than be skipped, so
		// the caller must pair each record with its matching converter.
		WmfSetLayout obj = ValueConverter.tryCast(wmfObj, WmfSetLayout.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		wmfDrawingContext.getPathBuilder().getRenderState().setLayoutMode(obj.getLayoutMode());
	}
}
