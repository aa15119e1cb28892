/*
 * Builds one of five converter types from encoder options, and gives subclasses block forwarding
 * to a wrapped processor. createDecoder chooses a converter from the subsampling value.
 * Subsampling 4 with a colour space set is treated as case 1. Cases 2 and 3 first fill in default
 * quantization and Huffman tables, then copy the table sources into memory streams. Both block
 * methods send data on through the wrapped processor's encodeBlock, and the decode path first
 * turns int samples into bytes through the subclass's allocateBuffer.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.colorconversion.CmykColorConverter;
import com.aspose.slides.internal.colorconversion.CmykToYccConverter;
import com.aspose.slides.internal.colorconversion.RgbPacker;
import com.aspose.slides.internal.colorconversion.RgbToYCbCrConverter;
import com.aspose.slides.internal.colorconversion.YCbCrToRgbConverter;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamUtils;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.SampleScaler;

/** 
 Base for converters that pass blocks on to a wrapped block processor.
*/
public abstract class TriangleEdge implements BlockProcessor, PixelSink, SampleScaler {
    /**
     * The wrapped processor that receives every block.
     */
    protected BlockProcessor source;
    /**
     * Used only by scale, which reads its channel count. This class never assigns it, so it must
     * be set before scale is called.
     */
    protected PixelFormat2 context;

    public static TriangleEdge createDecoder(BlockProcessor source, JpegEncoderOptions encoderParams) {
        // Any other subsampling outside 0..4 reaches the default branch and throws
        // ArgumentOutOfRangeException.
        int type = encoderParams.getSubsampling() == 4 && encoderParams.getColorSpace() != null ? 1 : encoderParams.getSubsampling();


        switch (type) {
            case 0:
                return new YCbCrToRgbConverter(source);

            case 1:
                return new RgbToYCbCrConverter(source);

            case 2: {
                // This mutates the caller's options object, so the defaults stay on it after this
                // call.
                applyDefaults(encoderParams);
                // Copies the table source into a memory stream for the converter, passing true to
                // the copy call.
                Stream2 qtables = encoderParams.getQuantTable() != null ? StreamUtils.copyToMemoryStream(encoderParams.getQuantTable().getSource(), true) : null;
                Stream2 htables = encoderParams.getHuffmanTable() != null ? StreamUtils.copyToMemoryStream(encoderParams.getHuffmanTable().getSource(), true) : null;
                return new CmykColorConverter(source, qtables, htables);
            }
            case 3: {
                applyDefaults(encoderParams);
                Stream2 qtables = encoderParams.getQuantTable() != null ? StreamUtils.copyToMemoryStream(encoderParams.getQuantTable().getSource(), true) : null;
                Stream2 htables = encoderParams.getHuffmanTable() != null ? StreamUtils.copyToMemoryStream(encoderParams.getHuffmanTable().getSource(), true) : null;
                return new CmykToYccConverter(source, qtables, htables);
            }
            case 4:
                return new RgbPacker(source);

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public final void decodeBlock(IntRectangle rect, int[] samples, IntPoint2 extent, IntPoint2 lastBlock) {
        // Sample conversion is left to the subclass; the resulting bytes go to the wrapped
        // processor's encodeBlock, not a decode method.
        byte[] buf = this.allocateBuffer(samples);
        // rect, extent and lastBlock are passed as the results of their copy() calls.
        this.source.encodeBlock(rect.copy(), buf, extent.copy(), lastBlock.copy());
    }

    @Override
    public final void encodeBlock(IntRectangle rect, byte[] samples, IntPoint2 extent, IntPoint2 lastBlock) {
        this.source.encodeBlock(rect.copy(), samples, extent.copy(), lastBlock.copy());
    }

    @Override
    public final long scale(long samples) {
        // Multiplies by three plus the context's channel count; for example one channel gives
        // samples * 4.
        return samples * (3 + this.context.getChannelCount());
    }

    protected abstract byte[] allocateBuffer(int[] samples);

    /**
     * Fills in only the tables that are null and keeps any the caller supplied.
     */
    private static void applyDefaults(JpegEncoderOptions encoderParams) {
        if (encoderParams.getQuantTable() == null) {
            encoderParams.setQuantTable(ShortConstants.getDefaultQuantTable());
        }

        if (encoderParams.getHuffmanTable() == null) {
            encoderParams.setHuffmanTable(ShortConstants.getDefaultHuffmanTable());
        }
    }
}
