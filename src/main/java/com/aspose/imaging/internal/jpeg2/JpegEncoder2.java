/*
 * Encodes one image region as a predictive, Huffman-coded JPEG stream built from per-component
 * sample planes. Construction builds a frame header and scan list into a shared ScanState, creates
 * an in-memory marker writer, bit writer and ScanEncoder for each scan, and allocates one sample
 * buffer per frame component, which getBlocks exposes and encode reads. encode optionally
 * transforms interleaved samples, replaces samples with prediction residuals, runs a collecting
 * pass that builds Huffman tables, and writes tables and scan data as the output mode selects. It
 * then copies each scan's buffered stream into the writer given to the constructor. More than one
 * scan is rejected.
 */
package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ClippedBuffer;
import com.aspose.imaging.internal.binaryio.ShortBuffer2;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.jpegencoding.ScanEncoder;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpegoptions.JfifOptions;
import com.aspose.imaging.internal.helpers.StreamCopier;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.FrameHeader;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.ScanState;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jpeg3.PixelOperations;
import com.aspose.imaging.internal.jpeg3.PixelTransform;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * Provides encoding of JPEG image data.
 */
public class JpegEncoder2 extends DisposableObject {
    /** The bounds */
    private final Rectangle bounds = new Rectangle();
    /** The buffer factory */
    private final BufferFactory bufferFactory;
    /** The blocks */
    private ShortSequence[] blocks;
    /** The block buffers */
    private ClippedBuffer[] blockBuffers;
    /** The scan state */
    private ScanState scanState;
    /** The scan encoders */
    private List<ScanEncoder> scanEncoders = new List<ScanEncoder>();
    /** The streams */
    private List<JpegMarkerWriter> streams = new List<JpegMarkerWriter>();
    /** The containers */
    private List<StreamContainer> containers = new List<StreamContainer>();
    /** The scan states */
    private List<JpegBitWriter> scanStates = new List<JpegBitWriter>();

    /**
     * Initializes a new instance of the {@link JpegEncoder2} class.
     *
     * @param bounds
     *     The bounds.
     * @param options
     *     The options.
     * @param stream
     *     The stream.
     * @param source2
     *     The buffer factory.
     */
    public JpegEncoder2(Rectangle bounds, JpegOptions options, JpegMarkerWriter stream, BufferFactory source2) {
        // The bounds are copied first because configureScan reads their width and height to size
        // the frame. configure must then run before allocateBlocks, which sizes its buffers from
        // the MCU count and width that configureScan stores in the scan state.
        bounds.CloneTo(this.bounds);
        this.bufferFactory = source2;
        configure(options);
        allocateBlocks();
        // The caller's writer becomes the final destination: writeStreams later reaches it through
        // the scan state's bit writer and appends every per-scan stream to it.
        JpegBitWriter bitWriter = new JpegBitWriter(stream);
        scanState.setBitReader(bitWriter);
    }

    /**
     * Initializes a new instance of the {@link JpegEncoder2} class.
     *
     * @param bounds
     *     The bounds.
     * @param options
     *     The options.
     * @param header
     *     The header.
     * @param scans
     *     The scans.
     * @param stream
     *     The stream.
     * @param source2
     *     The buffer factory.
     */
    public JpegEncoder2(
            Rectangle bounds,
            JpegOptions options,
            FrameHeader header,
            List<ScanHeader> scans,
            JpegMarkerWriter stream,
            BufferFactory source2) {
        // Same ordering as the other constructor, but the caller supplies the frame header and
        // scan list directly, so no color-type defaults are chosen; the list must still hold at
        // most one scan.
        bounds.CloneTo(this.bounds);
        this.bufferFactory = source2;
        configureScan(options, header, scans);
        allocateBlocks();
        JpegBitWriter bitWriter = new JpegBitWriter(stream);
        scanState.setBitReader(bitWriter);
    }

    /**
     * Gets the scan data.
     *
     * @return The scan state
     */
    public ScanState getScanData() {
        // Returns the live state shared with every ScanEncoder, so changes made through it affect
        // encoding.
        return scanState;
    }

