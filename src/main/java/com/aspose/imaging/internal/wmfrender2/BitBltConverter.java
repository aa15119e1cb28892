/*
 * Turns a WMF BitBlt record into either a bounds rectangle or a bit-block transfer on the target
 * held by the drawing context. The bounds pass records only the destination area. The drawing pass
 * wraps the record's bitmap bits in a new device-independent bitmap and passes it to the target's
 * bitBlt, together with the destination, size, raster operation and source origin.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class BitBltConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        // A null cast result is rejected with an ArgumentException that names this renderer's
        // class and the record's class.
        WmfBitBlt s = ValueConverter.tryCast(obj, WmfBitBlt.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        if (bounds)
            context.addRectangle(new Rectangle(s.getDstPosition(), new Size(s.getDestWidth(), s.getDestHeight())));
        else
        {
            // Only the bits of the record's bitmap are copied into the new DIB; its header is left
            // as the constructor creates it.
            WmfDeviceIndependentBitmap bitmap = new WmfDeviceIndependentBitmap();
            bitmap.setAData(s.getBitmap().getBits());

            context.getTarget().bitBlt(bitmap,
                    s.getDstPosition().getX(), s.getDstPosition().getY(),
                    s.getDestWidth(), s.getDestHeight(),
                    s.getRasterOperation(),
                    s.getSrcPosition().getX(), s.getSrcPosition().getY(), null, 0, 2
            );
        }
    }

}
