/*
 * Encodes image samples, staged as per-channel coefficient strips, into a JPEG stream in baseline
 * or progressive form for gray, YCbCr, RGB and CMYK component layouts. initialize chooses the
 * frame components, quantization tables and scan list, and builds one buffered stream, marker
 * writer, bit writer, DCT stage and scan encoder for each scan; the constructors then size the
 * strip buffers behind getCoefficients() to fit the memory budget. The buffers are only read here,
 * so the caller must fill them one strip at a time and call encode or optimizeTables once per
 * strip; each call walks every scan and records its progress in that scan's ScanState. In mode 0
 * with gathered tables, encode only collects statistics and builds Huffman tables, which
 * getComponentTables hands out. In mode 1 each scan is written to its own stream, and all streams
 * are appended to the output after the last strip.
 */
package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.dct.DctTransform;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Factories;
import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.internal.helpers.StreamCopier;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.histogram.QuantizationResult;
import com.aspose.imaging.internal.histogram.RdOptimizer;
import com.aspose.imaging.internal.jfif.JfifOptions;
import com.aspose.imaging.internal.jpeg.EncoderContext;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.FrameHeader;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg3.ComponentFilters;
import com.aspose.imaging.internal.jpeg3.RowFilter2;
import com.aspose.imaging.internal.jpegcoding.BaselineScanEncoder;
import com.aspose.imaging.internal.jpegcoding.ProgressiveScanEncoder;
import com.aspose.imaging.internal.jpegcoding.ScanEncoder;
import com.aspose.imaging.internal.jpegcommon.IccQuantizationTables;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jpeg.common.JpegLookupTables;
import com.aspose.imaging.internal.jpegcommon.StandardTables;
import com.aspose.imaging.internal.jpegdct.JpegDctDecoder;
import com.aspose.imaging.internal.math.CoreMath;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/**
 * Strip-driven encoder: every public pass (encode, optimizeTables) consumes exactly one strip of
 * getStripHeight() block rows from the coefficient planes and keeps per-scan cursors so the next
 * call resumes where the last one stopped.
 */
public class JpegEncoder extends DisposableObject {
    /**
     * Per-scan cursor kept across encode calls, one instance per scan at the same index as the
     * scan list.
     */
    public static class ScanState {
        /**
         * Count of plane entries already consumed for this scan; extractBlocks subtracts it so
         * global row/column positions map into the current strip buffer.
         */
        int offset;
        /**
         * Block rows (8 pixel rows each) already encoded for this scan; reaching the block-row
         * total marks the scan finished.
         */
        int blockRow;
        /**
         * MCU rows already encoded; it advances alongside blockRow and is used as the loop cursor
         * for interleaved or vertically subsampled scans.
         */
        int blockColumn;
        /**
         * Huffman tables for this scan: supplied through the constructor's componentTables, or
         * built by collectScanTables on the last strip in mode 0.
         */
        HuffmanTable[] tables;

        ScanState(HuffmanTable[] tables) {
            this.tables = tables;
        }

        /**
         * Returns the cursor to the first strip and drops its tables.
         */
        public final void reset() {
            this.offset = 0;
            this.blockRow = 0;
            this.blockColumn = 0;
            this.tables = null;
        }
    }

    /**
     * Private copy of the image rectangle; its width and height become the frame's sample extents
     * in initialize.
     */
    private final Rectangle bounds;
    /**
     * One DCT stage per scan, indexed like the scan list.
     */
    private final List<JpegDctDecoder> blockStates;
    /**
     * Rebuilt by prepareComponent for the current scan; extractBlocks takes one row filter per
     * component of the scan from it.
     */
    private ComponentFilters coefficientProcessor;
    /**
     * One scan encoder per scan: baseline or progressive depending on the compression type chosen
     * in initialize.
     */
    private List<ScanEncoder> blockEncoders;
    /**
     * False only for 8-bit baseline gray or YCbCr output, the two cases that load the standard
     * Huffman tables; otherwise tables are gathered in mode 0 or taken from componentTables in
     * mode 1.
     */
    private boolean highPrecision;
    private JpegOptions options;
    private EncoderContext frame;
    /**
     * Number of MCU rows: image height divided by (maximum vertical sampling × 8), rounded up.
     */
    private int mcuRows;
    /**
     * Block rows per strip, always the maximum vertical sampling times stripWidth, so one strip
     * covers whole MCU rows.
     */
    private int stripHeight;
    /**
     * MCU rows per strip.
     */
    private int stripWidth;

    /**
     * 0 gathers statistics and builds tables without writing scans; 1 writes scan data.
     */
    private final int mode;

    /**
     * Per-scan marker writers over in-memory streams; flushStreams concatenates them in scan
     * order.
     */
    private List<JpegMarkerWriter> markerWriters;
    private List<StreamContainer> streamContainers;
    private List<JpegBitWriter> bitWriters;
    private List<ScanState> componentStates;
    /**
     * Created lazily on the first optimizeTables call.
     */
    private RdOptimizer rdOptimizer;

    /**
     * One plane per channel holding only the current strip, row-major with a row stride of
     * getMcuCount() × 8 samples.
     */
    private short[][] coefficients;
    /**
     * Plane entries consumed by optimizeTables so far; extractBlock subtracts it to index into the
     * current strip.
     */
    private int consumedCoefficients = 0;
    private final BufferFactory memoryBudget;

    /**
     * First block row of the next strip for optimizeTables.
     */
    private int rowOffset = 0;

    /**
     * Set after the first encode call so scan headers and encoder start-up happen only once per
     * scan.
     */
    private boolean processed = false;

    /**
     * Same as the sizing constructor, then sends frame output through a bit writer over the given
     * marker writer; flushStreams later appends every scan's stream to it.
     */
    public JpegEncoder(Rectangle bounds, JpegOptions options, JpegMarkerWriter marker, PixelDataFormat format, int mode, List<HuffmanTable[]> componentTables, BufferFactory memoryBudget) {
        this(bounds, options, format, mode, componentTables, memoryBudget);
        this.frame.setBitReader(new JpegBitWriter(marker));
    }

