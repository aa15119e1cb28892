package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.IntConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;

public final class PixelAccess
{

    /// <param name="pixelIndex">
    /// Index of the required pixel in the bitmap.
    /// </param>
    public static ArgbColor getPixel(Bitmap bitmap, long pixelIndex)
    {
        int row = IntConverter.toInt(Long.valueOf(pixelIndex / bitmap.getWidth5()));
        int column = IntConverter.toInt(Long.valueOf(pixelIndex % bitmap.getWidth5()));

        // Properly determine the regions of the bitmap with and without real pixel information.
        if (column >= bitmap.getWidth5() || row >= bitmap.getHeight4())
            return ArgbColor.getEmpty();

        return bitmap.getPixel(column, row);
    }


    /// <param name="pixelIndex">
    /// Index of the pixel requested in the bitmap.
    /// </param>
    /// <param name="pixel">New pixel value to be placed in the bitmap.</param>
    public static void setPixel(Bitmap bitmap, long pixelIndex, ArgbColor pixel)
    {
        int row = IntConverter.toInt(Long.valueOf(pixelIndex / bitmap.getWidth5()));
        int column = IntConverter.toInt(Long.valueOf(pixelIndex % bitmap.getWidth5()));

        if (column >= bitmap.getWidth5() || row >= bitmap.getHeight4())
            return;

        bitmap.setPixel(column, row, pixel);
    }

    /// <summary>
    /// Parses the hexadecimal digits of the red, green and blue components as one number.
    /// </summary>
    public static int hashColor(ArgbColor color)
    {
        // Each of R, G and B is written in hex without zero padding and joined. So (1, 35, 4) and
        // (18, 3, 4) both give the text "1234" before parsing.
        return IntFormatter.parse(StringUtils2.concat(new String[] {
                StringUtils2.format("{0:x}", new Object[] { color.getR() }),
                StringUtils2.format("{0:x}", new Object[] { color.getG() }),
                StringUtils2.format("{0:x}", new Object[] { color.getB() }) }), 515);
    }


    /**
     * Returns one value per pixel in row-major order, at index row * width + column.
     */
    public static int[] hashPixels(Bitmap bitmap)
    {
        int width = bitmap.getWidth5();
        int[] hashed = new int[width * bitmap.getHeight4()];

        for (int row = 0; row < bitmap.getHeight4(); row++)
        {
            for (int column = 0; column < width; column++)
            {
                // Computed as long to match the getPixel parameter. The array index itself is an
                // int.
                long index = (long) row * width + column;
                hashed[(int) index] = hashColor(getPixel(bitmap, index));
            }
        }

        return hashed;
    }

    private PixelAccess()
    {

    }
}
