/*
 * Decodes a rectangle of a JPEG scan in horizontal strips of whole MCU rows, then converts each
 * strip's planar component buffers into packed pixels and hands them to a RegionTarget. encode
 * holds the scan context lock, registers itself as a listener on the decoder and, for each strip,
 * sets bufferRect and sourceRect, builds the converter in createCodec, allocates the planes and
 * restarts decoding. release, given the decoder, filters and stores the planes and then drops
 * them. If allocation fails, the strip height is halved and the same strip is tried again.
 * computeMemory checks a configured memory limit before each allocation.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.FlushPolicy;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg.JpegMath;
import com.aspose.slides.internal.jpeg2.JpegScanDecoder;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.pixelconvert2.CmykToRgb;
import com.aspose.slides.internal.pixelconvert2.CmykToRgbConverter;
import com.aspose.slides.internal.pixelconvert2.ColorConverter;
import com.aspose.slides.internal.pixelconvert2.ConverterRegistry;
import com.aspose.slides.internal.pixelconvert2.PlanarToPacked;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.render4.RegionTarget;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SystemConsole;

/**
 * A listener on a JpegScanDecoder that decodes a region and writes converted pixels out strip by
 * strip.
 */
public class Triangle implements RegionEncoder
{
    /**
     * Buffer bounds in image pixels: the full aligned width and the current strip's MCU rows. It
     * is reassigned for each strip.
     */
    private IntRectangle bufferRect = new IntRectangle();
    /**
     * The clipped part of the requested area covered by the current strip, in image coordinates.
     */
    private IntRectangle sourceRect = new IntRectangle();
    /**
     * True only when explicit settings were given and their output colour model differs from the
     * decoder's, which selects a colour-converting codec.
     */
    private final boolean differentCodec;
    private final JpegScanDecoder context;
    private final RegionTarget tileInfo;
    private final ScanSettings quantization;
    private final RenderSettings codecParams;
    /**
     * An opaque object from the load options, passed as the last argument to every converter's
     * initialize.
     */
    private Object state;
    /**
     * The converter built by createCodec for the current strip and used by storeBlock.
     */
    private BlockConverter encodeResult;

    public Triangle(JpegScanDecoder context, RegionTarget tileInfo, RenderSettings settings, ScanSettings quant, LoadOptions2 options)
    {
        this.context = context;
        this.tileInfo = tileInfo;
        this.quantization = quant;
        RenderSettings tmpsettings = settings;
        // Without explicit settings the decoder's own settings are used, and differentCodec stays
        // false.
        if (settings == null)
        {
            tmpsettings = this.context.getRenderSettings();
        }
        this.codecParams = tmpsettings;
        this.differentCodec = settings != null &&
            this.context.getRenderSettings().getOutput().getColorModel() != settings.getOutput().getColorModel();
        if (options != null)
            setState(options);
    }

