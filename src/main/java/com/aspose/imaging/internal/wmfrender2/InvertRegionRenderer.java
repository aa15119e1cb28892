/*
 * Checks that the record is a region-inversion record, then only writes a trace message, leaving
 * the drawing context unchanged.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfInvertRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class InvertRegionRenderer extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObject, boolean isDryRendering, WmfDrawingContext context)
	{

		WmfInvertRegion wmfInvertRegion = ValueConverter.tryCast(wmfObject, WmfInvertRegion.class);
		// Any other record type is rejected with an exception whose message names both this
		// renderer's class and the record's class.
		if (wmfInvertRegion == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObject).getName()}));
		}
		// The only effect for a valid record is this message; the context and isDryRendering are
		// never used.
		TraceWriter.writeMessage("render WmfInvertRegion not implemented");
	}
}
