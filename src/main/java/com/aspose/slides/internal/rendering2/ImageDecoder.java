package com.aspose.slides.internal.rendering2;

import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.jpeg2.PngImageReader;
import com.aspose.slides.internal.jpeg2.ScanContext;
import com.aspose.slides.internal.jpeg2.ScanDecoder;
import com.aspose.slides.internal.jpegscan.JpegScanDecoder;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.PixelSource;
import com.aspose.slides.internal.imagesaving.IntImageSaver;
import com.aspose.slides.internal.imagesaving.SingleTileSaver;
import com.aspose.slides.internal.imagesaving.TiledImageSaver;
import com.aspose.slides.internal.typing.TypeChecks;

import java.awt.image.BufferedImage;

/**
 * Pixel source that decodes image scans.
 */
public class ImageDecoder implements PixelSource {

    private PixelFormat2 context;
    private JpegImage2 colorSpace;
    private BufferedImage image;
    private LoadOptions2 loadOptions;
    private ScanContext scanContext;
    private int decoderKind;
    private IntPoint2 origin = new IntPoint2();
    private ScanSettings scanSettings;

    /**
     * Sets the pixel format, color space and buffered image.
     *
     * @param context Pixel format.
     * @param colorSpace Color space.
     * @param image Buffered image.
     */
    public void initialize(PixelFormat2 context, JpegImage2 colorSpace, BufferedImage image) {
        this.context = context;
        this.colorSpace = colorSpace;
        this.image = image;
    }

    /**
     * Initializes a new instance of the {@link ImageDecoder} class.
     *
     * @param decoder JPEG scan decoder.
     * @param loadOptions Load options.
     */
    public ImageDecoder(JpegScanDecoder decoder, LoadOptions2 loadOptions) {
        configure(decoder, loadOptions);
    }

    /**
     * Initializes a new instance of the {@link ImageDecoder} class.
     *
     * @param decoder Scan decoder.
     * @param loadOptions Load options.
     */
    public ImageDecoder(ScanDecoder decoder, LoadOptions2 loadOptions) {
        configure(decoder, loadOptions);
    }

    /**
     * Initializes a new instance of the {@link ImageDecoder} class.
     *
     * @param decoder PNG image reader.
     * @param loadOptions Load options.
     */
    public ImageDecoder(PngImageReader decoder, LoadOptions2 loadOptions) {
        configure(decoder, loadOptions);
    }

    /**
     * Gets the scan settings.
     *
     * @return Scan settings.
     */
    public final ScanSettings getScanSettings() {
        return scanSettings;
    }

    /**
     * Sets the scan settings.
     *
     * @param value Scan settings.
     */
    public final void setScanSettings(ScanSettings value) {
        scanSettings = value;
    }

    /**
     * Returns whether the scan index of the scan context differs from 5.
     *
     * @return {@code true} if the scan index is not 5; otherwise, {@code false}.
     */
    @Override
    public final boolean hasByteData() {
        // Throws if no scan context was set; every constructor sets one.
        return scanContext.getScanIndex() != 5;
    }

    /**
     * Gets the decoder kind chosen in the constructor: 2, 3 or 0.
     *
     * @return Decoder kind.
     */
    public final int getComponentCount(){
        return decoderKind;
    }

    /**
     * Writes image pixels to given output stream of pixels.
     *
     * @param trs  Bounds to render pixels to.
     * @param dev Destination to render pixels to output stream.
     */
    @Override
    public void writePixels(IntRectangle trs, PixelSink dev) {
        SinkBlockAdapter sink = new SinkBlockAdapter(dev);
        RenderSettings settings = new RenderSettings();
        settings.setOutput(context);
        // Row length in bytes is the width times the channel count, for example 100 px times 3
        // channels gives 300.
        settings.setLength(trs.getWidth() * context.getChannelCount());
        renderPixels(trs.copy(), settings, sink);
    }

    /**
     * Writes pixels to given device context.
     *
     * @param trs  Bounds to render pixels to.
     * @param scs  Source used to render pixels to output.
     * @param dev Destination to render pixels to device context.
     */
    @Override
    public void renderPixels(IntRectangle trs, RenderSettings scs, BlockProcessor dev) {
        ScanSettings sou = getScanSettings();
        // The kind set in configure picks the saver, and each branch casts scanContext to the
        // matching decoder type.
        if (getComponentCount() == 2) {
            IntImageSaver saver = new IntImageSaver((ScanDecoder) scanContext, dev, scs, sou, this.loadOptions, colorSpace, image);
            OperationRunner.run(trs.copy(), saver);
        } else if (getComponentCount() == 3) {
            SingleTileSaver saver = new SingleTileSaver((PngImageReader) scanContext, dev, scs, sou, this.loadOptions, colorSpace, image);
            OperationRunner.run(trs.copy(), saver);
        } else {
            // Kind 0 covers every other context; the cast fails unless it is a JpegScanDecoder.
            TiledImageSaver saver = new TiledImageSaver((JpegScanDecoder) scanContext, dev, scs, sou, this.loadOptions, colorSpace, image);
            // Unlike the other branches, this saver runs itself rather than going through
            // OperationRunner.
            saver.save(trs.copy());
        }
    }

    /**
     * Configuration of decoder
     *
     * @param decoder Scan context
     * @param loadOptions  Load options
     */
    private void configure(ScanContext decoder, LoadOptions2 loadOptions) {
        scanContext = decoder;
        this.loadOptions = loadOptions;
        // ScanDecoder is tested first, so a context that is both types gets kind 2.
        if (TypeChecks.isInstance(decoder, ScanDecoder.class)) {
            decoderKind = 2;
        } else if (TypeChecks.isInstance(decoder, PngImageReader.class)) {
            decoderKind = 3;
        } else {
            decoderKind = 0;
        }
    }

}