    @Override
    public final void encode(IntRectangle area)
    {
        try
        {
            BlockProcessor proc = this.context.getBlockProcessor();
            // Everything below runs under the scan context lock, so the shared component planes
            // are not used by two callers at once.
            synchronized (proc.getScanContext().getLock())
            {
                proc.getScanContext().getFrameHeader();

                // Registering makes this object a listener while the scan is decoded; the finally
                // block unregisters it even on failure.
                this.context.addListener(this);

                this.context.decodeScan(proc.getScanContext(), area.copy(), -1, -1, -1, false);

                this.context.computeMcuCount();

                //Get intersect rect of source rectangle and jpeg rectangle
                IntRectangle.intersect(
                    new IntRectangle(0, 0, proc.getFrameInfo().getWidth() & 0xFFFF, proc.getFrameInfo().getHeight() & 0xFFFF),
                    area.copy()).copyTo(area);

                // The buffer width is rounded up to whole MCUs. Width 100 with max horizontal
                // sampling 2 gives a multiple of 16: 112.
                int alignedWidth = JpegMath.alignUp(
                    proc.getFrameInfo().getWidth() & 0xFFFF,
                    8 * proc.getFrameInfo().getMaxHorizontalSampling());
                // One MCU row is 8 times the max vertical sampling pixels high. maxMcuIndex is the
                // last MCU row of the frame: height 100 and block 16 give 7 - 1 = 6.
                int blockSize = 8 * proc.getFrameInfo().getMaxVerticalSampling();
                int maxMcuIndex = JpegMath.ceilDiv(proc.getFrameInfo().getHeight() & 0xFFFF, blockSize) - 1;

                // Despite its name, `x` is a row coordinate: the top of the current strip.
                int x = area.getTop();
                int stripBottom = area.getBottom();
                // With area top 20, bottom 70 and block 16, the strip covers MCU rows 1 to
                // ceil(70/16) - 1 = 4, so 4 rows.
                int topMcuIndex = area.getTop() / blockSize;
                int bottomMcuIndex = JpegMath.ceilDiv(area.getBottom(), blockSize) - 1;
                int lastMcuIndex = bottomMcuIndex;
                int mcuRowCount = bottomMcuIndex - topMcuIndex + 1;

                IntRectangle mcuArea = new IntRectangle();
                while (x < area.getBottom())
                {
                    try
                    {
                        mcuArea.setX(area.getLeft());
                        mcuArea.setY(x);
                        mcuArea.setWidth(area.getWidth());
                        mcuArea.setHeight(stripBottom - x);

                        //Predict and validate memory usage
                        if (FlushPolicy.getMemoryLimit() > 0)
                        {
                            long necessaryMemory = this.computeMemory(topMcuIndex, bottomMcuIndex, maxMcuIndex, alignedWidth, blockSize, mcuArea.copy());
                            if (necessaryMemory > FlushPolicy.getMemoryLimit())
                            {
                                // A strip of several MCU rows that would exceed the limit is
                                // refused with an exception before anything is allocated.
                                if (topMcuIndex != bottomMcuIndex)
                                {
                                    throw new OutOfMemoryException();
                                }
                                else
                                {
                                    //At this point the buffer is too small to allocate data,
                                    //but we assume that it is possible at least to allocate buffer for one MCU,
                                    //because the MCU buffer is the smallest possible buffer.
                                    SystemConsole
                                        .writeFormat(
                                            "WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT " +
                                                "processing buffer {1}x{2} and related structures which require {3} bytes.",
                                            FlushPolicy.getMemoryLimit(),
                                            alignedWidth,
                                            blockSize,
                                            necessaryMemory);
                                }
                            }
                        }

                        //Allocate main objects
                        bufferRect = new IntRectangle(
                            0,
                            topMcuIndex * blockSize,
                            alignedWidth,
                            mcuRowCount * blockSize);
                        mcuArea.copyTo(this.sourceRect);

                        // Must follow the bufferRect and sourceRect updates, because the converter
                        // is sized from them.
                        this.createCodec();

                        //Allocate array 'componentPlanes'
                        this.allocateBuffers(mcuRowCount, alignedWidth, blockSize);

                        //Main decoding loop
                        this.context.restartDecoding(topMcuIndex, bottomMcuIndex, maxMcuIndex, mcuArea.copy());
                    }
                    catch (OutOfMemoryError ex)
                    {
                        // Dropping the partly allocated planes frees their memory before the
                        // retry.
                        if (this.context.getComponentPlanes() != null)
                        {
                            for (int k = 0; k < proc.getFrameInfo().getComponents().length; k++)
                            {
                                if (this.context.getComponentPlanes()[k] != null)
                                {
                                    this.context.getComponentPlanes()[k] = null;
                                }
                            }
                        }

                        //Retry with half as many MCU rows
                        if (mcuRowCount > 1)
                        {
                            mcuRowCount >>= 1;
                            bottomMcuIndex = topMcuIndex + mcuRowCount - 1;
                            DebugLog.assertCondition(bottomMcuIndex <= lastMcuIndex);

                            stripBottom = MathHelper.min((bottomMcuIndex + 1) * blockSize, area.getBottom());
                            continue;
                        }

                        // If even one MCU row cannot be allocated, the error goes to the caller.
                        throw ex;
                    }

                    x = stripBottom;

                    // The next strip starts where this one ended and keeps the current (possibly
                    // halved) row count. With x 48: rows 3 to 4, stripBottom min(80, 70) = 70.
                    if (x < area.getBottom())
                    {
                        topMcuIndex = x / blockSize;
                        bottomMcuIndex = topMcuIndex + mcuRowCount - 1;
                        // The last strip is clamped to the area's last MCU row, which also shrinks
                        // the row count.
                        if (bottomMcuIndex > lastMcuIndex)
                        {
                            bottomMcuIndex = lastMcuIndex;
                            mcuRowCount = lastMcuIndex - topMcuIndex + 1;
                        }

                        stripBottom = MathHelper.min((bottomMcuIndex + 1) * blockSize, area.getBottom());
                    }
                }
            }
        }
        finally
        {
            this.context.removeListener(this);
        }
    }

