/*
 * Splits each pixel of the area into a luminance value and two chroma values, building three
 * planes of the same size. PlaneExporterBase then compresses and writes those planes.
 * convertToYCbCr returns its results through one-element arrays that the loop reuses for every
 * pixel.
 */
package com.aspose.imaging.internal.dicomplanes;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/***
 * Exports image into YCbCr color planes.
 */
public class YCbCrPlaneExporter extends PlaneExporterBase
{
    /**
     * Initializes a new instance of the {@link YCbCrPlaneExporter} class
     *
     * @param stream Stream to write to.
     * @param image Image to export.
     * @param options Options to export with.
     */
    public YCbCrPlaneExporter(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    @Override
    protected List<byte[]> extractPlanes(Rectangle area)
    {
        int[] argb = getArgbPixels(area);
        // Each plane holds one byte per pixel, row after row. The argb array must not be longer
        // than width times height, or the writes go out of bounds.
        int size = area.getWidth() * area.getHeight();
        byte[] y = new byte[size];
        byte[] cb = new byte[size];
        byte[] cr = new byte[size];
        // These one-element arrays act as output parameters for convertToYCbCr.
        byte[] yPixelComponent = new byte[]{ 0 };
        byte[] cbPixelComponent = new byte[]{ 0 };
        byte[] crPixelComponent = new byte[]{ 0 };
        for (int i = 0; i < argb.length; i++)
        {
            yPixelComponent[0] = cbPixelComponent[0] = crPixelComponent[0] = 0;
            convertToYCbCr(argb[i], yPixelComponent, cbPixelComponent, crPixelComponent);
            y[i] = yPixelComponent[0];
            cb[i] = cbPixelComponent[0];
            cr[i] = crPixelComponent[0];
        }

        // The Y, Cb, Cr order here sets the order of the offsets and the data the base class
        // writes.
        List<byte[]> planes = new List<byte[]>(3);
        planes.addItem(y);
        planes.addItem(cb);
        planes.addItem(cr);
        return planes;
    }

    private static void convertToYCbCr(int argb, byte[] y, byte[] cb, byte[] cr)
    {
        // Alpha is ignored; only the red, green and blue bytes are used.
        byte r = (byte) ((argb >> 16) & 0xff);
        byte g = (byte) ((argb >> 8) & 0xff);
        byte b = (byte) (argb & 0xff);
        y[0] = ValueConverter.toUnsignedByte((0.299 * (r & 0xff)) + (0.587 * (g & 0xff)) + (0.114 * (b & 0xff)));
        // Chroma is shifted by 128 so that neutral colours land in the middle. For white (255,
        // 255, 255), Y is 255 and Cb and Cr are both about 128.
        cb[0] = ValueConverter.toUnsignedByte((-0.1687 * (r & 0xff)) - (0.3313 * (g & 0xff)) + (0.5 * (b & 0xff)) + 128.0);
        cr[0] = ValueConverter.toUnsignedByte((0.5 * (r & 0xff)) - (0.4187 * (g & 0xff)) - (0.0813 * (b & 0xff)) + 128.0);
    }
}
