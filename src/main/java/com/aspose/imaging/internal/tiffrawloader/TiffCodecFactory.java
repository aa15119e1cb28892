/*
 * Picks and configures a strip writer for a TIFF compression code and returns it as a
 * TiffBufferedRawLoader. The single static method switches on the compression value in the options
 * and builds the matching writer from the options and buffer size. It adds codec parameters on the
 * LZW and Deflate paths, then attaches the buffer factory before returning. A code that is not
 * handled raises an ArgumentOutOfRangeException that names the compression. The class holds no
 * state.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.fileformats.tiff.enums.TiffCompressions;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.tiffpixel.TiffCcittStripWriter;
import com.aspose.imaging.internal.tiffpixel.TiffDeflateStripWriter;
import com.aspose.imaging.internal.tiffpixel.TiffJpegStripWriter;
import com.aspose.imaging.internal.tiffpixel.TiffLzwStripWriter;
import com.aspose.imaging.internal.tiffpixel.TiffPackBitsStripWriter;
import com.aspose.imaging.internal.tiffpixel.TiffRawStripWriter;
import com.aspose.imaging.system.EnumExtensions;

/**
 * Tiff codecs factory.
 */
public final class TiffCodecFactory
{
    /**
     * Private, so the class is used only through its static method.
     */
    private TiffCodecFactory()
    {
    }

    /**
     * bufferWidth counts pixels: on the LZW and Deflate paths it is multiplied by samples per
     * pixel, so 100 pixels with 3 samples per pixel give 300 samples per row.
     */
    public static TiffBufferedRawLoader createCodec(TiffOptions tiffOptions, int bufferWidth, int bufferHeight, BufferFactory bufferFactory)
    {
        TiffBufferedRawLoader codec;

        // Codes 2, 3 and 4 share the CCITT writer, 6 and 7 share the JPEG writer, and 8 and 32946
        // share the Deflate writer.
        switch (tiffOptions.getCompression())
        {
            // no compression
            case 1:
                codec = new TiffRawStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            // CCITT variants
            case 2:
                codec = new TiffCcittStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            case 3:
                codec = new TiffCcittStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            case 4:
                codec = new TiffCcittStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            // LZW
            case 5:
                TiffLzwStripWriter lzwCodec = new TiffLzwStripWriter(tiffOptions, bufferWidth, bufferHeight);
                lzwCodec.setPredictor((int)tiffOptions.getPredictor());
                // Samples per pixel and bits per sample are masked with 0xFFFF so they are read as
                // unsigned 16-bit values.
                lzwCodec.setSamplesPerPixel((int)(tiffOptions.getSamplesPerPixel() & 0xFFFF));
                // Only the first entry of the bits-per-sample array is passed on, so the array
                // must hold at least one entry.
                lzwCodec.setBitsPerSample((int)(tiffOptions.getBitsPerSample()[0] & 0xFFFF));
                lzwCodec.setSamplesPerRow((bufferWidth * (int)(tiffOptions.getSamplesPerPixel() & 0xFFFF)));
                // Code size is fixed at 8 whatever the bits per sample in the options.
                lzwCodec.setCodeSize(8);
                codec = lzwCodec;
                break;
            // old-style and new-style JPEG
            case 6:
            case 7:
                codec = new TiffJpegStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            // Adobe Deflate and Deflate
            case 8:
            case 32946:
                // Unlike the LZW path, no predictor or code size is set here; only the sample
                // layout is passed.
                TiffDeflateStripWriter predictorCodec = new TiffDeflateStripWriter(tiffOptions, bufferWidth, bufferHeight, true);
                predictorCodec.setSamplesPerPixel((int)(tiffOptions.getSamplesPerPixel() & 0xFFFF));
                predictorCodec.setBitsPerSample((int)(tiffOptions.getBitsPerSample()[0] & 0xFFFF));
                predictorCodec.setSamplesPerRow((bufferWidth * (int)(tiffOptions.getSamplesPerPixel() & 0xFFFF)));
                codec = predictorCodec;
                break;
            // PackBits
            case 32773:
                codec = new TiffPackBitsStripWriter(tiffOptions, bufferWidth, bufferHeight);
                break;
            default:
                // The message names the compression through its TiffCompressions enum text.
                throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[]{"codec not supported - Codec #", EnumExtensions.toString(TiffCompressions.class, tiffOptions.getCompression())}));
        }

        // Set after the switch so every supported writer receives the same buffer factory.
        codec.setBufferFactory(bufferFactory);

        return codec;
    }
}