    /**
     * Returns an estimate in bytes: the planes, a per-component term, a sampling buffer sized from
     * the strip rectangles, and when the colour models differ, a conversion buffer. dataBuffer
     * always stays 0.
     */
    private long computeMemory(int top, int bottom, int maxIndex, int alignedWidth, int blockSize, IntRectangle area)
    {
        BlockProcessor proc = this.context.getBlockProcessor();
        long dataBuffer = 0;
        int blockCount = bottom - top + 1;
        int componentCount = proc.getFrameInfo().getComponents().length;
        // One byte per sample: MCU rows times aligned width times MCU height times components.
        long imageData = blockCount * alignedWidth * blockSize * componentCount;
        long subsampling = 0;
        int bitLength = 8 * TypeChecks.bitWidth(7);

        //Estimate array componentPlanes.quantized
        for (int i = 0; i < proc.getFrameInfo().getComponents().length; i++)
        {
            ComponentInfo c = proc.getFrameInfo().getComponents()[i];
            // Per component: the product of the two table ids read as unsigned bytes, the MCU row
            // count and the processor's block size, times bitLength.
            int maxElements = (c.getAcTableId() & 0xFF) * blockCount * ((c.getDcTableId() & 0xFF) * proc.getBlockSize());
            subsampling += maxElements * bitLength;
        }

        IntRectangle topStrip = StripLayout.getStripRect(top, maxIndex, proc.getFrameInfo().getMaxHorizontalSampling(), area.copy()).copy();
        IntRectangle bottomStrip = StripLayout.getStripRect(bottom, maxIndex, proc.getFrameInfo().getMaxHorizontalSampling(), area.copy()).copy();
        // The sampling area runs from the top strip's origin down to the bottom strip's bottom,
        // with the bottom strip's width.
        IntRectangle stripArea = new IntRectangle(
            topStrip.getX(),
            topStrip.getY(),
            bottomStrip.getWidth(),
            bottomStrip.getBottom() - topStrip.getTop());

        long samplingBuffer = stripArea.getWidth() * stripArea.getHeight() * componentCount *
            TypeChecks.bitWidth(6);
        long additional = 0;

        if (differentCodec)
        {
            PixelFormat2 format1 = context.getRenderSettings().getOutput();

            // The conversion output scales with the channel ratio: a sampling buffer of 3000 with
            // 3 source and 4 output channels adds 4000.
            additional = codecParams.getOutput().getChannelCount() * samplingBuffer / format1.getChannelCount();
        }

        return dataBuffer + imageData + subsampling + samplingBuffer + additional;
    }