    /**
     * Builds the frame via initialize and then sizes the strip buffers to fit half of the
     * available memory, shrinking the strip on OutOfMemoryError.
     */
    public JpegEncoder(Rectangle bounds, JpegOptions options, PixelDataFormat format, int mode, List<HuffmanTable[]> componentTables, BufferFactory memoryBudget) {
        this.bounds = new Rectangle();
        this.blockStates = new List<JpegDctDecoder>();
        this.blockEncoders = new List<ScanEncoder>();
        this.stripHeight = 1;
        this.stripWidth = 1;
        this.markerWriters = new List<JpegMarkerWriter>();
        this.streamContainers = new List<StreamContainer>();
        this.bitWriters = new List<JpegBitWriter>();
        this.componentStates = new List<ScanState>();
        // Copies the caller's rectangle, so later changes to the caller's object do not affect the
        // encoder.
        bounds.CloneTo(this.bounds);
        this.mode = mode;
        initialize(options, componentTables);
        // One plane slot per channel; the planes themselves are allocated in the retry loop below.
        this.coefficients = new short[format.getChannelsCount()][];
        // A null budget falls back to the shared default factory.
        this.memoryBudget = memoryBudget != null ? memoryBudget : BufferFactory.DEFAULT;
        int memoryLeft = (int) this.memoryBudget.getAvailableMemory(this) / 2;
        // Size in bytes of one MCU row of a plane (maximum vertical sampling × block columns × 64
        // shorts × 2 bytes); expectedTotal is that for all channels and is the lower bound used
        // when retrying.
        int expected = frame.getFrame().getRestartInterval() * frame.getMcuCount() * 64 * 2;
        int expectedTotal = expected * format.getChannelsCount();

        long needed = expected;

        boolean done = false;
        while (!done) {
            try {
                // Bytes for one whole plane: block rows × block columns × 64 samples × 2 bytes.
                needed = ((long) frame.getWidth()) * frame.getMcuCount() * 64L * 2L;
                // Number of pieces the whole image must be split into so that all channels,
                // counted twice, fit in memoryLeft. For example, 100 block rows × 125 block
                // columns gives 1,600,000 bytes per plane; with 3 channels that is 9,600,000, and
                // with memoryLeft = 4,000,000 it gives 3 pieces.
                long blocks = ArrayHelper.ceilDivide(needed * ((long) format.getChannelsCount()) * 2L, memoryLeft);
                // With 3 pieces, 100 block rows and a maximum vertical sampling of 2, stripWidth =
                // max(1, 100 / (3 × 2)) = 16 MCU rows; a single piece keeps stripWidth at the
                // block-row count, which makes one strip cover the whole image.
                if (blocks > 1) {
                    this.stripWidth = CoreMath.max(1, frame.getWidth() / ((int) blocks * frame.getFrame().getRestartInterval()));
                }
                else {
                    this.stripWidth = frame.getWidth();
                }

                // Converts MCU rows to block rows: 16 MCU rows × 2 = 32 block rows in the example.
                this.stripHeight = frame.getFrame().getRestartInterval() * stripWidth;

                // Plane length for one strip: 32 × 125 × 64 = 256,000 shorts per channel in the
                // example.
                needed = ((long) stripHeight) * frame.getMcuCount() * 64L;
                for (int i = 0; i < format.getChannelsCount(); i++) {
                    getCoefficients()[i] = new short[(int) needed];
                }
                done = true;
            } catch (OutOfMemoryError ex) {
                // Gives up when the strip is already a single MCU row or when the failed size
                // equals the one-MCU-row figure; otherwise it retries with less memory.
                if ((this.stripWidth == 1) || (needed == expected)) {
                    throw new FrameworkException("Not enough memory to process jpeg file.", ex);
                }
                else {
                    // Halves the memory allowance on each retry but never goes below the
                    // all-channel, one-MCU-row size.
                    memoryLeft = CoreMath.max(memoryLeft >> 1, expectedTotal);
                }
            }
        }
    }

    /**
     * Builds a second encoder over the same strip geometry as tempEncoder, typically with new
     * options and the Huffman tables from tempEncoder.getComponentTables().
     */
    public JpegEncoder(JpegEncoder tempEncoder, JpegOptions options, JpegMarkerWriter marker, List<HuffmanTable[]> componentTables, int mode) {
        this.bounds = new Rectangle();
        this.blockStates = new List<JpegDctDecoder>();
        this.blockEncoders = new List<ScanEncoder>();
        this.stripHeight = 1;
        this.stripWidth = 1;
        this.markerWriters = new List<JpegMarkerWriter>();
        this.streamContainers = new List<StreamContainer>();
        this.bitWriters = new List<JpegBitWriter>();
        this.componentStates = new List<ScanState>();
        tempEncoder.bounds.CloneTo(this.bounds);
        this.mode = mode;
        // Re-runs the full frame setup, so scan cursors start again at the first strip.
        initialize(options, componentTables);
        short[][] c = tempEncoder.getCoefficients();
        this.coefficients = new short[c.length][];
        // Copies only the outer array: both encoders share the same plane arrays, so samples
        // written for one are seen by the other.
        System.arraycopy(c, 0, this.coefficients, 0, c.length);
        this.memoryBudget = tempEncoder.memoryBudget;
        // Keeps tempEncoder's strip sizes, so callers can feed both encoders identical strips.
        this.stripWidth = tempEncoder.stripWidth;
        this.stripHeight = tempEncoder.stripHeight;
        this.frame.setBitReader(new JpegBitWriter(marker));
    }

    /**
     * Returns deep copies of the tables gathered per scan, skipping scans with no tables. If
     * anything is skipped, the list is shorter than the scan count and initialize then ignores it
     * entirely.
     */
    public final List<HuffmanTable[]> getComponentTables() {
        List<HuffmanTable[]> result = new List<HuffmanTable[]>();
        int scanCount = frame.getScans().size();
        for (int i = 0; i < scanCount; i++) {
            HuffmanTable[] tables = componentStates.get_Item(i).tables;
            if (tables != null) {
                HuffmanTable[] rv = new HuffmanTable[tables.length];
                for (int j = 0, nj = tables.length; j < nj; j++) {
                    rv[j] = tables[j].copy();
                }
                result.addItem(rv);
            }
        }

        return result;
    }

    public final int getStripHeight() {
        return stripHeight;
    }

    public final EncoderContext getFrame() {
        return frame;
    }

    public final void setFrame(EncoderContext value) {
        frame = value;
    }

    public final short[][] getCoefficients() {
        return coefficients;
    }

    public final Rectangle getBounds() {
        return bounds;
    }

    /**
     * Copies the values into the existing rectangle instead of replacing it; the frame geometry
     * computed in initialize is not recomputed.
     */
    public final void setBounds(Rectangle bounds) {
        bounds.CloneTo(this.bounds);
    }

    public final JpegOptions getOptions() {
        return options;
    }

