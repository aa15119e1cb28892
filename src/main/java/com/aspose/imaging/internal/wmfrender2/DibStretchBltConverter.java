/*
 * Handles a WMF DibStretchBlt record. The bounds pass adds the destination rectangle made from its
 * x, y, width and height. The drawing pass asks the target to stretch the source bitmap to that
 * destination, given as a PathPoint origin and a SizeF2 size, using the record's raster operation.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibStrechBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class DibStretchBltConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfDibStrechBlt s = ValueConverter.tryCast(obj, WmfDibStrechBlt.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        if (bounds)
        {
            context.addRectangle(new Rectangle(s.getXDest(), s.getYDest(), s.getDestWidth(), s.getDestHeight()));
        }
        else
        {
            // The same four destination values feed both branches, so the area reported in the
            // bounds pass matches the area drawn.
            context.getTarget().stretchDib(s.getSourceBitmap(), new com.aspose.imaging.internal.graphics.PathPoint(s.getXDest(), s.getYDest()), new com.aspose.imaging.internal.graphics.SizeF2(s.getDestWidth(), s.getDestHeight()), s.getRasterOperation());
        }
    }

}
