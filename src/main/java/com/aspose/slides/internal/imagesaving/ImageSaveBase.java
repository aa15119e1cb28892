/*
 * Converts decoded pixel rows into the caller's BufferedImage and reports each finished tile to a
 * BlockProcessor sink, as the shared base for region encoders. Subclasses decode a region through
 * their source, may set clipBounds and tileBounds, and then call writeRows with the decoded rows.
 * writeRows picks a PixelWriter from the color model code of the source's output format. When an
 * explicit target RenderSettings has a different color model from the source frame header, the
 * writer for codes 5 and 4 also gets source and target color profiles as streams. Those profiles
 * come from the JpegImage2 settings unless they are absent or flagged default, in which case
 * built-in defaults are used.
 */
package com.aspose.slides.internal.imagesaving;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging.ByteBuffer2;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging.StreamWrapper;
import com.aspose.slides.internal.jpeg.IntMath;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.pixelwriter.BgrWriter;
import com.aspose.slides.internal.pixelwriter.InvertWriter;
import com.aspose.slides.internal.pixelwriter.PixelWriter;
import com.aspose.slides.internal.pixelwriter.PlanarCopyWriter;
import com.aspose.slides.internal.pixelwriter.RgbWriter;
import com.aspose.slides.internal.pixelwriter.TransformWriter;
import com.aspose.slides.internal.pixelwriter.YCbCrPaletteWriter;
import com.aspose.slides.internal.pixelwriter.YcckWriter;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.image.BufferedImage;

public class ImageSaveBase<T extends com.aspose.slides.internal.jpeg2.ScanContext> {
    /**
     * Supplies the optional source and target color profiles and the flag that forces the built-in
     * defaults.
     */
    private final JpegImage2 settings;
    /**
     * Destination image handed to every pixel writer that createConverter builds.
     */
    private final BufferedImage image;

    ImageSaveBase(T source, BlockProcessor sink, RenderSettings colorSpace, ScanSettings resolution,
                  LoadOptions2 loadOptions, JpegImage2 settings, BufferedImage image) {
        this.source = source;
        this.sink = sink;
        this.resolution = resolution;
        // With no explicit colorSpace the source frame header is used, so the output keeps the
        // decoded format.
        this.colorSpace = colorSpace != null ? colorSpace : this.source.getFrameHeader();
        // True only when a colorSpace was passed and its output color model code differs from the
        // source's, so a null colorSpace never triggers profile conversion.
        this.needsColorConversion = colorSpace != null
                && this.source.getFrameHeader().getOutput().getColorModel() != colorSpace.getOutput().getColorModel();
        this.settings = settings;
        this.image = image;
    }

    /**
     * Buffer area the rows belong to; the tiled subclass sets it per band, while the other
     * subclasses never set it and leave the initial rectangle.
     */
    protected IntRectangle clipBounds = new IntRectangle();
    /**
     * Part of the image that the current call writes; the writer is sized from its width and
     * height.
     */
    protected IntRectangle tileBounds = new IntRectangle();
    protected final boolean needsColorConversion;
    protected final T source;
    protected final BlockProcessor sink;
    protected final ScanSettings resolution;
    protected final RenderSettings colorSpace;

    protected void writeRows(byte[][] rows) {
        tileBounds.copy().offset(-clipBounds.getX(), -clipBounds.getY());
        PixelFormat2 pixelFormat = source.getFrameHeader().getOutput();
        // Row padding is derived from the frame width, aligned to 8 and then rounded by 8 times
        // the bytes per pixel, the same rounding the tiled subclass uses for its strip width.
        final int padding = IntMath.roundUp(
                TypeChecks.alignUp(source.getDecodeState().getFrame().getWidth(), 8),
                8 * source.getDecodeState().getFrame().getBytesPerPixel());
        // A new writer is built for every call, so a band of a different size simply gets a writer
        // of its own.
        createConverter(tileBounds.getWidth(), tileBounds.getHeight(), pixelFormat).writePixels(rows, padding);
        // After the pixels are written, the sink receives the tile rectangle plus its top-left
        // corner and its bottom-right corner, taken from getRight and getBottom.
        sink.writeTile(
                tileBounds.copy(),
                new byte[0],
                tileBounds.getLocation().copy(),
                new IntPoint2(tileBounds.getRight(), tileBounds.getBottom()));
    }

    // Picks the pixel writer by the color model code of the output format.
    private PixelWriter createConverter(int width, int height, PixelFormat2 pixelFormat) {
        // Codes 5 and 4 are the only ones that use color profiles; without conversion both fall
        // back to InvertWriter.
        if (pixelFormat.getColorModel() == 5) {
            if (needsColorConversion) {
                return new YcckWriter(width, height, new StreamWrapper(getSourceProfile()), new StreamWrapper(getTargetProfile()), image);
            } else {
                return new InvertWriter(width, height, image);
            }
        } else if (pixelFormat.getColorModel() == 4) {
            if (needsColorConversion) {
                return new TransformWriter(width, height, new StreamWrapper(getSourceProfile()), new StreamWrapper(getTargetProfile()), image);
            } else {
                return new InvertWriter(width, height, image);
            }
        } else if (pixelFormat.getColorModel() == 1) {
            return new RgbWriter(width, height, image);
        } else if (pixelFormat.getColorModel() == 2) {
            return new BgrWriter(width, height, image);
        } else if (pixelFormat.getColorModel() == 0) {
            return new PlanarCopyWriter(width, height, image);
        } else if (pixelFormat.getColorModel() == 3) {
            return new YCbCrPaletteWriter(width, height, image);
        }

        // Any other color model code has no writer and fails here, with the format in the message.
        throw new NotImplementedException(StringUtil.format("Cannot perform conversion for {0} format.", pixelFormat));
    }

    private Stream2 getSourceProfile() {
        // A custom source profile is used only when it is present and the default flag is off;
        // otherwise the built-in default source profile is streamed.
        return (settings.getSourceProfile() != null && !settings.isDefaultProfile()) ? settings.getSourceProfile().getStream() : ByteBuffer2.defaultSource().getStream();
    }

    private Stream2 getTargetProfile() {
        // Same rule as the source profile, applied to the target profile and its built-in default.
        return (settings.getTargetProfile() != null && !settings.isDefaultProfile()) ? settings.getTargetProfile().getStream() : ByteBuffer2.defaultTarget().getStream();
    }
}
