/*
 * An ImageIO writer that encodes a BufferedImage as PNG into a Stream2 set through setOutput.
 * write reads the optional image properties bitspPixel and pixelFormat into fields, and later
 * steps of the same call depend on those fields. Images of 48 or 64 bits per pixel go to
 * HighDepthPngWriter. Other images may first be converted, then are encoded by ImageWriter2
 * through a pixel source chosen by image type, with settings built by createImageInfo. Metadata is
 * not supported: every metadata method returns null, and dispose does nothing.
 */
package com.aspose.slides.internal.imaging4;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.buffering.ColorPalette;
import com.aspose.slides.internal.buffering.Resolution;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.imageconvert.ImagePixelConverter;
import com.aspose.slides.internal.png.PngSettings;
import com.aspose.slides.internal.encoder.ImageWriter2;
import com.aspose.slides.internal.pngwriter.HighDepthPngWriter;
import com.aspose.slides.internal.streams.Stream2;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngImageWriter extends ImageWriter {
    private Stream2 output = null;

    private int pixelFormat;
    private int bitsPerPixel;

    public PngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        // A null argument matches neither branch, so it leaves any previously set output in place.
        if (output instanceof Stream2)
            this.output = (Stream2) output;
        else if (output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }

    @Override
    public void dispose() {
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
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
        // setOutput must be called with a Stream2 before write.
        if (output == null)
            throw new InvalidOperationException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        BufferedImage img = (BufferedImage) image.getRenderedImage();
        // A missing property falls back to the color model's pixel size, for example 24 for
        // TYPE_3BYTE_BGR.
        bitsPerPixel = img.getProperty("bitspPixel").equals(BufferedImage.UndefinedProperty)
                ? img.getColorModel().getPixelSize()
                : (Integer) img.getProperty("bitspPixel");
        pixelFormat = img.getProperty("pixelFormat").equals(BufferedImage.UndefinedProperty)
                ? 139273
                : (Integer) img.getProperty("pixelFormat");

        // These are 16-bit-per-channel layouts, for example 3 × 16 = 48 for RGB and 4 × 16 = 64
        // for RGBA.
        if (bitsPerPixel == 48 || bitsPerPixel == 64)
            // 16 bits per channel images are written by the delegate writer
            writeWithDelegate(streamMetadata, image, param);
        else
            writeImage(toWritableImage(img), image.getMetadata());
    }

    private void writeImage(BufferedImage image, IIOMetadata metadata) {
        ImageWriter2 writer = null;
        try {
            // The writer is sized to the possibly converted image and is disposed in finally even
            // if encoding fails.
            writer = new ImageWriter2(image.getWidth(), image.getHeight());

            PngSettings wParams = createImageInfo(image, metadata);
            writer.setImageInfo(wParams.getImageInfo());
            writer.setHasAlpha(image.getColorModel().hasAlpha());

            // The branches are tried in order. Byte-ordered ABGR and BGR rasters are streamed in
            // place, and indexed images are streamed only when bitsPerPixel is at least 8.
            // Everything else is turned into an RGB array covering the writer's full bounds.
            if (image.getType() == BufferedImage.TYPE_4BYTE_ABGR)
                writer.setPixelSource(new Bgra32PixelSource(image, wParams));
            else if (image.getType() == BufferedImage.TYPE_3BYTE_BGR)
                writer.setPixelSource(new Bgr24PixelSource(image, wParams));
            else if (image.getColorModel() instanceof IndexColorModel && bitsPerPixel >= 8)
                writer.setPixelSource(new IndexedPixelSource(image, wParams));
            else
                writer.setPixelData(writer.getBounds(),
                        ImagePixelConverter.toRgbArray(image));

            ImageWriter2.writeFrame(output, writer, wParams);
        } finally {
            if (writer != null)
                writer.dispose();
        }
    }

    private PngSettings createImageInfo(BufferedImage image, IIOMetadata metadata) {
        PngSettings wParams = new PngSettings();
        // Every image is written with compression level 1.
        wParams.setCompressionLevel(1);
        if (image.getColorModel() instanceof IndexColorModel) {
            // PNG color type 3 means palette-indexed, 2 means truecolor, and 6 means truecolor
            // with alpha.
            wParams.setColorType(3);
            wParams.setBitDepth((byte) image.getColorModel().getPixelSize());
            IndexColorModel m = (IndexColorModel) image.getColorModel();
            // The palette is sized to the model's map size, so every defined entry is copied.
            int[] paletteSrc = new int[m.getMapSize()];
            m.getRGBs(paletteSrc);
            wParams.setPalette(new ColorPalette(paletteSrc));
        } else if (!image.getColorModel().hasAlpha()) {
            wParams.setColorType(2);
            // The bit depth is the size of the first component, so an 8-bit-per-channel RGB image
            // gets type 2 with depth 8.
            wParams.setBitDepth((byte) image.getColorModel().getComponentSize(0));
        } else {
            wParams.setColorType(6);
            wParams.setBitDepth((byte) image.getColorModel().getComponentSize(0));
        }

        // DPI
        Resolution physicalDPI = new Resolution();
        Object dpiX = image.getProperty("dpiX");
        Object dpiY = image.getProperty("dpiY");
        // Each axis is read only if its property exists, and it must be a Number.
        if (dpiX != BufferedImage.UndefinedProperty) {
            physicalDPI.setDpiX(((Number) dpiX).doubleValue());
        }
        if (dpiY != BufferedImage.UndefinedProperty) {
            physicalDPI.setDpiY(((Number) dpiY).doubleValue());
        }
        // Resolution is attached only when at least one axis is nonzero.
        if (physicalDPI.getDpiX() != 0 || physicalDPI.getDpiY() != 0)
            wParams.setResolution(physicalDPI);

        return wParams;
    }

    private BufferedImage toWritableImage(BufferedImage image) {
        if (needsConversion(image))
            return ColorConversion.convertImage(image);
        else
            return image;
    }

    /**
     * Because && binds tighter than ||, conversion happens in three cases: 16 bits per pixel; 32
     * bits with three color components and the default pixelFormat; or pixelFormat 8207 at any
     * depth. For example, a 32-bit ARGB model, whose alpha is not one of its three color
     * components, is converted when no pixelFormat property is set.
     */
    private boolean needsConversion(BufferedImage image) {
        return bitsPerPixel == 16 ||
                bitsPerPixel == 32 && image.getColorModel().getNumColorComponents() == 3 &&
                        pixelFormat == 139273 ||
                pixelFormat == 8207;
    }

    private void writeWithDelegate(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
            throws IOException {
        // The delegate writes into a memory-cached stream over the output. flush pushes the cached
        // bytes through to the Stream2.
        ImageOutputStream ios = new MemoryCacheImageOutputStream(output.toOutputStream());
        HighDepthPngWriter writer = new HighDepthPngWriter(originatingProvider);
        writer.setOutputStream(ios);

        writer.write(streamMetadata, image, param);

        ios.flush();
    }
}
