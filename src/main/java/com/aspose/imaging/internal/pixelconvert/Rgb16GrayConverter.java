/*
 * Turns 16-bit pixels into two-byte pixels holding gray followed by 255. Each little-endian value
 * is unpacked as RGB555 into 8-bit components, which are weighted with coefficients summing to
 * 10000 and then rounded.
 */
package com.aspose.imaging.internal.pixelconvert;

class Rgb16GrayConverter extends PixelRowConverter
{
    private static final int bytesPerPixel = 2;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        // One Rgb instance serves every pixel, since unpackRgb555 overwrites all three fields each
        // time.
        Rgb16Codec.Rgb rgb = new Rgb16Codec.Rgb();
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int localOffset = 0;

            for (int x = 0; x < width; x++)
            {
                // The low byte comes first, so bytes 0xFF, 0x7F give 0x7FFF. That unpacks to 255,
                // 255, 255 and yields gray 255.
                int pixelValue = (src[readOffset + localOffset] & 0xFF | ((src[readOffset + localOffset + 1] & 0xFF)
                                                                                                                   << 8));
                Rgb16Codec.unpackRgb555(pixelValue, rgb);

                // luminance coefficients of ITU-R Rec. BT.709 (HDTV)
                int totalGray = (rgb.red * 2126 + rgb.green * 7152 + rgb.blue * 722);
                int gray = totalGray / 10000 + (totalGray % 10000 < 5000 ? 0 : 1);

                dstArray[destinationOffset++] = (byte) (gray);
                dstArray[destinationOffset++] = (byte) (255);

                localOffset += bytesPerPixel;
            }
        }
    }
}