    public final void visit(Object area, int lineIndex, IntRectangle clip)
    {
    }

    /**
     * Does nothing unless `area` is a JpegScanDecoder; otherwise it filters and stores that
     * decoder's planes.
     */
    public final void release(Object area, int lineIndex)
    {
        JpegScanDecoder ctx = TypeChecks.tryCast(area, JpegScanDecoder.class);
        if (ctx == null)
            return;

        try
        {
            this.applyFilter(ctx.getComponentPlanes());
            this.storeBlock(ctx.getComponentPlanes());
        }
        finally
        {
            // The planes are dropped even when filtering or storing fails, so each strip's buffers
            // can be freed before the next strip is allocated.
            for (int i = 0; i < ctx.getBlockProcessor().getFrameInfo().getComponents().length; i++)
                ctx.getComponentPlanes()[i] = null;
        }
    }

    private void setState(LoadOptions2 options)
    {
        this.state = options.getState();
    }

    /**
     * Each plane is replaced by what its component's scan state returns for the buffer's width and
     * height.
     */
    private void applyFilter(byte[][] componentPlanes)
    {
        BlockProcessor proc = this.context.getBlockProcessor();
        for (int i = 0; i < proc.getFrameInfo().getComponents().length; i++)
        {
            ComponentInfo c = proc.getFrameInfo().getComponents()[i];
            componentPlanes[i] = c.getScanState().process(
                componentPlanes[i],
                this.bufferRect.getWidth(),
                this.bufferRect.getHeight());
        }
    }

    private void storeBlock(byte[][] componentPlanes)
    {
        IntRectangle srcRect = this.sourceRect.copy();
        // The converter works in buffer coordinates, so the source rectangle is moved by minus the
        // buffer origin.
        srcRect.offset(-this.bufferRect.getX(), -this.bufferRect.getY());

        byte[] imageBlock = this.encodeResult.toBytes(componentPlanes, srcRect.copy());
        // The callback keeps the absolute source rectangle, so OperationRunner can request that
        // area or a part of it.
        BlockCopyCallback callback = new BlockCopyCallback(
            imageBlock,
            this.sourceRect.copy(),
            this.codecParams.getOutput().getChannelCount(),
            this.tileInfo);

        OperationRunner.execute(this.sourceRect.copy(), callback);
    }

