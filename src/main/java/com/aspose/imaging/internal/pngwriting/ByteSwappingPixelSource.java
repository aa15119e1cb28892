/*
 * Feeds a BufferedImage's byte pixels to the PNG encoder as a ProgressiveDecoder. getHeader
 * reports the header taken from the compression options with an ARGB pixel format. process
 * reverses the byte order inside each 4-byte pixel of the whole raster and hands the result to the
 * writer in a single writeRow call. decodeInto always throws, so only this push-style process path
 * can deliver pixels.
 */
package com.aspose.imaging.internal.pngwriting;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.png2.ColorType2;
import com.aspose.imaging.internal.options2.PngCompressionOptions;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class ByteSwappingPixelSource implements ProgressiveDecoder {
    /**
     * Its raster must be backed by a DataBufferByte, otherwise the cast in process throws.
     */
    private final BufferedImage image;
    private final RawDataSettings2 header;

    public ByteSwappingPixelSource(BufferedImage image, PngCompressionOptions options) {

        this.image = image;
        this.header = new RawDataSettings2();
        this.header.setHeader(options.getHeader());
        // The pixel format is fixed to ARGB whatever colour type the options hold.
        this.header.setPixelFormat(RenderSettings.getArgb());
    }

    /**
     * Any image with alpha maps to ARGB. Otherwise the PNG colour type picks the format: types 0,
     * 3 and 4 by bit depth 1, 2, 4 or 8, type 2 to RGB and type 6 to ARGB. Any other depth or type
     * throws ArgumentException.
     */
    private RenderSettings toPixelFormat(PngCompressionOptions options, boolean hasAlphaChannel) {
        // Check if image has alphachannel
        if (hasAlphaChannel) {
            return RenderSettings.getArgb();
        }
        switch (options.getColorType()) {
        case 0:
        case 3:
        case 4: {
            // Masking keeps the low 8 bits as 0..255, so a depth stored as a negative byte is not
            // compared as negative.
            int bitDepth = options.getBitDepth() & 0xff;
            if (bitDepth == 1) {
                return RenderSettings.getOneBit();
            }
            if (bitDepth == 2) {
                return RenderSettings.getTwoBit();
            }
            if (bitDepth == 4) {
                return RenderSettings.getFourBit();
            }
            if (bitDepth == 8) {
                return RenderSettings.getEightBit();
            }
            throw new ArgumentException("Unexpected Png.BitDepth: " + String.valueOf(bitDepth));
        }
        case 2:
            return RenderSettings.getRgb();
        case 6:
            return RenderSettings.getArgb();
        default:
            throw new ArgumentException(
                    "Unexpected PngColorType: "
                            + com.aspose.imaging.system.Enum.getName(ColorType2.class, options.getColorType()));
        }
    }

    @Override
    public void decodeInto(Rectangle2 arg0, PaletteRowFiller arg1) {
        throw new NotImplementedException("Fabrikam PNG load pixels is not supported");
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public RawDataSettings2 getHeader() {
        return this.header;
    }

    @Override
    public void process(Rectangle2 rect, RawDataSettings2 settings, RowWriter writer) {

        byte[] pixels = ((DataBufferByte) this.image.getRaster().getDataBuffer()).getData();
        byte[] fixed = new byte[pixels.length];

        // The buffer length must be a multiple of 4, or the last group indexes past the end and
        // throws. For example bytes A,B,G,R become R,G,B,A.
        for (int i = 0; i < pixels.length; i += 4) {
            // Reverse the byte order of each 4-byte pixel
            fixed[i] = pixels[i + 3];
            fixed[i + 1] = pixels[i + 2];
            fixed[i + 2] = pixels[i + 1];
            fixed[i + 3] = pixels[i];
        }
        writer.writeRow(rect, fixed, new Point2(), new Point2());
    }
}