    /**
     * Processes one strip for every scan. In mode 1 it writes that strip's blocks; in mode 0 the
     * work happens inside prepareComponent. When the first scan has reached its last block row,
     * the per-scan streams are flushed.
     */
    public final void encode() {
        // Total block rows in the image: image height / 8, rounded up.
        int blockHeightY = IntMath.divideCeil(frame.getFrame().getMaxSamplingY() & 0xFFFF, 8);
        int arraySize = 64;
        // Allocators for block slots (64 shorts each) and for the per-component copy area used by
        // extractBlocks.
        TypedArray<short[]> typedArray = ArrayFactory.create(short[].class, 0, new Factories.Factory<short[]>() {
            public final short[] newBlock() {
                return new short[arraySize];
            }

            @Override
            public Object create() {
                return newBlock();
            }
        });

        TypedArray<Short> shortArray = ArrayFactory.create(short.class, 1);
        // frame.i is the scan index the helper methods read, so it must advance in step with this
        // loop.
        frame.i = 0;
        while (frame.i < frame.getScans().size()) {
            // Must run before extraction: it sets the scan's geometry, filters and table mappings
            // that extractBlocks and the scan encoder use.
            prepareComponent();
            if (mode == 1) {
                ScanHeader scan = (ScanHeader) frame.getScans().get_Item(frame.i);
                JpegDctDecoder decoder = blockStates.get_Item(frame.i);
                ScanEncoder encoder = blockEncoders.get_Item(frame.i);
                // First strip only: start the DCT stage and encoder and write the scan header into
                // this scan's own stream, after any tables prepareComponent wrote there.
                if (!processed) {
                    decoder.initialize();
                    encoder.begin();
                    ScanHeader.writeHeader(markerWriters.get_Item(frame.i), frame.getFrame(), (ScanHeader) frame.getScans().get_Item(frame.i));
                }

                ScanState scanState = componentStates.get_Item(frame.i);
                // Clamps the last strip. With 48 MCU rows, strips of 16 and 10 rows done, only 6
                // more are taken (blockWidthX = 6).
                int blockWidthX = scanState.blockColumn + stripWidth > mcuRows ? mcuRows - scanState.blockColumn : stripWidth;
                int blockHeight = scanState.blockRow + stripHeight > blockHeightY ? blockHeightY - scanState.blockRow : stripHeight;
                // Interleaved scans step through MCU rows. A single-component progressive scan
                // also steps through MCU rows when its component has fewer block rows than the
                // frame, for example 96 / 48 = 2 for a vertically halved chroma plane.
                boolean colWise = scan.componentIds.length > 1;
                if (!colWise && frame.getFrame().isProgressive()) {
                    FrameComponent component = frame.getFrame().getComponents()[scan.componentIds[0]];
                    if (frame.getWidth() / component.getSampleCount() > 1) {
                        colWise = true;
                    }
                }
                // Picks the cursor that matches the unit of the loop: MCU rows when column-wise,
                // block rows otherwise.
                int startY = colWise ? scanState.blockColumn : scanState.blockRow;
                int finalY = colWise ? startY + blockWidthX : startY + blockHeight;
                IInterruptMonitor statusMonitor = InterruptMonitor.getThreadLocalInstance();

                for (int i = startY; i < finalY; i++) {
                    // Checks for interruption only every 100 rows to keep the check cheap.
                    if ((i % 100 == 0) && statusMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }

                    // Units across the scan as set by prepareComponent: MCUs for an interleaved
                    // scan, blocks of the component for a single-component scan.
                    int componentCount = frame.getFrame().getWidth();
                    for (int j = 0; j < componentCount; j++) {
                        // Builds the blocks of one unit, runs them through the DCT stage and hands
                        // them to the scan encoder.
                        short[][] block = extractBlocks(j, i, typedArray, shortArray);
                        block = decoder.transform(block);
                        encoder.encode(block);
                    }
                }

                // Both cursors and the offset always advance together, so either unit of loop
                // stays aligned with the shared strip buffer.
                scanState.offset += (blockHeight * frame.getMcuCount() * 64);
                scanState.blockColumn += blockWidthX;
                scanState.blockRow += blockHeight;
                // After the last block row the encoder is told the scan is complete.
                if (scanState.blockRow == blockHeightY) {
                    encoder.finish();
                }
            }
            frame.i++;
        }
        processed = true;
        // The end test uses the first scan's cursor; every scan advances by the same strip on each
        // call, so they all finish on the same call.
        if (componentStates.get_Item(0).blockRow == blockHeightY) // all scans were processed
        {
            flushStreams();
        }
    }

    /**
     * Feeds one strip of 8×8 blocks from every channel, after a forward DCT, into the
     * rate–distortion optimizer. It returns the built quantization result after the strip holding
     * the last block row, and null before that.
     */
    public final QuantizationResult optimizeTables() {
        int maximum = getCoefficients().length;
        frame.getHuffman().getRdOptSettings().setChannelCount(maximum);
        if (rdOptimizer == null) {
            rdOptimizer = new RdOptimizer(frame.getHuffman().getRdOptSettings());
        }
        // Clamps the last strip to the remaining block rows, in the same way as encode.
        int stripeHeight = this.rowOffset + stripHeight > frame.getWidth() ? frame.getWidth() - this.rowOffset : stripHeight;
        int finalRow = this.rowOffset + stripeHeight;
        int startRow = this.rowOffset;
        int componentCount = frame.getHuffman().getRdOptSettings().getChannelCount();
        int mcuCount = frame.getMcuCount();
        for (int j = 0; j < componentCount; j++) {
            for (int i = startRow; i < finalRow; i++) {
                // Converts the block row to a pixel row for extractBlock.
                int blockRow = i * 8;
                for (int mcuI = 0; mcuI < mcuCount; mcuI++) {
                    // mcuI × 8 is the block's first pixel column; each block is copied out of the
                    // strip and transformed before being added for channel j.
                    double[] components = DctTransform.forward(extractBlock(j, mcuI * 8, blockRow));
                    rdOptimizer.addValues(j, components);
                }
            }
        }

        // Records how much of the plane has been consumed, so extractBlock can subtract it and
        // index the next strip from zero.
        consumedCoefficients += stripeHeight * frame.getMcuCount() * 64;

        this.rowOffset += stripeHeight;

        // rowOffset equals the block-row total only after the last strip.
        if (this.rowOffset == frame.getWidth()) // end of encoding
        {
            // Total blocks per channel (block columns × block rows) and their coefficient count,
            // 64 per block.
            int count = mcuCount * frame.getWidth();
            return rdOptimizer.buildTablesWithCounts(count, count * 64);
        }

        return null;
    }

