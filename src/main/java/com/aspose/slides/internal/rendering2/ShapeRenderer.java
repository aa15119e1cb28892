/*
 * Writes a raster image as a JPEG byte stream. render emits the start marker and the optional
 * JFIF, info, XMP, comment and Adobe segments, then hands the pixels to one of three strategies
 * chosen by the options' pass count, and ends with the end marker. Each strategy clips the image
 * rectangle to the requested bounds. It then either streams raw rows through an InterlacedFilter,
 * when the image's native format id matches the target format, or converts pixels through a
 * converter from createFill, optionally wrapped by color-replace and alpha-blend filters.
 * renderPass repeats passes until the decoder's reported scan mode ends the sequence.
 */
package com.aspose.slides.internal.rendering2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.codec2.AdobeHeader;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.ChannelScaler;
import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.codec2.JpegScanDecoder;
import com.aspose.slides.internal.codec2.ScanWriter;
import com.aspose.slides.internal.codec2.SegmentWriter;
import com.aspose.slides.internal.codec2.TileWriter;
import com.aspose.slides.internal.colorconvert2.ArgbConverter;
import com.aspose.slides.internal.colorconvert2.ColorConverter;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.exif.JfifInfo;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.imaging3.AlphaBlender;
import com.aspose.slides.internal.imaging3.ColorReplaceFilter;
import com.aspose.slides.internal.imaging3.ConversionFilter;
import com.aspose.slides.internal.imaging3.InterlacedFilter;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.SharedStream;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.jpeg2.JpegScan;
import com.aspose.slides.internal.jpeg2.PngInterlaceDecoder;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.colorcache.ResourceHelper;
import com.aspose.slides.internal.sources.StreamSource;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.quantization.QuantizationTables;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Orchestrates image rendering to a JPEG byte stream, selecting the appropriate
 * pass strategy based on encoder options.
 */
