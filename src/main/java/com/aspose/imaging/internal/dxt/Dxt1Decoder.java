/*
 * Decodes one 8-byte DXT1 block into ARGB ints: two 16-bit 5:6:5 endpoints, then a 32-bit word of
 * 2-bit palette indices. The endpoints and their interpolated colors form a four-entry table, and
 * each of the block's 16 pixels inside the rectangle gets the entry its index names. The cursor
 * advances a full block even when pixels are clipped, so the next call starts at the next block.
 */
package com.aspose.imaging.internal.dxt;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorconversion.ColorConverter;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.stream.ByteCursor;

public final class Dxt1Decoder
{
 
    public static void decodeBlock(ByteCursor compressedData, int blockX, int blockY, Rectangle rectangle, int[] pixels)
    {
        if (compressedData == null)
            throw new ArgumentNullException("compressedData");

        if (pixels == null)
            throw new ArgumentNullException("pixels");
        // Extract the endpoints in the quantized 5:6:5 color space
        Color[] colorTable = readEndpoints(compressedData);
        int[] indices = readIndices(compressedData);
        // Pixels whose x or y lies past the rectangle's width or height belong to a partial edge
        // block and are skipped; the stride is the rectangle width, so pixels needs width*height
        // entries.
        for (int p = 0; p < 16; p++)
        {
            PointDefaults pos = DxtBlockMath.blockPosition(blockX, blockY, p);
            if (pos.getX() < rectangle.getWidth() && pos.getY() < rectangle.getHeight())
            {
                Color color = colorTable[indices[p]];
                pixels[DxtBlockMath.toIndex(pos, rectangle.getWidth())] = ColorConverter.toArgb(color);
            }
        }
    }
  
    private static Color[] readEndpoints(ByteCursor compressedData)
    {
        int color0 = compressedData.readUInt16();
        int color1 = compressedData.readUInt16();
        Color minColor = ColorConverter.fromRgb565(color0);
        Color maxColor = ColorConverter.fromRgb565(color1);
        // The raw 16-bit values pick the mode: color0 below color1 means three colors plus a
        // transparent fourth entry, otherwise four colors.
        boolean hasTransparency = (((long)color0) & 0xffff) < (((long)color1) & 0xffff);
        Color[] interpolated0 = {new Color()};
        Color[] interpolated1 = {new Color()};
        ColorInterpolator.interpolate(hasTransparency, minColor, maxColor, interpolated0, interpolated1);
        // Table order matches the 2-bit codes: 0 and 1 are the endpoints, 2 and 3 the derived
        // colors.
        return new Color[] { minColor, maxColor, interpolated0[0], interpolated1[0] };
    }
 
    private static int[] readIndices(ByteCursor compressedData)
    {
        int indices = compressedData.readInt32();
        int[] result = new int[16];
        for (int p = 0; p < 16; p++)
        {
            // Pixel p sits in bits 2p and 2p+1, pixel 0 in the lowest bits; the mask drops sign
            // bits that the arithmetic shift carries in for p = 15.
            int colorIndex = indices >> (2 * p) & 3;
            result[p] = colorIndex;
        }
        return result;
    }
 
    private Dxt1Decoder()
    {
    }
}