    /**
     * Gets the blocks.
     *
     * @return The blocks
     */
    public ShortSequence[] getBlocks() {
        // Returns the internal array of per-component sample sequences, indexed by frame
        // component; encode computes residuals from these, so they must hold the samples before
        // encode is called.
        return blocks;
    }

    /**
     * Gets the bounds.
     *
     * @return The bounds
     */
    public final Rectangle releaseResources() {
        // Returns the bounds copy made at construction, not a fresh clone; nothing is released
        // here.
        return bounds;
    }

    /**
     * Runs encoding.
     */
    public void encode() {
        // Only scan 0 is encoded, which matches configureScan rejecting more than one scan.
        scanState.scanIndex = 0;
        ScanHeader currentScan = scanState.getScans().get_Item(scanState.scanIndex);
        // A scan is interleaved when it carries more than one component; only then are the
        // per-component pixel transforms applied to the sample buffers, before residuals are
        // computed from them.
        boolean interleaved = currentScan.componentIds.length > 1;
        if (interleaved) {
            PixelOperations pixelOperations = new PixelOperations(scanState);
            copyUnpacked(pixelOperations);
        }

        // The residual buffers come from the buffer factory and are disposed in the finally block
        // even when table building or encoding throws.
        ShortBuffer2[] residuals = computeResiduals();
        try {
            ShortSequence[] dataBuffer = new ShortSequence[residuals.length];
            for (int i = 0; i < dataBuffer.length; i++) {
                dataBuffer[i] = residuals[i].getChunkLength();
            }

            // prepareScan must run before collectScanData because it sets each component's block
            // size and the restart counter that gatherBlockData uses to size and fill each MCU
            // chunk.
            prepareScan();
            // The collecting pass walks the same samples in the same order as the encoding pass
            // below, so the tables are built from exactly the values that get written.
            HuffmanTable[] tables = collectScanData(dataBuffer);
            for (HuffmanTable table : tables) {
                // Each table replaces the placeholder slot that initHuffmanTables created under
                // the same header key.
                scanState.getSegmentBuffer().put(table.getHeader(), table);
            }

            JpegBitWriter bitWriter = scanStates.get_Item(scanState.scanIndex);
            // Output mode 0 writes tables and scan data, 2 writes tables only and 1 writes scan
            // data only; any other mode writes neither, though writeStreams still runs.
            if (scanState.getHuffman().getOutputMode() == 0 || scanState.getHuffman().getOutputMode() == 2) {
                // write the Huffman tables
                for (HuffmanTable table : tables) {
                    // Each table is written in its own call, as a one-element array.
                    HuffmanTable.writeTables(bitWriter.getOutput(), new HuffmanTable[]{table});
                }
            }

            if (scanState.getHuffman().getOutputMode() == 0 || scanState.getHuffman().getOutputMode() == 1) {
                ScanEncoder se = scanEncoders.get_Item(scanState.scanIndex);
                se.startEncoding();
                // The scan header is written after startEncoding and before any block, into this
                // scan's own marker writer.
                ScanHeader.writeScanHeader(streams.get_Item(scanState.scanIndex), scanState.getFrame(), currentScan);

                if (interleaved) {
                    // MCU rows are the ceiling of the image height over getRestartInterval, which
                    // configureScan raises to the largest vertical sampling factor; columns
                    // likewise use the width and getHeight, the largest horizontal factor. A 10x6
                    // image with all factors 1 gives 10 columns and 6 rows.
                    int yCount = IntMath.divideCeil(scanState.getFrame().getMaxSamplingY() & 0xFFFF, scanState.getFrame().getRestartInterval());
                    int xCount = IntMath.divideCeil(scanState.getFrame().getMaxSamplingX() & 0xFFFF, scanState.getFrame().getHeight());

                    int blockIndex = 0;
                    TypedArray<Short> dataSeq = ArrayFactory.create(short.class, 1);
                    for (int y = 0; y < yCount; y++) {
                        for (int x = 0; x < xCount; x++) {
                            // The one-element array carries the restart counter value back out of
                            // gatherBlockData, which also uses it as the chunk's allocation size,
                            // and it is passed to encodeBlock with the chunk.
                            int[] block = {blockIndex};
                            short[] c = gatherBlockData(x, y, dataBuffer, dataSeq, block);
                            blockIndex = block[0];
                            se.encodeBlock(c, blockIndex);
                        }
                    }
                } else {
                    // NOT interleaved
                    // immediately proceed with encoding
                    ShortSequence seq = dataBuffer[0];
                    // In the single-component case the residuals in slot 0 are encoded sample by
                    // sample in the order computeResiduals wrote them, row after row.
                    int ln = seq.getLength();
                    for (int i = 0; i < ln; i++) {
                        se.encodeSample(seq.readShort(i));
                    }
                }
                se.finishEncoding();
            }
        } finally {
            // release the buffer allocations
            for (ShortBuffer2 buffer : residuals) {
                buffer.dispose();
            }
        }
        // Runs only when no exception escaped the try, appending each buffered per-scan stream to
        // the constructor's writer.
        writeStreams();
    }

