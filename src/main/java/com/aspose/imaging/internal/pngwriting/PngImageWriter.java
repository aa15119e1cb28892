/*
 * Implements an ImageIO ImageWriter that encodes BufferedImages as PNG into the library's Stream.
 * write reads two image properties into fields, "bitspPixel" as the bit depth and "pixelFormat".
 * Images of 48 or 64 bits go through PngImageIOWriter over a buffered stream. Others may first be
 * converted, then get compression options describing colour type, depth, palette and resolution. A
 * PngImage2 is then filled either through ByteSwappingPixelSource or from ImagePixelReader and
 * written to the output. setOutput must come before write, and the depth and format fields are
 * only valid during a write.
 */
package com.aspose.imaging.internal.pngwriting;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.imageconversion.ImageCropper;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.imagecore.ResolutionInfo;
import com.aspose.imaging.internal.pixelreading.ImagePixelReader;
import com.aspose.imaging.internal.png2.PngImage2;
import com.aspose.imaging.internal.pngimageio.PngImageIOWriter;
import com.aspose.imaging.internal.options2.PngCompressionOptions;
import com.aspose.imaging.internal.graphics.BufferedStreamWriter;
import com.aspose.imaging.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class PngImageWriter extends ImageWriter {
    /**
     * Set by setOutput and null until then, in which case write throws InvalidOperationException.
     */
    private Stream output = null;
    /**
     * bitDepth and pixelFormat are set at the start of each write and read later by
     * needsConversion.
     */
    private int pixelFormat;
    private int bitDepth;

    public PngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Only a Stream is accepted. Passing null leaves any previously set output in place rather
     * than clearing it.
     */
    @Override
    public void setOutput(Object output) {
        if (output instanceof Stream) {
            this.output = (Stream) output;
        } else if (output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * None of the four metadata hooks supply metadata; each returns null.
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam arg0) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier arg0, ImageWriteParam arg1) {
        return null;
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata arg0, ImageWriteParam arg1) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata arg0, ImageTypeSpecifier arg1, ImageWriteParam arg2) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        BufferedImage bi = (BufferedImage) image.getRenderedImage();
        // Uses the "bitspPixel" property when present, otherwise the colour model's pixel size. A
        // present value must unbox as an Integer, or the cast throws.
        bitDepth = (int) (bi.getProperty("bitspPixel").equals(java.awt.image.BufferedImage.UndefinedProperty) ? bi
                .getColorModel().getPixelSize() : bi.getProperty("bitspPixel"));
        // Falls back to 139273 when the property is absent, which is the value needsConversion
        // tests together with 32-bit depth.
        pixelFormat = (int) (bi.getProperty("pixelFormat").equals(java.awt.image.BufferedImage.UndefinedProperty)
                ? 139273 : bi.getProperty("pixelFormat"));

        // 48- and 64-bit images skip the PngImage2 path and its conversion entirely.
        if (bitDepth == 48 || bitDepth == 64) {
            writeViaImageIO(streamMetadata, image, param);
            return;
        }

        // convertIfNeeded reads the two fields set just above, so those assignments must come
        // first.
        writeImage(convertIfNeeded(bi), image.getMetadata());
    }

    private void writeImage(BufferedImage image, IIOMetadata metadata) {

        PngImage2 pngImage = new PngImage2(image.getWidth(), image.getHeight());
        PngCompressionOptions options = buildInfo(image, metadata);

        pngImage.setHeader(options.getHeader());
        // The premultiplied flag simply mirrors whether the colour model has alpha.
        pngImage.setPremultiplied(image.getColorModel().hasAlpha());

        // 6 is BufferedImage.TYPE_4BYTE_ABGR
        if (image.getType() == 6) {
            // ABGR images get a loader that reverses each pixel's byte order, while all other
            // types have their pixels read and saved into the PNG image here.
            pngImage.setPixelLoader(new ByteSwappingPixelSource(image, options));
        } else {
            pngImage.savePixels(pngImage.getBounds(), ImagePixelReader.getPixels(image));
        }

        PngImage2.writeImage(this.output, pngImage, options);
    }

    /**
     * Compression level is always 1. Indexed images become colour type 3, with the pixel size as
     * depth and every colour-map entry copied into the palette. Images without alpha become type
     * 2, and the rest type 6, both with the first component's bit size as depth.
     */
    private PngCompressionOptions buildInfo(BufferedImage image, IIOMetadata metadata) {
        PngCompressionOptions pngInfo = new PngCompressionOptions();
        pngInfo.setCompressionLevel(1);

        if (image.getColorModel() instanceof IndexColorModel) {
            pngInfo.setColorType(3);
            pngInfo.setBitDepth((byte) image.getColorModel().getPixelSize());
            IndexColorModel colorModel = (IndexColorModel) image.getColorModel();
            int[] rgb = new int[colorModel.getMapSize()];
            colorModel.getRGBs(rgb);
            pngInfo.setPalette(new Palette(rgb));
        } else if (!image.getColorModel().hasAlpha()) {
            pngInfo.setColorType(2);
            pngInfo.setBitDepth((byte) image.getColorModel().getComponentSize(0));
        } else {
            pngInfo.setColorType(6);
            pngInfo.setBitDepth((byte) image.getColorModel().getComponentSize(0));
        }

        // Save resolution
        ResolutionInfo resolution = new ResolutionInfo();
        Object dpiX = image.getProperty("dpiX");
        Object dpiY = image.getProperty("dpiY");
        // Properties are compared by identity with UndefinedProperty and read through Number, so
        // integer and floating values both work. A present value that is not a Number throws.
        if (dpiX != java.awt.image.BufferedImage.UndefinedProperty) {
            resolution.setHorizontalResolution(((Number) dpiX).doubleValue());
        }
        if (dpiY != java.awt.image.BufferedImage.UndefinedProperty) {
            resolution.setVerticalResolution(((Number) dpiY).doubleValue());
        }
        // Resolution is attached only when at least one axis reads non-zero.
        if (resolution.getHorizontalResolution() != 0 || resolution.getVerticalResolution() != 0) {
            pngInfo.setResolution(resolution);
        }
        return pngInfo;
    }

    private BufferedImage convertIfNeeded(BufferedImage image) {

        if (needsConversion(image)) {
            return ImageCropper.convert(image);
        }

        return image;
    }

    /**
     * Conversion is forced for 16-bit images, for 32-bit images with three colour components whose
     * pixelFormat is 139273, and for pixelFormat 8207. For example a 32-bit, three-component image
     * without a "pixelFormat" property is converted.
     */
    private boolean needsConversion(BufferedImage image) {
        return
                // Force convert 16-bit colors
                (bitDepth == 16)
                        || (bitDepth == 32 && image.getColorModel().getNumColorComponents() == 3
                        && pixelFormat == 139273)
                        || (pixelFormat == 8207);
    }

    /**
     * The PngImageIOWriter is created from the same provider and writes into a
     * BufferedStreamWriter wrapping output. flush is called after the write so the buffered bytes
     * are pushed to output.
     */
    private void writeViaImageIO(IIOMetadata arg0, IIOImage arg1, ImageWriteParam arg2) throws IOException {
        BufferedStreamWriter bufferedWriteStream = new BufferedStreamWriter(output);
        PngImageIOWriter pngImageIOWriter = new PngImageIOWriter(originatingProvider);
        pngImageIOWriter.setOutput(bufferedWriteStream);
        pngImageIOWriter.write(arg0, arg1, arg2);
        bufferedWriteStream.flush();
    }
}
