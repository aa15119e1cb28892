/*
 * Image I/O writer that encodes a BufferedImage as JPEG into an internal Stream set through
 * setOutput. write builds a JpegImage2, either reusing the one carried by JpegMetadata from the
 * reader or creating one from ARGB pixels. It adds resolution from the dpiX and dpiY properties
 * and a quality from encoderParameters, then saves through ImageSaver over a SegmentWriter. For
 * CMYK and YCCK images carried in JpegMetadata, the inverted byte samples are turned back into
 * packed ints before encoding.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.internal.jpeg4.SegmentWriter;
import com.aspose.imaging.internal.imagehelpers.ImageCropper;
import com.aspose.imaging.internal.pixelio.ImagePixelReader;
import com.aspose.imaging.internal.colorspaces.CmykTransform;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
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
     * Compared with the first element of each encoderParameters entry to select the quality value.
     */
    private final String encoderParamKey = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    private Stream output;

    public JpegImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        if (output instanceof Stream) {
            this.output = (Stream) output;
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return new JpegMetadata(null);
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        // The output must be set and the image non-null before anything is written.
        if (output == null) {
            throw new InvalidOperationException("output == null!");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        JpegImage2 jpeg = buildImage(image);

        // The header is written first; dispose runs in finally, so the writer is released even if
        // saving fails.
        SegmentWriter writer = new SegmentWriter(output);
        try {
            writer.writeHeader();
            JpegOptions2 options = null;
            // Options come from the image metadata when it is present, with its XmpBlock and
            // ExifThumbnail set as the chrominance and luminance tables; otherwise defaults are
            // used.
            if (jpeg.getMetadata() == null)
                options = new JpegOptions2();
            else {
                options = jpeg.getMetadata();
                options.setChrominanceTable(jpeg.getXmpBlock());
                options.setLuminanceTable(jpeg.getExifThumbnail());
            }
            // A matching encoder parameter overrides the quality taken from the metadata.
            applyEncoderParams(image.getRenderedImage(), options);
            ImageSaver.save(jpeg, writer.getStream(), jpeg.getJfif(), jpeg.getExif(), options);
        } finally {
            writer.dispose();
        }
    }

    /**
     * The rendered image must be a BufferedImage. Metadata from the reader supplies the existing
     * JpegImage2, whose pixels over the full width and height are replaced. Anything else produces
     * a new JpegImage2 from ImagePixelReader pixels.
     */
    private JpegImage2 buildImage(IIOImage image) {
        RenderedImage bi = image.getRenderedImage();

        IIOMetadata metadata = image.getMetadata();

        int width = bi.getWidth();
        int height = bi.getHeight();
        int[] pixels = null;
        JpegImage2 jpeg = null;
        if ((metadata != null) && (metadata instanceof JpegMetadata)) {
            jpeg = ((JpegMetadata) metadata).getImage();
            pixels = extractPixels((BufferedImage)bi, jpeg);
            jpeg.setPixels(new Rectangle2(0, 0, width, height), pixels);
        } else {
            pixels = ImagePixelReader.readPixels((BufferedImage)bi);
            jpeg = new JpegImage2(width, height, pixels);
        }
        // Resolution is always refreshed from the image properties, even for a reused image.
        jpeg.setJfif(buildResolution(jpeg, bi));
        return jpeg;
    }

    /**
     * Each entry is an Object[] whose first element is compared with the key and whose second is
     * an Integer quality; when several entries match, the last one wins.
     */
    private void applyEncoderParams(RenderedImage bi, JpegOptions2 options) {
        Object encoderParams = bi.getProperty("encoderParameters");
        if (!encoderParams.equals(BufferedImage.UndefinedProperty)) {
            for (Object encoderParam : (Object[]) encoderParams) {
                Object[] enp = (Object[]) encoderParam;
                if (enp[0].toString().equals(this.encoderParamKey))
                    options.setQuality((int) enp[1]);
            }
        }
    }

    /**
     * Reuses the image's density block or creates one. Each Float dpi is truncated to a short, so
     * 96.7 becomes 96, and density unit 1 is set when either value is present.
     */
    private NoPredictor buildResolution(JpegImage2 jpeg, RenderedImage bi) {
        NoPredictor jfif = jpeg.getJfif();
        if (jfif == null) {
            jfif = new NoPredictor();
        }
        Object dpiX = bi.getProperty("dpiX");
        Object dpiY = bi.getProperty("dpiY");
        if (dpiX != BufferedImage.UndefinedProperty) {
            jfif.setXDensity(((Float)dpiX).shortValue());
        }
        if (dpiY != BufferedImage.UndefinedProperty) {
            jfif.setYDensity(((Float)dpiY).shortValue());
        }
        if ((dpiX != BufferedImage.UndefinedProperty) || (dpiY != BufferedImage.UndefinedProperty)) {
            jfif.setDensityUnit((byte)1);
        }
        return jfif;
    }

    /**
     * Inverse of the byte layout of JpegImageReader2.writePixels. For CMYK, each pixel's four
     * bytes are inverted (255 minus value) and packed top byte first, so 255, 0, 127, 191 gives
     * 0x00FF8040. The buffer must be a DataBufferByte with four bytes per pixel.
     */
    private int[] extractPixels(BufferedImage bi, JpegImage2 jpeg) {
        int width = bi.getWidth();
        int height = bi.getHeight();
        int[] pixels = null;
        if (JpegImageWriter.isCmykJpeg(jpeg)) {
            pixels = new int[width * height];

            byte[] buffer = ((DataBufferByte) bi.getRaster().getDataBuffer()).getData();

            int i = 0;
            int idx = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 255 - (buffer[idx++] & 0xFF);
                    int r = 255 - (buffer[idx++] & 0xFF);
                    int g = 255 - (buffer[idx++] & 0xFF);
                    int b = 255 - (buffer[idx++] & 0xFF);

                    int pixel = (a << 24) | (r << 16) | (g << 8) | b;
                    pixels[i++] = pixel;
                }
            }
        } else if (JpegImageWriter.isYcckJpeg(jpeg)) {
            // inverted samples are transformed per pixel; the image is then stored as CMYK
            CmykTransform transform = new CmykTransform();

            pixels = new int[width * height];

            byte[] buffer = ((DataBufferByte) bi.getRaster().getDataBuffer()).getData();

            int i = 0;
            int idx = 0;
            byte[] cmyk = new byte[4];
            byte[] argb = new byte[4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    cmyk[0] = (byte)(255 - (buffer[idx++] & 0xFF));
                    cmyk[1] = (byte)(255 - (buffer[idx++] & 0xFF));
                    cmyk[2] = (byte)(255 - (buffer[idx++] & 0xFF));
                    cmyk[3] = (byte)(255 - (buffer[idx++] & 0xFF));

                    transform.transform(cmyk, 0, argb, 0);

                    int pixel = ((argb[0] & 0xFF) << 24) |
                            ((argb[1] & 0xFF) << 16) |
                            ((argb[2] & 0xFF) << 8) |
                            ((argb[3] & 0xFF));
                    pixels[i++] = pixel;
                    // Setting code 2 makes the saved image a CMYK one; the same value is written
                    // for each pixel.
                    jpeg.getMetadata().setSubsampling(2);
                }
            }
        } else {
            // Other images are read as plain ARGB ints.
            pixels = ImagePixelReader.readPixels(bi);
        }
        return pixels;
    }

    /**
     * CMYK is code 2 and YCCK is code 3, and both checks also require ImageCropper.isEnabled().
     */
    protected static boolean isCmykJpeg(JpegImage2 jpeg) {
        return (ImageCropper.isEnabled() && (jpeg.getMetadata().getSubsampling() == 2));
    }

    protected static boolean isYcckJpeg(JpegImage2 jpeg) {
        return (ImageCropper.isEnabled() && (jpeg.getMetadata().getSubsampling() == 3));

    }
}
