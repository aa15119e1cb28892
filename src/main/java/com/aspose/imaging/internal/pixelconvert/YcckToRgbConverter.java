/*
 * Converts rows of four-byte pixels read as Y, Cb, Cr and a scaling component into three-byte BGR:
 * the YCbCr values give inverted RGB, which is clamped to 0..255 and multiplied by the fourth byte
 * over 255. Unlike the CMYK converters, the source bytes are not inverted first.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

public class YcckToRgbConverter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        // (byte)255 is -1 in Java, so both limits are masked with 0xff where used, giving 0 and
        // 255.
        byte minColor = (byte)0;
        byte maxColor = (byte)255;
        int inputLineOffset = srcOffset;
        int outputLineOffset = destOffset;
        for (int y = 0; y < sourceChannelsCount; y++)
        {
            int inputOffset = inputLineOffset;
            int outputOffset = outputLineOffset;
            for (int i = 0; i < sourceWidth; i++)
            {
                byte yk = source[inputOffset++];
                byte cb = source[inputOffset++];
                byte cr = source[inputOffset++];
                byte yy = source[inputOffset++];
                byte startColor = maxColor;

                // YCbCr to inverted RGB
                double red = (startColor & 0xff) - ((yk & 0xff) + 1.402 * (cr & 0xff) - 179.456);
                double green = (startColor & 0xff) - ((yk & 0xff) - 0.34414 * (cb & 0xff) - 0.71414 * (cr & 0xff) + 135.45984);
                double blue = (startColor & 0xff) - ((yk & 0xff) + 1.7718 * (cb & 0xff) - 226.816);

                blue = blue < (minColor & 0xff) ? minColor & 0xff : blue > (maxColor & 0xff) ? maxColor & 0xff : blue;
                green = green < (minColor & 0xff) ? minColor & 0xff : green > (maxColor & 0xff) ? maxColor & 0xff : green;
                red = red < (minColor & 0xff) ? minColor & 0xff : red > (maxColor & 0xff) ? maxColor & 0xff : red;

                // The fourth component scales the clamped color
                double k = (yy &0xff) / 255.0;
                // Example: Y = Cb = Cr = 128 gives red = 255 - 128 = 127; a fourth byte of 255
                // keeps 127, while 0 makes every channel 0.
                blue *= k;
                green *= k;
                red *= k;

                dest[outputOffset++] =ValueConverter.toUnsignedByte(blue + 0.5);
                dest[outputOffset++] = ValueConverter.toUnsignedByte(green + 0.5);
                dest[outputOffset++] = ValueConverter.toUnsignedByte(red + 0.5);
            }

            inputLineOffset += this.sourceLineSize;
            // Input rows advance by sourceLineSize, output rows by destChannelsCount.
            outputLineOffset += destChannelsCount;
        }
    }
}
