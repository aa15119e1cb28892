package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.compression2.LzwBitReaderDecoder;
import com.aspose.imaging.internal.bilevel.TiffStripReader;
import com.aspose.imaging.internal.options2.TiffDirectory;

/**
 * <p> Decodes strip bytes using a mode-dependent bit reader decoder.</p>
 */
public class PixelDecoder extends StreamDecoderBase
{
    /**
     * Passed to the LZW bit reader on every prepare; setting it takes effect at the next strip.
     */
    private int compressionMode;

    /**
     * Gets compression mode of image.
     * 
     * @return the compression mode
     */
    public int getCompressionMode()
    {
        return this.compressionMode;
    }

    /**
     * Sets compression mode of image.
     * 
     * @param value compression mode to set.
     */
    public void setCompressionMode(int value)
    {
        this.compressionMode = value;
    }

    private LzwBitReaderDecoder decoder;

    /**
     * Decoder constructor.
     * 
     * @param directory
     *            manager for tag values.
     * @param width
     *            image width.
     * @param height
     *            image height.
     * @param options Determines handler of processing behavior.
     */
    public PixelDecoder(TiffDirectory directory, int width, int height, PixelColorSettings options)
    {
        super(directory, width, height, options);
    }

    /**
     * Inits the decoder
     * 
     * @param reader
     *            tiff data reader
     */
    @Override
    protected void prepare(TiffStripReader reader)
    {
        // A new decoder is built and reset for each strip so no dictionary state carries over
        // between strips.
        decoder = new LzwBitReaderDecoder(reader, compressionMode);
        decoder.reset();
    }

    /**
     * Decodes strip data
     * 
     * @param dataBuffer
     *            Buffer with data
     * @param bufferLength
     *            Buffer length
     * @return Decoded data
     */
    @Override
    protected TransformOptions decodeBytes(byte[] dataBuffer, int bufferLength)
    {
        // Decodes only the first bufferLength bytes of dataBuffer.
        return decoder.decode(dataBuffer, bufferLength);
    }
}
