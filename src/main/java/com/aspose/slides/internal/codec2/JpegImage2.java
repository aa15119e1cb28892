/*
 * Encodes a raster image as a JPEG stream and holds the per-image settings that drive that
 * encoding. Each instance keeps a JpegEncoderOptions object carrying comment, metadata, color
 * space, color type, bit depth and compression type, and most accessors read or replace parts of
 * it under lockObject. encode refreshes metadata, then calls writeJpeg, which emits the start
 * marker, header and metadata segments, optional color-table data, one of three pixel encoders and
 * the end marker. Each encoder takes a raw-data path when the input already holds data in the
 * target pixel format, and otherwise loads pixels through optional transparent-color replacement
 * and alpha blending. Objects replaced or detached from the options are queued and disposed only
 * in dispose2.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.binarydata.ArrayDataWriter;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing.Color2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.ImageSaveException;
import com.aspose.slides.internal.exif.JfifInfo;
import com.aspose.slides.internal.imaging3.AlphaBlender;
import com.aspose.slides.internal.imaging3.ColorReplaceFilter;
import com.aspose.slides.internal.imaging3.CompoundSource;
import com.aspose.slides.internal.imaging3.EncodableRasterImage;
import com.aspose.slides.internal.imaging3.InterlacedFilter;
import com.aspose.slides.internal.imaging3.ObjectBase;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.PixelLoader;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.SharedStream;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg2.JpegScan;
import com.aspose.slides.internal.jpeg2.PngInterlaceDecoder;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.quantization.QuantizationTables;
import com.aspose.slides.internal.render4.ImageSource;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.runtime.TypeUtil;
import com.aspose.slides.internal.storage.StreamHolder;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.ms.System.DateTime2;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * The encodable image whose settings live almost entirely in options; the static helpers below can
 * also encode any RasterImage2, not only instances of this class.
 */
public class JpegImage2 extends EncodableRasterImage {
    /**
     * Reported by getHeight and changed only by the constructors and setSize, without taking
     * lockObject.
     */
    private int height;
    /**
     * Shared state for every accessor and for writeJpeg. Accessors such as getComment dereference
     * it without a check, so they need a non-null value.
     */
    private JpegEncoderOptions options;
    private int width;
    /**
     * Plain flag read and written without synchronization, unlike the buffer fields.
     */
    private boolean enabled;
    private StreamHolder firstBuffer;
    /**
     * When color type is 3 and no profile holder is set, writeJpeg uses this holder's stream as
     * the table data copied into the output.
     */
    private StreamHolder secondBuffer;
    /**
     * Holds objects detached from the options by setJfifInfo, setColorSpace and dispose2; they are
     * disposed together in dispose2 rather than at the moment they are replaced.
     */
    private List<ObjectBase> disposables = new List<ObjectBase>();

    /**
     * Uses freshly created default encoder options.
     */
    public JpegImage2(int width, int height) {
        this(new JpegEncoderOptions(), width, height);
    }