public class ShapeRenderer {
    /**
     * Renders the image to a JPEG byte stream using the provided encoder options.
     * Manages the pipeline of raster processing filters, color conversion, JPEG
     * scanline encoding, and APP header insertion based on the configuration.
     */
    public static void render(RasterImage2 image, Stream2 stream, JfifHeader header, JfifInfo info, XmpMetadata xmp, JpegEncoderOptions options, IntRectangle sourceBounds) {
        // The sink wraps the caller's stream and is closed in the finally block whether rendering
        // succeeds or throws; the Huffman segment and Adobe headers below are written to the
        // underlying stream directly rather than through the sink.
        ByteSink sink = new ByteSink(stream);
        try {
            JpegImage2.writeStartMarker(sink);
            // Resolution is stored in exactly one place: the info block's rationals when info
            // exists, otherwise the JFIF densities, creating a header when none was passed so that
            // the density still reaches the output.
            if (options.getResolution() != null) {
                if (info != null) {
                    // Each value is converted with TypeChecks.toLong and stored over a denominator
                    // of 1, so a horizontal resolution of 96.0 becomes 96/1.
                    info.setXResolution(new Rational(TypeChecks.toLong(Double.valueOf(options.getResolution().getHorizontal()), 14), 1L));
                    info.setYResolution(new Rational(TypeChecks.toLong(Double.valueOf(options.getResolution().getVertical()), 14), 1L));
                    info.setResolutionUnit(2);
                } else if (header != null) {
                    header.setHorizontalDensity(TypeChecks.toShort(options.getResolution().getHorizontal(), 14));
                    header.setVerticalDensity(TypeChecks.toShort(options.getResolution().getVertical(), 14));
                } else {
                    // This header exists only to carry the densities; the check below then writes
                    // it like a caller-supplied one.
                    header = new JfifHeader();
                    header.setHorizontalDensity(TypeChecks.toShort(options.getResolution().getHorizontal(), 14));
                    header.setVerticalDensity(TypeChecks.toShort(options.getResolution().getVertical(), 14));
                }
            }
            // Segment order is fixed here: JFIF header, then info, then XMP, then the comment.
            if (header != null) {
                JfifHeader.write(header, sink);
            }
            JpegImage2.writeInfo(sink, info);
            JpegImage2.writeXmp(sink, xmp);
            // A comment segment is written only for a non-null, non-empty comment string.
            if (options != null && !StringUtil.isNullOrEmpty(options.getComment())) {
                JpegImage2.writeComment(sink, options.getComment());
            }
            if (options.getSubsampling() == 2) {
            }
            // The Huffman table written here comes from the options first, then from the source
            // image if it is a JpegImage2 that has one, otherwise from the default table.
            if (options.getSubsampling() == 3) {
                Stream2 newHuff = options.getHuffmanTable() != null ? options.getHuffmanTable().getStream() : ShortConstants.getDefaultHuffmanTable().getStream();
                // The shared entry is locked while the segment and header are written and is
                // released in the finally block even if writing fails; the lock is keyed on the
                // options or default table stream, which may differ from the stream actually
                // written.
                SharedStream sharedNewHuff = SharedStreamCache.getInstance().acquire(newHuff);
                try {
                    synchronized (sharedNewHuff.getSyncRoot()) {
                        Stream2 oldHuff2 = null;
                        if (options.getHuffmanTable() != null) {
                            oldHuff2 = options.getHuffmanTable().getStream();
                        } else {
                            JpegImage2 jpg1 = TypeChecks.asType(image, JpegImage2.class);
                            if (jpg1 != null && jpg1.getHuffmanTable() != null) {
                                oldHuff2 = jpg1.getHuffmanTable().getStream();
                            } else {
                                oldHuff2 = ShortConstants.getDefaultHuffmanTable().getStream();
                            }
                        }
                        SegmentWriter.write(oldHuff2, stream);
                        AdobeHeader adobeHeader = new AdobeHeader();
                        adobeHeader.setWidth(100);
                        adobeHeader.setHeight(0);
                        adobeHeader.setResolution(0);
                        // Both Adobe headers use width 100 and zero height and resolution; only
                        // the flags differ, 2 in this branch and 0 in the value-4 branch.
                        adobeHeader.setFlags((byte) 2);
                        AdobeHeader.writeHeader(stream, adobeHeader);
                        // The caller's options are changed in place: the chosen table is stored
                        // back, and a default quantization table fills a missing one, so the pass
                        // methods read these values.
                        options.setHuffmanTable(new StreamSource(oldHuff2));
                        if (options.getQuantTable() == null) {
                            options.setQuantTable(ShortConstants.getDefaultQuantTable());
                        }
                    }
                } finally {
                    SharedStreamCache.getInstance().release(sharedNewHuff);
                }
            } else if (options.getSubsampling() == 4) {
                AdobeHeader adobeHeader = new AdobeHeader();
                adobeHeader.setWidth(100);
                adobeHeader.setHeight(0);
                adobeHeader.setResolution(0);
                adobeHeader.setFlags((byte) 0);
                AdobeHeader.writeHeader(stream, adobeHeader);
            }
            // Values 0 and 1 select renderPass, 2 renderSimple and 3 renderBuffered; any other
            // value throws after the header segments have already gone to the sink.
            switch (options.getPasses()) {
                case 0:
                case 1:
                    renderPass(image, options, sink, sourceBounds.copy());
                    break;
                case 2:
                    renderSimple(image, options, sink, sourceBounds.copy());
                    break;
                case 3:
                    renderBuffered(image, options, sink, sourceBounds.copy());
                    break;
                default:
                    throw new ArgumentException();
            }
            // The end marker is written only when the selected pass returns normally.
            JpegImage2.writeEndMarker(sink);
        } finally {
            ResourceHelper.close(sink);
        }
    }

    // --- Render in repeated scan passes ---