    /**
     * Resets the frame and chooses the component layout, quantization tables, scan list, per-scan
     * streams and encoders from the options; it then derives the frame geometry from bounds and
     * creates one DCT stage and ScanState per scan.
     */
    public final void initialize(JpegOptions options, List<HuffmanTable[]> componentTables) {

        this.options = options;
        frame = new EncoderContext();
        // Uses the options directly when they already are JfifOptions; otherwise it wraps them.
        frame.setJfifOptions(ValueConverter.tryCast(options, JfifOptions.class) != null ? (JfifOptions) ValueConverter.tryCast(options, JfifOptions.class) : new JfifOptions(options));

        // Colour type 4 with JFIF settings is treated like colour type 1.
        switch (options.getColorType() == 4 && options.getJfif() != null ? 1 : options.getColorType()) {
            case 0: {
                switch ((int) options.getCompressionType()) {
                    case 0: {
                        initStandardQuantization(true);
                        // Only 8-bit baseline loads the standard Huffman tables; 12-bit baseline
                        // relies on gathered or supplied tables.
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            frame.setFrame(new FrameHeader((byte) -64, createGrayComponents()));
                            initHuffmanTables();
                            highPrecision = false;
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            frame.setFrame(new FrameHeader((byte) -63, createGrayComponents()));
                            highPrecision = true;
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        // Single scan over the one gray component.
                        List<ScanHeader> scans = createGrayScanLayout();
                        frame.setScans(scans);

                        int scanCount = scans.size();
                        createStreams(scanCount);
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new BaselineScanEncoder(frame, writer));
                        }
                        break;
                    }
                    case 1: {
                        // Progressive output always uses gathered tables, so highPrecision is set
                        // regardless of bit depth.
                        initStandardQuantization(false);
                        frame.setFrame(new FrameHeader((byte) -62, createGrayComponents()));
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createGrayProgressiveScans());
                        highPrecision = true;
                        int count = frame.getScans().size();
                        createStreams(count);
                        for (int i = 0; i < frame.getScans().size(); i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                        }
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 1: {
                switch ((int) options.getCompressionType()) {
                    case 0: {
                        initStandardQuantization(true);
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            frame.setFrame(new FrameHeader((byte) -64, createYCbCrComponents()));
                            initHuffmanTables();
                            highPrecision = false;
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            frame.setFrame(new FrameHeader((byte) -63, createYCbCrComponents()));
                            highPrecision = true;
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createInterleavedScanLayout());
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new BaselineScanEncoder(frame, writer));
                        }
                        break;
                    }
                    case 1: {
                        initStandardQuantization(false);
                        frame.setFrame(new FrameHeader((byte) -62, createYCbCrComponents()));
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createYCbCrProgressiveScans());
                        highPrecision = true;
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                        }
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 2: {
                // This branch uses the quantization tables from JpegLookupTables and a
                // four-component layout; it is the same for baseline and progressive.
                initYCbCrQuantization();
                highPrecision = true;
                switch (options.getCompressionType()) {
                    case 0: {
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            frame.setFrame(new FrameHeader((byte) -64, createCmykComponents()));
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            frame.setFrame(new FrameHeader((byte) -63, createCmykComponents()));
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createCmykScanLayout());
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new BaselineScanEncoder(frame, writer));
                        }
                        break;
                    }
                    case 1: {
                        frame.setFrame(new FrameHeader((byte) -62, createCmykComponents()));
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createProgressiveScansCmyk());
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                        }
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 3:
            {
                // Both profiles must be set before any frame state is built; otherwise an
                // ArgumentException is thrown.
                if (options.getRgbColorProfile() == null || options.getCmykColorProfile() == null) {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }

                initIccQuantization();
                highPrecision = true;
                switch ((int) options.getCompressionType()) {
                    case 0: {
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            frame.setFrame(new FrameHeader((byte) -64, createCmykComponents()));
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            frame.setFrame(new FrameHeader((byte) -63, createCmykComponents()));
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createCmykScanLayout());
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new BaselineScanEncoder(frame, writer));
                        }
                        break;
                    }
                    case 1: {
                        frame.setFrame(new FrameHeader((byte) -62, createCmykComponents()));
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createProgressiveScansCmyk());
                        int count = frame.getScans().size();
                        createStreams(count);
                        int scanCount = frame.getScans().size();
                        for (int i = 0; i < scanCount; i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                        }
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 4: {
                // Only quantization table 0 is created for this branch, with three components.
                initCmykQuantization();
                highPrecision = true;
                switch ((int) options.getCompressionType()) {
                    case 0: {
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            frame.setFrame(new FrameHeader((byte) -64, createRgbComponents()));
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            frame.setFrame(new FrameHeader((byte) -63, createRgbComponents()));
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createRgbScanLayout());
                        int count = frame.getScans().size();
                        createStreams(count);
                        for (int i = 0; i < frame.getScans().size(); i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new BaselineScanEncoder(frame, writer));
                        }
                        break;
                    }
                    case 1: {
                        frame.setFrame(new FrameHeader((byte) -62, createRgbComponents()));
                        frame.getFrame().setPrecision(options.getBitsPerChannel());
                        frame.setScans(createProgressiveScansRgb());
                        int count = frame.getScans().size();
                        createStreams(count);
                        for (int i = 0; i < frame.getScans().size(); i++) {
                            JpegBitWriter writer = bitWriters.get_Item(i);
                            blockEncoders.addItem(new ProgressiveScanEncoder(frame, writer));
                        }
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        FrameHeader fgh = frame.getFrame();
        // Stores pixel width and height in the header's sampling fields; the rest of the class
        // reads the image size from there.
        fgh.setMaxSamplingX(this.bounds.getWidth() & 0xFFFF);
        fgh.setMaxSamplingY(this.bounds.getHeight() & 0xFFFF);
        // Collects the largest horizontal sampling into the header's height and the largest
        // vertical sampling into its restart interval; the sizing code and prepareComponent read
        // them back from these fields.
        for (FrameComponent fc : fgh.getComponents()) {
            fgh.setHeight(CoreMath.max(fgh.getHeight(), fc.getHorizontalSampling() & 0xFF));
            fgh.setRestartInterval(CoreMath.max(fgh.getRestartInterval(), fc.getVerticalSampling() & 0xFF));
        }

        // Blocks across (index) and down (sample count) per component. For a 1024×768 image with
        // maxima of 2 and a component sampled at 1: ceil(1024 / 16) = 64 and ceil(768 / 16) = 48.
        for (FrameComponent fc : fgh.getComponents()) {
            fc.index = IntMath.divideCeil((fgh.getMaxSamplingX() & 0xFFFF) * (fc.getHorizontalSampling() & 0xFF), fgh.getHeight() * 8); // horizontal
            fc.setSampleCount(IntMath.divideCeil((fgh.getMaxSamplingY() & 0xFFFF) * (fc.getVerticalSampling() & 0xFF), fgh.getRestartInterval() * 8)); // vertical
        }

        // MCU rows: 768 / 16 = 48 in the example.
        this.mcuRows = IntMath.divideCeil(fgh.getMaxSamplingY() & 0xFFFF, fgh.getRestartInterval() * 8);

        // Image size padded to whole MCUs, then divided by 8: frame width becomes block rows (96
        // for 768), mcuCount becomes block columns (128 for 1024).
        int mcuHeight = IntMath.alignUp(fgh.getMaxSamplingY() & 0xFFFF, fgh.getRestartInterval() * 8);
        int mcuWidth = IntMath.alignUp(fgh.getMaxSamplingX() & 0xFFFF, fgh.getHeight() * 8);
        frame.setWidth(mcuHeight / 8);
        frame.setMcuCount(mcuWidth / 8);
        for (int i = 0; i < frame.getScans().size(); i++) {
            blockStates.addItem(new JpegDctDecoder(frame));
            HuffmanTable[] tables = null;
            // Supplied tables are used only when there is exactly one entry per scan; any other
            // count leaves every scan without tables.
            if (componentTables != null && componentTables.size() == frame.getScans().size()) {
                tables = componentTables.get_Item(i);
            }
            componentStates.addItem(new ScanState(tables));
        }
    }

    /**
     * Predicts whether initialize will set highPrecision, using the same colour-type mapping.
     * Unlike initialize, unknown colour types and compression types return false instead of
     * throwing; baseline gray or YCbCr at a depth other than 8 or 12 bits still throws.
     */
    public static boolean needsHighPrecision(JpegOptions options) {
        boolean result = false;
        switch (options.getColorType() == 4 && options.getJfif() != null ? 1 : options.getColorType()) {
            case 0:
            case 1: {
                switch (options.getCompressionType()) {
                    case 0: {
                        if ((options.getBitsPerChannel() & 0xFF) == 8) {
                            result = false;
                        }
                        else if ((options.getBitsPerChannel() & 0xFF) == 12) {
                            result = true;
                        }
                        else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                        break;
                    }
                    case 1: {
                        result = true;
                        break;
                    }
                }
                break;
            }
            case 2:
            case 3:
            case 4: {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Closes every per-scan stream and its marker writer if still open, drops the planes and the
     * JFIF options, clears the lists, and returns this encoder's share to the memory budget.
     */
    @Override
    protected void releaseManagedResources() {
        int scanCount = frame.getScans().size();
        for (int i = 0; i < scanCount; i++) {
            JpegMarkerWriter writer = markerWriters.get_Item(i);
            if (writer != null && !writer.getDisposed()) {
                writer.close();
            }

            StreamContainer container = streamContainers.get_Item(i);
            if (container != null && !container.getDisposed()) {
                container.close();
            }
        }
        // Nulls only this encoder's entries; another encoder built with the copy constructor keeps
        // its own references to the same planes.
        short[][] tcoefficients = getCoefficients();
        int length = tcoefficients.length;
        for (int j = 0; j < length; j++) {
            tcoefficients[j] = null;
        }
        JfifOptions jfif = frame.getHuffman();
        if (jfif != null) {
            jfif.close();
            frame.setJfifOptions((JfifOptions) null);

        }
        this.bitWriters.clear();
        this.markerWriters.clear();
        this.streamContainers.clear();
        this.componentStates.clear();
        this.blockEncoders.clear();
        this.bitWriters = null;
        this.streamContainers = null;
        this.markerWriters = null;
        this.coefficients = (short[][]) null;
        this.frame = null;
        this.componentStates = null;
        this.blockEncoders = null;
        this.coefficientProcessor = null;

        if (this.memoryBudget != null) {
            this.memoryBudget.release(this);
        }
        super.releaseManagedResources();
    }

    /**
     * Scans refer to components by array position (getComponents()[componentId]), not by the ids
     * passed here, so these ids starting at 1 do not affect indexing.
     */
    private static FrameComponent[] createCmykComponents() {
        FrameComponent[] components = new FrameComponent[4];
        components[0] = new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[2] = new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[3] = new FrameComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    private static FrameComponent[] createRgbComponents() {
        FrameComponent[] components = new FrameComponent[3];
        components[0] = new FrameComponent((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[2] = new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    private static FrameComponent[] createYCbCrComponents() {
        FrameComponent[] components = new FrameComponent[3];
        components[0] = new FrameComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        components[2] = new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        return components;
    }

    private static FrameComponent[] createGrayComponents() {
        FrameComponent[] components = new FrameComponent[1];
        components[0] = new FrameComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
        return components;
    }

    /**
     * Builds the 8×8 blocks for one unit of the current scan: it copies the unit's area from each
     * component's plane, filters it when it spans more than one block, and splits the result into
     * blocks in table-mapping order.
     */
    private short[][] extractBlocks(int mcuX, int mcuY, TypedArray<short[]> blocksAllocator, TypedArray<Short> idctBlockAllocator) {
        ScanHeader scan = (ScanHeader) frame.getScans().get_Item(frame.i);
        int scanWidth = scan.getWidth();
        int scanHeight = scan.getHeight();
        int offset = componentStates.get_Item(frame.i).offset;
        int i = 0;
        // A scan listing a single component uses that component's own blocks-per-unit ratio
        // instead of the scan's width and height.
        boolean multicomponent = scan.componentIds.length != 1;
        int width = frame.getMcuCount() * 8;
        // One slot per block of the unit; prepareComponent left that count in the restart counter
        // (1 for single-component scans).
        short[][] block = (short[][]) blocksAllocator.getArray(frame.getRestartCounter());
        for (int k = 0; k < scan.componentIds.length; k += 1) {
            int blockRow = 0;
            int componentId = scan.componentIds[k];
            FrameComponent fc = frame.getFrame().getComponents()[componentId];
            RowFilter2 filter = coefficientProcessor.getFilter(k);
            if (!multicomponent) {
                // Ratio of frame blocks to component blocks. For 1024×768 with a component at half
                // resolution each way: 128 / 64 = 2 across and 96 / 48 = 2 down, so a 16×16 area
                // feeds one block.
                scanWidth = frame.getMcuCount() / fc.index;
                scanHeight = frame.getWidth() / fc.getSampleCount();
            }
            // Despite the names, localWidth is the number of pixel rows copied and localHeight the
            // number of pixel columns per row.
            int localWidth = 8 * scanHeight;
            int localHeight = 8 * scanWidth;
            // Start of the unit in the strip: row mcuY × rows per unit × row stride, plus column
            // mcuX × columns per unit, minus what earlier strips consumed. With 128 block columns,
            // MCU row 8 of 16-pixel rows gives 8 × 16 × 1024 − 131,072 = 0 after one 16-block-row
            // strip.
            int idx = mcuY * localWidth * width + mcuX * localHeight - offset;

            int objSize = scanWidth * scanHeight * 64;
            short[] idctBlock = (short[]) idctBlockAllocator.getArray(objSize);
            for (int j = 0; j < localWidth; j++) {
                // Packs the unit's rows contiguously so the filter and the splitting below can use
                // a stride of blockWidth.
                System.arraycopy(coefficients[componentId], idx, idctBlock, blockRow, localHeight);
                blockRow += localHeight;
                idx += width;
            }

            // A one-block unit needs no filtering and is copied directly.
            if (scanWidth == 1 && scanHeight == 1) {
                System.arraycopy(idctBlock, 0, block[i++], 0, 64);
                continue;
            }
            int blockWidth = scanWidth * 8;
            // After filtering, blocks are read from the top-left of the buffer with stride
            // blockWidth, using the component's own block counts: 2×2 blocks for a full-resolution
            // component of a 2×2 MCU, 1 block for a component with sampling 1.
            filter.filter(idctBlock, 0, objSize, blockWidth);
            int outputHeight = fc.getMcuHeight() * 8;
            int outputWidth = fc.getScaleX() * 8;
            for (int l = 0; l < outputHeight; l += 8) {
                for (int j = 0; j < outputWidth; j += 8) {
                    short[] tempBlock = block[i++];
                    idx = blockWidth * l + j;
                    int targetIdx = 0;
                    for (int p = 0; p < 8; p++) {
                        System.arraycopy(idctBlock, idx, tempBlock, targetIdx, 8);
                        idx += blockWidth;
                        targetIdx += 8;
                    }
                }
            }
        }
        return block;
    }

    /**
     * Mode 1 only: rewinds each scan's buffered stream and appends it to the output writer, in
     * scan-list order, so the order of the scan list is the order in the file.
     */
    private void flushStreams() {
        if (mode == 1) {
            JpegMarkerWriter target = frame.getBitReader().getOutput();
            int scanCount = frame.getScans().size();
            for (int i = 0; i < scanCount; i++) {
                JpegMarkerWriter writer = markerWriters.get_Item(i);
                Stream stream = writer.getStream();
                stream.setPosition(0L);
                StreamCopier.copy(stream, target);
            }
        }
    }

    /**
     * Mode 0 counterpart of encode's per-scan loop: it starts the DCT stage and encoder on first
     * use, feeds one strip of blocks to the encoder's statistics, advances the cursor, and returns
     * built tables only when the scan's last block row has been seen.
     */
    private HuffmanTable[] collectScanTables() {
        JpegDctDecoder decoder = blockStates.get_Item(frame.i);
        ScanEncoder encoder = blockEncoders.get_Item(frame.i);
        if (!decoder.isInitialized()) {
            decoder.initialize();
        }

        if (!encoder.isPrepared()) {
            encoder.prepare();
        }

        ScanHeader scan = frame.getCurrentScan();
        ScanState scanState = componentStates.get_Item(frame.i);
        int blockHeightY = IntMath.divideCeil(frame.getFrame().getMaxSamplingY() & 0xFFFF, 8);
        // Same strip clamping and row-unit choice as encode, so both modes consume strips
        // identically.
        int blockWidthX = scanState.blockColumn + stripWidth > mcuRows ? mcuRows - scanState.blockColumn : stripWidth;
        int blockHeight = scanState.blockRow + stripHeight > blockHeightY ? blockHeightY - scanState.blockRow : stripHeight;
        boolean colWise = scan.componentIds.length > 1;

        if (!colWise && frame.getFrame().isProgressive()) {
            FrameComponent component = frame.getFrame().getComponents()[scan.componentIds[0]];
            if (frame.getWidth() / component.getSampleCount() > 1) {
                colWise = true;
            }
        }

        int startY = colWise ? scanState.blockColumn : scanState.blockRow;
        int finalY = colWise ? startY + blockWidthX : startY + blockHeight;
        IInterruptMonitor statusMonitor = InterruptMonitor.getThreadLocalInstance();
        int arraySize = 64;
        TypedArray<short[]> typedArray = ArrayFactory.create(short[].class, 0, new Factories.Factory<short[]>() {
            public final short[] newBlock() {
                return new short[arraySize];
            }

            @Override
            public Object create() {
                return newBlock();
            }
        });

        TypedArray<Short> shortArray = ArrayFactory.create(short.class, 1);

        for (int i = startY; i < finalY; i++) {
            if ((i % 100 == 0) && statusMonitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            int j = 0;
            int componentCount = frame.getFrame().getWidth();
            while (j < componentCount) {
                short[][] block = extractBlocks(j, i, typedArray, shortArray);
                block = decoder.transform(block);
                encoder.collect(block);
                j += 1;
            }
        }

        scanState.offset += (blockHeight * frame.getMcuCount() * 64);
        scanState.blockColumn += blockWidthX;
        scanState.blockRow += blockHeight;
        // Earlier strips return null, which overwrites scanState.tables, so tables are only
        // available after the final strip.
        if (scanState.blockRow == blockHeightY) {
            return encoder.buildTables();
        }

        return null;
    }

    /**
     * One interleaved baseline scan over all four components.
     */
    private static List<ScanHeader> createCmykScanLayout() {
        List<ScanHeader> result = new List<ScanHeader>();
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2, 3};
        result.addItem(sh);
        return result;
    }

    private static List<ScanHeader> createRgbScanLayout() {
        List<ScanHeader> result = new List<ScanHeader>();
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2};
        result.addItem(sh);
        return result;
    }

    /**
     * Six passes of identical scan parameters, each pass repeated for components 0–3 in order: 24
     * single-component scans.
     */
    private static List<ScanHeader> createProgressiveScansCmyk() {
        List<ScanHeader> result = new List<ScanHeader>();
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }

        return result;
    }

    /**
     * Same pattern as the four-channel layout, over three components: 18 scans.
     */
    private static List<ScanHeader> createProgressiveScansRgb() {
        List<ScanHeader> result = new List<ScanHeader>();
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader header = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            header.componentIds = new int[]{i};
            result.addItem(header);
        }

        return result;
    }

    /**
     * Fills only quantization table 0 with scaled standard luminance values and starts an empty
     * map through setHuffman.
     */
    private void initCmykQuantization() {
        EncoderContext frame = this.frame;
        frame.setRowBuffer(new HuffmanTableMap<QuantizationTable>());
        frame.setHuffman(new HuffmanTableMap<HuffmanTable>());
        frame.getRowBuffer().put((byte) 0, QuantizationTable.createScaled((byte) 0, StandardTables.luminanceQuantization, options.getScaledQuality(), true));
    }

    /**
     * Installs the standard tables in the segment buffer under keys 0 and 1 for the first two and
     * 0x10 and 0x11 for the other two; prepareComponent writes these out for each scan in mode 1.
     */
    private void initHuffmanTables() {
        HuffmanTableMap<HuffmanTable> dcHuffmanYc = frame.getSegmentBuffer();

        HuffmanTable htable1 = new HuffmanTable((byte) 0, (byte) 0, StandardTables.dcLuminanceBits, StandardTables.dcLuminanceValues);
        dcHuffmanYc.put((byte) 0, htable1);
        HuffmanTable htable2 = new HuffmanTable((byte) 1, (byte) 0, StandardTables.dcChrominanceBits, StandardTables.dcChrominanceValues);
        dcHuffmanYc.put((byte) 1, htable2);

        HuffmanTable htable3 = new HuffmanTable((byte) 0, (byte) 1, StandardTables.acLuminanceBits, StandardTables.acLuminanceValues);
        dcHuffmanYc.put((byte) 0x10, htable3);
        HuffmanTable htable4 = new HuffmanTable((byte) 1, (byte) 1, StandardTables.acChrominanceBits, StandardTables.acChrominanceValues);
        dcHuffmanYc.put((byte) 0x11, htable4);
    }

    /**
     * One interleaved baseline scan over components 0, 1 and 2.
     */
    private static List<ScanHeader> createInterleavedScanLayout() {
        List<ScanHeader> result = new List<ScanHeader>();
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2};
        result.addItem(sh);
        return result;
    }

    /**
     * Two scaled tables, ids 0 and 1, from JpegLookupTables, always created with the baseline flag
     * set.
     */
    private void initYCbCrQuantization() {
        EncoderContext frame = this.frame;
        HuffmanTableMap<QuantizationTable> quantTables = new HuffmanTableMap<QuantizationTable>();
        frame.setRowBuffer(quantTables);
        frame.setHuffman(new HuffmanTableMap<HuffmanTable>());
        QuantizationTable table = QuantizationTable.createScaled((byte) 0, JpegLookupTables.getSampleSizeTable(), options.getScaledQuality(), true);
        quantTables.put((byte) 0, table);
        table = QuantizationTable.createScaled((byte) 1, JpegLookupTables.getSampleWidthTable(), options.getScaledQuality(), true);
        quantTables.put((byte) 1, table);
    }

    /**
     * Two scaled tables, ids 0 and 1, from IccQuantizationTables.
     */
    private void initIccQuantization() {
        EncoderContext frame = this.frame;
        HuffmanTableMap<QuantizationTable> quantTables = new HuffmanTableMap<QuantizationTable>();
        frame.setRowBuffer(quantTables);
        frame.setHuffman(new HuffmanTableMap<HuffmanTable>());

        QuantizationTable table = QuantizationTable.createScaled((byte) 0, IccQuantizationTables.primary, options.getScaledQuality(), true);
        quantTables.put((byte) 0, table);
        table = QuantizationTable.createScaled((byte) 1, IccQuantizationTables.secondary, options.getScaledQuality(), true);
        quantTables.put((byte) 1, table);
    }

    /**
     * One baseline scan over the only component.
     */
    private static List<ScanHeader> createGrayScanLayout() {
        List<ScanHeader> result = new List<ScanHeader>();
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0};
        result.addItem(sh);
        return result;
    }

    /**
     * Six scans over the single gray component, with the same parameter sequence that the
     * per-component RGB and CMYK layouts repeat.
     */
    private static List<ScanHeader> createGrayProgressiveScans() {
        List<ScanHeader> result = new List<ScanHeader>();
        result.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[]{0}));
        result.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        result.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        result.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[]{0}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{0}));
        return result;
    }

    /**
     * Ten scans: the first and seventh cover all three components together, and the rest cover one
     * component each, with components 2 and 1 ahead of 0 in some passes.
     */
    private static List<ScanHeader> createYCbCrProgressiveScans() {
        List<ScanHeader> result = new List<ScanHeader>(10);
        result.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[]{0, 1, 2}));
        result.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{2}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{1}));
        result.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        result.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[]{0, 1, 2}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{2}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{1}));
        result.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{0}));
        return result;
    }

    /**
     * Sets up geometry, table mappings and filters for the scan at frame.i before its blocks are
     * extracted. In mode 0 with highPrecision it also gathers this strip's statistics; in mode 1
     * it installs the scan's tables and writes the pending ones into the scan's own stream.
     */
    private void prepareComponent() {
        ScanHeader scan = (ScanHeader) frame.getScans().get_Item(frame.i);
        ScanState scanState = componentStates.get_Item(frame.i);
        FrameComponent[] components = frame.getFrame().getComponents();
        // A single-component scan treats every block as its own unit: one block per unit, one
        // mapping entry, and units across and down equal to the component's block counts.
        if (scan.componentIds.length == 1) {
            int componentId = scan.componentIds[0];
            FrameComponent component = components[componentId];
            frame.getFrame().setWidth(component.index);
            frame.setScanCount(component.getSampleCount());
            components[componentId].setScaleX(1);
            components[componentId].setMcuHeight(1);
            components[componentId].setMcuWidth(1);
            components[componentId].setOutputWidth(component.getVerticalSampling() & 0xFF);
            components[componentId].setBlockWidth(1);
            components[componentId].setBlockHeight(1);

            scan.setTableMappings(new int[]{componentId});
            frame.setRestartCounter(1);
            scan.setWidth(1);
            scan.setHeight(1);
        }
        else {
            // Interleaved scans count whole MCUs: across = width / (maximum horizontal sampling ×
            // 8), down = height / (maximum vertical sampling × 8), both rounded up.
            frame.getFrame()
                    .setWidth(IntMath.divideCeil(frame.getFrame().getMaxSamplingX() & 0xFFFF, frame.getFrame().getHeight() * 8));
            frame.setScanCount(IntMath.divideCeil(frame.getFrame().getMaxSamplingY() & 0xFFFF,
                    frame.getFrame().getRestartInterval() * 8));
            // Reset here and then counted up below, so it ends as the number of blocks per MCU.
            frame.setRestartCounter(0);
            scan.setWidth(0);
            scan.setHeight(0);
            for (int i = 0; i < scan.componentIds.length; i++) {
                FrameComponent component = components[scan.componentIds[i]];
                component.setScaleX(component.getHorizontalSampling() & 0xFF);
                component.setMcuHeight(component.getVerticalSampling() & 0xFF);
                scan.setWidth(CoreMath.max(scan.getWidth(), component.getHorizontalSampling() & 0xFF));
                scan.setHeight(CoreMath.max(scan.getHeight(), component.getVerticalSampling() & 0xFF));
                // Blocks per MCU for this component: vertical × horizontal sampling, e.g. 4 for a
                // 2×2 component.
                component.setMcuWidth(component.getMcuHeight() * component.getScaleX());
                component.index = IntMath.divideCeil(
                        (frame.getFrame().getMaxSamplingX() & 0xFFFF) * (component.getHorizontalSampling() & 0xFF),
                        frame.getFrame().getHeight() * 8); // horizontal
                component.setSampleCount(IntMath.divideCeil(
                        (frame.getFrame().getMaxSamplingY() & 0xFFFF) * (component.getVerticalSampling() & 0xFF),
                            frame.getFrame().getRestartInterval() * 8)); // vertical
                // Blocks in the last, possibly partial, MCU column: index mod horizontal sampling,
                // with 0 meaning a full MCU. For index 63 and sampling 2 that gives 1.
                int bx = component.index % component.getScaleX();
                if (bx == 0) {
                    bx = component.getScaleX();
                }
                component.setBlockWidth(bx);
                // Same rule for the last MCU row, using the sample count and vertical sampling.
                int by = component.getSampleCount() % component.getMcuHeight();
                if (by == 0) {
                    by = component.getMcuHeight();
                }
                component.setBlockHeight(by);
                // Appends the component id once per block it owns, so a 2×2 first component and
                // two 1×1 components map to [0,0,0,0,1,2] and the counter ends at 6.
                for (int j = component.getMcuWidth(); j-- > 0; ) {
                    int restartCounter = frame.getRestartCounter();
                    frame.setRestartCounter(restartCounter + 1);
                    scan.getTableMappings()[restartCounter] = scan.componentIds[i];
                }
            }
        }

        // Rebuilt on every call so its per-component filters match the scan being processed.
        coefficientProcessor = new ComponentFilters(frame.getCurrentScan().componentIds, frame.getFrame());

        // Mode 0 gathers statistics on every strip; the tables are only non-null after the last
        // one.
        if (highPrecision && mode == 0) {
            scanState.tables = collectScanTables();
        }

        if (mode == 1) {
            // Supplied or gathered tables go into the segment buffer keyed by their header,
            // replacing any table with the same key.
            if (highPrecision && scanState.tables != null) {
                for (HuffmanTable t : scanState.tables) {
                    frame.getSegmentBuffer().put(t.getHeader(), t);
                }
            }

            // Tables whose isModified() is false are written to this scan's stream. On the first
            // strip this happens before encode writes the scan header, so they precede it.
            Iterator iterator = frame.getSegmentBuffer().getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    HuffmanTable ht = (HuffmanTable) iterator.next();
                    if (!ht.isModified()) {
                        HuffmanTable.writeTables(bitWriters.get_Item(frame.i).getOutput(), new HuffmanTable[]{ht});
                    }
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable.
                if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Copies one 8×8 block from the given channel's plane, starting at pixel column mcuPos and
     * pixel row blockOffset, for optimizeTables.
     */
    private short[] extractBlock(int segmentIndex, int mcuPos, int blockOffset) {
        int x;
        int bx;
        short[] mcu = new short[64];
        int srcOffset = blockOffset;
        for (int src = 0; src < 8; src++) {
            x = mcuPos;
            bx = 0;
            while (x < mcuPos + 8) {
                // Row stride is block columns × 8 samples; subtracting consumedCoefficients shifts
                // global rows into the current strip. With 128 block columns after a 16-block-row
                // strip, pixel row 128 maps to 128 × 1024 − 131,072 = 0.
                mcu[bx + src * 8] = getCoefficients()[segmentIndex][srcOffset * frame.getMcuCount() * 8 + x - consumedCoefficients];
                x += 1;
                bx += 1;
            }
            srcOffset += 1;
        }

        return mcu;
    }

    /**
     * Creates, per scan, an in-memory stream, a marker writer over it and a bit writer over that;
     * all three lists share the scan index.
     */
    private void createStreams(int scans) {
        for (int i = 0; i < scans; i++) {
            StreamContainer container = StreamFactory.create(0L);
            streamContainers.addItem(container);
            JpegMarkerWriter writer = new JpegMarkerWriter(container.getBaseStream());
            markerWriters.addItem(writer);
            JpegBitWriter bitWriter = new JpegBitWriter(writer);
            bitWriters.addItem(bitWriter);
        }
    }

    /**
     * Luminance values go to table 0 and chrominance values to table 1, both scaled by the
     * options' quality. The baseline flag is passed through: true from baseline branches, false
     * from progressive ones.
     */
    private void initStandardQuantization(boolean baseline) {
        EncoderContext frame = this.frame;
        HuffmanTableMap<QuantizationTable> quantTables = new HuffmanTableMap<QuantizationTable>();
        frame.setRowBuffer(quantTables);
        frame.setHuffman(new HuffmanTableMap<HuffmanTable>());
        QuantizationTable table = QuantizationTable.createScaled((byte) 0, StandardTables.luminanceQuantization, options.getScaledQuality(), baseline);
        quantTables.put((byte) 0, table);
        table = QuantizationTable.createScaled((byte) 1, StandardTables.chrominanceQuantization, options.getScaledQuality(), baseline);
        quantTables.put((byte) 1, table);
    }
}
