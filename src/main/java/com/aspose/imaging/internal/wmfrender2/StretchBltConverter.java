/*
 * Handles a stretch-blt record: in region mode it adds the destination rectangle to the drawing
 * context, otherwise it wraps the record's bitmap bits in a new device-independent bitmap and has
 * the path builder stretch it to the destination using the record's raster operation.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchBlt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfconvert.SizeConverter;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class StretchBltConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfStretchBlt obj = ValueConverter.tryCast(wmfObj, WmfStretchBlt.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		if (renderRegion)
		{
			// The rectangle starts at the destination position and spans the destination width and
			// height, so position (5, 5) with size 20 by 10 covers x 5–25 and y 5–15.
			wmfDrawingContext.addRectangle(new Rectangle(obj.getDstPosition(), new Size(obj.getDestWidth(), obj.getDestHeight())));
		}
		else
		{
			// Only the bit data from the record's bitmap is set on this new bitmap object; no
			// other field is set on it here.
			WmfDeviceIndependentBitmap wmfDeviceIndependentBitmap = new WmfDeviceIndependentBitmap();
			wmfDeviceIndependentBitmap.setAData(obj.getBitmap().getBits());

			wmfDrawingContext.getPathBuilder().stretchBlt(wmfDeviceIndependentBitmap, PointConverter.toPointData(Point.to_PointF(obj.getDstPosition())), SizeConverter.convertSize(new Size(obj.getDestWidth(), obj.getDestHeight())), obj.getRasterOperation());
		}
	}
}
