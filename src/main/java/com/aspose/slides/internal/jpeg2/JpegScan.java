/*
 * Encodes a rectangle of samples as JPEG data one horizontal strip at a time, for one-, three- and
 * four-component frames, as a single scan or as several progressive scans. The constructor uses
 * the options to pick the components, quantization tables, scan list and one encoder per scan. It
 * then sizes one short array per channel to hold as many block rows as the memory budget allows.
 * The caller loads a strip into getCoefficients and calls the strip methods once per strip.
 * buildQuantizationTables feeds DCT samples to a table builder, while writeScan walks every scan
 * over the strip, gathering Huffman statistics in pass mode 0 or encoding into one temporary
 * stream per scan in pass mode 1. After the last strip of pass mode 1 those streams are copied in
 * scan order to the main writer.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;
import com.aspose.slides.internal.codec2.QuantTable;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.dct.ForwardDct;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.imaging3.DisposableFilter;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.SizeMath;
import com.aspose.slides.internal.imaging3.StreamCopier;
import com.aspose.slides.internal.imaging3.StreamFactory;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg3.ComponentSampler;
import com.aspose.slides.internal.jpeg3.ComponentSamplers;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.jpeg4.MetadataTreeImpl;
import com.aspose.slides.internal.jpegblocks.BlockWriter;
import com.aspose.slides.internal.jpegentropy.EntropyEncoder;
import com.aspose.slides.internal.jpegentropy.HuffmanEncoder;
import com.aspose.slides.internal.jpegentropy.ProgressiveEncoder;
import com.aspose.slides.internal.jpegutil.AlternateTables;
import com.aspose.slides.internal.jpegutil.BlockMath;
import com.aspose.slides.internal.jpeg.JpegTables;
import com.aspose.slides.internal.jpegutil.StandardTables;
import com.aspose.slides.internal.quantization.QuantizationTableBuilder;
import com.aspose.slides.internal.quantization.QuantizationTables;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class JpegScan extends DisposableFilter
{
    /**
     * One array per channel, each holding stripUnits block rows: stripUnits * 8 sample rows of
     * getWidthInBlocks() * 8 samples, indexed row * widthInBlocks * 8 + x and rebased to the strip
     * start by an offset.
     */
    private short[][] coefficients;
    private IntRectangle rect = new IntRectangle();
    /**
     * One block writer per scan, index-aligned with the scan list; added at the end of initialize.
     */
    private List<BlockWriter> blockWriters = new List<BlockWriter>();
    /**
     * Samplers for the components of the current scan; prepareScan rebuilds it for each scan and
     * extractBlocks picks a sampler by position within the scan.
     */
    private ComponentSamplers geometry;
    /**
     * One entropy encoder per scan, each writing to the bit writer at the same index in
     * bitWriters.
     */
    private List<EntropyEncoder> encoders = new List<EntropyEncoder>();
    /**
     * Set in several cases that are not 12-bit input. When set, pass mode 0 builds Huffman tables
     * from statistics for each scan and pass mode 1 installs them.
     */
    private boolean is12Bit;
    private JpegEncoderOptions options;
    private EncoderState state;
    /**
     * Frame height in MCU rows; BlockState.rowIndex is clipped against it.
     */
    private int heightBlocks;
    /**
     * Block rows held per strip, equal to the max vertical sampling times unitsPerStrip.
     */
    private int stripUnits = 1;
    /**
     * MCU rows per strip; the interleaved traversal advances rowIndex by at most this much per
     * call.
     */
    private int unitsPerStrip = 1;
    /**
     * 0 only prepares scans and may gather statistics; 1 writes entropy-coded data to the per-scan
     * streams.
     */
    private int passMode = 0;
    /**
     * byteSinks, streamWrappers and bitWriters are parallel lists with one entry per scan, filled
     * together by createStreams.
     */
    private List<ByteSink> byteSinks = new List<ByteSink>();
    private List<StreamWrapper> streamWrappers = new List<StreamWrapper>();
    private List<JpegBitWriter> bitWriters = new List<JpegBitWriter>();
    /**
     * Per-scan progress across strips and per-scan Huffman tables, index-aligned with the scan
     * list.
     */
    private List<BlockState> blockStates = new List<BlockState>();
    /**
     * Created on the first buildQuantizationTables call and reused for every later strip.
     */
    private QuantizationTableBuilder quantBuilder;
    /**
     * Samples of the quantization pass already consumed; extractBlock subtracts it from absolute
     * indexes.
     */
    private int pixelOffset = 0;
    /**
     * Block rows already handled by buildQuantizationTables; tables are returned once this reaches
     * the height in blocks.
     */
    private int stripOffset = 0;
    /**
     * Set after the first writeScan call, so writers, encoders and scan headers are set up only
     * once.
     */
    private boolean initialized = false;

    /**
     * Same as the other constructor, then points the state's writer at sink; flushStreams copies
     * every per-scan stream into that writer's output.
     */
    public JpegScan(IntRectangle rect, JpegEncoderOptions options, ByteSink sink, PixelFormat2 pixelFormat, int passMode, List<HuffmanTable[]> huffmanTables)
    {
        this(rect.copy(), options, pixelFormat, passMode, huffmanTables);
        this.getState().setWriter(new JpegBitWriter(sink));
    }

    /**
     * Builds the frame and scans from the options, then allocates the strip buffers. If
     * huffmanTables is non-null and has one entry per scan, it seeds each BlockState's tables;
     * collectHuffmanTables returns a list in this shape.
     */
    public JpegScan(IntRectangle rect, JpegEncoderOptions options, PixelFormat2 pixelFormat, int passMode, List<HuffmanTable[]> huffmanTables)
    {
        (rect).copyTo(this.rect);
        this.passMode = passMode;
        // Must run before the sizing below, because every dimension used there is read from the
        // state it creates.
        this.initialize(options, huffmanTables);
        this.setCoefficients(new short[pixelFormat.getChannelCount()][]);
        int bufferSize = options.getMaxBufferSize();
        // Smallest workable size per channel: one MCU row of blocks, scaled by
        // TypeChecks.sizeOf(7).
        int minBufferSize = this.getState().getFrame().getMaxVerticalSampling() * this.getState().getWidthInBlocks() * 64 * TypeChecks.sizeOf(7);
        int totalMinBufferSize = minBufferSize * pixelFormat.getChannelCount();
        long shouldBuffer = minBufferSize;
        boolean communDecision = false;

        // On allocation failure the buffer budget is halved and the strip layout is recomputed.
        while (!communDecision)
        {
            try
            {
                // Size of the whole image over all channels; the budget decides how many strips it
                // is split into.
                shouldBuffer = (long) this.getState().getHeightInBlocks() * this.getState().getWidthInBlocks() * 64 * TypeChecks.sizeOf(7);
                shouldBuffer *= pixelFormat.getChannelCount();
                // Example: a total of 3,000,000 with a budget of 1,000,000 gives 3 partitions.
                long partitions = SizeMath.divideRoundUp(shouldBuffer, bufferSize);
                if (partitions > 1)
                {
                    // Continuing the example with 90 block rows and vertical sampling 2: 90 / (3 *
                    // 2) = 15 MCU rows per strip, so 30 block rows and a buffer of 30 *
                    // widthInBlocks * 64 shorts. The max with 1 keeps a strip at least one MCU row
                    // tall.
                    this.unitsPerStrip = MathHelper.max(1, this.getState().getHeightInBlocks() / ((int)partitions * this.getState().getFrame().getMaxVerticalSampling()));
                    this.stripUnits = this.getState().getFrame().getMaxVerticalSampling() * this.unitsPerStrip;
                    shouldBuffer = this.stripUnits * this.getState().getWidthInBlocks() * 64;
                }
                else
                {
                    // A single strip, with unitsPerStrip set to the full height in blocks.
                    this.unitsPerStrip = this.getState().getHeightInBlocks();
                    this.stripUnits = this.getState().getFrame().getMaxVerticalSampling() * this.unitsPerStrip;
                    shouldBuffer = this.stripUnits * this.getState().getWidthInBlocks() * 64;
                }

                for (int s = 0; s < pixelFormat.getChannelCount(); ++s)
                {
                    // An OutOfMemoryError here goes to the handler below, which retries with a
                    // smaller budget.
                    this.getCoefficients()[s] = new short[(int)shouldBuffer];
                }

                communDecision = true;
            }
            catch (OutOfMemoryError ex)
            {
                // Gives up when strips are already one MCU row tall or the size just tried equals
                // minBufferSize, and wraps the error in ApplicationException2.
                if (this.unitsPerStrip == 1 || shouldBuffer == minBufferSize)
                {
                    throw new ApplicationException2("Not enough memory to process jpeg file.", ex);
                }

                // Halves the budget, but never below the minimum for all channels, and loops to
                // recompute the layout; for example, 1,000,000 becomes 500,000 unless
                // totalMinBufferSize is larger.
                bufferSize = MathHelper.max(bufferSize >> 1, totalMinBufferSize);
            }
        }
    }

    /**
     * Returns a copy of each scan's Huffman tables, made with copy() on every table, and skips
     * scans whose tables are still null. If any scan is skipped, the list is shorter than the scan
     * list, and the constructor then ignores all of it, since it needs exactly one entry per scan.
     */
    public final List<HuffmanTable[]> collectHuffmanTables()
    {
        List<HuffmanTable[]> huffmanTables = new List<HuffmanTable[]>();

        for (int s = 0; s < this.getState().getScans().size(); ++s)
        {
            HuffmanTable[] etmp = this.blockStates.get_Item(s).tables;
            if (etmp != null)
            {
                HuffmanTable[] copy = new HuffmanTable[etmp.length];
                for (int i = 0, loopTo = etmp.length - 1; i <= loopTo; i++)
                {
                    copy[i] = etmp[i].copy();
                }

                huffmanTables.addItem(copy);
            }
        }

        return huffmanTables;
    }

    /**
     * Block rows a caller should load into each coefficient array for each strip call.
     */
    public final int getStripUnits()
    {
        return this.stripUnits;
    }

    public final EncoderState getState()
    {
        return this.state;
    }

    public final short[][] getCoefficients()
    {
        return this.coefficients;
    }

    public final void setCoefficients(short[][] value)
    {
        this.coefficients = value;
    }

    public final IntRectangle getRect()
    {
        return this.rect;
    }

    public final JpegEncoderOptions getOptions()
    {
        return this.options;
    }

    /**
     * Processes one strip for every scan. Call it once per strip, in order, after loading that
     * strip into getCoefficients. prepareScan runs first for each scan, so pass mode 0 gathers
     * statistics there. In pass mode 1 the strip's MCUs are encoded into that scan's temporary
     * stream, and after the last strip all streams are flushed to the state's writer.
     */
    public final void writeScan(ByteSink sink)
    {
        // Strip limit in 8-sample block rows, computed from the frame height; a height of 100
        // gives 13. BlockState.colIndex is compared against it.
        int mcusx = BlockMath.divideRoundUp(this.state.getFrame().getHeight() & 65535, 8);
        // scanIndex is shared state read by prepareScan, extractBlocks and the encoders, so it is
        // reset on every call.
        this.state.scanIndex = 0;

        while (this.state.scanIndex < this.state.getScans().size())
        {
            this.prepareScan();

            if (this.passMode == 1)
            {
                ScanInfo scan = (ScanInfo) this.state.getScans().get_Item(this.state.scanIndex);
                BlockWriter writer = this.blockWriters.get_Item(this.state.scanIndex);
                EntropyEncoder encoder = this.encoders.get_Item(this.state.scanIndex);

                // Only on the first strip do the writer and encoder start and the scan header go
                // to this scan's ByteSink; prepareScan has already run for this scan by then.
                if (!this.initialized)
                {
                    writer.initialize();
                    encoder.startEncoding();
                    ScanInfo.writeHeader(this.byteSinks.get_Item(this.state.scanIndex), this.getState().getFrame(), (ScanInfo) this.getState().getScans().get_Item(this.state.scanIndex));
                }

                BlockState info = this.blockStates.get_Item(this.state.scanIndex);
                // Clips the strip to what remains: with heightBlocks 10, unitsPerStrip 4 and
                // rowIndex 8, only 2 MCU rows are left.
                int blocksy = (info.rowIndex + this.unitsPerStrip > this.heightBlocks) ? this.heightBlocks - info.rowIndex : this.unitsPerStrip;
                // Same clipping in block rows against mcusx.
                int blocksx = (info.colIndex + this.stripUnits > mcusx) ? mcusx - info.colIndex : this.stripUnits;

                boolean isInterleaved = scan.components.length > 1;

                // A single-component scan of a subsampled component is walked by MCU rows, like an
                // interleaved one. Example: a frame 64 samples tall with max vertical sampling 2
                // has 8 block rows. A component with vertical sampling 1 has 4, so 8 / 4 = 2 takes
                // the MCU-row path, while a component with sampling 2 has 8, and 8 / 8 = 1 keeps
                // the block-row path.
                if (!isInterleaved && this.state.getFrame().hasSubsampling())
                {
                    ComponentInfo c = this.state.getFrame().getComponents()[scan.components[0]];

                    int mcusy = this.state.getWidthInBlocks() / c.widthInBlocks;
                    if (this.state.getHeightInBlocks() / c.getHeightInBlocks() > 1)
                    {
                        isInterleaved = true;
                    }
                }

                // Interleaved scans count MCU rows from rowIndex; the others count block rows from
                // colIndex.
                int start = (isInterleaved) ? info.rowIndex : info.colIndex;
                int numPaths = (isInterleaved) ? start + blocksy : start + blocksx;

                for (int mcuRow = start; mcuRow < numPaths; ++mcuRow)
                {
                    for (int mcuCol = 0; mcuCol < this.state.getFrame().getMcusPerLine(); ++mcuCol)
                    {
                        // Each MCU is cut from the strip buffer, passed through the block writer
                        // and entropy-coded into this scan's stream.
                        encoder.encode(writer.process(this.extractBlocks(mcuCol, mcuRow)));
                    }
                }

                // offset grows by the shorts the strip occupied (blocksx rows of widthInBlocks *
                // 64), which extractBlocks subtracts so the next strip indexes from its own start.
                // Both counters advance whichever traversal was used.
                info.offset += blocksx * this.getState().getWidthInBlocks() * 64;
                info.rowIndex += blocksy;
                info.colIndex += blocksx;

                // finishEncoding is called once this scan's last strip has been consumed.
                if (info.colIndex == mcusx)
                {
                    encoder.finishEncoding();
                }
            }

            ++this.state.scanIndex;
        }

        this.initialized = true;

        // Scan 0 can stand for all scans, because every scan's colIndex advances by the same
        // clipped stripUnits on each call.
        if (this.blockStates.get_Item(0).colIndex == mcusx)
        {
            this.flushStreams();
        }
    }

    /**
     * Feeds the current strip to the quantization table builder. Returns the gathered tables after
     * the last strip and null before that. Call it once per strip with the strip loaded. Its
     * progress lives in stripOffset and pixelOffset, separate from the BlockState counters that
     * writeScan uses.
     */
    public final QuantizationTables buildQuantizationTables()
    {
        // The component count is the number of channel arrays.
        int maxComponent = ArrayHolder.box(this.getCoefficients(), 1, true).getLength(0);

        this.state.getSettings().getQuantizationSettings().setComponentCount(maxComponent);

        if (this.quantBuilder == null)
        {
            this.quantBuilder = new QuantizationTableBuilder(this.state.getSettings().getQuantizationSettings());
        }

        ForwardDct helper = new ForwardDct();

        // Block rows in this strip, clipped at the bottom: with height 20, stripUnits 8 and
        // stripOffset 16, only 4 remain.
        int blocksy = (this.stripOffset + this.stripUnits > this.getState().getHeightInBlocks()) ? this.getState().getHeightInBlocks() - this.stripOffset : this.stripUnits;

        int numPaths = this.stripOffset + blocksy;
        int start = this.stripOffset;

        // Loops over components; the loop variable mcuRow holds the component index here.
        for (int mcuRow = 0; mcuRow < this.state.getSettings().getQuantizationSettings().getComponentCount(); ++mcuRow)
        {
            for (int row = start; row < numPaths; ++row)
            {
                int blockRow = row * 8;

                for (int mcuCol = 0; mcuCol < this.state.getWidthInBlocks(); ++mcuCol)
                {
                    // Each 8x8 block starts at sample column mcuCol * 8 and sample row row * 8 in
                    // image coordinates; extractBlock rebases them by pixelOffset.
                    short[] re = this.extractBlock(mcuRow, mcuCol * 8, blockRow);
                    double[] to = helper.transform(re);
                    this.quantBuilder.addComponentSamples(mcuRow, to);
                }
            }
        }

        // Moves the base past the consumed rows; 4 block rows of width 10 add 4 * 10 * 64 = 2560.
        this.pixelOffset += blocksy * this.getState().getWidthInBlocks() * 64;
        this.stripOffset += blocksy;

        // After the last strip the builder receives the whole image's block and sample counts; for
        // example, 10 x 20 blocks gives 200 and 12800.
        if (this.stripOffset == this.getState().getHeightInBlocks() && this.quantBuilder != null)
        {
            int blocks = this.state.getWidthInBlocks() * this.state.getHeightInBlocks();

            return this.quantBuilder.gatherStatistics(blocks, blocks * 64);
        }

        return null;
    }

    /**
     * Picks components, tables, scans and encoders from the options, then derives the frame
     * dimensions and creates one block writer and one BlockState per scan. colorType is the
     * subsampling value, except that 4 with a color space set is treated as 1. In every case
     * passes 0 gives one scan with Huffman encoders and passes 1 gives several scans with
     * progressive encoders. Any other passes or colorType value throws
     * ArgumentOutOfRangeException.
     */
    public final void initialize(JpegEncoderOptions options, List<HuffmanTable[]> huffmanTables)
    {
        this.options = options;

        this.state = new EncoderState();

        // Uses the options object itself as the settings when it already is a MetadataTreeImpl, so
        // releaseManagedResources later disposes the caller's object; otherwise it wraps the
        // options in a new one.
        MetadataTreeImpl meta = (MetadataTreeImpl)((TypeChecks.asType(this.options, MetadataTreeImpl.class) != null) ? TypeChecks.asType(this.options, MetadataTreeImpl.class) : new MetadataTreeImpl(this.options));
        this.state.setSettings(meta);

        byte scanMode;
        int colorType;

        // Because of this mapping, case 4 below runs only when no color space is set.
        if (options.getSubsampling() == 4 && options.getColorSpace() != null)
        {
            colorType = 1;
        }
        else
        {
            colorType = options.getSubsampling();
        }

        switch (colorType)
        {
            case 0:

                switch (options.getPasses())
                {
                    case 0:

                        this.initHuffmanTables(true);

                        // Only the 8-bit branch installs fixed Huffman tables and leaves is12Bit
                        // false. The 12-bit branch leaves the Huffman dictionary empty, so its
                        // tables come from statistics.
                        if ((options.getFilter() & 255) == 8)
                        {
                            scanMode = (byte) -64;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createGrayscaleComponents()));
                            this.initStandardHuffmanTables();
                            this.is12Bit = false;
                        }
                        else if ((options.getFilter() & 255) == 12)
                        {
                            this.is12Bit = true;
                            scanMode = (byte) -63;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createGrayscaleComponents()));
                        }
                        else
                        {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }

                        this.state.getFrame().setPrecision(options.getFilter());

                        // One scan covering component 0.
                        this.state.setScans(this.createSingleScanFirst());
                        // createStreams must run before the encoder loop, which takes the bit
                        // writer at the same index.
                        this.createStreams(this.state.getScans().size());

                        for (int s = 0; s < this.state.getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new HuffmanEncoder(this.getState(), writer));
                        }

                        break;

                    case 1:
                        // Progressive: quantization tables are made with false for the last flag,
                        // there are six single-component scans, and the tables come from
                        // statistics.
                        this.initHuffmanTables(false);
                        this.state.setFrame(new ScanHelper((byte) -62, JpegScan.createGrayscaleComponents()));
                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createProgressiveScans());
                        this.is12Bit = true;
                        this.createStreams(this.state.getScans().size());

                        for (int s = 0; s < this.state.getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new ProgressiveEncoder(this.state, writer));
                        }

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }

                break;

            // Three components in one interleaved scan, or ten progressive scans; the bit-depth
            // handling matches case 0.
            case 1:
                switch (options.getPasses())
                {
                    case 0:
                        this.initHuffmanTables(true);

                        if ((options.getFilter() & 255) == 8)
                        {
                            scanMode = (byte) -64;

                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createYCbCrComponents()));

                            this.initStandardHuffmanTables();
                            this.is12Bit = false;
                        }
                        else if ((options.getFilter() & 255) == 12)
                        {
                            scanMode = (byte) -63;

                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createYCbCrComponents()));

                            this.is12Bit = true;
                        }
                        else
                        {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }

                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createInterleavedScan());
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new HuffmanEncoder(this.getState(), writer));
                        }

                        break;

                    case 1:
                        this.initHuffmanTables(false);

                        this.state.setFrame(new ScanHelper((byte) -62, JpegScan.createYCbCrComponents()));

                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createFullProgressiveScans());
                        this.is12Bit = true;
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new ProgressiveEncoder(this.getState(), writer));
                        }

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }

                break;

            // Four components with two quantization tables from JpegTables and no fixed Huffman
            // tables, so is12Bit is set and every table comes from statistics. Passes 1 gives 24
            // single-component scans.
            case 2:
                this.initPrefixTables();
                this.is12Bit = true;

                switch (options.getPasses())
                {
                    case 0:
                        if ((options.getFilter() & 255) == 8)
                        {
                            scanMode = (byte) -64;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createCmykComponents()));
                        }
                        else if ((options.getFilter() & 255) == 12)
                        {
                            scanMode = (byte) -63;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createCmykComponents()));
                        }
                        else
                        {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }

                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createFourComponentScan());
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new HuffmanEncoder(this.getState(), writer));
                        }

                        break;

                    case 1:
                        this.state.setFrame(new ScanHelper((byte) -62, JpegScan.createCmykComponents()));
                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createCmykSingleScans());
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new ProgressiveEncoder(this.getState(), writer));
                        }

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }

                break;

            case 3:
                // Both option tables must be set; if not, execution skips to the ArgumentException
                // after this block. When they are set, the setup mirrors case 2 but takes its
                // quantization tables from AlternateTables.
                if (options.getQuantTable() != null && options.getHuffmanTable() != null)
                {
                    this.initAlternateTables();
                    this.is12Bit = true;

                    switch (options.getPasses())
                    {
                        case 0:
                            if ((options.getFilter() & 255) == 8)
                            {
                                scanMode = (byte) -64;
                                this.state.setFrame(new ScanHelper(scanMode, JpegScan.createCmykComponents()));
                            }
                            else if ((options.getFilter() & 255) == 12)
                            {
                                scanMode = (byte) -63;
                                this.state.setFrame(new ScanHelper(scanMode, JpegScan.createCmykComponents()));
                            }
                            else
                            {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }

                            this.state.getFrame().setPrecision(options.getFilter());
                            this.state.setScans(this.createFourComponentScan());
                            this.createStreams(this.getState().getScans().size());

                            for (int s = 0; s < this.getState().getScans().size(); ++s)
                            {
                                JpegBitWriter writer = this.bitWriters.get_Item(s);
                                this.encoders.addItem(new HuffmanEncoder(this.getState(), writer));
                            }

                            break;

                        case 1:
                            this.state.setFrame(new ScanHelper((byte) -62, JpegScan.createCmykComponents()));
                            this.state.getFrame().setPrecision(options.getFilter());
                            this.state.setScans(this.createCmykSingleScans());
                            this.createStreams(this.getState().getScans().size());

                            for (int s = 0; s < this.getState().getScans().size(); ++s)
                            {
                                JpegBitWriter writer = this.bitWriters.get_Item(s);
                                this.encoders.addItem(new ProgressiveEncoder(this.getState(), writer));
                            }

                            break;

                        default:
                            throw new ArgumentOutOfRangeException("CompressionType");
                    }

                    break;
                }

                throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");

            // Three components with only quantization table 0 and Huffman tables built from
            // statistics; passes 1 gives 18 single-component scans.
            case 4:
                this.initLuminanceQuantTable();
                this.is12Bit = true;

                switch (options.getPasses())
                {
                    case 0:
                        if ((options.getFilter() & 255) == 8)
                        {
                            scanMode = (byte) -64;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createRgbComponents()));
                        }
                        else if ((options.getFilter() & 255) == 12)
                        {
                            scanMode = (byte) -63;
                            this.state.setFrame(new ScanHelper(scanMode, JpegScan.createRgbComponents()));
                        }
                        else
                        {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }

                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createThreeComponentScan());
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new HuffmanEncoder(this.getState(), writer));
                        }

                        break;

                    case 1:
                        this.state.setFrame(new ScanHelper((byte) -62, JpegScan.createRgbComponents()));
                        this.state.getFrame().setPrecision(options.getFilter());
                        this.state.setScans(this.createThreeComponentSingleScans());
                        this.createStreams(this.getState().getScans().size());

                        for (int s = 0; s < this.getState().getScans().size(); ++s)
                        {
                            JpegBitWriter writer = this.bitWriters.get_Item(s);
                            this.encoders.addItem(new ProgressiveEncoder(this.getState(), writer));
                        }

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }

                break;

            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        // The frame size comes from the rectangle, truncated to 16 bits.
        ScanHelper sh = this.state.getFrame();
        sh.setWidth(this.getRect().getWidth() & 65535);
        sh.setHeight(this.getRect().getHeight() & 65535);
        // The max sampling factors must be known before the block sizes of each component are
        // computed below.
        for (ComponentInfo c : sh.getComponents())
        {
            sh.setMaxHorizontalSampling(MathHelper.max(sh.getMaxHorizontalSampling(), c.getHorizontalSampling() & 255));
            sh.setMaxVerticalSampling(MathHelper.max(sh.getMaxVerticalSampling(), c.getVerticalSampling() & 255));
        }

        for (ComponentInfo c : sh.getComponents())
        {
            // Example with max horizontal sampling 2 and width 100: a component with factor 2 gets
            // ceil(200 / 16) = 13 block columns, and one with factor 1 gets ceil(100 / 16) = 7.
            c.widthInBlocks = BlockMath.divideRoundUp((sh.getWidth() & 65535) * (c.getHorizontalSampling() & 255), sh.getMaxHorizontalSampling() * 8);
            c.setHeightInBlocks(BlockMath.divideRoundUp((sh.getHeight() & 65535) * (c.getVerticalSampling() & 255), sh.getMaxVerticalSampling() * 8));
        }

        // heightBlocks counts MCU rows, while the state holds block counts aligned to whole MCUs:
        // a height of 100 with max vertical sampling 2 gives 7 MCU rows and 112 / 8 = 14 block
        // rows.
        this.heightBlocks = BlockMath.divideRoundUp(sh.getHeight() & 65535, sh.getMaxVerticalSampling() * 8);
        int alignedHeight = BlockMath.roundUp(sh.getHeight() & 65535, sh.getMaxVerticalSampling() * 8);
        int alignedWidth = BlockMath.roundUp(sh.getWidth() & 65535, sh.getMaxHorizontalSampling() * 8);
        this.state.setHeightInBlocks(alignedHeight / 8);
        this.state.setWidthInBlocks(alignedWidth / 8);
        for (int i = 0; i < this.state.getScans().size(); ++i)
        {
            this.blockWriters.addItem(new BlockWriter(this.getState()));
            HuffmanTable[] table = null;

            // Supplied tables are used only when the list has exactly one entry per scan;
            // otherwise every BlockState starts with null tables.
            if (huffmanTables != null && huffmanTables.size() == this.state.getScans().size())
            {
                table = huffmanTables.get_Item(i);
            }

            this.blockStates.addItem(new BlockState(table));
        }
    }

    /**
     * Returns the is12Bit value that initialize would set, without building any state. For
     * colorType 0 or 1 with passes 0 it throws the same NotSupportedException for a bit depth
     * other than 8 or 12. For colorType or passes values it does not list, it returns false rather
     * than throwing.
     */
    public static boolean isExtendedPrecision(JpegEncoderOptions options)
    {
        boolean is12Bit = false;
        int colorType = (options.getSubsampling() == 4 && options.getColorSpace() != null) ? 1 : options.getSubsampling();

        switch (colorType)
        {
            case 0:
            case 1:
                switch (options.getPasses())
                {
                    case 0:
                        if ((options.getFilter() & 255) == 8)
                        {
                            is12Bit = false;
                        }
                        else if ((options.getFilter() & 255) == 12)
                        {
                            is12Bit = true;
                        }
                        else
                        {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        break;

                    case 1:
                        is12Bit = true;
                        break;
                }

                break;

            case 2:
            case 3:
            case 4:
                is12Bit = true;
                break;
        }

        return is12Bit;
    }

    /**
     * Disposes each scan's temporary sink and stream unless already disposed, drops the
     * coefficient arrays, disposes the settings, then clears and nulls the lists. The loop relies
     * on byteSinks and streamWrappers having one entry per scan, as createStreams fills them.
     * Afterwards state is null, so no accessor that reads it can be used.
     */
    @Override
    protected void releaseManagedResources()
    {
        for (int i = 0; i < this.getState().getScans().size(); ++i)
        {
            ByteSink sink = this.byteSinks.get_Item(i);

            if (sink != null && !sink.isDisposed())
            {
                sink.dispose();
                sink = null;
            }

            StreamWrapper s = this.streamWrappers.get_Item(i);

            if (s != null && !s.isDisposed())
            {
                s.dispose();
                s = null;
            }
        }

        int size = ArrayHolder.box(this.getCoefficients(), 1, true).getLength(0);

        for (int i = 0; i < size; ++i)
        {
            this.getCoefficients()[i] = null;
        }

        // The settings may be the options object given to initialize, in which case that object is
        // disposed too.
        if (this.state.getSettings() != null)
        {
            this.state.getSettings().dispose();
            this.state.setSettings(null);
        }

        this.bitWriters.clear();
        this.byteSinks.clear();
        this.streamWrappers.clear();
        this.blockStates.clear();
        this.encoders.clear();
        this.bitWriters = null;
        this.streamWrappers = null;
        this.byteSinks = null;
        this.coefficients = null;
        this.state = null;
        this.blockStates = null;
        this.encoders = null;
        this.geometry = null;

        super.releaseManagedResources();
    }

    /**
     * Four components at positions 1 to 4; the middle two carry 1 in their last two bytes where
     * the outer two carry 0.
     */
    private static ComponentInfo[] createCmykComponents()
    {
        ComponentInfo[] components = {
            new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0),
            new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1),
            new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1),
            new ComponentInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0)
        };

        return components;
    }

    private static ComponentInfo[] createRgbComponents()
    {
        ComponentInfo[] components = {
            new ComponentInfo((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0),
            new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0),
            new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0)
        };

        return components;
    }

    /**
     * The first component has 2 in the two bytes after its position where the others have 1, and
     * the last two components share 1s in their final three bytes.
     */
    private static ComponentInfo[] createYCbCrComponents()
    {
        ComponentInfo[] components = {
            new ComponentInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0),
            new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1),
            new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1)
        };

        return components;
    }

    private static ComponentInfo[] createGrayscaleComponents()
    {
        ComponentInfo[] components = {
            new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0)
        };

        return components;
    }

    /**
     * Copies the blocks of one MCU of the current scan out of the strip buffers, in the scan's
     * component order, into an array sized by getBlocksInMcu(). Each component's region is mcusx *
     * 8 samples wide and mcusy * 8 rows tall, placed by mcuCol and mcuRow in image coordinates and
     * rebased by the scan's BlockState.offset.
     */
    private short[][] extractBlocks(int mcuCol, int mcuRow)
    {
        ScanInfo scan = (ScanInfo) this.state.getScans().get_Item(this.state.scanIndex);
        int mcusx = scan.getMaxHorizontalFactor();
        int mcusy = scan.getMaxVerticalFactor();
        int offset = this.blockStates.get_Item(this.state.scanIndex).offset;

        boolean multiScan;
        int outputIndex = 0;

        // Multi-component scans use the scan's max factors as the region size; for
        // single-component scans these are replaced per component below.
        multiScan = scan.components.length != 1;
        short[][] mcus = new short[this.state.getBlocksInMcu()][];

        int rowWidth = this.state.getWidthInBlocks() * 8;

        for (int c = 0; c < scan.components.length; ++c)
        {
            int idx = 0;
            int component = scan.components[c];
            ComponentInfo info = this.state.getFrame().getComponents()[component];
            ComponentSampler geo = this.geometry.getSampler(c);

            if (!multiScan)
            {
                // Ratio of frame blocks to component blocks: 2 for a component subsampled by 2 in
                // that direction, 1 otherwise.
                mcusx = this.state.getWidthInBlocks() / info.widthInBlocks;
                mcusy = this.state.getHeightInBlocks() / info.getHeightInBlocks();
            }

            int mcuHeight = 8 * mcusy;
            int mcuWidth = 8 * mcusx;
            // Example: widthInBlocks 10 (row width 80), a 1x1 region, mcuRow 3, mcuCol 2 and
            // offset 1280 give 3 * 8 * 80 + 2 * 8 - 1280 = 656, which is row 8, column 16 of the
            // strip.
            int from = mcuRow * mcuHeight * rowWidth + mcuCol * mcuWidth - offset;
            short[] buffer = new short[mcusx * mcusy * 64];

            for (int row = 0, loopTo = mcuHeight - 1; row <= loopTo; ++row)
            {
                // Reads from the array at the component's frame index, while the sampler was
                // chosen by position within the scan.
                System.arraycopy(this.coefficients[component], from, buffer, idx, mcuWidth);

                idx += mcuWidth;
                from += rowWidth;
            }

            // A 1x1 region is already one block and is used as is.
            if (mcusx == 1 && mcusy == 1)
            {
                mcus[outputIndex++] = buffer;
            }
            else
            {
                int destWidth = mcusx * 8;

                // The sampler receives the region and its row width; blocks are then cut from
                // buffer using that row width.
                geo.resample(buffer, destWidth);
                mcuHeight = info.getMcuHeight() * 8;
                mcuWidth = info.getMcuWidth() * 8;

                // Blocks go out row by row, left to right, so a 2x2 component yields top-left,
                // top-right, bottom-left, bottom-right, kept together as prepareScan groups them
                // in getBlockComponents.
                for (int r = 0, loopTo1 = mcuHeight - 1; r <= loopTo1; r += 8)
                {
                    for (int cl = 0, loopTo2 = mcuWidth - 1; cl <= loopTo2; cl += 8)
                    {
                        short[] logical = new short[64];
                        int tmporg = destWidth * r + cl;
                        idx = 0;

                        for (int line = 0, loopTo3 = 7; line <= loopTo3; line++)
                        {
                            System.arraycopy(buffer, tmporg, logical, idx, 8);

                            tmporg += destWidth;
                            idx += 8;
                        }

                        mcus[outputIndex++] = logical;
                    }
                }
            }
        }

        return mcus;
    }

    /**
     * Appends every per-scan temporary stream, from position 0, to the state writer's output in
     * scan order. Does nothing in pass mode 0.
     */
    private void flushStreams()
    {
        if (this.passMode == 1)
        {
            ByteSink target = this.getState().getWriter().getOutput();
            for (int s = 0; s < this.state.getScans().size(); ++s)
            {
                Stream2 src = this.byteSinks.get_Item(s).getStream();
                src.setPosition(0L);
                StreamCopier.copy(src, target);
            }
        }
    }

    /**
     * Statistics counterpart of the encode loop in writeScan: it walks the same strip with the
     * same clipping and counter updates, but sends each MCU to encoder.gather. Returns tables
     * built from the whole scan after its last strip, and null before that; prepareScan stores the
     * result in the scan's BlockState.
     */
    private HuffmanTable[] processBlocks()
    {
        BlockWriter writer = this.blockWriters.get_Item(this.state.scanIndex);
        EntropyEncoder encoder = this.encoders.get_Item(this.state.scanIndex);

        // Started lazily, so the first strip sets them up and later strips keep adding to the same
        // statistics.
        if (!writer.isInitialized())
        {
            writer.initialize();
        }

        if (!encoder.isStatisticsStarted())
        {
            encoder.startStatistics();
        }

        ScanInfo scan = this.state.getCurrentScan();

        BlockState info = this.blockStates.get_Item(this.state.scanIndex);
        int mcusx = BlockMath.divideRoundUp(this.state.getFrame().getHeight() & 65535, 8);
        int blocksy = (info.rowIndex + this.unitsPerStrip > this.heightBlocks) ? this.heightBlocks - info.rowIndex : this.unitsPerStrip;
        int blocksx = (info.colIndex + this.stripUnits > mcusx) ? mcusx - info.colIndex : this.stripUnits;

        boolean isInterleaved = scan.components.length > 1;

        if (!isInterleaved && this.state.getFrame().hasSubsampling())
        {
            ComponentInfo c = this.state.getFrame().getComponents()[scan.components[0]];

            int mcusy = this.state.getWidthInBlocks() / c.widthInBlocks;
            if (this.state.getHeightInBlocks() / c.getHeightInBlocks() > 1)
            {
                isInterleaved = true;
            }
        }

        int start = (isInterleaved) ? info.rowIndex : info.colIndex;
        int numPaths = (isInterleaved) ? start + blocksy : start + blocksx;

        for (int mcuRow = start; mcuRow < numPaths; ++mcuRow)
        {
            for (int mcuCol = 0; mcuCol < this.state.getFrame().getMcusPerLine(); ++mcuCol)
            {
                short[][] mcu = this.extractBlocks(mcuCol, mcuRow);

                encoder.gather(writer.process(mcu));
            }
        }

        info.offset += blocksx * this.getState().getWidthInBlocks() * 64;
        info.rowIndex += blocksy;
        info.colIndex += blocksx;

        if (info.colIndex == mcusx)
        {
            return encoder.buildTables();
        }

        return null;

    }

    private List<ScanInfo> createFourComponentScan()
    {
        List<ScanInfo> s = new List<ScanInfo>();
        ScanInfo scan = new ScanInfo();
        scan.components = new int[] {0, 1, 2, 3};
        s.addItem(scan);
        return s;
    }

    private List<ScanInfo> createThreeComponentScan()
    {
        List<ScanInfo> s = new List<ScanInfo>();
        ScanInfo scan = new ScanInfo();
        scan.components = new int[] {0, 1, 2};
        s.addItem(scan);
        return s;
    }

    /**
     * Six groups with one scan per component, 24 in all, ordered group by group; each group uses
     * the same first four constructor values as the matching scan in createProgressiveScans.
     */
    private List<ScanInfo> createCmykSingleScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m1 = new ScanInfo((byte)0, (byte)0, 0, 1, 1);
            m1.components = new int[] {i};
            scans.addItem(m1);
        }

        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m2 = new ScanInfo((byte)1, (byte)5, 0, 2, 1);
            m2.components = new int[] {i};
            scans.addItem(m2);
        }

        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m3 = new ScanInfo((byte)6, (byte)63, 0, 2, 1);
            m3.components = new int[] {i};
            scans.addItem(m3);
        }

        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m4 = new ScanInfo((byte)1, (byte)63, 2, 1, 1);
            m4.components = new int[] {i};
            scans.addItem(m4);
        }

        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m5 = new ScanInfo((byte)0, (byte)0, 1, 0, 1);
            m5.components = new int[] {i};
            scans.addItem(m5);
        }

        for (int i = 0; i < 4; ++i)
        {
            ScanInfo m6 = new ScanInfo((byte)1, (byte)63, 1, 0, 1);
            m6.components = new int[] {i};
            scans.addItem(m6);
        }

        return scans;
    }

    /**
     * Same layout as createCmykSingleScans for three components: six groups, 18 scans.
     */
    private List<ScanInfo> createThreeComponentSingleScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m1 = new ScanInfo((byte)0, (byte)0, 0, 1, 1);
            m1.components = new int[] {i};
            scans.addItem(m1);
        }

        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m2 = new ScanInfo((byte)1, (byte)5, 0, 2, 1);
            m2.components = new int[] {i};
            scans.addItem(m2);
        }

        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m3 = new ScanInfo((byte)6, (byte)63, 0, 2, 1);
            m3.components = new int[] {i};
            scans.addItem(m3);
        }

        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m4 = new ScanInfo((byte)1, (byte)63, 2, 1, 1);
            m4.components = new int[] {i};
            scans.addItem(m4);
        }

        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m5 = new ScanInfo((byte)0, (byte)0, 1, 0, 1);
            m5.components = new int[] {i};
            scans.addItem(m5);
        }

        for (int i = 0; i < 3; ++i)
        {
            ScanInfo m6 = new ScanInfo((byte)1, (byte)63, 1, 0, 1);
            m6.components = new int[] {i};
            scans.addItem(m6);
        }

        return scans;
    }

    /**
     * Replaces both dictionaries and sets only quantization table 0; the Huffman dictionary stays
     * empty for the statistics pass.
     */
    private void initLuminanceQuantTable()
    {
        this.getState().setQuantTables(new Dictionary<>());
        this.getState().setHuffmanTables(new Dictionary<>());
        this.getState().getQuantTables().set_Item((byte)0, QuantTable.createTable((byte)0, StandardTables.luminanceQuantTable, this.options.getCompressionLevel(), true).duplicate());
    }

    /**
     * Keys are the second constructor byte times 16 plus the first: (0,0) is 0, (1,0) is 1, (0,1)
     * is 16, (1,1) is 17. prepareScan later stores built tables under their tableInfo in the same
     * dictionary.
     */
    private void initStandardHuffmanTables()
    {
        this.getState().getHuffmanTables().set_Item((byte)0, new HuffmanTable((byte)0, (byte)0, StandardTables.dcLuminanceBits, StandardTables.dcLuminanceValues));
        this.getState().getHuffmanTables().set_Item((byte)1, new HuffmanTable((byte)1, (byte)0, StandardTables.dcChrominanceBits, StandardTables.dcChrominanceValues));
        this.getState().getHuffmanTables().set_Item((byte)16, new HuffmanTable((byte)0, (byte)1, StandardTables.acLuminanceBits, StandardTables.acLuminanceValues));
        this.getState().getHuffmanTables().set_Item((byte)17, new HuffmanTable((byte)1, (byte)1, StandardTables.acChrominanceBits, StandardTables.acChrominanceValues));
    }

    private List<ScanInfo> createInterleavedScan()
    {
        List<ScanInfo> huffScan = new List<ScanInfo>();
        ScanInfo ffScan = new ScanInfo();
        ffScan.components = new int[] {0, 1, 2};
        huffScan.addItem(ffScan);
        return huffScan;
    }

    /**
     * Replaces both dictionaries and sets quantization tables 0 and 1 from JpegTables with the
     * last flag true; the Huffman dictionary stays empty.
     */
    private void initPrefixTables()
    {
        this.getState().setQuantTables(new Dictionary<>());
        this.getState().setHuffmanTables(new Dictionary<>());
        this.getState().getQuantTables().set_Item((byte)0, QuantTable.createTable((byte)0, JpegTables.prefixLengths, this.options.getCompressionLevel(), true).duplicate());
        this.getState().getQuantTables().set_Item((byte)1, QuantTable.createTable((byte)1, JpegTables.suffixLengths, this.options.getCompressionLevel(), true).duplicate());
    }

    private void initAlternateTables()
    {
        this.getState().setQuantTables(new Dictionary<>());
        this.getState().setHuffmanTables(new Dictionary<>());
        this.getState().getQuantTables().set_Item((byte)0, QuantTable.createTable((byte)0, AlternateTables.primary, this.options.getCompressionLevel(), true).duplicate());
        this.getState().getQuantTables().set_Item((byte)1, QuantTable.createTable((byte)1, AlternateTables.secondary, this.options.getCompressionLevel(), true).duplicate());
    }

    private List<ScanInfo> createSingleScanFirst()
    {
        List<ScanInfo> hScan = new List<ScanInfo>();
        ScanInfo b = new ScanInfo();
        b.components = new int[] {0};
        hScan.addItem(b);
        return hScan;
    }

    private List<ScanInfo> createProgressiveScans()
    {
        List<ScanInfo> scans = new List<ScanInfo>();
        scans.addItem(new ScanInfo((byte)0, (byte)0, 0, 1, new int[] {0}));
        scans.addItem(new ScanInfo((byte)1, (byte)5, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte)6, (byte)63, 0, 2, new int[] {0}));
        scans.addItem(new ScanInfo((byte)1, (byte)63, 2, 1, new int[] {0}));
        scans.addItem(new ScanInfo((byte)0, (byte)0, 1, 0, new int[] {0}));
        scans.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[] {0}));
        return scans;
    }

    /**
     * Replaces both dictionaries and sets quantization tables 0 and 1 from the standard luminance
     * and chrominance tables, scaled by the compression level, passing optimizeCoding through.
     * Huffman tables are added separately or come from statistics.
     */
    private void initHuffmanTables(boolean optimizeCoding)
    {
        this.getState().setQuantTables(new Dictionary<>());
        this.getState().setHuffmanTables(new Dictionary<>());

        this.getState().getQuantTables().set_Item((byte)0, QuantTable.createTable((byte)0, StandardTables.luminanceQuantTable, this.options.getCompressionLevel(), optimizeCoding).duplicate());

        this.getState().getQuantTables().set_Item((byte)1, QuantTable.createTable((byte)1, StandardTables.chrominanceQuantTable, this.options.getCompressionLevel(), optimizeCoding).duplicate());
    }

    /**
     * Ten scans: the first and seventh cover all three components and are walked as interleaved in
     * writeScan, while each of the others covers a single component.
     */
    private List<ScanInfo> createFullProgressiveScans()
    {
        List<ScanInfo> pScansFull = new List<ScanInfo>(10);
        pScansFull.addItem(new ScanInfo((byte)0, (byte)0, 0, 1, new int[] {0, 1, 2}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)5, 0, 2, new int[] {0}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 0, 1, new int[] {2}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 0, 1, new int[] {1}));
        pScansFull.addItem(new ScanInfo((byte)6, (byte)63, 0, 2, new int[] {0}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 2, 1, new int[] {0}));
        pScansFull.addItem(new ScanInfo((byte)0, (byte)0, 1, 0, new int[] {0, 1, 2}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[] {2}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[] {1}));
        pScansFull.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[] {0}));
        return pScansFull;
    }

    /**
     * Sets the MCU layout of the current scan on the shared frame and state, rebuilds the
     * samplers, then either gathers this strip's statistics or writes pending Huffman tables,
     * depending on passMode. It runs for every scan on every writeScan call, so the layout is
     * recomputed for each strip.
     */
    private void prepareScan()
    {
        ScanInfo scan = (ScanInfo) this.state.getScans().get_Item(this.state.scanIndex);
        BlockState scanState = this.blockStates.get_Item(this.state.scanIndex);

        // A single-component scan uses one-block MCUs over the component's own block grid.
        if (scan.components.length == 1)
        {
            ComponentInfo c = this.state.getFrame().getComponents()[scan.components[0]];
            this.state.getFrame().setMcusPerLine(c.widthInBlocks);
            this.state.setMcuRows(c.getHeightInBlocks());
            this.state.getFrame().getComponents()[scan.components[0]].setMcuWidth(1);
            this.state.getFrame().getComponents()[scan.components[0]].setMcuHeight(1);
            this.state.getFrame().getComponents()[scan.components[0]].setMcuBlocks(1);
            this.state.getFrame().getComponents()[scan.components[0]].setScanVerticalSampling(c.getVerticalSampling() & 255);
            this.state.getFrame().getComponents()[scan.components[0]].setLastColumnWidth(1);
            this.state.getFrame().getComponents()[scan.components[0]].setLastRowHeight(1);
            scan.setBlockComponents(new int[1]);
            scan.getBlockComponents()[0] = scan.components[0];
            this.state.setBlocksInMcu(1);
            scan.setMaxHorizontalFactor(1);
            scan.setMaxVerticalFactor(1);
        }
        else
        {
            // Interleaved: the MCU grid comes from the frame size and max sampling; width 100 with
            // max horizontal sampling 2 gives 7 MCUs per line.
            this.state.getFrame().setMcusPerLine(BlockMath.divideRoundUp((this.state.getFrame().getWidth() & 65535), this.state.getFrame().getMaxHorizontalSampling() * 8));
            this.state.setMcuRows(BlockMath.divideRoundUp((this.state.getFrame().getHeight() & 65535), this.state.getFrame().getMaxVerticalSampling() * 8));
            this.state.setBlocksInMcu(0);
            scan.setMaxHorizontalFactor(0);
            scan.setMaxVerticalFactor(0);

            for (int c = 0; c < scan.components.length; ++c)
            {
                ComponentInfo info = this.state.getFrame().getComponents()[scan.components[c]];
                info.setMcuWidth(info.getHorizontalSampling() & 255);
                info.setMcuHeight(info.getVerticalSampling() & 255);
                scan.setMaxHorizontalFactor(MathHelper.max(scan.getMaxHorizontalFactor(), info.getHorizontalSampling() & 255));
                scan.setMaxVerticalFactor(MathHelper.max(scan.getMaxVerticalFactor(), info.getVerticalSampling() & 255));

                info.setMcuBlocks(info.getMcuHeight() * info.getMcuWidth());
                info.widthInBlocks = BlockMath.divideRoundUp((this.state.getFrame().getWidth() & 65535) * (info.getHorizontalSampling() & 255), this.state.getFrame().getMaxHorizontalSampling() * 8);
                info.setHeightInBlocks(BlockMath.divideRoundUp((this.state.getFrame().getHeight() & 65535) * (info.getVerticalSampling() & 255), this.state.getFrame().getMaxVerticalSampling() * 8));
                // Width of the last MCU column in blocks: 13 block columns with MCU width 2 leave
                // 1, and a zero remainder means a full MCU.
                int blocksx = info.widthInBlocks % info.getMcuWidth();
                if (blocksx == 0)
                {
                    blocksx = info.getMcuWidth();
                }

                info.setLastColumnWidth(blocksx);
                int blocksy = info.getHeightInBlocks() % info.getMcuHeight();
                if (blocksy == 0)
                {
                    blocksy = info.getMcuHeight();
                }

                info.setLastRowHeight(blocksy);

                // Lists the component once per block of its MCU; with 2x2, 1x1 and 1x1 sampling
                // this gives [c0, c0, c0, c0, c1, c2] and getBlocksInMcu() of 6.
                for (int count = info.getMcuBlocks(), i = 0; i < count; ++i)
                {
                    int compIndex = this.state.getBlocksInMcu();
                    this.state.setBlocksInMcu(compIndex + 1);
                    scan.getBlockComponents()[compIndex] = scan.components[c];
                }
            }
        }

        this.geometry = new ComponentSamplers(this.state.getCurrentScan().components, this.state.getFrame());

        // Statistics are gathered only in pass mode 0 and only when is12Bit is set; the result
        // stays null until the last strip.
        if (this.is12Bit && this.passMode == 0)
        {
            scanState.tables = this.processBlocks();
        }

        if (this.passMode == 1)
        {
            // Built tables replace dictionary entries under their tableInfo key before any table
            // is written.
            if (this.is12Bit && scanState.tables != null)
            {
                for (HuffmanTable table : scanState.tables)
                {
                    this.state.getHuffmanTables().set_Item(table.tableInfo, table);
                }
            }

            // Tables not yet ready are written through this scan's bit writer output; on the first
            // strip this happens before writeScan writes the scan header.
            Iterator iterator = this.state.getHuffmanTables().getValues().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    if (!table.isReady())
                    {
                        HuffmanTable.writeTables(this.bitWriters.get_Item(this.getState().scanIndex).getOutput(), new HuffmanTable[] {table});
                    }
                }
            }
            finally
            {
                // The iterator may hold resources of its own.
                if (TypeChecks.isType(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Copies one 8x8 block of a component from the strip buffer, with xOffset and yOffset as image
     * sample coordinates. Example: widthInBlocks 10, xOffset 24, yOffset 16 and pixelOffset 0
     * start reading at 16 * 80 + 24 = 1304.
     */
    private short[] extractBlock(int component, int xOffset, int yOffset)
    {
        short[] block = new short[64];
        int position = yOffset;

        for (int row = 0, loopTo = 7; row <= loopTo; row++)
        {
            int rowStride = row * 8;
            int pixelIndex = 0;

            for (int x = xOffset, loopTo1 = xOffset + 8; x < loopTo1; x++)
            {
                block[pixelIndex + rowStride] = this.getCoefficients()[component][position * this.state.getWidthInBlocks() * 8 + x - this.pixelOffset];
                ++pixelIndex;
            }

            position++;
        }

        return block;
    }

    /**
     * For each scan, creates a temporary stream, a ByteSink on its base stream and a bit writer on
     * that sink, adding each to its list at the same index.
     */
    private void createStreams(int streamCount)
    {
        for (int i = 0; i < streamCount; ++i)
        {
            StreamWrapper tempStream = StreamFactory.createTemporaryStream(0L);
            this.streamWrappers.addItem(tempStream);
            ByteSink sink = new ByteSink(tempStream.getBaseStream());
            this.byteSinks.addItem(sink);
            JpegBitWriter jpegStream = new JpegBitWriter(sink);
            this.bitWriters.addItem(jpegStream);
        }
    }

    /**
     * Progress of one scan across strips: offset counts the buffer shorts consumed so far,
     * colIndex the block rows done, rowIndex the MCU rows done, and tables holds the scan's
     * Huffman tables or null.
     */
    static class BlockState
    {
        public int offset;
        public int colIndex;
        public int rowIndex;
        public HuffmanTable[] tables;

        public BlockState(HuffmanTable[] hTables)
        {
            this.tables = hTables;
        }
    }
}
