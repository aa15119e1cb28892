/*
 * Handles a WMF DibBitBlt record, whose source is already a device-independent bitmap. The bounds
 * pass adds a rectangle built from the destination position and the record's width and height.
 * Otherwise the source bitmap goes to the target's bitBlt with the destination, size, raster
 * operation and source origin, followed by the same trailing arguments the BitBlt converter
 * passes.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class DibBitBltConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfDibBitBlt s = ValueConverter.tryCast(obj, WmfDibBitBlt.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        if (bounds)
        {
            context.addRectangle(new Rectangle(s.getDstPos(), new Size(s.getWidth(), s.getHeight())));
        }
        else
        {
            // No new bitmap is built here, unlike the BitBlt path; the record's own source object
            // is handed to the target.
            context.getTarget().bitBlt(s.getSource(),
                    s.getDstPos().getX(), s.getDstPos().getY(),
                    s.getWidth(), s.getHeight(),
                    s.getRasterOperation(),
                    s.getSrcPos().getX(), s.getSrcPos().getY(), null, 0, 2
            );
        }

    }

}
