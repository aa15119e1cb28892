/*
 * Converts packed int pixels into the byte layout of one JPEG color model and forwards rows to a
 * RowWriter sink. create picks the subclass from the JpegOptions2 subsampling code, using the same
 * code-to-model mapping as JpegImage2.toColorModel. Subclasses supply convertPixels; the sink and
 * colorModel fields are not assigned in this class, yet the forwarding methods read them.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.pixelwriters.CmykPixelWriter;
import com.aspose.imaging.internal.pixelwriters.GrayscalePixelWriter;
import com.aspose.imaging.internal.pixelwriters.RgbPixelWriter;
import com.aspose.imaging.internal.pixelwriters.YCbCrPixelWriter;
import com.aspose.imaging.internal.pixelwriters.YcckPixelWriter;

public abstract class PixelWriter implements PaletteRowFiller, RowWriter
{
    protected RowWriter sink;
    protected RenderSettings colorModel;

    public static PixelWriter create(RowWriter sink, JpegOptions2 options)
    {
        PixelWriter writer;
        switch (options.getSubsampling())
        {
            case 0:
                writer = new GrayscalePixelWriter(sink);
                break;
            case 1:
                writer = new YCbCrPixelWriter(sink);
                break;
            case 2:
                writer = new CmykPixelWriter(sink);
                break;
            // Missing profile streams default to sRGB and SWOP and are stored back into options;
            // existing ones are rewound to the start, since writeJpeg passes the same chrominance
            // stream to IccMarker.write before calling this.
            case 3:
                if (options.getLuminanceTable() == null)
                {
                    options.setLuminanceTable(IccProfiles.loadSrgbProfile());
                }
                else
                {
                    options.getLuminanceTable().getStream2().seek(0, 0);
                }

                if (options.getChrominanceTable() == null)
                {
                    options.setChrominanceTable(IccProfiles.loadSwopProfile());
                }
                else
                {
                    options.getChrominanceTable().getStream2().seek(0, 0);
                }

                writer = new YcckPixelWriter(
                        sink,
                        options.getLuminanceTable().getStream2(),
                        options.getChrominanceTable().getStream2());
                break;
            case 4:
                writer = new RgbPixelWriter(sink);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        return writer;
    }

    @Override
    public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end)
    {
        // The buffer covers the whole area, for example 8 by 2 pixels at 3 bytes each give 48
        // bytes, so colorModel must be set before this runs.
        byte[] bytes = new byte[area.getWidth() * area.getHeight() * colorModel.getBytesPerPixel()];
        this.convertPixels(pixels, bytes);
        // Only the Y coordinates of start and end reach the sink; the X parts are dropped.
        sink.writeRow(area.toRectangle(), bytes, start.getY(), end.getY());
    }

    protected abstract void convertPixels(int[] pixels, byte[] bytes);

    @Override
    public void writeRow(Rectangle2 area, byte[] bytes, Point2 start, Point2 end)
    {
        // Bytes pass through unconverted, so they must already be in the sink's color layout.
        sink.writeRow(area.toRectangle(), bytes, start.getY(), end.getY());
    }

    @Override
    public void writeRowWithOptions(
            Rectangle2 area,
            byte[] bytes,
            Point2 start,
            Point2 end,
            PixelColorSettings options)
    {
        throw new NotImplementedException();
    }
}