    private static void renderPass(RasterImage2 image, JpegEncoderOptions options, ByteSink sink, IntRectangle sourceBounds) {
        // One settings object is reused by every pass; only its output format is reset at the
        // start of each pass.
        RenderSettings settings = new RenderSettings();
        PixelFormat2 colorSpace = JpegImage2.getPassFormat(options.getSubsampling(), options.getFilter() & 255);
        // The encode area is the source bounds moved to the origin, so bounds (10, 20, 300, 200)
        // give (0, 0, 300, 200).
        IntRectangle copyArea = new IntRectangle(0, 0, sourceBounds.getWidth(), sourceBounds.getHeight());
        // block and list carry state from one pass into the next: list holds pending markers from
        // a mode-2 pass and block holds scan blocks from a mode-0 pass; both start null.
        List block = null;
        QuantizationTables list = null;
        int type = 2;
        // The converter is created on the first pass that needs conversion, redirected to each
        // later pass's decoder through setStream, and has its cache cleared once after the loop.
        ArgbConverter encoderToUse = null;
        boolean color = true;
        try {
            // After each pass, type takes the decoder's scan mode. Mode 2 keeps its markers and
            // moves to 0 when requiresSecondPass holds, else 1; mode 0 keeps its scan blocks and
            // moves to 1; mode 1 stops. A run might therefore go 2, 0, 1 for three passes.
            while (color) {
                JpegScan scanEncoder = new JpegScan(copyArea.copy(), options, sink, colorSpace, type, block);
                try {
                    JpegScanDecoder scanDecoder = new JpegScanDecoder(sink, options, copyArea.copy(), colorSpace, scanEncoder, type, list);
                    settings.setOutput(colorSpace);

                    // When the clipped area has zero width or height, no pixels are loaded, but
                    // the region is still decoded and the pass sequence still advances.
                    IntRectangle scanArea = IntRectangle.intersect(image.getImageRectangle().copy(), sourceBounds.copy()).copy();
                    if (scanArea.getWidth() > 0 && scanArea.getHeight() > 0) {
                        // Fast path: settings describe the source layout, and the row length is
                        // the bounds width times the output channel count, for example 300 * 3 =
                        // 900.
                        if (image.hasRawData() && settings.getOutput().getFormatId() == image.getRasterDefaults().getFormatId()) {
                            settings.setPalette(null);
                            settings.setLimit(image.getBounds());
                            settings.setOffset(image.getBitsPerPixel());
                            settings.setKind(image.getPixelFormat());
                            settings.setLength(sourceBounds.getWidth() * settings.getOutput().getChannelCount());
                            InterlacedFilter interlacedFilter = new InterlacedFilter(image, settings, sourceBounds.copy(), scanDecoder);
                            try {
                                image.processCommonRegion(scanArea.copy(), scanArea.copy(), settings, interlacedFilter);
                            } finally {
                                if (interlacedFilter != null) {
                                    interlacedFilter.dispose();
                                }
                            }
                        } else {
                            if (encoderToUse == null) {
                                encoderToUse = createFill(scanDecoder, image, options);
                            } else {
                                encoderToUse.setStream(scanDecoder);
                            }
                            // Slow path: pixels enter the outermost wrapper, an AlphaBlender over
                            // the default background for tiled images when the options enable it,
                            // then pass through a ColorReplaceFilter for palettized images before
                            // reaching the conversion filter.
                            ConversionFilter filter = new ConversionFilter(image, sourceBounds.copy(), encoderToUse, image.getRenderOptions());
                            try {
                                PixelSink filter1 = filter;
                                // Here being palettized is enough to add the replace filter,
                                // whereas renderSimple and renderBuffered also require
                                // isCacheEnabled.
                                if (image.isPalettized()) {
                                    filter1 = new ColorReplaceFilter(image.getOldColor().toArgb(), image.getNewColor().toArgb(), filter1);
                                }
                                if (image.isTiled() && options.isEnabled()) {
                                    filter1 = new AlphaBlender(ArgbColor.getDefaultBackground().toArgb(), filter1);
                                }
                                image.loadPixels(scanArea.copy(), filter1);
                            } finally {
                                if (filter != null) {
                                    filter.dispose();
                                }
                            }
                        }
                    }
                    // The scan mode reported by the decoder decides whether another pass follows.
                    if (scanDecoder != null) {
                        scanDecoder.decodeRegion(true);
                        type = scanDecoder.getScanMode();
                    }
                    if (type == 2) {
                        list = scanDecoder.getPendingMarkers();
                        type = JpegScan.requiresSecondPass(options) ? 0 : 1;
                    } else if (type == 0) {
                        block = scanEncoder.getScanBlocks();
                        type = 1;
                    } else if (type == 1) {
                        color = false;
                    }
                } finally {
                    // Scan blocks are taken from the encoder before this disposal, and each pass
                    // builds a new encoder.
                    if (scanEncoder != null) {
                        scanEncoder.dispose();
                    }
                }
                Object releasedEncoder = null;
                Object releasedDecoder = null;
            }
        } finally {
            // Runs once after all passes, including when a pass throws.
            if (encoderToUse != null) {
                encoderToUse.clearCache();
            }
        }
    }

    // --- Render through a tile writer ---

