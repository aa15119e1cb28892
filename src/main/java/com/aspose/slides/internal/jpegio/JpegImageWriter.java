/*
 * An ImageIO writer that encodes a BufferedImage as JPEG into a Stream2. write first turns the
 * IIOImage into a JpegFrame: options come from JpegMetadata or are inferred from the image type.
 * Pixels are stored as pre-encoded bytes or RGB ints, and a JFIF header records the DPI. It then
 * applies a quality taken from the image's "encoderParameters" property and renders through
 * ShapeRenderer into a ByteSink over the output. setOutput must be given a Stream2 before write is
 * called.
 */
package com.aspose.slides.internal.jpegio;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imageconvert.ImagePixelConverter;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.colorcache.ResourceHelper;
import com.aspose.slides.internal.pixelreader.Encoder;
import com.aspose.slides.internal.pixelreader.PixelReaderFactory;
import com.aspose.slides.internal.rendering2.JpegFrame;
import com.aspose.slides.internal.rendering2.ShapeRenderer;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class JpegImageWriter extends ImageWriter {
    /**
     * Key that marks the quality entry in the "encoderParameters" property. It is compared with
     * the first element of each entry.
     */
    private final String qualityParamGuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    private Stream2 output;

    public JpegImageWriter(ImageWriterSpi spi) {
        super(spi);
    }

    /**
     * A value that is not a Stream2 throws only if an output is already set. Otherwise output
     * stays null, and write then throws InvalidOperationException.
     */
    public void setOutput(Object output) {
        if (output instanceof Stream2)
            this.output = (Stream2) output;
        else if (this.output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }

    /**
     * The writer keeps only the output reference, which it neither closes nor releases here.
     */
    public void dispose() {
        return;
    }

    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // Default image metadata carries freshly constructed encoder options.
        return new JpegMetadata(new JpegEncoderOptions());
    }

    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null)
            throw new InvalidOperationException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        // The finally block releases the sink and disposes the frame even when encoding or
        // rendering throws.
        JpegImage2 jpegImage = null;
        ByteSink byteSink = null;
        try {
            jpegImage = toJpegImage(image);

            // Quality is applied after the frame is built, so an "encoderParameters" quality
            // overrides the quality in the metadata options.
            applyQuality(image.getRenderedImage(), jpegImage.getOptions());

            byteSink = new ByteSink(output);
            byteSink.flush();
            ShapeRenderer.render(jpegImage, byteSink.getStream(), jpegImage.getJfifHeader(), jpegImage.getJfifInfo(), jpegImage.getAdobeInfo(), jpegImage.getOptions(),
                    jpegImage.getBounds());

        } finally {
            if (byteSink != null)
                ResourceHelper.release(byteSink);
            if (jpegImage != null)
                jpegImage.dispose();
        }
    }

    /**
     * Both helpers cast to BufferedImage, so any other RenderedImage fails with
     * ClassCastException. The header is created last because createJfifHeader starts from whatever
     * header the frame already has.
     */
    private JpegImage2 toJpegImage(IIOImage image) {
        RenderedImage renderedImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();

        JpegFrame jpegFrame = createJpegFrame((BufferedImage) renderedImage, metadata);
        writePixels((BufferedImage) renderedImage, jpegFrame);

        jpegFrame.setJfifHeader(createJfifHeader(jpegFrame, renderedImage));

        return jpegFrame;
    }

    /**
     * Metadata of any other class is ignored. The subsampling value is then inferred from the
     * image type.
     */
    private JpegFrame createJpegFrame(BufferedImage image, IIOMetadata metadata) {
        int width = image.getWidth();
        int height = image.getHeight();

        if (metadata != null && metadata instanceof JpegMetadata) {
            JpegEncoderOptions options = ((JpegMetadata) metadata).getNativeMetadata();
            return new JpegFrame(options, width, height);
        } else {
            JpegEncoderOptions options = new JpegEncoderOptions();
            options.setSubsampling(getJpegColorSpace(image));
            return new JpegFrame(options, width, height);
        }
    }

    // 1 for colour image types, 0 for grayscale ones
    private int getJpegColorSpace(BufferedImage image) {
        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_INT_BGR:
            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 1;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Bytes from a type-specific encoder are preferred. When none exists for this image and
     * options, the whole image goes in as an RGB int array covering 0,0 to width and height.
     */
    private void writePixels(BufferedImage image, JpegFrame jpegFrame) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] encodedData = encodeImage(image, jpegFrame.getOptions());
        if (encodedData != null) {
            jpegFrame.setEncodedData(encodedData);
        } else {
            int[] rgb = ImagePixelConverter.toRgbArray(image);
            jpegFrame.setPixels(new IntRectangle(0, 0, width, height), rgb);
        }
    }

    private byte[] encodeImage(BufferedImage image, JpegEncoderOptions options) {
        Encoder encoder = PixelReaderFactory.createConverter(image, options);
        return encoder != null ? encoder.encode(image) : null;
    }

    /**
     * The property is expected to be an array of two-element arrays of key and Integer. For
     * example, an entry of the quality key with 75 sets quality 75. When several entries match,
     * the last one wins.
     */
    private void applyQuality(RenderedImage image, JpegEncoderOptions options) {
        Object property = image.getProperty("encoderParameters");
        if (property.equals(BufferedImage.UndefinedProperty)) {
            return;
        }
        Object[] os = (Object[]) property;
        for (Object o : os) {
            Object[] os1 = (Object[]) o;
            if (os1[0].toString().equals(qualityParamGuid))
                options.setQuality((Integer) os1[1]);
        }
    }

    /**
     * Float DPI values are truncated to short, so 96.7 becomes 96. When either value is present,
     * units are set to 1, which getHorizontalDpi and getVerticalDpi read back unscaled. When
     * neither is present, the header's units are left as they were.
     */
    private JfifHeader createJfifHeader(JpegImage2 jpegImage, RenderedImage image) {
        JfifHeader jfifHeader = jpegImage.getJfifHeader();
        if (jfifHeader == null)
            jfifHeader = new JfifHeader();
        Object property = image.getProperty("dpiX");
        Object property1 = image.getProperty("dpiY");
        if (property != BufferedImage.UndefinedProperty)
            jfifHeader.setXDensity(((Float) property).shortValue());
        if (property1 != BufferedImage.UndefinedProperty)
            jfifHeader.setYDensity(((Float) property1).shortValue());
        if (property != BufferedImage.UndefinedProperty
                || property1 != BufferedImage.UndefinedProperty)
            jfifHeader.setDensityUnits((byte) 1);
        return jfifHeader;
    }

}
