/*
 * Handles a set-DIB-to-device record; in region mode it adds a rectangle to the drawing context
 * whose corner is the record's destination position and whose size is its width and height.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetDibToDev;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetDibToDevConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetDibToDev obj = ValueConverter.tryCast(wmfObj, WmfSetDibToDev.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}
		if (renderRegion)
		{
			// The rectangle is built from separate coordinates, so destination (10, 20) with width
			// 100 and height 50 spans x 10–110 and y 20–70.
			wmfDrawingContext.addRectangle(new Rectangle(obj.getDestPos().getX(), obj.getDestPos().getY(), obj.getWidth(), obj.getHeight()));
		}
		else
		{
			TraceWriter.writeMessage("render WmfSetDibToDev not implemented");
		}
	}
}