    /**
     * Performs constructor configuration.
     *
     * @param options
     *     The options.
     */
    public void configure(JpegOptions options) {
        FrameHeader header;
        List<ScanHeader> scans;
        // Used only in the color type 1 branch, where a non-null value with frame components
        // overrides the default YCbCr tables.
        JfifOptions jfifOptions = ValueConverter.tryCast(options, JfifOptions.class);
        // Color type 4 with JFIF settings present is treated as type 1, so it takes the YCbCr path
        // instead of RGB; without them it stays 4.
        int colorType = options.getColorType() == 4 && options.getJfif() != null ? 1 : options.getColorType();


        // Each branch builds a header with the same frame type byte and a single scan from the
        // matching factory; types 2 and 3 share the CMYK layout and any other value throws.
        switch (colorType) {
            case 0:
                header = new FrameHeader((byte) 0xC3, createGrayTables());
                scans = grayscaleScans();
                break;
            case 1:
                if (jfifOptions != null && jfifOptions.getFrameComponents() != null) {
                    // custom ycbcr component assignments
                    header = new FrameHeader((byte) 0xC3, jfifOptions.getFrameComponents());
                } else {
                    header = new FrameHeader((byte) 0xC3, createYcbcrTables());
                }

                scans = ycbcrScans();
                break;
            case 4:
                header = new FrameHeader((byte) 0xC3, createRgbTables());
                scans = rgbScans();
                break;
            case 2:
            case 3:
                header = new FrameHeader((byte) 0xC3, createCmykTables());
                scans = cmykScans();
                break;
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        // Every accepted color type ends here, and configureScan creates the scan state that
        // allocateBlocks reads next.
        configureScan(options, header, scans);
    }

    /**
     * Configures the scan.
     *
     * @param options
     *     The options.
     * @param header
     *     The header.
     * @param scanHeaders
     *     The scan headers.
     */
    public void configureScan(JpegOptions options, FrameHeader header, List<ScanHeader> scanHeaders) {
        // group all the encoder's attributes
        scanState = new ScanState();

        // Options that are not already JfifOptions are wrapped in a new JfifOptions, so the scan
        // state always holds a non-null Huffman settings object, read later for bits per channel
        // and output mode.
        JfifOptions hufflemanTable = ValueConverter.tryCast(options, JfifOptions.class) != null
                ? ValueConverter.tryCast(options, JfifOptions.class)
                : new JfifOptions(options);
        scanState.setHuffman(hufflemanTable);
        scanState.setFrame(header);
        scanState.setScans(scanHeaders);

        // Lists with more than one scan are rejected before any streams or encoders are created.
        int segmentCount = scanState.getScans().size();
        if (segmentCount > 1) {
            throw new NotSupportedException("Only one scan is supported at the moment.");
        }
        // Must run before any table is stored, because encode later puts the built tables into
        // this map.
        initHuffmanTables();

        // Creates one in-memory container, marker writer and bit writer per scan; the loop below
        // pairs each scan's bit writer with its own ScanEncoder by index.
        createStreams(segmentCount);

        for (int i = 0; i < segmentCount; i++) {
            JpegBitWriter bitWriter = scanStates.get_Item(i);
            scanEncoders.addItem(new ScanEncoder(scanState, bitWriter));
        }

        FrameHeader frame = scanState.getFrame();
        // and parameterize the frame header
        frame.setPrecision(scanState.getHuffman().getBitsPerChannel());
        // Image width and height are stored in the frame's getMaxSamplingX and getMaxSamplingY
        // slots, keeping only their low 16 bits.
        frame.setMaxSamplingX(bounds.getWidth() & 0xFFFF);
        frame.setMaxSamplingY(bounds.getHeight() & 0xFFFF);
        // Raises getHeight to the largest horizontal sampling factor and getRestartInterval to the
        // largest vertical one; these act as the MCU width and height in samples for the rest of
        // the encoder. Values are only raised, never lowered, from what the header held.
        for (FrameComponent tables : frame.getComponents()) {
            if (frame.getHeight() < (tables.getHorizontalSampling() & 0xFF)) {
                frame.setHeight(tables.getHorizontalSampling() & 0xFF);
            }
            if (frame.getRestartInterval() < (tables.getVerticalSampling() & 0xFF)) {
                frame.setRestartInterval(tables.getVerticalSampling() & 0xFF);
            }
        }

        // Multi-component frames round each dimension up to whole MCUs, e.g. width 11 with largest
        // horizontal factor 2 gives an MCU count of 12; a single component keeps the exact size.
        // The MCU count is the row stride and the value stored with setWidth, the aligned height,
        // is the row count of every sample buffer.
        if (frame.getComponents().length > 1) {
            scanState.setMcuCount(IntMath.alignUp(frame.getMaxSamplingX() & 0xFFFF, frame.getHeight()));
            scanState.setWidth(IntMath.alignUp(frame.getMaxSamplingY() & 0xFFFF, frame.getRestartInterval()));
        } else {
            scanState.setMcuCount(frame.getMaxSamplingX() & 0xFFFF);
            scanState.setWidth(frame.getMaxSamplingY() & 0xFFFF);
        }
    }

    /**
     * Releases managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // Reads the scan count from the scan state, so this must run before scanState is nulled
        // below; streams and containers are disposed only when not already disposed.
        int segments = scanState.getScans().size();
        JpegMarkerWriter stream;
        StreamContainer container;
        for (int i = 0; i < segments; i++) {
            stream = streams.get_Item(i);
            if (stream != null && !stream.getDisposed()) {
                stream.dispose();
            }
            container = containers.get_Item(i);
            if (container != null && !container.getDisposed()) {
                container.dispose();
            }
        }
        // Buffers are disposed through blockBuffers, which hold the same objects as blocks.
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = null;
            blockBuffers[i].dispose();
            blockBuffers[i] = null;
        }
        scanStates.clear();
        streams.clear();
        containers.clear();
        scanEncoders.clear();
        // After release every collection and the scan state are null, so the encoder cannot be
        // used again.
        scanStates = null;
        containers = null;
        streams = null;
        blocks = null;
        blockBuffers = null;
        scanState = null;
        scanEncoders = null;
        super.releaseManagedResources();
    }

    /**
     * Gets the default scans for grayscale encoding.
     *
     * @return The scans
     */
    private static List<ScanHeader> grayscaleScans() {
        // Component 0 only; spectralStart 7 is what computeResiduals uses as the predictor for
        // interior samples, averaging the left and upper neighbours.
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0};
        sh.spectralStart = 7;
        sh.spectralEnd = 0;
        List<ScanHeader> list = new List<ScanHeader>();
        list.addItem(sh);
        return list;
    }

