/*
 * Chooses how to encode from the interlace value in getTransparency(). Value 0 builds one
 * PngFilterEncoder over the whole image, with a BitPackingPass in front when the depth is below 8.
 * Value 1 hands the image to Adam7Interlace, and any other value throws ImageProcessingException.
 * Every path writes through the single PixelSource that the constructor builds from the writer,
 * and flush passes through to that PixelSource.
 */
package com.aspose.slides.internal.pngencoding;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.errors.ImageProcessingException;
import com.aspose.slides.internal.pngfilter.PngFilterEncoder;
import com.aspose.slides.internal.pixels.PixelSource;
import com.aspose.slides.internal.encoder.BigEndianWriter;
import com.aspose.slides.internal.encoder.FrameSettings;
import com.aspose.slides.internal.scanlines.ScanlineEncoder;

public class InterlaceDispatcher implements ScanlineEncoder
{
    private final FrameSettings headerInfo;
    private final PixelSource converter;

    public InterlaceDispatcher(BigEndianWriter writer, FrameSettings headerInfo)
    {
        this.headerInfo = headerInfo;
        this.converter = new PixelSource(writer, headerInfo.getWidth());
    }

    @Override
    public void encode(Rectangle2 bounds, byte[] data, Point2 origin, Point2 step)
    {
        switch (this.headerInfo.getTransparency())
        {
            case 0:
                PngFilterEncoder enc = new PngFilterEncoder(this.converter,
                    this.headerInfo.computeRowBytes(TypeChecks.toRadix(this.headerInfo.getColor(), 10)),
                    TypeChecks.toRadix(this.headerInfo.getOffset(), 10),
                    this.headerInfo.getByteCount(),
                    this.headerInfo.getRows());

                // Depths below 8 need sub-byte packing before filtering; depths of 8 and above go
                // straight to the filter encoder.
                if (TypeChecks.toRadix(this.headerInfo.getFlags(), 6) < 8)
                {
                    new BitPackingPass(this.headerInfo, enc).encode(bounds.copy(), data, origin.copy(), step.copy());
                }
                else
                {
                    enc.encode(bounds.copy(), data, origin.copy(), step.copy());
                }
                break;

            case 1:
                // Adam7Interlace ignores bounds, so data must be the full image here.
                new Adam7Interlace(this.converter, this.headerInfo).encode(bounds.copy(), data, origin.copy(), step.copy());
                break;

            default:
                throw new ImageProcessingException("Unsupported png interlace mode.", new NotSupportedException());
        }
    }

    public void flush()
    {
        this.converter.flush();
    }
}
