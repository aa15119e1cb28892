/*
 * Handles a stretch-DIB record: in region mode the destination rectangle goes to the drawing
 * context, otherwise the record's source bitmap is passed to the path builder's stretchDib with
 * the destination point, size and raster operation.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchDib;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfconvert.SizeConverter;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class StretchDibConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfStretchDib obj = ValueConverter.tryCast(wmfObj, WmfStretchDib.class);

		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			// Destination X and Y form the corner and destination width and height the size, so
			// the region rectangle matches the area the bitmap is stretched into.
			wmfDrawingContext.addRectangle(new Rectangle(new Point(obj.getXDest(), obj.getYDest()), new Size(obj.getDestWidth(), obj.getDestHeight())));
		}
		else
		{
			// Unlike the stretch-blt converter, this passes the source bitmap as the record holds
			// it and builds the destination point directly as a PointF.
			wmfDrawingContext.getPathBuilder().stretchDib(obj.getSourceBitmap(), PointConverter.toPointData(new PointF(obj.getXDest(), obj.getYDest())), SizeConverter.convertSize(new Size(obj.getDestWidth(), obj.getDestHeight())), obj.getRasterOperation());
		}
	}
}
