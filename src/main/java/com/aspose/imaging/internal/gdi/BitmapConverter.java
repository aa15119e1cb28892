/*
 * Converts an image region into a WMF device-independent bitmap. The region is rendered to an
 * in-memory BMP stream, which is then converted into the bitmap's own data stream. Only raster
 * images are accepted.
 */
package com.aspose.imaging.internal.gdi;

import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.drawing.RasterImageExporter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public final class BitmapConverter
{
    public static WmfDeviceIndependentBitmap rasterToBitmap(RasterImage image)
    {
        // Converts the whole image by using its full bounds as the region.
        return rasterToBitmap(image, RectangleF.to_RectangleF(image.getBounds()));
    }

    public static WmfDeviceIndependentBitmap rasterToBitmap(Image image, RectangleF bounds)
    {
        // tryCast gives null for anything that is not a RasterImage, and that case is rejected
        // with NotSupportedException.
        final RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
        if (raster == null)
        {
            throw new NotSupportedException("Support only raster images.");
        }

        // Each float bound is converted separately with ValueConverter.toInt to build the integer
        // render rectangle.
        final Rectangle r = new Rectangle(ValueConverter.toInt(bounds.getX()), ValueConverter.toInt(bounds.getY()), ValueConverter.toInt(bounds.getWidth()), ValueConverter.toInt(bounds.getHeight()));

        final WmfDeviceIndependentBitmap bitmap = new WmfDeviceIndependentBitmap();
        bitmap.setDataStream(new MemoryStream());
        final MemoryStream stream = RasterImageExporter.renderToStream(raster, r, ImageFormat.getBmp());
        try
        {
            // The stream is rewound so convertImage reads the rendered BMP from its start. The
            // finally block disposes the temporary stream even when conversion throws.
            stream.setPosition(0L);
            RasterImageExporter.convertImage(stream, bitmap.getDataStream(), 137224);
        }
        finally
        {
            stream.dispose();
        }
        return bitmap;
    }

    private BitmapConverter()
    {
    }
}