    private static void renderSimple(RasterImage2 image, JpegEncoderOptions options, ByteSink sink, IntRectangle sourceBounds) {
        ArgbConverter encoderToUse;
        RenderSettings settings = new RenderSettings();
        // Single pass: the TileWriter receives rows from either path and feeds the
        // PngInterlaceDecoder, which works on the origin-based area and is disposed in the finally
        // block.
        PixelFormat2 colorSpace = JpegImage2.getSimpleFormat(options.getSubsampling(), options.getFilter());
        IntRectangle copyArea = new IntRectangle(0, 0, sourceBounds.getWidth(), sourceBounds.getHeight());
        PngInterlaceDecoder scanEncoder = new PngInterlaceDecoder(copyArea.copy(), options, sink);
        try {
            TileWriter jpegPass = new TileWriter(sink, colorSpace, scanEncoder);
            settings.setOutput(colorSpace);
            IntRectangle scanArea = IntRectangle.intersect(image.getImageRectangle().copy(), sourceBounds.copy()).copy();
            if (scanArea.getWidth() > 0 && scanArea.getHeight() > 0) {
                // Same fast-path test and stride rule as in renderPass.
                if (image.hasRawData() && settings.getOutput().getFormatId() == image.getRasterDefaults().getFormatId()) {
                    settings.setPalette(null);
                    settings.setLimit(image.getBounds());
                    settings.setOffset(image.getBitsPerPixel());
                    settings.setKind(image.getPixelFormat());
                    settings.setLength(sourceBounds.getWidth() * settings.getOutput().getChannelCount());
                    InterlacedFilter interlacedFilter = new InterlacedFilter(image, settings, sourceBounds.copy(), jpegPass);
                    try {
                        image.processCommonRegion(scanArea.copy(), scanArea.copy(), settings, interlacedFilter);
                    } finally {
                        if (interlacedFilter != null) {
                            interlacedFilter.dispose();
                        }
                    }
                } else {
                    // A new converter is created on each call, and its cache is cleared in the
                    // inner finally block together with disposal of the filter.
                    encoderToUse = createFill(jpegPass, image, options);
                    ConversionFilter filter = new ConversionFilter(image, sourceBounds.copy(), encoderToUse, image.getRenderOptions());
                    try {
                        PixelSink filter1 = filter;
                        // Color replacement here also requires the image's cache to be enabled.
                        if (image.isPalettized() && image.isCacheEnabled()) {
                            filter1 = new ColorReplaceFilter(image.getOldColor().toArgb(), image.getNewColor().toArgb(), filter1);
                        }
                        if (image.isTiled() && options.isEnabled()) {
                            filter1 = new AlphaBlender(ArgbColor.getDefaultBackground().toArgb(), filter1);
                        }
                        image.loadPixels(scanArea.copy(), filter1);
                    } finally {
                        if (filter != null) {
                            filter.dispose();
                        }
                        if (encoderToUse != null) {
                            encoderToUse.clearCache();
                        }
                    }
                }
            }
        } finally {
            if (scanEncoder != null) {
                scanEncoder.dispose();
            }
        }
    }

    // --- Render with explicit channel parameters ---