    /**
     * Gets the default scan headers for YCbCr encoding.
     *
     * @return The scans
     */
    private static List<ScanHeader> ycbcrScans() {
        // All three components share a single scan, so this scan is interleaved.
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2};
        sh.spectralStart = 7;
        sh.spectralEnd = 0;
        List<ScanHeader> list = new List<ScanHeader>();
        list.addItem(sh);
        return list;
    }

    /**
     * Gets the default scan headers for RGB encoding.
     *
     * @return The scans
     */
    private static List<ScanHeader> rgbScans() {
        // Identical to the YCbCr scan layout.
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2};
        sh.spectralStart = 7;
        sh.spectralEnd = 0;
        List<ScanHeader> list = new List<ScanHeader>();
        list.addItem(sh);
        return list;
    }

    /**
     * Gets the default scan headers for CMYK encoding.
     *
     * @return The scans
     */
    private static List<ScanHeader> cmykScans() {
        // All four components in one interleaved scan, again with predictor 7 for interior
        // samples.
        ScanHeader sh = new ScanHeader();
        sh.componentIds = new int[]{0, 1, 2, 3};
        sh.spectralStart = 7;
        sh.spectralEnd = 0;
        List<ScanHeader> list = new List<ScanHeader>();
        list.addItem(sh);
        return list;
    }

    /**
     * Creates the gray component tables.
     *
     * @return The table
     */
    private static FrameComponent[] createGrayTables() {
        return new FrameComponent[]{new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Creates the YCbCr component tables.
     *
     * @return The tables
     */
    private static FrameComponent[] createYcbcrTables() {
        // The RGB tables below use the same arguments; the three components differ only in their
        // first and fifth arguments.
        return new FrameComponent[]
                {
                        new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
                        new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0)
                };
    }

    /**
     * Creates the RGB component tables.
     *
     * @return The tables
     */
    private static FrameComponent[] createRgbTables() {
        return new FrameComponent[]
                {
                        new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
                        new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0)
                };
    }

    /**
     * Creates the CMYK component tables.
     *
     * @return The tables
     */
    private static FrameComponent[] createCmykTables() {
        return new FrameComponent[]
                {
                        new FrameComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
                        new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0),
                        new FrameComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 3, (byte) 0)
                };
    }

    /**
     * Computes the sample deviation from predicted values.
     *
     * @return The sample deviations
     */
    private ShortBuffer2[] computeResiduals() {
        // For each scan component, replaces every sample with its difference from a prediction
        // built from neighbours already visited, writing results into a new factory buffer;
        // subsampled components are visited every xd columns and yd rows.
        ScanHeader header = scanState.getScans().get_Item(scanState.scanIndex);
        int xcount = scanState.getMcuCount();
        int ycount = scanState.getWidth();
        ShortBuffer2[] result = new ShortBuffer2[header.componentIds.length];
        for (int n = 0; n < header.componentIds.length; n++) {
            int id = header.componentIds[n];
            FrameHeader frame = scanState.getFrame();
            FrameComponent comp = frame.getComponents()[id];
            // xd and yd are the component's subsampling steps: largest horizontal factor 2 and
            // component factor 1 give xd 2, so every second column is taken and the buffer holds
            // half as many columns.
            int xd = frame.getHeight() / (comp.getHorizontalSampling() & 0xFF);
            int yd = frame.getRestartInterval() / (comp.getVerticalSampling() & 0xFF);
            // The buffer is stored at the component id, not the loop index n, so ids must be below
            // the scan's component count.
            result[id] = bufferFactory.createBuffer((long) xcount / xd * (ycount / yd));
            ShortSequence temp = result[id];
            ShortSequence source = blocks[id];
            int cx;
            int rm = 0;
            int savepos;
            int skip = xcount / xd;
            // p0 is the current row's start in the source and p1 the start of the sampled row yd
            // rows above; rm counts output rows and skip is the output row width.
            for (int y = 0; y < ycount; y += yd, rm++) {
                cx = 0;
                savepos = rm * skip;
                int p0 = y * xcount;
                int p1 = p0 - yd * xcount;
                for (int x = 0; x < xcount; x += xd, cx++) {
                    short val = source.readShort(p0 + x);
                    // The first sample has no neighbours and is stored relative to half the sample
                    // range, so 200 at precision 8 becomes 72.
                    if (x == 0 && y == 0) {
                        short sdif = (short) (val - (1 << ((frame.getPrecision() & 0xFF) - 1)));
                        temp.writeShort(0, sdif);
                    } else {
                        short pred;
                        int effPred;
                        // The first row can only use the left neighbour and the first column only
                        // the upper one; every other sample uses the scan's spectralStart value as
                        // the predictor selector.
                        if (x > 0 && y == 0) {
                            effPred = 1;
                        } else if (x == 0 && y > 0) {
                            effPred = 2;
                        } else {
                            effPred = header.spectralStart;
                        }
                        // With left neighbour a, upper b and upper-left c: 1 is a, 2 is b, 3 is c,
                        // 4 is a+b-c, 5 is a plus half of b-c by shift, 6 is b plus half of a-c by
                        // shift, 7 is (a+b)/2. With a 128, b 126, value 130 and predictor 7 the
                        // prediction is 127 and the residual 3. Selectors outside 1 to 7 throw.
                        switch (effPred) {
                            case 1:
                                pred = source.readShort(p0 + x - xd);
                                break;
                            case 2:
                                pred = source.readShort(p1 + x);
                                break;
                            case 3:
                                pred = source.readShort(p1 + x - xd);
                                break;
                            case 4:
                                pred = (short) (source.readShort(p0 + x - xd) + source.readShort(p1 + x) - source.readShort(p1 + x - xd));
                                break;
                            case 5:
                                pred = (short) (source.readShort(p0 + x - xd) + ((source.readShort(p1 + x) - source.readShort(p1 + x - xd)) >> 1));
                                break;
                            case 6:
                                pred = (short) (source.readShort(p1 + x) + ((source.readShort(p0 + x - xd) - source.readShort(p1 + x - xd)) >> 1));
                                break;
                            case 7:
                                pred = (short) ((source.readShort(p0 + x - xd) + source.readShort(p1 + x)) / 2);
                                break;
                            default:
                                throw new NotSupportedException("predictor");
                        }
                        // The difference is narrowed to short, so values outside its range wrap.
                        short val2 = (short) (val - pred);
                        temp.writeShort(savepos + cx, val2);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes the resulting stream fragments into the common stream.
     */
    private void writeStreams() {
        // The destination is the writer handed to the constructor, reached through the scan
        // state's bit writer.
        JpegMarkerWriter stream = scanState.getBitReader().getOutput();
        int segments = scanState.getScans().size();
        Stream source;
        for (int m = 0; m < segments; m++) {
            source = streams.get_Item(m).getStream();
            // Rewinding lets the copy take each buffered stream from its start.
            source.setPosition(0);
            StreamCopier.copy(source, stream);
        }
    }

    /**
     * Initializes collection of data to write from current block.
     *
     * @param x
     *     The x coordinate.
     * @param y
     *     The y coordinate.
     * @param data
     *     The component blocks.
     * @param dataByte6
     *     The array factory.
     * @param idx
     *     The index
     * @return The gathered samples
     */
    private short[] gatherBlockData(int x, int y, ShortSequence[] data, TypedArray<Short> dataByte6, int[] idx) {
        // Builds one MCU as a flat array: for each scan component in order it takes mcuHeight rows
        // of scaleX samples, so with Y at 2x2 and Cb, Cr at 1x1 the chunk holds four Y values,
        // then one Cb, then one Cr.
        int q = 0;
        // The restart counter left by prepareScan is the sample count per MCU; it sizes the chunk
        // and is returned to the caller through idx.
        idx[0] = scanState.getRestartCounter();
        short[] chunk = (short[]) dataByte6.allocate(idx[0]);

        ScanHeader header = scanState.getScans().get_Item(scanState.scanIndex);
        int xcount = scanState.getMcuCount();

        int xstep;
        int ystep;
        FrameComponent[] components = scanState.getFrame().getComponents();
        int maxHorizontal = scanState.getFrame().getHeight();
        for (int c = 0; c < header.componentIds.length; c++) {
            int id = header.componentIds[c];
            FrameComponent cinfo = components[id];
            xstep = cinfo.getScaleX();
            int xpos = x * xstep;
            ystep = cinfo.getMcuHeight();
            // The component's plane row width is xcount scaled by its horizontal factor over the
            // largest one; xcount 12, factor 1 and largest 2 give 6, so MCU x 2, y 1 of a 1x1
            // component starts at 1*1*6+2 = 8.
            int selectorStart = y * ystep * (xcount * (cinfo.getHorizontalSampling() & 0xFF) / maxHorizontal) + xpos;
            //move our position to base
            int dataPtr = selectorStart;
            // find source chunk
            for (int n = 0; n < ystep; n++) {
                for (int m = 0; m < xstep; m++) {
                    chunk[q++] = data[id].readShort(dataPtr + m);
                }
                // This advances by the per-component row width, the same one used for
                // selectorStart.
                dataPtr += xcount * (cinfo.getHorizontalSampling() & 0xFF) / maxHorizontal;
            }
        }
        return chunk;
    }

    /**
     * Copies sample factor-unpacked blocks.
     *
     * @param pack
     *     The pack.
     */
    private void copyUnpacked(PixelOperations pack) {
        // Applies the transform chosen for each component at every MCU origin, stepping by the
        // largest vertical and horizontal sampling factors across the aligned sample grid.
        ScanHeader header = scanState.getScans().get_Item(scanState.scanIndex);
        for (int n = 0; n < header.componentIds.length; n++) {
            int id = header.componentIds[n];
            FrameComponent component = scanState.getFrame().getComponents()[id];
            ShortSequence buff = blocks[id];

            // The transform is looked up by the frame component's id, not by its position in the
            // scan.
            PixelTransform op = pack.getOperation(component.getComponentId() & 0xFF);
            int ycount = scanState.getWidth();
            int xcount = scanState.getMcuCount();
            int sy = scanState.getFrame().getRestartInterval();
            int sx = scanState.getFrame().getHeight();
            for (int y = 0; y < ycount; y += sy) {
                for (int x = 0; x < xcount; x += sx) {
                    op.apply(buff, x, y);
                }
            }
        }
    }

    /**
     * Prepares the scan.
     */
    private void prepareScan() {
        // Single-component scans code one sample at a time: the MCU is one sample, the only table
        // mapping is the component id and the restart counter is 1.
        ScanHeader header = scanState.getScans().get_Item(scanState.scanIndex);
        if (header.componentIds.length == 1) {
            scanState.getFrame().setWidth(scanState.getFrame().getMaxSamplingX() & 0xFFFF);
            scanState.setScanCount(scanState.getFrame().getComponents()[header.componentIds[0]].getVerticalSampling() & 0xFF);
            scanState.getFrame().getComponents()[header.componentIds[0]].setScaleX(1);
            scanState.getFrame().getComponents()[header.componentIds[0]].setMcuHeight(1);

            header.setTableMappings(new int[1]);
            header.getTableMappings()[0] = header.componentIds[0];

            scanState.setRestartCounter(1);
        } else {
            // prescan
            int[] mapper = header.getTableMappings();
            // Interleaved scans count MCUs with ceiling division, e.g. width 11 with largest
            // horizontal factor 2 gives 6 MCUs per row.
            scanState.getFrame().setWidth(IntMath.divideCeil(scanState.getFrame().getMaxSamplingX() & 0xFFFF, scanState.getFrame().getHeight()));
            scanState.setScanCount(IntMath.divideCeil(scanState.getFrame().getMaxSamplingY() & 0xFFFF, scanState.getFrame().getRestartInterval()));
            // The counter restarts at zero and advances once per block below, so it ends as the
            // block count per MCU; the existing table mappings array must already have room for
            // that many entries.
            scanState.setRestartCounter(0);
            for (int i = 0; i < header.componentIds.length; i++) {
                FrameComponent comp = scanState.getFrame().getComponents()[header.componentIds[i]];
                comp.setScaleX(comp.getHorizontalSampling() & 0xFF);
                comp.setMcuHeight(comp.getVerticalSampling() & 0xFF);
                comp.setMcuWidth(comp.getMcuHeight() * comp.getScaleX());
                // Each component adds horizontal times vertical factor entries, so Y 2x2, Cb 1x1
                // and Cr 1x1 fill the mappings with 0,0,0,0,1,2 and leave the counter at 6.
                for (int k = comp.getMcuWidth(); k-- > 0; ) {
                    int position = scanState.getRestartCounter();
                    scanState.setRestartCounter(position + 1);
                    mapper[position] = header.componentIds[i];
                }
            }
        }
    }

    /**
     * Collects the scan data.
     *
     * @param data
     *     The data.
     * @return The tables
     */
    private HuffmanTable[] collectScanData(ShortSequence[] data) {
        // Statistics pass: feeds the scan encoder the same MCU chunks or single samples that
        // encode later writes, then asks it for the tables.
        ScanEncoder encoder = scanEncoders.get_Item(scanState.scanIndex);
        encoder.startCollecting();
        ScanHeader scan = scanState.getCurrentScan();
        boolean interleaved = scan.componentIds.length > 1;
        if (interleaved) {
            int yCount = IntMath.divideCeil(scanState.getFrame().getMaxSamplingY() & 0xFFFF, scanState.getFrame().getRestartInterval());
            int xCount = IntMath.divideCeil(scanState.getFrame().getMaxSamplingX() & 0xFFFF, scanState.getFrame().getHeight());
            int blockIndex = 0;
            TypedArray<Short> dataSeq = ArrayFactory.create(short.class, 1);
            for (int y = 0; y < yCount; y++) {
                for (int x = 0; x < xCount; x++) {
                    int[] block = {blockIndex};
                    short[] c = gatherBlockData(x, y, data, dataSeq, block);
                    blockIndex = block[0];
                    encoder.collectBlock(c);
                }
            }
        } else {
            // NOT interleaved
            // immediately proceed with encoding
            ShortSequence currentData = data[0];
            int cnt = currentData.getLength();
            for (int i = 0; i < cnt; i++) {
                encoder.collectSample(currentData.readShort(i));
            }
        }
        return encoder.createTables();
    }

    /**
     * Allocates blocks.
     */
    private void allocateBlocks() {
        // One buffer per frame component, including any absent from the scan, each holding MCU
        // count times the scan state's width samples, the aligned grid configureScan computed.
        int components = scanState.getFrame().getComponents().length;
        blocks = new ShortSequence[components];
        blockBuffers = new ClippedBuffer[components];

        int chunkSize = scanState.getMcuCount() * scanState.getWidth();
        for (int i = 0; i < components; i++) {
            ShortBuffer2 buffer = bufferFactory.createBuffer(chunkSize);
            blocks[i] = buffer;
            // The same object is kept twice so releaseManagedResources can dispose it through the
            // ClippedBuffer reference.
            blockBuffers[i] = buffer;
        }
    }

    /**
     * Initializes the huffman tables.
     */
    private void initHuffmanTables() {
        // Seeds the map with null slots under keys 0 to 3; encode later stores the built tables by
        // their header key.
        scanState.setSegmentBuffer(new HuffmanTableMap<HuffmanTable>());
        HuffmanTableMap<HuffmanTable> huf = scanState.getSegmentBuffer();
        huf.put((byte) 0, null);
        huf.put((byte) 1, null);
        huf.put((byte) 2, null);
        huf.put((byte) 3, null);
    }

    /**
     * Creates the streams.
     *
     * @param cnt
     *     The count.
     */
    private void createStreams(int cnt) {
        for (int i = 0; i < cnt; i++) {
            // Each scan gets its own in-memory container created with size argument 0, wrapped by
            // a marker writer and a bit writer; the three lists stay aligned by scan index.
            StreamContainer c = StreamFactory.create(0L);
            containers.addItem(c);
            JpegMarkerWriter st = new JpegMarkerWriter(c.getBaseStream());
            streams.addItem(st);
            JpegBitWriter b = new JpegBitWriter(st);
            scanStates.addItem(b);
        }
    }
}