    /**
     * Chooses the converter from differentCodec and the source colour model, and stores it in
     * encodeResult. It relies on bufferRect and sourceRect already describing the current strip.
     */
    public final void createCodec()
    {
        IntRectangle srcRect = this.sourceRect.copy();
        srcRect.offset(-this.bufferRect.getX(), -this.bufferRect.getY());

        PixelFormat2 format = this.context.getRenderSettings().getOutput();
        PixelFormat2 dstFormat = this.codecParams.getOutput();
        if (this.differentCodec)
        {
            // Colour model 5 uses CmykToRgb with two streams. Each comes from the quantization
            // settings unless it is null or isUseDefault is set, in which case the defaults from
            // ShortConstants are used.
            if (format.getColorModel() == 5)
            {
                Stream2 primaryStream = this.quantization.getPrimaryStreams() != null &&
                    !this.quantization.isUseDefault()
                    ? this.quantization.getPrimaryStreams().getStream()
                    : ShortConstants.getDefaultPrimary().getStream();

                Stream2 secondaryStream = this.quantization.getSecondaryStreams() != null &&
                    !this.quantization.isUseDefault()
                    ? this.quantization.getSecondaryStreams().getStream()
                    : ShortConstants.getDefaultSecondary().getStream();

                StreamWrapper wrappedPrimaryStream = new StreamWrapper(primaryStream);
                StreamWrapper wrappedSecondaryStream = new StreamWrapper(secondaryStream);

                try
                {
                    CmykToRgb converter = new CmykToRgb();
                    // Source stride is buffer width times channels times precision / 8: 112
                    // pixels, 3 channels and 8 bits give 336 bytes. Destination stride is the
                    // clipped width times the output channels.
                    converter.initialize(
                        this.bufferRect.getWidth(),
                        this.bufferRect.getHeight(),
                        this.bufferRect.getWidth() * format.getChannelCount() *
                            (this.context.getBlockProcessor().getFrameInfo().getPrecision() & 0xFF) / 8,
                        null,
                        format,
                        srcRect.copy(),
                        null,
                        dstFormat,
                        srcRect.getWidth() * dstFormat.getChannelCount(),
                        0,
                        null,
                        null,
                        0,
                        this.state);

                    // The streams are wrapped and removed from the shared cache in the finally
                    // block even if initialization fails.
                    converter.initConverter(wrappedPrimaryStream, wrappedSecondaryStream, true, true);

                    this.encodeResult = new BlockConverter(
                        converter,
                        dstFormat.getChannelCount(),
                        this.bufferRect.getWidth());
                }
                finally
                {
                    SharedStreamCache cache = (SharedStreamCache)SharedStreamCache.getInstance();
                    cache.removeFromCache(wrappedPrimaryStream);
                    cache.removeFromCache(wrappedSecondaryStream);
                }
            }
            else if (format.getColorModel() == 4)
            {
                Stream2 primaryStream = this.quantization.getPrimaryStreams() != null &&
                    !this.quantization.isUseDefault()
                    ? this.quantization.getPrimaryStreams().getStream()
                    : ShortConstants.getDefaultPrimary().getStream();

                Stream2 secondaryStream = this.quantization.getSecondaryStreams() != null &&
                    !this.quantization.isUseDefault()
                    ? this.quantization.getSecondaryStreams().getStream()
                    : ShortConstants.getDefaultSecondary().getStream();

                StreamWrapper wrappedPrimaryStream = new StreamWrapper(primaryStream);
                StreamWrapper wrappedSecondaryStream = new StreamWrapper(secondaryStream);

                try
                {
                    CmykToRgbConverter converter = new CmykToRgbConverter();
                    converter.initialize(
                        this.bufferRect.getWidth(),
                        this.bufferRect.getHeight(),
                        this.bufferRect.getWidth() * format.getChannelCount() *
                            (this.context.getBlockProcessor().getFrameInfo().getPrecision() & 0xFF) / 8,
                        null,
                        format,
                        srcRect.copy(),
                        null,
                        dstFormat,
                        srcRect.getWidth() * dstFormat.getChannelCount(),
                        0,
                        null,
                        null,
                        0,
                        this.state);

                    converter.initConverter(wrappedPrimaryStream, wrappedSecondaryStream, true, true);

                    this.encodeResult = new BlockConverter(
                        converter,
                        dstFormat.getChannelCount(),
                        this.bufferRect.getWidth());
                }
                finally
                {
                    SharedStreamCache cache = (SharedStreamCache)SharedStreamCache.getInstance();
                    cache.removeFromCache(wrappedPrimaryStream);
                    cache.removeFromCache(wrappedSecondaryStream);
                }
            }
            else
            {
                // Other colour models get a converter from the registry, and only this path passes
                // the palette from the settings.
                ColorConverter converter = ConverterRegistry.createConverter(
                    this.bufferRect.getWidth(),
                    this.bufferRect.getHeight(),
                    this.bufferRect.getWidth() * format.getChannelCount() *
                        (this.context.getBlockProcessor().getFrameInfo().getPrecision() & 0xFF) / 8,
                    null,
                    format,
                    srcRect.copy(),
                    this.codecParams.getPalette(),
                    dstFormat,
                    srcRect.getWidth() * dstFormat.getChannelCount(),
                    0,
                    null,
                    null,
                    0,
                    this.state);

                this.encodeResult = new BlockConverter(
                    converter,
                    dstFormat.getChannelCount(),
                    this.bufferRect.getWidth());
            }
        }
        else
        {
            // When the colour models match, planes are only interleaved into packed pixels.
            ColorConverter converter = new PlanarToPacked();
            converter.initialize(
                this.bufferRect.getWidth(),
                this.bufferRect.getHeight(),
                this.bufferRect.getWidth() * format.getChannelCount() *
                    (this.context.getBlockProcessor().getFrameInfo().getPrecision() & 0xFF) / 8,
                null,
                format,
                srcRect.copy(),
                null,
                dstFormat,
                srcRect.getWidth() * dstFormat.getChannelCount(),
                0,
                null,
                null,
                0,
                this.state);
            this.encodeResult = new BlockConverter(
                converter,
                dstFormat.getChannelCount(),
                this.bufferRect.getWidth());
        }
    }

