/*
 * Serves decoded JPEG pixels, as raw bytes or as ARGB, from one of three decoder types. The
 * constructor records the decoder and classifies it into a source kind, and loadRawData uses that
 * kind to choose a region loader: RegionPixelLoader or PartialRawDataReader driven by
 * RectangleProcessor with the load options, or JpegRegionLoader, which receives the buffer factory
 * stored by pack. ARGB requests are served by asking for 24-bit RGB rows and wrapping the consumer
 * in RgbToArgbLoader. Tables given to setTables are handed to whichever region loader runs.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.helpers.ImageSourceHolder;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.jpeg2.JpegCodecBase;
import com.aspose.imaging.internal.jpeg2.JpegImageLoader;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Class designed for reading and decoding of image pixels.
 */
public class JpegPixelLoader implements IRasterImageArgb32PixelLoader, ContextHolder {
    private LoadOptions options;
    private JpegCodecBase source;
    /**
     * 2 for JpegScanDecoder2, 3 for JpegImageLoader, 0 otherwise; set only by setSource from the
     * constructors.
     */
    private int sourceKind;
    private Point origin = new Point();
    private ImageSourceHolder tables;
    /**
     * Only the JpegScanDecoder path receives this factory; the other two paths pass the load
     * options to RectangleProcessor instead.
     */
    private BufferFactory progressListener;

    /**
     * Loads image from JPEG decoder
     * @param source The source.
     */
    public JpegPixelLoader(JpegScanDecoder source, LoadOptions options) {
        setSource(source, options);
    }

    /**
     * Loads image from JPEG decoder
     * @param source The source.
     */
    public JpegPixelLoader(JpegScanDecoder2 source, LoadOptions options) {
        setSource(source, options);
    }

    /**
     * Loads image from JPEG decoder
     * @param source The source.
     */
    public JpegPixelLoader(JpegImageLoader source, LoadOptions options) {
        setSource(source, options);
    }

    public Point getOrigin() { return origin.Clone(); }
    public void setOrigin(Point value) { origin = value.Clone(); }

    public ImageSourceHolder getTables() {
        return tables;
    }

    public void setTables(ImageSourceHolder value) {
        tables = value;
    }

    /**
     * Checks if raw data available for processing.
     *
     * @return true if data available; otherwise, false.
     */
    @Override
    public boolean isRawDataAvailable() {
        // Returns false only when the decoder reports 5 bits per component.
        return source.getBitsPerComponent() != 5;
    }

    /**
     * Gets the raw data settings.
     *
     * @return The raw data settings.
     */
    @Override
    public RawDataSettings getRawDataSettings() {
        return source.getRawDataSettings();
    }

    /**
     * Gets the kind of the source decoder.
     *
     * @return The source kind.
     */
    public int getSourceKind() {
        return sourceKind;
    }

    public ScanDecoder2 getDecoderState() {
        return source.getSource();
    }
    
	@Override
	public final BufferFactory getContext()
	{
		return this.progressListener;
	}
	
	@Override
	public final void pack(BufferFactory value)
	{
		this.progressListener = value;
	}

    @Override
    public void loadPartialArgb32Pixels(Rectangle fragment, IPartialArgb32PixelLoader pixelLoader) {
        // Example: a fragment 100 pixels wide gets 300-byte lines, 3 bytes per pixel, delivered to
        // RgbToArgbLoader before the caller's ARGB loader sees them.
        RgbToArgbLoader loader = new RgbToArgbLoader(pixelLoader);
        RawDataSettings settings = new RawDataSettings();
        settings.setPixelDataFormat(PixelDataFormat.getRgb24Bpp());
        settings.setLineSize(fragment.getWidth() * 3);
        loadRawData(fragment, settings, loader);
    }

    @Override
    public void loadRawData(final Rectangle region, RawDataSettings settings, IPartialRawDataLoader dataLoader) {
        // Reads the tables field once so a single call works with one holder throughout.
        ImageSourceHolder tables = this.tables;
        if (sourceKind == 2) {
            RegionSaver loader = new RegionPixelLoader((JpegScanDecoder2)source, dataLoader, settings, tables, options);
            RectangleProcessor.processWithListener(region, loader, options);
        } else if (sourceKind == 3) {
            RegionSaver loader = new PartialRawDataReader((JpegImageLoader)source, dataLoader, settings, tables, options);
            RectangleProcessor.processWithListener(region, loader, options);
        } else {
            // Kind 0 casts to JpegScanDecoder and saves the whole region in one call rather than
            // through RectangleProcessor, with the factory from pack attached first.
            JpegRegionLoader loader = new JpegRegionLoader((JpegScanDecoder)source, dataLoader, settings, tables, options);
			loader.setProgressMonitor(this.progressListener);
            loader.saveRegion(region);
        }
    }

    private void setSource(JpegCodecBase codec, LoadOptions options) {
        this.source = codec;
        this.options = options;
        // JpegScanDecoder2 is tested first, so a decoder matching both checks is treated as kind
        // 2.
        if (ValueConverter.isInstance2(source, JpegScanDecoder2.class))
        {
            sourceKind = 2;
        }
        else if (ValueConverter.isInstance2(source, JpegImageLoader.class))
        {
            sourceKind = 3;
        }
        else {
            sourceKind = 0;
        }
    }

}
