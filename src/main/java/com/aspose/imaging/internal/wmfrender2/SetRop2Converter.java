/*
 * Stores a set-ROP2 record's draw mode through setRop2 on the path builder's render state; no
 * geometry is produced and the region flag is not read.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRop2;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetRop2Converter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetRop2 obj = ValueConverter.tryCast(wmfObj, WmfSetRop2.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// The draw mode is stored unchanged; unlike the poly fill mode, it is not passed through a
		// converter first.
		wmfDrawingContext.getPathBuilder().getRenderState().setRop2(obj.getDrawMode());
	}
}