    private void allocateBuffers(int rowCount, int paddedWidth, int lineHeight)
    {
        BlockProcessor proc = this.context.getBlockProcessor();
        // Each plane holds whole MCU rows at the padded width: 112 x 16 x 4 rows = 7168 bytes.
        int length = paddedWidth * lineHeight * rowCount;
        // The array has 10 slots, but only the first `component count` are filled.
        this.context.setComponentPlanes(new byte[10][]);
        for (int i = 0; i < proc.getFrameInfo().getComponents().length; i++)
        {
            this.context.getComponentPlanes()[i] = new byte[length];
            // Each component's spectral end is reset to 0 as its plane is created.
            proc.getFrameInfo().getComponents()[i].setSpectralEnd(0);
        }
    }

    /**
     * Holds the packed pixels for one strip and writes the requested area of them to the
     * RegionTarget.
     */
    static class BlockCopyCallback implements RegionEncoder
    {
        private final byte[] buffer;
        private final IntRectangle storedRect = new IntRectangle();
        private final int pixelSize;
        private final RegionTarget processor;

        public BlockCopyCallback(byte[] buffer, IntRectangle region, int pixelSize, RegionTarget proc)
        {
            this.buffer = buffer;
            region.copyTo(this.storedRect);
            this.pixelSize = pixelSize;
            this.processor = proc;
        }

        @Override
        public final void encode(IntRectangle area)
        {
            //compare regions and copy data directly if they are equal
            if (area.getX() == this.storedRect.getX() && area.getY() == this.storedRect.getY() && area.getWidth() ==
                this.storedRect.getWidth() && area.getHeight() == this.storedRect.getHeight())
            {
                this.processor.copyRegion(
                    area.copy(),
                    this.buffer,
                    new IntPoint2(area.getX(), area.getY()),
                    new IntPoint2(area.getRight(), area.getBottom()));
            }
            else
            {
                int yOffset = area.getY() - this.storedRect.getY();
                int xOffset = area.getX() - this.storedRect.getX();
                // Otherwise rows are copied out of the packed buffer. Stored width 100, pixel size
                // 3 and offset (10, 5) start at (5 * 100 + 10) * 3 = 1530 and step 300 bytes per
                // row. The area must lie inside storedRect.
                int srcDataOffset = (yOffset * this.storedRect.getWidth() + xOffset) * this.pixelSize;
                int targetIdx = 0;
                int rowSkip = this.storedRect.getWidth() * this.pixelSize;
                int rowLength = area.getWidth() * this.pixelSize;
                byte[] temp = new byte[area.getWidth() * area.getHeight() * this.pixelSize];
                for (int i = 0; i < area.getHeight(); i++)
                {
                    System.arraycopy(this.buffer, srcDataOffset, temp, targetIdx, rowLength);
                    srcDataOffset += rowSkip;
                    targetIdx += rowLength;
                }

                this.processor.copyRegion(
                    area.copy(),
                    temp,
                    new IntPoint2(area.getX(), area.getY()),
                    new IntPoint2(area.getRight(), area.getBottom()));
            }
        }
    }
}
