/*
 * Decodes one pixel of eight bytes into a packed ARGB int with 8 bits per channel. The bytes are
 * read as little-endian 16-bit blue, green, red and alpha. Each colour channel is passed with the
 * 16-bit alpha to ColorConversion.unpackPixel. When that call throws IllegalStateException, the
 * channel is instead rescaled against computeMaxValue of the alpha bytes.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.RasterLayout;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.rasterio.PackedBuffer;

public class Rgba32Decoder extends ConverterBase {

    public Rgba32Decoder(Bitmap image, RasterLayout raster, BitmapData bitmapData) {
        super(image, raster, bitmapData); }

    @Override
    protected int decodePixel(PackedBuffer reader) {

        int blue0 = reader.readValue() & 0xff;
        int blue1 = reader.readValue() & 0xff;
        int green0 = reader.readValue() & 0xff;
        int green1 = reader.readValue() & 0xff;
        int red0 = reader.readValue() & 0xff;
        int red1 = reader.readValue() & 0xff;
        int alphaLow = reader.readValue() & 0xff;
        int alphaHigh = reader.readValue() & 0xff;

        int maxAlphaValue = computeMaxValue(alphaLow, alphaHigh);
        int red, green, blue, alpha;
        try {
            int rgbPixel;
            // Alpha sits in the high 16 bits and red in the low 16. Byte 1 of the result gives
            // alpha and byte 0 gives red; green and blue below use only byte 0.
            rgbPixel = ColorConversion.unpackPixel(alphaHigh << 24 | alphaLow << 16 | red1 << 8 | red0);
            alpha = (rgbPixel >> 8) & 0xff;
            red = rgbPixel & 0xff;
        } catch (IllegalStateException e) {
            // The fallback divides out the alpha maximum. For example, a channel value of 100 with
            // a maximum of 200 becomes 100*255/200 = 127 by integer division; a zero maximum
            // leaves the channel as unpacked.
            alpha = maxAlphaValue;
            red = ColorConversion.unpackChannel(red1 << 8 | red0) & 0xff;
            if (maxAlphaValue != 0) {
                red = red * 255 / maxAlphaValue;
            }
        }

        try {
            green = ColorConversion.unpackPixel(alphaHigh << 24 | alphaLow << 16 | green1 << 8 | green0) & 0xff;
        } catch (IllegalStateException e) {
            // Any failing channel resets alpha to the maximum, even when red's call succeeded.
            alpha = maxAlphaValue;
            green = ColorConversion.unpackChannel(green1 << 8 | green0) & 0xff;
            if (maxAlphaValue != 0) {
                green = green * 255 / maxAlphaValue;
            }
        }
        try {
            blue = ColorConversion.unpackPixel(alphaHigh << 24 | alphaLow << 16 | blue1 << 8 | blue0) & 0xff;
        } catch (IllegalStateException e) {
            alpha = maxAlphaValue;
            blue = ColorConversion.unpackChannel(blue1 << 8 | blue0) & 0xff;
            if (maxAlphaValue != 0) {
                blue = blue * 255 / maxAlphaValue;
            }
        }
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
