/*
 * Supplies raw TIFF rows in CMYK form: CMYK input passes through unchanged, while CMYKA input is
 * flattened onto the export background color, which removes the alpha channel. The constructor
 * converts the background from RGB to CMYK once, and every CMYKA row reuses that value. Per-pixel
 * int rows are not supported, so only writeRawRow produces output, by setting the inherited buffer
 * and bufferOffset.
 */
package com.aspose.imaging.internal.pixelconversion;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffpixel.TiffPixelWriter;

public class CmykaRawDataWriter extends TiffPixelWriter.RowWriter
{
    private final byte[] backgroundCmyk;
    private final RawDataSettings settings;

    public CmykaRawDataWriter(TiffOptions exportOptions, int width, int height, int bitsPerSample, RawDataSettings settings, BufferFactory bufferFactory)
    {
        // Bits per pixel come from the settings' pixel format, or 4 when settings are null.
        super(exportOptions, width, height, bitsPerSample, settings != null ? settings.getPixelDataFormat().getBitsPerPixel() : 4, bufferFactory);
        this.settings = settings;
        this.backgroundCmyk = colorToCmyk(exportOptions.getBackgroundColor());
    }

    @Override
    protected void writeRawRow(byte[] rawData, int rawOffset, int rawLength)
    {
        if (PixelDataFormat.op_Equality(this.settings.getPixelDataFormat(), PixelDataFormat.getCmyk()))
        {
            // CMYK rows are used as they are: the buffer refers to the caller's array, not a copy.
            this.buffer = rawData;
        }
        else if (PixelDataFormat.op_Equality(this.settings.getPixelDataFormat(), PixelDataFormat.getCmyka()))
        {
            // Five input bytes per pixel become four, so a 50-byte CMYKA row yields a 40-byte
            // buffer.
            buffer = new byte[rawData.length / 5 * 4];
            convertCmykaToCmyk(rawData, buffer, this.backgroundCmyk);
        }
        // For both formats, bufferOffset is set to the full buffer length.
        this.bufferOffset = buffer.length;
    }

    @Override
    protected void writeRow(int[] rowArr, int srcOffset, int dstOffset)
    {
        throw new NotImplementedException();
    }

    private static void convertCmykaToCmyk(byte[] src, byte[] dst, byte[] background)
    {
        int dstIdx = 0;
        for (int i = 0; i < src.length; i += 5)
        {
            byte alpha = src[i + 4];

            byte cyan = src[i];
            byte magenta = src[i + 1];
            byte yellow = src[i + 2];
            byte key = src[i + 3];

            switch (alpha)
            {
                // A fully opaque pixel is copied unchanged, and a fully transparent one (case 0)
                // is replaced by the background.
                case -1: // 255
                    dst[dstIdx++] = cyan;
                    dst[dstIdx++] = magenta;
                    dst[dstIdx++] = yellow;
                    dst[dstIdx++] = key;
                    break;
                case 0:
                    dst[dstIdx++] = background[0];
                    dst[dstIdx++] = background[1];
                    dst[dstIdx++] = background[2];
                    dst[dstIdx++] = background[3];
                    break;
                default:
                    // Partial alpha blends linearly: cyan 200 over background cyan 0 at alpha 51
                    // gives 200*0.2 + 0*0.8 = 40.
                    double fAlpha = (alpha & 0xff) / 255.0;
                    double bAlpha = (255 - (alpha & 0xff)) / 255.0;

                    dst[dstIdx++] = ValueConverter.toUnsignedByte((cyan & 0xff) * fAlpha   + (background[0] & 0xff) * bAlpha);
                    dst[dstIdx++] = ValueConverter.toUnsignedByte((magenta & 0xff) * fAlpha + (background[1] & 0xff) * bAlpha);
                    dst[dstIdx++] = ValueConverter.toUnsignedByte((yellow & 0xff) * fAlpha  + (background[2] & 0xff) * bAlpha);
                    dst[dstIdx++] = ValueConverter.toUnsignedByte((key & 0xff) * fAlpha     + (background[3] & 0xff) * bAlpha);
                    break;
            }
        }
    }

    private static byte[] colorToCmyk(com.aspose.imaging.Color bkColor)
    {
        // Each ratio inverts an RGB component, so K is the smallest remaining ink. White gives all
        // four values 0, and pure red (255,0,0) gives C 0, M 1, Y 1, K 0, stored as 0, 255, 255,
        // 0.
        double rRatio = 1 - ((bkColor.getR() & 0xff) / 255.0);
        double gRatio = 1 - ((bkColor.getG() & 0xff) / 255.0);
        double bRatio = 1 - ((bkColor.getB() & 0xff) / 255.0);

        double K = MathUtils.min(MathUtils.min(rRatio, gRatio), bRatio);
        double C, M, Y;

        // When K is within 0.001 of 1 the color is black, and dividing by 1 - K would blow up, so
        // C, M and Y are forced to 0 and only K becomes 255.
        if (MathUtils.abs(K - 1.0) < 0.001)
        {
            C = 0;
            M = 0;
            Y = 0;
        }
        else
        {
            C = (rRatio - K) / (1.0 - K);
            M = (gRatio - K) / (1.0 - K);
            Y = (bRatio - K) / (1.0 - K);
        }

        // Each component is scaled to 0..255 and clamped before it is converted to a byte.
        return new byte[]
        {
                ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, 255 * C))),
                ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, 255 * M))),
                ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, 255 * Y))),
                ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, 255 * K)))
        };
    }
}