    private static void renderBuffered(RasterImage2 image, JpegEncoderOptions options, ByteSink sink, IntRectangle sourceBounds) {
        ArgbConverter encoderToUse;
        // Unlike the other strategies, this one builds no encoder object to dispose; the
        // ChannelScaler carries everything the ScanWriter needs.
        PixelFormat2 colorSpace = JpegImage2.getBufferedFormat(options.getSubsampling(), options.getFilter());
        IntRectangle scanArea = IntRectangle.intersect(image.getImageRectangle().copy(), sourceBounds.copy()).copy();
        ChannelScaler headerAndFooter = new ChannelScaler();
        // The dimensions come from the clipped area: an image rectangle (0, 0, 400, 300) with
        // bounds (350, 0, 100, 100) gives width 50 and height 100.
        headerAndFooter.setWidth(scanArea.getWidth());
        headerAndFooter.setHeight(scanArea.getHeight());
        headerAndFooter.setBlockSize(options.getBlockSize());
        headerAndFooter.setBlockCount(options.getBlockCount());
        headerAndFooter.setColorProfile(options.getColorProfile());
        // The mask keeps the low 8 bits, so a filter value of -1 becomes 255.
        headerAndFooter.setFilter(options.getFilter() & 255);
        headerAndFooter.setChannelCount(colorSpace.getChannelCount());
        byte[] headerDaata = options.getHeader();
        byte[] footerDaata = options.getTrailer();
        // Both arrays hold one byte per channel; supplied header or trailer arrays need at least
        // that many entries, or the loop throws ArrayIndexOutOfBoundsException.
        byte[] insertFooter = new byte[headerAndFooter.getChannelCount()];
        byte[] loadFooter = new byte[headerAndFooter.getChannelCount()];
        // Missing per-channel values default to 1.
        for (int i = 0; i < headerAndFooter.getChannelCount(); i++) {
            insertFooter[i] = headerDaata == null ? (byte) 1 : headerDaata[i];
            loadFooter[i] = footerDaata == null ? (byte) 1 : footerDaata[i];
        }
        headerAndFooter.setHeader(insertFooter);
        headerAndFooter.setTrailer(loadFooter);
        // Validation runs after every field is set and before the ScanWriter is built, so it sees
        // the final values.
        headerAndFooter.validate();
        ScanWriter jpegPass = new ScanWriter(sink, headerAndFooter);
        RenderSettings settings = new RenderSettings();
        settings.setOutput(colorSpace);
        // An empty clip writes no pixels, although the scaler is already validated and the writer
        // already created.
        if (scanArea.getWidth() > 0 && scanArea.getHeight() > 0) {
            if (image.hasRawData() && settings.getOutput().getFormatId() == image.getRasterDefaults().getFormatId()) {
                settings.setPalette(null);
                settings.setLimit(image.getBounds());
                settings.setOffset(image.getBitsPerPixel());
                settings.setKind(image.getPixelFormat());
                settings.setLength(sourceBounds.getWidth() * settings.getOutput().getChannelCount());
                InterlacedFilter interlacedFilter = new InterlacedFilter(image, settings, sourceBounds.copy(), jpegPass);
                try {
                    image.processCommonRegion(scanArea.copy(), scanArea.copy(), settings, interlacedFilter);
                } finally {
                    if (interlacedFilter != null) {
                        interlacedFilter.dispose();
                    }
                }
            } else {
                encoderToUse = createFill(jpegPass, image, options);
                ConversionFilter colorFilter = new ConversionFilter(image, sourceBounds.copy(), encoderToUse, image.getRenderOptions());
                try {
                    PixelSink filter = colorFilter;
                    if (image.isPalettized() && image.isCacheEnabled()) {
                        filter = new ColorReplaceFilter(image.getOldColor().toArgb(), image.getNewColor().toArgb(), filter);
                    }
                    if (image.isTiled() && options.isEnabled()) {
                        filter = new AlphaBlender(ArgbColor.getDefaultBackground().toArgb(), filter);
                    }
                    image.loadPixels(scanArea.copy(), filter);
                } finally {
                    if (colorFilter != null) {
                        colorFilter.dispose();
                    }
                    if (encoderToUse != null) {
                        encoderToUse.clearCache();
                    }
                }
            }
        }
    }

    // --- Fill ---
    private static ArgbConverter createFill(BlockProcessor filter, RasterImage2 image, JpegEncoderOptions options) {
        // Only a JpegImage2 source can select CMYK or YCCK conversion; other images use the
        // default converter.
        JpegImage2 jpg = TypeChecks.asType(image, JpegImage2.class);
        // The check reads the source image's own JPEG options, not the encoder options:
        // subsampling 2 selects CMYK and 3 selects YCCK, each only when ColorConversion is
        // enabled.
        if (jpg != null && isModeTwo(jpg.getJpegOptions()))
            return new ColorConverter(filter, PixelFormat2.getCmyk());
        if (jpg != null && isModeThree(jpg.getJpegOptions()))
            return new ColorConverter(filter, PixelFormat2.getYcck());
        // Every other image, and JPEG sources in neither mode, get the converter that
        // ArgbConverter.create chooses from the encoder options.
        return ArgbConverter.create(filter, options);
    }

    /**
     * The && short-circuits, so the options are not read when ColorConversion is disabled.
     */
    public static boolean isModeTwo(JpegEncoderOptions options) {
        return ColorConversion.isEnabled() && options.getSubsampling() == 2;
    }

    public static boolean isModeThree(JpegEncoderOptions options) {
        return ColorConversion.isEnabled() && options.getSubsampling() == 3;
    }
}
