/*
 * Converts five-byte pixels into packed ints. With a stream, the first four bytes are packed with
 * the first byte highest. Without a stream, each colour is (255 - channel) times (255 - fourth
 * byte) divided by the fifth byte, clamped to 255, and the fifth byte becomes alpha. bytesPerPixel
 * is protected so DeltaPremultipliedArgbConverter can step by it.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public class PremultipliedArgbConverter extends PixelRowConverter
{
	protected final int bytesPerPixel;
    /**
     * Tested only for null, to choose between the packing and the dividing branch.
     */
    private final MemoryStream stream;

    public PremultipliedArgbConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle);
        this.bytesPerPixel = bitsPerPixel / 8;
        this.stream = stream;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] outIndex, ByteStore in, int inIdx, int unused, int length)
    {
        final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        if (this.stream != null) 
        {
            for (int i = 0; i < length; ++i) 
            {
                // Comparing the signed byte with zero matches the unsigned test; in that case the
                // output is the int 255 instead of the packed bytes.
                if (in.get(inIdx + 4) == 0)
                {
                    pixels[outIndex[0]++] = 255;
                } 
                else 
                {
                	int pixelValue = ((in.get(inIdx) & 0xFF) << 24) | ((in.get(inIdx + 1) & 0xFF) << 16) | ((in.get(inIdx + 2) & 0xFF) << 8) | (in.get(inIdx + 3) & 0xFF);
                    pixels[outIndex[0]++] = pixelValue;
                }
                inIdx += this.bytesPerPixel;
            }
        } 
        else 
        {
            for (int i = 0; i < length; ++i) {
                int r;
                int g;
                int b;
                int a = in.get(inIdx + 4) & 0xFF;
                // A zero alpha would divide by zero, so such pixels come out as 0.
                if (a == 0) 
                {
                    r = (g = (b = 0));
                } 
                else 
                {
                	int pixelValue1 = in.get(inIdx) & 0xFF;
                	int pixelValue2 = in.get(inIdx + 1) & 0xFF;
                	int pixelValue3 = in.get(inIdx + 2) & 0xFF;
                    int pixelValue4 = in.get(inIdx + 3) & 0xFF;
                    // Example: channel and fourth byte 0 with alpha 64 give 65025 / 64 = 1016,
                    // clamped to 255; alpha 255 with a fourth byte of 128 gives 127.
                    r = (0xFF - pixelValue1) * (0xFF - pixelValue4) / a;
                    g = (0xFF - pixelValue2) * (0xFF - pixelValue4) / a;
                    b = (0xFF - pixelValue3) * (0xFF - pixelValue4) / a;
                    if (r > 255) 
                    {
                        r = 255;
                    }
                    if (g > 255) 
                    {
                        g = 255;
                    }
                    if (b > 255) 
                    {
                        b = 255;
                    }
                }
                pixels[outIndex[0]++] = (a << 24) | (r << 16) | (g << 8) | b;
                inIdx += this.bytesPerPixel;
            }
        }
    }
}
