package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.bitcodecs.BitStreamDecoder;
import com.aspose.imaging.internal.bilevel.TiffStripReader;
import com.aspose.imaging.internal.options2.TiffDirectory;

/**
 * <p> Decodes strip bytes with a bit stream decoder.</p>
 */
public class ByteStreamDecoder extends StreamDecoderBase
{
    private final boolean reverse;
    private BitStreamDecoder decoder;

    /**
     * <p> Constructor of the decoder. </p>
     * 
     * @param directory manager for tag values. 
     * @param width image width. 
     * @param height image height. 
     * @param options defines processing of errors while decode of image.
     * @param reverse flag passed to the bit stream decoder. 
     */
    public ByteStreamDecoder(TiffDirectory directory, int width, int height, PixelColorSettings options, boolean reverse)
    {
        super(directory, width, height, options);
        this.reverse = reverse;
    }

    @Override
    protected void prepare(TiffStripReader reader)
    {
        // A new decoder is built for each strip so no bit state carries over between strips.
        decoder = new BitStreamDecoder(reader, reverse);
        decoder.initialize();
    }

    @Override
    protected TransformOptions decodeBytes(byte[] buffer, int count)
    {
        // Always decodes from the start of the buffer.
        return decoder.decode(buffer, 0, count);
    }
}
