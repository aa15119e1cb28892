package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.jpeg.DecoderInput;
import com.aspose.imaging.internal.jpeg.JpegInputReader;
import com.aspose.imaging.internal.jpeg.ResultBuilder;

/**
 * Provides image loading (decoding) of JPEG.
 */
public final class JpegImageLoader extends JpegCodecBase implements ContextHolder {
    /** The image */
    private ByteBuffer2 image;
    /** The bit depth of the source image. */
    private int bitDepth;
    /** The buffer factory */
    private BufferFactory source2;

    /**
     * Gets ByteBuffer reference with source image.
     *
     * @return The image
     */
    public final ByteBuffer2 getImage() {
        return image;
    }

    /**
     * Gets a value indicating the bit depth of the original image.
     *
     * @return The bit depth
     */
    public final int getBitDepth() {
        return bitDepth;
    }

    /**
     * Gets the context.
     *
     * @return The context
     */
    @Override
    public final BufferFactory getContext() {
        return this.source2;
    }

    /**
     * Sets the context.
     *
     * @param source2
     *     The buffer factory.
     */
    @Override
    public final void pack(BufferFactory source2) {
        this.source2 = source2;
    }

    /**
     * Decodes the image.
     */
    public void decodeImage(JpegInputReader data, Rectangle imageArea) {
        StreamContainer st = data.getStream();
        // The stream is rewound, so decoding always starts at its first byte, whatever the current
        // position is.
        st.setPosition(0);
        DecoderInput i = new DecoderInput();
        i.setArea(imageArea.Clone());
        i.setBufferFactory(this.source2);
        ByteBuffer2[] sourceMap = i.decode(st);

        ResultBuilder b = new ResultBuilder();
        b.setBufferFactory(source2);

        image = b.build(sourceMap, i.getFrameInfo(), i.getScanInfo());
        bitDepth = i.getFrameInfo().getBitDepth();

        int precision = i.getFrameInfo().getSampleBits();
        // Samples are rescaled only when their precision is below 8 bits.
        normalizeLevels(precision);

        for (ByteBuffer2 c : sourceMap) {
            // The decoded component buffers are disposed once the result image has been built from
            // them.
            c.dispose();
        }
    }

    /**
     * Normalizes levels for non-8bpp values.
     *
     * @param precision The precision
     */
    private void normalizeLevels(int precision) {
        if (precision < 8) {
            // The value 0..mx is stretched to 0..255 with integer division; for 4 bits, 7 becomes
            // 7*255/15 = 119.
            final int mx = (1 << precision) - 1;
            final int amp = 255;
            ByteStore seq = image.getChunkLength();
            int iln = seq.getLength();
            for (int i = 0; i < iln; i++) {
                byte val = seq.get(i);
                seq.set(i, (byte) (((val & 0xFF) * amp) / mx));
            }
        }
    }
}
