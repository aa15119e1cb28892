/*
 * Passes a set-text-char-extra record's extra spacing value to the path builder, in both region
 * and drawing mode, without drawing.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextCharExtra;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetTextCharExtraConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetTextCharExtra obj = ValueConverter.tryCast(wmfObj, WmfSetTextCharExtra.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		// Unlike the other text settings here, this value goes straight to the path builder
		// through setCharExtra rather than to its render state.
		wmfDrawingContext.getPathBuilder().setCharExtra(obj.getCharExtra());
	}
}
