/*
 * Reads the page size from an mcfg record and stores it as the context origin. It then appends a
 * clip path that is a translation by half the width and half the height.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrMcfg;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class PageSizeHandler extends ObjectHandler
{
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		CdrMcfg mcfg = ValueConverter.<CdrMcfg>tryCast(obj, CdrMcfg.class);
		if (mcfg == null)
		{
			return;
		}
		// The origin takes the raw width and height, while the translation below converts them
		// with toPixels.
		context.setOriginX(mcfg.getWidth());
		context.setOriginY(mcfg.getHeight());
                Matrix2 matrix = new Matrix2();
		// For example, a width of 200 and a height of 100 translate by toPixels(100) and
		// toPixels(50).
		matrix.translate(CdrPaintConverter.toPixels(mcfg.getWidth() / 2.d), CdrPaintConverter.toPixels(mcfg.getHeight() / 2.d));
		context.getContext().appendClipPath(matrix);
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{		
	}
}
