/*
 * Converts a WMF CreatePatternBrush record into a device-independent bitmap wrapped in a
 * DibMetaObject, then stores that bitmap as a brush in the target's state under the record's
 * index. The record holds a 16-bit bitmap description and pattern bytes. A new info header is
 * built from the old bitmap's planes, size and bits per pixel, with its remaining fields set to
 * fixed values. The pattern bytes become the pixel data, and the bounds flag is never read.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfBitmap16;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapInfoHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfbitmap.WmfBitmapConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class CreatePatternBrushConverter extends WmfObjectRenderer
{
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context)
    {
        WmfCreatePatternBrush s = ValueConverter.tryCast(obj, WmfCreatePatternBrush.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        // convert brush
        WmfDeviceIndependentBitmap dib = new WmfDeviceIndependentBitmap();

        // header
        WmfBitmapInfoHeader dibHeader = new WmfBitmapInfoHeader();
        {
            dib.setHeader(dibHeader);

            WmfBitmap16 oldBmp = s.getBitmap();
            // Masking with 255 keeps only the low 8 bits, so a signed value of -1 becomes 255
            // instead of staying negative.
            dibHeader.setPlanes((short) (oldBmp.getPlanes() & 255));
            dibHeader.setWidth(oldBmp.getWidth());
            dibHeader.setHeight(oldBmp.getHeight());
            // Bits per pixel are masked to 0..255 in the same way, then passed through
            // normalizeBitCount before being stored in the header.
            dib.getHeader().setBitCount(WmfBitmapConverter.normalizeBitCount(s.getBitmap().getBitsPixel() & 255));
            dibHeader.setColorImportant(0);
            dibHeader.setColorUsed(0);
            dibHeader.setCompression(0);
            dibHeader.setHeaderSize(40);
            // The image size is the pattern's byte length, so a 16-byte pattern gives 16. The same
            // array becomes the data below, which keeps the size and the data in step.
            dibHeader.setImageSize(s.getPattern().length);
        }

        // data
        {
            dib.setAData(s.getPattern());
        }

        DibMetaObject mo = new DibMetaObject();
        // Usage is set to zero here. The DIB pattern brush converter leaves usage at whatever the
        // constructor gives.
        mo.setUsage(0);
        mo.setDib(dib);

        context.getTarget().getState().addBrush(s.getIndex(), mo);
    }

}