    /**
     * Stores the given options as they are, with no null check.
     */
    public JpegImage2(JpegEncoderOptions options, int width, int height) {
        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * initFromSink must run first because it creates the options object that the switch then
     * writes to. Color types map to subsampling as 0→0, 1→4, 3→1, 4→2 and 5→3. Type 2 and any
     * other value throw, so a sink reporting color type 2 cannot be used here.
     */
    private JpegImage2(int width, int height, int colorType, ImageSource sink) {
        this.initFromSink(sink, width, height);
        switch (colorType) {
            case 0:
                this.options.setSubsampling(0);
                break;
            case 1:
                this.options.setSubsampling(4);
                break;
            case 3:
                this.options.setSubsampling(1);
                break;
            case 4:
                this.options.setSubsampling(2);
                break;
            case 5:
                this.options.setSubsampling(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }

    public final JpegEncoderOptions getOptions() {
        return options;
    }

    public final String getComment() {
        synchronized (this.lockObject) {
            return options.getComment();
        }
    }

    public final void setComment(String value) {
        synchronized (this.lockObject) {
            options.setComment(value);
        }
    }

    /**
     * Returns the options' metadata object itself, so changes made to it by the caller reach the
     * next encode.
     */
    public final JfifInfo getJfifInfo() {
        synchronized (this.lockObject) {
            return options.getMetadata();
        }
    }

    /**
     * The old metadata's data container is queued for disposal rather than disposed here. The new
     * value replaces the metadata only when options exist.
     */
    public final void setJfifInfo(JfifInfo value) {
        synchronized (this.lockObject) {
            if (options != null && options.getMetadata() != null && options.getMetadata().getDataContainer() != null) {
                disposables.addItem(options.getMetadata().getDataContainer());
            }
            if (options != null) {
                options.setMetadata(value);
            }
        }
    }

    @Override
    public XmpMetadata getXmpMetadata() {
        synchronized (this.lockObject) {
            return options.getSource();
        }
    }

    @Override
    public void setXmpMetadata(XmpMetadata value) {
        synchronized (this.lockObject) {
            options.setSource(value);
        }
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * The header returned here is the one writeJpeg writes. writeJpeg may also set its densities
     * when a resolution is configured and no JfifInfo exists.
     */
    public final JfifHeader getColorSpace() {
        synchronized (this.lockObject) {
            return options.getColorSpace();
        }
    }

    /**
     * Same deferral as setJfifInfo: the thumbnail of the header being replaced goes to the
     * disposables list.
     */
    public final void setColorSpace(JfifHeader value) {
        synchronized (this.lockObject) {
            if (options != null && options.getColorSpace() != null && options.getColorSpace().getThumbnail() != null) {
                disposables.addItem(options.getColorSpace().getThumbnail());
            }
            if (options != null) {
                options.setColorSpace(value);
            }
        }
    }

    /**
     * Always derives the format through the DCT mapping, whatever compression type is chosen. It
     * therefore throws NotSupportedException when bits per channel is anything other than 8 or 12.
     */
    @Override
    public PixelFormat2 getPixelFormat() {
        synchronized (this.lockObject) {
            return toPixelFormatDct(options.getColorType(), options.getBitsPerChannel() & 255);
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public final StreamHolder getFirstBuffer() {
        synchronized (this.lockObject) {
            return this.firstBuffer;
        }
    }

    public final void setFirstBuffer(StreamHolder value) {
        synchronized (this.lockObject) {
            this.firstBuffer = value;
        }
    }

    public final StreamHolder getSecondBuffer() {
        synchronized (this.lockObject) {
            return this.secondBuffer;
        }
    }

    public final void setSecondBuffer(StreamHolder value) {
        synchronized (this.lockObject) {
            this.secondBuffer = value;
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Reports features 1 and 2 as supported and defers every other feature to the base class.
     */
    @Override
    protected boolean supportsFeature(int feature) {
        if ((feature == 2) || (feature == 1)) {
            return true;
        }
        return super.supportsFeature(feature);
    }

    /**
     * Detaches the current metadata data container and thumbnail first, nulling them in their
     * owners, so they are disposed exactly once here instead of remaining reachable. Items that
     * are not IDisposable are skipped. The base disposal runs last.
     */
    @Override
    protected void dispose2() {
        if ((getJfifInfo() != null) && getJfifInfo().getDataContainer() != null) {
            disposables.addItem(getJfifInfo().getDataContainer());
            getJfifInfo().setDataContainer(null);
        }

        if ((getColorSpace() != null) && getColorSpace().getThumbnail() != null) {
            disposables.addItem(getColorSpace().getThumbnail());
            getColorSpace().setThumbnail(null);
        }

        // The iterator is disposed in the finally block only if it implements IDisposable, so an
        // exception from one item still releases it before propagating.
        Iterator iterator = disposables.iterator();
        try {
            while (iterator.hasNext()) {
                IDisposable disposable = TypeUtil.asType((ObjectBase) iterator.next(), IDisposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            if (TypeUtil.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        super.dispose2();
    }

    /**
     * Runs only when caching is enabled. It creates a JfifInfo if none exists, stamps it with the
     * current local time and stores it back through setJfifInfo. A RuntimeException here is logged
     * and swallowed, so metadata problems never stop the base update or the encode that follows.
     */
    @Override
    protected void updateMetadata() {
        if (isCacheEnabled()) {
            try {
                JfifInfo jfif = this.getJfifInfo();
                if (jfif == null) {
                    jfif = new JfifInfo();
                }
                DateTime2 now = DateTime2.getNow().toLocalTime();
                jfif.setDateTime(StringUtil.format("", now.getYear(), now.getMonth(),
                        now.getDay(), now.getHour(), now.getMinute(), now.getSecond()));
                this.setJfifInfo(jfif);
            } catch (RuntimeException exception) {
                DebugLog.writeMessage(StringUtil.concat("Exception on WaveletMap.Duplicate: ", exception.toString()));
            }
        }
        super.updateMetadata();
    }

    /**
     * Serializes the metadata and rejects payloads over 65528 bytes before writing anything. The
     * 16-bit length field is the payload length plus 8, so a 1000-byte payload gives 1008.
     */
    static byte[] buildExifSegment(JfifInfo jfif) {
        byte[] buffer = jfif.toByteArray();
        if (buffer.length > 65528) {
            throw new ImageSaveException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }

        // The memory stream is disposed in the finally block, but only after toArray has copied
        // its content into the returned array.
        StreamWrapper memoryStream = new StreamWrapper(new MemoryStream2(), true);
        try {
            ArrayDataWriter writer = new ArrayDataWriter(memoryStream);
            writer.writeBytes(new byte[]{});
            writer.writeUInt16((buffer.length + 8) & 65535);
            writer.writeBytes(new byte[]{});
            writer.writeBytes(buffer);
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    /**
     * Throws on null, although writeXmp already returns early for null. nameSpaceSize is the
     * namespace length plus one for its terminating zero.
     */
    static byte[] buildXmpSegment(XmpMetadata xmp) {
        if (xmp == null) {
            throw new ArgumentNullException("");
        }

        String xmpString = xmp.toXmlString();
        byte[] buffer = Encoding.getDefault().getBytes(xmpString);
        int nameSpaceSize = "".length() + 1/* terminating zero */;
        // The length field counts the payload, two bytes and the namespace with its zero. It must
        // not exceed 65533 minus nameSpaceSize, or ImageSaveException reports that maximum.
        int segmentLength = buffer.length + 2 + nameSpaceSize;
        int maxLength = 65533 - nameSpaceSize;
        // check consistency
        if (segmentLength > maxLength) {
            throw new ImageSaveException(StringUtil.format("XMP could not be grater than {0} bytes", Integer.valueOf(maxLength)));
        }
        int clampedBufferLength = segmentLength & 0xffff;
        String nameSpace = StringUtil.concatChar("", (char) 0);
        byte[] nameSpaceBuffer = Encoding.getDefault().getBytes(nameSpace);

        StreamWrapper memoryStream = new StreamWrapper(new MemoryStream2(), true);
        try {
            ArrayDataWriter writer = new ArrayDataWriter(memoryStream);
            writer.writeBytes(new byte[]{});
            writer.writeUInt16(clampedBufferLength & 0xffff);
            writer.writeBytes(nameSpaceBuffer);
            writer.writeBytes(buffer);
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    /**
     * options must be non-null, because its resolution is read before any null check. The order of
     * writes sets the file layout: start marker, optional header, metadata segment, XMP, comment,
     * color-type data, encoded pixels, end marker.
     */
    static void writeJpeg(RasterImage2 input, Stream2 output, JfifHeader pjpegHeader, JfifInfo jfif, XmpMetadata xmp, JpegEncoderOptions options, IntRectangle bounds) {
        ByteSink sink = new ByteSink(output);
        writeSoi(sink);

        // A configured resolution goes into the JfifInfo as whole-number rationals with unit 2
        // when metadata exists. Otherwise it goes into the header, which is created if absent so
        // the density is still written. Either way the caller's objects are modified.
        if (options.getResolution() != null) {
            if (jfif != null) {
                jfif.setXResolution(new Rational(TypeUtil.castBoxed(Double.valueOf(options.getResolution().getHorizontal()), 14), 1L));
                jfif.setYResolution(new Rational(TypeUtil.castBoxed(Double.valueOf(options.getResolution().getVertical()), 14), 1L));
                jfif.setResolutionUnit(2);
            } else {
                if (pjpegHeader == null) {
                    pjpegHeader = new JfifHeader();
                }
                pjpegHeader.setXDensity(TypeUtil.castDouble(options.getResolution().getHorizontal(), 14));
                pjpegHeader.setYDensity(TypeUtil.castDouble(options.getResolution().getVertical(), 14));
            }
        }

        if (pjpegHeader != null) {
            JfifHeader.write(pjpegHeader, sink);
        }

        writeJfif(sink, jfif);
        writeXmp(sink, xmp);
        if (options != null && StringUtil.isNullOrEmpty(options.getComment()) == false) {
            writeComment(sink, options.getComment());
        }

        if (options.getColorType() == 2) {
        }
        // For color type 3 a shared stream is taken from the cache and locked, so concurrent
        // writers using the same stream cannot interleave their reads. It is released in the
        // finally block even if copying fails.
        if (options.getColorType() == 3) {
            Stream2 unityBitTable = (options.getProfileHolder() != null) ? options.getProfileHolder().getStream() : ShortConstants.getDefaultHolder().getStream();
            SharedStream pooledTable = SharedStreamCache.getInstance().acquire(unityBitTable);
            try {
                synchronized (pooledTable.getSyncRoot()) {
                    Stream2 huffman;
                    // The table data comes from the profile holder when one is set. Otherwise it
                    // comes from the input's second buffer, if the input is a JpegImage2 that has
                    // one, and otherwise from the default holder.
                    if (options.getProfileHolder() != null) {
                        huffman = options.getProfileHolder().getStream();
                    } else {
                        JpegImage2 rasterImage = TypeUtil.asType(input, JpegImage2.class);
                        huffman = (rasterImage != null) && (rasterImage.getSecondBuffer() != null) ? rasterImage.getSecondBuffer().getStream() : ShortConstants.getDefaultHolder().getStream();
                    }

                    // This data and the header after it go straight to output rather than through
                    // sink.
                    StreamCopier.copy(huffman, output);

                    AdobeHeader adobe = new AdobeHeader();
                    adobe.setWidth(100);
                    adobe.setHeight(0);
                    adobe.setResolution(0);
                    adobe.setFlags((byte) 2);
                    AdobeHeader.writeHeader(output, adobe);

                    // These writes change the caller's options, so the chosen table stream and the
                    // default quantization tables stay set for later encodes with the same
                    // options.
                    options.setHuffmanTable(new StreamHolder(huffman));
                    if (options.getQuantTable() == null) {
                        options.setQuantTable(ShortConstants.getDefaultTables());
                    }
                }
            } finally {
                SharedStreamCache.getInstance().release(pooledTable);
            }
        } else if (options.getColorType() == 4) {
            AdobeHeader adobe = new AdobeHeader();
            adobe.setWidth(100);
            adobe.setHeight(0);
            adobe.setResolution(0);
            adobe.setFlags((byte) 0);
            AdobeHeader.writeHeader(output, adobe);
        }

        // Compression types 0 and 1 share the baseline encoder, 2 is tiled and 3 is scanned; any
        // other value throws before the end marker is written, leaving the output incomplete.
        switch (options.getCompressionType()) {
            case 0:
            case 1:
                encodeBaseline(input, options, sink, bounds.copy());
                break;
            case 2:
                encodeTiled(input, options, sink, bounds.copy());
                break;
            case 3:
                encodeScanned(input, options, sink, bounds.copy());
                break;
            default:
                throw new ArgumentException();
        }

        writeEoi(sink);
    }

    /**
     * Encodes in repeated passes, each with its own JpegScan disposed at the end of the pass. The
     * mode starts at 2, and the result of one pass (pending markers in controls, collected data in
     * cache) is fed to the scan and decoder of the next pass.
     */
    public static void encodeBaseline(RasterImage2 input, JpegEncoderOptions options, ByteSink sink, IntRectangle bounds) {
        RenderSettings encode = new RenderSettings();
        PixelFormat2 jpegFormat = toPixelFormatDct(options.getColorType(), options.getBitsPerChannel() & 255);
        // Encoding uses a zero-origin rectangle the size of bounds, while pixels are read from the
        // part of bounds that overlaps the input.
        IntRectangle full = new IntRectangle(0, 0, bounds.getWidth(), bounds.getHeight());
        List cache = null;
        QuantizationTables controls = null;
        int state = 2;
        boolean running = true;

        while (running) {

            JpegScan scan = new JpegScan(full.copy(), options, sink, jpegFormat, state, cache);
            try {
                JpegScanDecoder controller = new JpegScanDecoder(sink, options, full.copy(), jpegFormat, scan, state, controls);
                encode.setPixelFormat(jpegFormat);
                IntRectangle subrect = IntRectangle.intersect(input.getBounds().copy(), bounds.copy()).copy();
                // An empty overlap skips pixel loading, but decodeRegion still runs so the pass
                // completes.
                if ((subrect.getWidth() > 0) && (subrect.getHeight() > 0)) {
                    // The raw path is taken only when the input already holds raw data in exactly
                    // the target format and color type is not 3. It copies palette and data order
                    // and sets no color converter. Line size uses the width of bounds, not of the
                    // overlap: 640 pixels wide with 3 channels gives 1920.
                    if (input.hasRawData() && (encode.getPixelFormat().getPixelFormatId() == input.getPixelFormat().getPixelFormatId())
                            && (options.getColorType() != 3)) {
                        encode.setColorConverter(null);
                        encode.setPalette(input.getRawPalette());
                        encode.setFallbackIndex(input.getRawFallbackIndex());
                        encode.setDataOrder(input.getRawDataOrder());
                        encode.setLineSize(bounds.getWidth() * encode.getPixelFormat().getChannelsCount());
                        InterlacedFilter filter = new InterlacedFilter(input, encode, bounds.copy(), controller);
                        try {
                            input.loadRawData(subrect.copy(), subrect.copy(), encode, filter);
                        } finally {
                            if (filter != null) {
                                filter.dispose();
                            }
                        }
                    } else {
                        // Each filter is built around the previous sink, so the alpha blender,
                        // when present, is the outermost sink passed to loadPixels. Alpha blends
                        // against the default background only when the options enable it.
                        PixelEncoderAdapter source = PixelEncoderAdapter.create(controller, options);
                        PixelLoader action = new PixelLoader(input, bounds.copy(), source, input.getRenderOptions());
                        try {
                            PixelSink result = action;
                            // Here the replacement filter is added whenever a transparent color
                            // exists; the tiled and scanned encoders also require
                            // isTransparentColorUsed.
                            if (input.hasTransparentColor()) {
                                result = new ColorReplaceFilter(input.getTransparentColor().toArgb(), input.getReplacementColor().toArgb(), result);
                            }
                            if (input.hasAlpha()) {
                                if (options.isAlphaBlendingEnabled()) {
                                    result = new AlphaBlender(Color2.getDefaultBackground().toArgb(), result);
                                }
                            }
                            input.loadPixels(subrect.copy(), result);
                        } finally {
                            if (action != null) {
                                action.dispose();
                            }
                        }
                    }
                }
                if (controller != null) {
                    controller.decodeRegion(true);
                    // The branches below act on the mode the decoder reports after decodeRegion,
                    // not on the mode this pass started with.
                    state = controller.getScanMode();
                }

                // Trace: a reported 2 saves the pending markers and moves to 0 if a second pass is
                // required, otherwise to 1; a reported 0 saves the scan's collected data and moves
                // to 1; only a reported 1 ends the loop.
                if (state == 2) {
                    controls = controller.getPendingMarkers();
                    state = JpegScan.requiresSecondPass(options) ? 0 : 1;
                } else if (state == 0) {
                    cache = scan.getCollectedData();
                    state = 1;
                } else if (state == 1) {
                    running = false;
                }
            } finally {
                if (scan != null) {
                    scan.dispose();
                }
            }
        }
    }

    /**
     * Single-pass encoder: pixels go through a TileWriter into a PngInterlaceDecoder built for the
     * full rectangle. That decoder is disposed in the finally block whether or not loading
     * succeeds.
     */
    public static void encodeTiled(RasterImage2 input, JpegEncoderOptions options, ByteSink sink, IntRectangle bounds) {
        RenderSettings encode = new RenderSettings();
        // Accepts only 2 to 8 bits per channel, because toPixelFormatLossless rejects the rest.
        PixelFormat2 jpegFormat = toPixelFormatLossless(options.getColorType(), options.getBitsPerChannel());
        IntRectangle full = new IntRectangle(0, 0, bounds.getWidth(), bounds.getHeight());
        PngInterlaceDecoder pngFactory = new PngInterlaceDecoder(full.copy(), options, sink);
        try {
            TileWriter tileFactory = new TileWriter(sink, jpegFormat, pngFactory);
            encode.setPixelFormat(jpegFormat);
            IntRectangle subrect = IntRectangle.intersect(input.getBounds().copy(), bounds.copy()).copy();
            if ((subrect.getWidth() > 0) && (subrect.getHeight() > 0)) {
                if (input.hasRawData() && (encode.getPixelFormat().getPixelFormatId() == input.getPixelFormat().getPixelFormatId())
                        && (options.getColorType() != 3)) {
                    encode.setColorConverter(null);
                    encode.setPalette(input.getRawPalette());
                    encode.setFallbackIndex(input.getRawFallbackIndex());
                    encode.setDataOrder(input.getRawDataOrder());
                    encode.setLineSize(bounds.getWidth() * encode.getPixelFormat().getChannelsCount());
                    InterlacedFilter filter = new InterlacedFilter(input, encode, bounds.copy(), tileFactory);
                    try {
                        input.loadRawData(subrect.copy(), subrect.copy(), encode, filter);
                    } finally {
                        if (filter != null) {
                            filter.dispose();
                        }
                    }
                } else {
                    PixelEncoderAdapter source = PixelEncoderAdapter.create(tileFactory, options);
                    PixelLoader action = new PixelLoader(input, bounds.copy(), source, input.getRenderOptions());
                    try {
                        PixelSink result = action;
                        if (input.hasTransparentColor()) {
                            if (input.isTransparentColorUsed()) {
                                result = new ColorReplaceFilter(input.getTransparentColor().toArgb(), input.getReplacementColor().toArgb(), result);
                            }
                        }
                        if (input.hasAlpha()) {
                            if (options.isAlphaBlendingEnabled()) {
                                result = new AlphaBlender(Color2.getDefaultBackground().toArgb(), result);
                            }
                        }
                        input.loadPixels(subrect.copy(), result);
                    } finally {
                        if (action != null) {
                            action.dispose();
                        }
                    }
                }
            }
        } finally {
            if (pngFactory != null) {
                pngFactory.dispose();
            }
        }
    }

    /**
     * Unlike the other encoders, the rectangle here is the overlap of the input and bounds. It
     * sizes the channel scaler and is used both as source and target for raw loading.
     */
    public static void encodeScanned(RasterImage2 input, JpegEncoderOptions options, ByteSink sink, IntRectangle bounds) {
        PixelFormat2 jpegFormat = toPixelFormatJpegLs(options.getColorType(), options.getBitsPerChannel());
        IntRectangle full = IntRectangle.intersect(input.getBounds().copy(), bounds.copy()).copy();
        ChannelScaler channels = new ChannelScaler();
        channels.setScaleA(full.getWidth());
        channels.setScaleB(full.getHeight());
        channels.setStride(options.getStride());
        channels.setBitDepth(options.getBitDepth());
        channels.setPalette(options.getPalette());
        channels.setGain(options.getBitsPerChannel() & 255);
        channels.setCount(jpegFormat.getChannelsCount());
        // Per-channel factors default to 1 when the options give no array. A given array must have
        // at least one entry per channel (3 for RGB), or indexing throws.
        byte[] PS1 = options.getPs1();
        byte[] PS2 = options.getPs2();
        byte[] PS1_;
        byte[] PS2_;
        PS1_ = new byte[channels.getCount()];
        PS2_ = new byte[channels.getCount()];
        for (int i = 0; i < channels.getCount(); i++) {
            PS1_[i] = PS1 == null ? 1 : PS1[i];
            PS2_[i] = PS2 == null ? 1 : PS2[i];
        }
        channels.setChannelA(PS1_);
        channels.setChannelB(PS2_);
        // rescale is called last, after every scaler input has been set.
        channels.rescale();

        ScanWriter scanWriter = new ScanWriter(sink, channels);
        RenderSettings encode = new RenderSettings();
        encode.setPixelFormat(jpegFormat);
        if ((full.getWidth() > 0) && (full.getHeight() > 0)) {
            if (input.hasRawData() && (encode.getPixelFormat().getPixelFormatId() == input.getPixelFormat().getPixelFormatId())
                    && (options.getColorType() != 3)) {
                encode.setColorConverter(null);
                encode.setPalette(input.getRawPalette());
                encode.setFallbackIndex(input.getRawFallbackIndex());
                encode.setDataOrder(input.getRawDataOrder());
                // As in the other encoders, line size uses the width of bounds even though the
                // rows read come from the overlap.
                encode.setLineSize(bounds.getWidth() * encode.getPixelFormat().getChannelsCount());
                InterlacedFilter filter = new InterlacedFilter(input, encode, bounds.copy(), scanWriter);
                try {
                    input.loadRawData(full.copy(), full.copy(), encode, filter);
                } finally {
                    if (filter != null) {
                        filter.dispose();
                    }
                }
            } else {
                PixelEncoderAdapter source = PixelEncoderAdapter.create(scanWriter, options);
                PixelLoader action = new PixelLoader(input, bounds.copy(), source, input.getRenderOptions());
                try {
                    PixelSink result = action;
                    if (input.hasTransparentColor()) {
                        if (input.isTransparentColorUsed()) {
                            result = new ColorReplaceFilter(input.getTransparentColor().toArgb(), input.getReplacementColor().toArgb(), result);
                        }
                    }
                    if (input.hasAlpha()) {
                        if (options.isAlphaBlendingEnabled()) {
                            result = new AlphaBlender(Color2.getDefaultBackground().toArgb(), result);
                        }
                    }
                    input.loadPixels(full.copy(), result);
                } finally {
                    if (action != null) {
                        action.dispose();
                    }
                }
            }
        }
    }

    /**
     * Only 8 or 12 bits are accepted. The color types map as 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK
     * and 4 RGB, and any other type throws ArgumentOutOfRangeException.
     */
    public static PixelFormat2 toPixelFormatDct(int colorType, int bitDepth) {
        if ((bitDepth != 8) && (bitDepth != 12)) {
            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per channel.");
        }

        switch (colorType) {
            case 0:
                return PixelFormat2.forGrayscale(bitDepth);
            case 1:
                return PixelFormat2.forYCbCr(bitDepth);
            case 2:
                return PixelFormat2.forCmyk(bitDepth);
            case 3:
                return PixelFormat2.forYcck(bitDepth);
            case 4:
                return PixelFormat2.forRgb(bitDepth);
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    /**
     * bitDepth is a signed byte, so it is masked to 0..255 before the checks: (byte)200 is stored
     * as -56, masks back to 200 and is rejected. Accepted depths are 2 to 8 despite the wider
     * first check.
     */
    public static PixelFormat2 toPixelFormatLossless(int colorType, byte bitDepth) {
        if ((bitDepth & 255) < 2 || (bitDepth & 255) > 16) {
            throw new NotSupportedException("Lossless JPEG supports only 2 - 16 bits per channel");
        }

        if ((bitDepth & 255) > 8) {
            throw new NotSupportedException("More than 8 bits per channel is not supported yet.");
        }
        switch (colorType) {
            case 0:
                return PixelFormat2.forGrayscale(bitDepth & 255);
            case 1:
                return PixelFormat2.forYCbCr(bitDepth & 255);
            case 2:
                return PixelFormat2.forCmyk(bitDepth & 255);
            case 3:
                return PixelFormat2.forYcck(bitDepth & 255);
            case 4:
                return PixelFormat2.forRgb(bitDepth & 255);

            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    /**
     * Same masking and the same accepted range of 2 to 8 bits as the lossless mapping, with the
     * same color-type table.
     */
    public static PixelFormat2 toPixelFormatJpegLs(int colorType, byte bitDepth) {
        if ((bitDepth & 255) < 2 || (bitDepth & 255) > 16) {
            throw new NotSupportedException("JPEG-LS supports only 2-16 bits per channel");
        }

        if ((bitDepth & 255) > 8) {
            throw new NotSupportedException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
        }
        switch (colorType) {
            case 0:
                return PixelFormat2.forGrayscale((bitDepth & 255));
            case 1:
                return PixelFormat2.forYCbCr((bitDepth & 255));
            case 2:
                return PixelFormat2.forCmyk((bitDepth & 255));
            case 3:
                return PixelFormat2.forYcck((bitDepth & 255));
            case 4:
                return PixelFormat2.forRgb((bitDepth & 255));

            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    /**
     * Metadata is refreshed before its values are read, so the timestamp set by updateMetadata is
     * part of what gets written.
     */
    @Override
    protected void encode(Stream2 stream) {
        updateMetadata();
        writeJpeg(this, stream, this.getColorSpace(), this.getJfifInfo(), this.getXmpMetadata(), options, this.getBounds().copy());
    }

    /**
     * Changes only the reported size; options and buffers are left as they are.
     */
    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Writes nothing when jfif is null; oversized metadata throws from buildExifSegment before any
     * byte reaches the stream.
     */
    public static void writeJfif(StreamWrapper stream, JfifInfo jfif) {
        if (jfif == null) {
            return;
        }
        byte[] buffer = buildExifSegment(jfif);
        stream.writeRange(buffer, 0, buffer.length);
    }

    public static void writeXmp(StreamWrapper stream, XmpMetadata xmp) {
        if (xmp == null) {
            return;
        }
        byte[] buffer = buildXmpSegment(xmp);
        stream.writeRange(buffer, 0, buffer.length);
    }

    /**
     * Writes the two bytes 0xFF 0xD8; writeEoi writes 0xFF 0xD9.
     */
    public static void writeSoi(StreamWrapper stream) {
        stream.writeByte3((byte) 255);
        stream.writeByte3((byte) 216);
    }

    public static void writeEoi(ByteSink sink) {
        sink.writeByte3((byte) 255);
        sink.writeByte3((byte) 217);
    }

    /**
     * Null or empty comments write nothing. The length field is the encoded byte count plus 2,
     * masked to 16 bits, so a comment encoding to 5 bytes gives 7.
     */
    public static void writeComment(StreamWrapper stream, String comment) {
        if (StringUtil.isNullOrEmpty(comment)) {
            return;
        }
        byte[] buf = Encoding.getDefault().getBytes(comment);
        StreamWrapper tmp = new StreamWrapper(new MemoryStream2(), true);
        byte[] commentBuf;
        try {
            ArrayDataWriter bs = new ArrayDataWriter(tmp);
            bs.writeBytes(new byte[]{});
            bs.writeUInt16((buf.length + 2) & 65535/*0xFFFF*/);
            bs.writeBytes(buf);
            commentBuf = tmp.toArray();
        } finally {
            if (tmp != null) {
                tmp.dispose();
            }
        }

        stream.writeRange(commentBuf, 0, commentBuf.length);
    }

    /**
     * Replaces any existing options with new defaults, then copies what the sink can supply. Block
     * size and count are masked to 0..255 and taken only in mode 3. Table ids are taken for every
     * component of the scan, so 3 components give two 3-byte arrays.
     */
    private void initFromSink(ImageSource sink, int width, int height) {
        this.initialize(sink);

        this.width = width;
        this.height = height;
        this.options = new JpegEncoderOptions();

        StreamCodec streamCodec = TypeUtil.asType(sink, StreamCodec.class);
        if (streamCodec != null) {
            if (streamCodec.getMode() == 3) {
                this.options.setBlockSize(streamCodec.getStream().getFrameInfo().blockSize & 255/*0xFF*/);
                this.options.setBlockCount(streamCodec.getStream().getFrameInfo().blockCount & 255/*0xFF*/);
                this.options.setColorProfile(streamCodec.getStream().getColorProfile());
            }

            ComponentInfo[] components = streamCodec.getStream().getScanInfo().getComponents();
            byte[] informationDC = new byte[components.length];
            byte[] informationAC = new byte[components.length];
            for (int i = 0; i < components.length; i++) {
                informationDC[i] = components[i].getDcTableId();
                informationAC[i] = components[i].getAcTableId();
            }

            this.options.setHeader(informationDC);
            this.options.setTrailer(informationAC);
            this.options.setPasses(streamCodec.getMode());
        }
        // When the sink wraps another JpegImage2, its metadata, comment, color space and XMP are
        // carried over into the new options.
        CompoundSource compoundSink = TypeUtil.asType(sink, CompoundSource.class);
        if (compoundSink != null) {
            if (compoundSink.getInnerSource() != null) {
                JpegImage2 jpegImage = TypeUtil.asType(compoundSink.getInnerSource(), JpegImage2.class);
                if (jpegImage != null) {
                    this.options.setMetadata(jpegImage.getJfifInfo());
                    this.options.setComment(jpegImage.getComment());
                    this.options.setColorSpace(jpegImage.getColorSpace());
                    this.options.setSource(jpegImage.getXmpMetadata());
                }
            }
        }
    }

    /**
     * Public entry for the private constructor, with the same color-type rules and exceptions.
     */
    public static JpegImage2 create(int width, int height, int colorType, ImageSource sink) {
        return new JpegImage2(width, height, colorType, sink);
    }
}
