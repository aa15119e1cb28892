/*
 * Turns per-component sample planes into a Huffman-coded pass and appends it to a byte sink. The
 * constructor picks component and pass layouts from the options' subsampling value, builds an
 * EncoderState with one pass, allocates a zeroed plane per component and attaches the sink's
 * writer. The class only allocates the planes; their contents come through the array
 * getDecodedRows returns. decodePass replaces samples with differences from a neighbour
 * prediction, counts them to build tables, writes tables and coded values into a per-pass memory
 * stream as the mode allows, and copies that stream to the sink. Disposal releases the per-pass
 * streams and drops the shared state.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.DisposableFilter;
import com.aspose.slides.internal.imaging3.MemoryStreams;
import com.aspose.slides.internal.imaging3.StreamCopier;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.geometry.EdgeWalker;
import com.aspose.slides.internal.geometry.TriangleEdge;
import com.aspose.slides.internal.jpeg.MathHelper;
import com.aspose.slides.internal.jpeg3.HuffmanEncoder;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.jpeg4.MetadataTreeImpl;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class PngInterlaceDecoder extends DisposableFilter {
    /**
     * Copy of the constructor's rectangle; its width and height become the frame size in
     * initState.
     */
    private IntRectangle buffer = new IntRectangle();
    private EncoderState state;
    /**
     * Per-pass objects live in four lists that share an index with the state's scan list:
     * createPassDecoders adds a stream, a ByteSink over it and a bit writer for each pass, and
     * initState then adds the HuffmanEncoder that writes through that writer.
     */
    private List<HuffmanEncoder> rowReaders = new List<HuffmanEncoder>();
    private List<ByteSink> outputStreams = new List<ByteSink>();
    private List<StreamWrapper> inputStreams = new List<StreamWrapper>();
    private List<JpegBitWriter> pixelWriters = new List<JpegBitWriter>();
    /**
     * One row-major plane per frame component, each passWidth times passHeight long; decodePass
     * reads it but never writes it, and getDecodedRows hands out this same array.
     */
    private short[][] decodedRows;

    /**
     * The call order matters: initColorModel creates state, which allocateRows needs for the pass
     * size and the last line needs to attach the writer; anything that touched state before
     * initColorModel would hit a null state.
     */
    public PngInterlaceDecoder(IntRectangle rect, JpegEncoderOptions options, ByteSink sink) {
        rect.copyTo(buffer);
        initColorModel(options);
        allocateRows();
        state.setWriter(new JpegBitWriter(sink));
    }

    public final EncoderState getState() {
        return state;
    }

    public final short[][] getDecodedRows() {
        return decodedRows;
    }

    /**
     * Works on scan 0 only, as initState rejects more than one scan. The settings mode picks the
     * output: 0 writes tables and coded values, 2 only the tables, 1 only the coded values; in
     * every mode the tables are still built and the per-pass streams are copied to the main output
     * at the end.
     */
    public final void decodePass(ByteSink sink) {
        state.currentScan = 0;
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        boolean multi = scan.componentIndices.length > 1;
        if (multi) {
            // Multi-component passes first hand each component plane to a walker from
            // TriangleEdge, before the predictor differences are taken.
            applyPassTransform(new TriangleEdge(state));
        }
        short[][] samples = unfilterRows();
        prepareLayout(samples);
        // Tables come from a counting pass over the differences; they are stored under their
        // tableInfo keys, replacing the null entries resetPalette put there, before assignTables
        // runs.
        HuffmanTable[] tables = collectPassSamples(samples);
        for (HuffmanTable table : tables) {
            state.getHuffmanTables().set_Item(table.tableInfo, table);
        }
        JpegBitWriter writer = pixelWriters.get_Item(state.currentScan);
        if (state.getSettings().getMode() == 0 || state.getSettings().getMode() == 2) {
            for (HuffmanTable table : tables) {
                // Each table is written on its own, wrapped in a one-element array.
                HuffmanTable.writeTables(writer.getOutput(), new HuffmanTable[]{table});
            }
        }
        if (state.getSettings().getMode() == 0 || state.getSettings().getMode() == 1) {
            HuffmanEncoder encoder = rowReaders.get_Item(state.currentScan);
            encoder.assignTables();
            ScanInfo.encodeScan(outputStreams.get_Item(state.currentScan), getState().getFrameHeader(), scan);
            if (multi) {
                // The unit grid is the frame size divided by the largest sampling factors;
                // collectPassSamples walks the same grid, with columns as its outer loop.
                int mcuColumns = MathHelper.ceilDivide(state.getFrameHeader().getWidth() & 0xffff, state.getFrameHeader().getMaxHorizontalSampling());
                int mcuRows = MathHelper.ceilDivide(state.getFrameHeader().getHeight() & 0xffff, state.getFrameHeader().getMaxVerticalSampling());
                // Rows form the outer loop here, so units are encoded in raster order.
                for (int row = 0; row < mcuRows; row++) {
                    for (int col = 0; col < mcuColumns; col++) {
                        encoder.encodeBlock(extractPassPixels(col, row, samples));
                    }
                }
            } else {
                // A single-component pass codes each difference of plane 0 separately, in the
                // row-major order unfilterRows stored them.
                short[] plane = samples[0];
                for (int i = 0; i < plane.length; i++) {
                    encoder.encodeDc(plane[i]);
                }
            }
            // Runs before rewindStreams so whatever the encoder flushes lands in the pass stream
            // before that stream is copied.
            encoder.flushWriter();
        }
        rewindStreams();
    }

    /**
     * Chooses component descriptors and the pass list from the options' subsampling value. A value
     * of 4 with a colour space set is handled as 1; 4 without one stays 4; 2 and 3 share the
     * four-component layout; 0 gives one component, 1 and 4 give three; any other value throws
     * ArgumentOutOfRangeException. In case 1, components from a MetadataTreeImpl options object
     * take precedence over the built-in ones.
     */
    final void initColorModel(JpegEncoderOptions options) {
        ScanHelper helper;
        List<ScanInfo> scans = new List<ScanInfo>();
        MetadataTreeImpl metadata = TypeChecks.asType(options, MetadataTreeImpl.class);
        switch (options.getSubsampling() == 4 && options.getColorSpace() != null ? 1 : options.getSubsampling()) {
            case 0:
                helper = new ScanHelper((byte) -61, createGrayComponents());
                scans = createGrayPasses();
                break;
            case 1:
                if (metadata != null && metadata.getComponents() != null) {
                    helper = new ScanHelper((byte) -61, metadata.getComponents());
                } else {
                    helper = new ScanHelper((byte) -61, createRgbComponents());
                }
                scans = createRgbPasses();
                break;
            case 2:
            case 3:
                helper = new ScanHelper((byte) -61, createRgbaComponents());
                scans = createRgbaPasses();
                break;
            case 4:
                helper = new ScanHelper((byte) -61, createIndexedComponents());
                scans = createIndexedPasses();
                break;
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }
        initState(options, helper, scans);
    }

    /**
     * Builds a fresh EncoderState; options serve as the metadata when they already are a
     * MetadataTreeImpl and are wrapped otherwise. The single-pass check comes before any per-pass
     * objects are made, so a rejected pass list leaves no streams behind.
     */
    final void initState(JpegEncoderOptions options, ScanHelper helper, List<ScanInfo> scans) {
        state = new EncoderState();
        state.setMetadata((TypeChecks.asType(options, MetadataTreeImpl.class) != null) ? (TypeChecks.asType(options, MetadataTreeImpl.class))
                : new MetadataTreeImpl(options));
        state.setScanHelper(helper);
        state.setScans(scans);
        if (state.getScans().size() > 1) {
            throw new NotSupportedException("Only one scan is supported at the moment.");
        }
        resetPalette();
        createPassDecoders(state.getScans().size());
        for (int i = 0; i < state.getScans().size(); i++) {
            JpegBitWriter writer = pixelWriters.get_Item(i);
            rowReaders.addItem(new HuffmanEncoder(state, writer));
        }
        state.getFrameHeader().setFilter(state.getSettings().getFilter());
        // Only the low 16 bits of each size are kept, so a width of 70000 would become 4464.
        state.getFrameHeader().setWidth(buffer.getWidth() & 0xffff);
        state.getFrameHeader().setHeight(buffer.getHeight() & 0xffff);
        // the frame's sampling factors are the largest ones of its components
        for (ComponentInfo component : state.getFrameHeader().getComponents()) {
            // getDcTableId is used as the vertical factor and getAcTableId as the horizontal one;
            // unfilterRows, extractPassPixels and prepareLayout use the same pairing.
            if (state.getFrameHeader().getMaxVerticalSampling() < (component.getDcTableId() & 0xff)) {
                state.getFrameHeader().setMaxVerticalSampling(component.getDcTableId() & 0xff);
            }
            if (state.getFrameHeader().getMaxHorizontalSampling() < (component.getAcTableId() & 0xff)) {
                state.getFrameHeader().setMaxHorizontalSampling(component.getAcTableId() & 0xff);
            }
        }
        // With several components the unit counts come from MathHelper.mcuCount over the largest
        // factors; a single component uses one unit per sample, so a 640 by 480 frame gives 480
        // rows and 640 columns.
        if (state.getFrameHeader().getComponents().length > 1) {
            state.setMcuRows(MathHelper.mcuCount(state.getFrameHeader().getHeight() & 0xffff, state.getFrameHeader().getMaxVerticalSampling()));
            state.setMcuColumns(MathHelper.mcuCount(state.getFrameHeader().getWidth() & 0xffff, state.getFrameHeader().getMaxHorizontalSampling()));
        } else {
            state.setMcuRows(state.getFrameHeader().getHeight() & 0xffff);
            state.setMcuColumns(state.getFrameHeader().getWidth() & 0xffff);
        }
    }

    /**
     * Visits each plane of the current pass at a stride: y steps by the largest horizontal factor
     * up to passHeight and x by the largest vertical factor up to passWidth, and the walker chosen
     * by the component id receives the plane and each position.
     */
    private void applyPassTransform(TriangleEdge edge) {
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        for (int c = 0; c < scan.componentIndices.length; c++) {
            int componentIndex = scan.componentIndices[c];
            ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
            short[] samples = decodedRows[componentIndex];
            EdgeWalker walker = edge.getWalker(component.getComponentId() & 0xff);
            for (int y = 0; y < state.getPassHeight(); y += state.getFrameHeader().getMaxHorizontalSampling()) {
                for (int x = 0; x < state.getPassWidth(); x += state.getFrameHeader().getMaxVerticalSampling()) {
                    walker.walk(samples, x, y);
                }
            }
        }
    }

    /**
     * Replaces each sample with its difference from a prediction from already-visited neighbours:
     * left is one step back in the row, up is the same column one step up, corner is one step back
     * in the row above. The first row uses left only, the first column up only, the rest the
     * pass's filterType. Source planes stay unchanged; results go into new arrays.
     */
    private short[][] unfilterRows() {
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        int passWidth = state.getPassWidth();
        int passHeight = state.getPassHeight();
        // result is indexed by component index, not by position in componentIndices; the two agree
        // for the pass lists built in this class, which use 0 to n-1 in order.
        short[][] result = new short[scan.componentIndices.length][];
        for (int c = 0; c < scan.componentIndices.length; c++) {
            int componentIndex = scan.componentIndices[c];
            ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
            // blockHeight is the horizontal step and blockWidth the vertical one, each the largest
            // factor divided by the component's own; when all factors are equal both are 1 and
            // every sample is visited.
            int blockHeight = state.getFrameHeader().getMaxVerticalSampling() / (component.getDcTableId() & 0xff);
            int blockWidth = state.getFrameHeader().getMaxHorizontalSampling() / (component.getAcTableId() & 0xff);
            short[] target = new short[(passWidth / blockHeight) * (passHeight / blockWidth)];
            short[] source = decodedRows[componentIndex];
            result[componentIndex] = target;
            int y = 0;
            for (int row = 0; y < passHeight; row++, y += blockWidth) {
                int outRowStart = row * (passWidth / blockHeight);
                int rowStart = y * passWidth;
                // prevRowStart is negative on the first row but is only read when y is above 0, so
                // it is never used as an index there.
                int prevRowStart = rowStart - blockWidth * passWidth;
                int x = 0;
                for (int col = 0; x < passWidth; col++, x += blockHeight) {
                    short s = source[rowStart + x];
                    if (x != 0 || y != 0) {
                        // first row and first column can only use one neighbour
                        int predictorType;
                        if (x > 0 && y == 0) {
                            predictorType = 1;
                        } else if (x == 0 && y > 0) {
                            predictorType = 2;
                        } else {
                            predictorType = (scan.filterType & 0xff);
                        }
                        short predicted;
                        switch (predictorType) {
                            case 1:
                                predicted = source[rowStart + (x - blockHeight)];
                                break;
                            case 2:
                                predicted = source[prevRowStart + x];
                                break;
                            case 3:
                                predicted = source[prevRowStart + (x - blockHeight)];
                                break;
                            case 4:
                                // Left plus up minus corner: left 100, up 110 and corner 104
                                // predict 106.
                                predicted = (short) (source[rowStart + (x - blockHeight)] + source[prevRowStart + x] - source[prevRowStart + (x - blockHeight)]);
                                break;
                            case 5:
                                // Integer division truncates toward zero, so left 100, up 105 and
                                // corner 100 predict 100 + 5 / 2 = 102.
                                predicted = (short) (source[rowStart + (x - blockHeight)] + (source[prevRowStart + x] - source[prevRowStart + (x - blockHeight)]) / 2);
                                break;
                            case 6: {
                                short left = source[rowStart + (x - blockHeight)];
                                predicted = (short) (source[prevRowStart + x] + (left - source[prevRowStart + (x - blockHeight)]) / 2);
                                break;
                            }
                            case 7:
                                // Left 100 and up 110 predict 105, so a sample of 108 is stored as
                                // 3.
                                predicted = (short) ((source[rowStart + (x - blockHeight)] + source[prevRowStart + x]) / 2);
                                break;
                            default:
                                // A filterType outside 1 to 7 fails here, but only once a sample
                                // past the first row and first column is reached.
                                throw new NotSupportedException("predictor");
                        }
                        target[outRowStart + col] = (short) (s - predicted);
                    } else {
                        // the first sample is stored relative to half of the sample range
                        target[0] = (short) (s - (short) (1 << (state.getFrameHeader().getBitDepth() & 0xff) - 1));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copies each pass stream, rewound so the copy begins at its first byte, into the output of
     * the writer the constructor attached to state.
     */
    private void rewindStreams() {
        ByteSink sink = state.getWriter().getOutput();
        for (int i = 0; i < state.getScans().size(); i++) {
            Stream2 stream = outputStreams.get_Item(i).getStream();
            stream.setPosition(0L);
            StreamCopier.copyStream(stream, sink);
        }
    }

    /**
     * Gathers one unit's samples: for each component of the pass, McusPerRow rows of McusPerColumn
     * values starting at base, moving down one passWidth per row, appended in component order.
     * With both factors 1 and passWidth 10, column 3 of row 2 reads index 2 * 1 * 10 + 3 = 23 of
     * each plane, so a three-component unit holds three values.
     */
    private short[] extractPassPixels(int column, int row, short[][] samples) {
        // Sized by the block count prepareLayout set, which matches the values appended below when
        // each component's block count equals McusPerRow times McusPerColumn.
        short[] pixels = new short[state.getBlockCount()];
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        int passWidth = state.getPassWidth();
        int index = 0;
        for (int c = 0; c < scan.componentIndices.length; c++) {
            int componentIndex = scan.componentIndices[c];
            ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
            int columnOffset = column * component.getMcusPerColumn();
            int base = row * component.getMcusPerRow() * (passWidth * (component.getDcTableId() & 0xff) / state.getFrameHeader().getMaxVerticalSampling()) + columnOffset;
            for (int sampleRow = 0; sampleRow < component.getMcusPerRow(); sampleRow++) {
                for (int sampleCol = 0; sampleCol < component.getMcusPerColumn(); sampleCol++) {
                    pixels[index++] = samples[componentIndex][base + sampleCol];
                }
                base += passWidth;
            }
        }
        return pixels;
    }

    /**
     * Sets unit counts and the block map for the current pass before tables are collected. Several
     * components use the unit grid and list each component's blocks in order, so three components
     * with one block each give the map 0, 1, 2 and a block count of 3.
     */
    private void prepareLayout(short[][] samples) {
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        if (scan.componentIndices.length == 1) {
            // a single component takes one block per unit
            state.getFrameHeader().setMcuRows(state.getFrameHeader().getHeight() & 0xffff);
            state.setScanMcuColumns(state.getFrameHeader().getComponents()[scan.componentIndices[0]].getAcTableId() & 0xff);
            state.getFrameHeader().getComponents()[scan.componentIndices[0]].setMcusPerColumn(1);
            state.getFrameHeader().getComponents()[scan.componentIndices[0]].setMcusPerRow(1);
            scan.setBlockMap(new int[1]);
            scan.getBlockMap()[0] = scan.componentIndices[0];
            state.setBlockCount(1);
        } else {
            state.getFrameHeader().setMcuRows(MathHelper.ceilDivide(state.getFrameHeader().getHeight() & 0xffff, state.getFrameHeader().getMaxVerticalSampling()));
            state.setScanMcuColumns(MathHelper.ceilDivide(state.getFrameHeader().getWidth() & 0xffff, state.getFrameHeader().getMaxHorizontalSampling()));
            state.setBlockCount(0);
            for (int i = 0; i < scan.componentIndices.length; i++) {
                ComponentInfo component = state.getFrameHeader().getComponents()[scan.componentIndices[i]];
                component.setMcusPerColumn(component.getDcTableId() & 0xff);
                component.setMcusPerRow(component.getAcTableId() & 0xff);
                component.setBlockCount(component.getMcusPerRow() * component.getMcusPerColumn());
                int blockCount = component.getBlockCount();
                while (blockCount-- > 0) {
                    int blockIndex = state.getBlockCount();
                    state.setBlockCount(blockIndex + 1);
                    // Writes into the block map the scan already holds, so that map must be at
                    // least as long as the total block count.
                    scan.getBlockMap()[blockIndex] = scan.componentIndices[i];
                }
            }
        }
    }

    /**
     * Counting pass: prepares the encoder's frequency store, feeds every unit or single difference
     * through the counting calls and builds tables from the result. It visits the same values the
     * coding loop in decodePass later encodes.
     */
    private HuffmanTable[] collectPassSamples(short[][] samples) {
        HuffmanEncoder encoder = rowReaders.get_Item(state.currentScan);
        encoder.allocateFrequencies();
        ScanInfo scan = state.getScans().get_Item(state.currentScan);
        boolean multiBlocks = state.getCurrentScanInfo().componentIndices.length > 1;
        if (multiBlocks) {
            int mcuColumns = MathHelper.ceilDivide(state.getFrameHeader().getWidth() & 0xffff, state.getFrameHeader().getMaxHorizontalSampling());
            int mcuRows = MathHelper.ceilDivide(state.getFrameHeader().getHeight() & 0xffff, state.getFrameHeader().getMaxVerticalSampling());
            for (int i = 0; i < mcuColumns; i++) {
                for (int j = 0; j < mcuRows; j++) {
                    encoder.countBlock(extractPassPixels(i, j, samples));
                }
            }
        } else {
            short[] plane = samples[0];
            for (int i = 0; i < plane.length; i++) {
                encoder.countDc(plane[i]);
            }
        }
        return encoder.buildTables();
    }

    /**
     * Needs the state from initColorModel for the component count and pass size; every plane
     * starts zeroed, as new Java arrays do.
     */
    private void allocateRows() {
        int length = state.getFrameHeader().getComponents().length;
        this.decodedRows = new short[length][];
        int size = state.getPassWidth() * state.getPassHeight();
        for (int i = 0; i < length; i++) {
            this.decodedRows[i] = new short[size];
        }
    }

    /**
     * Starts a new table dictionary with keys 0 to 3 mapped to null; decodePass later overwrites
     * entries by each table's tableInfo.
     */
    private void resetPalette() {
        this.state.setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        this.state.getHuffmanTables().set_Item((byte) 0, null);
        this.state.getHuffmanTables().set_Item((byte) 1, null);
        this.state.getHuffmanTables().set_Item((byte) 2, null);
        this.state.getHuffmanTables().set_Item((byte) 3, null);
    }

    /**
     * Each pass gets an empty in-memory stream, a ByteSink over that stream's base stream and a
     * bit writer on the sink, added at the same index of three lists; the stream is kept so
     * disposeCore can release it.
     */
    private void createPassDecoders(int count) {
        for (int i = 0; i < count; i++) {
            StreamWrapper input = MemoryStreams.create(0L);
            inputStreams.addItem(input);
            ByteSink sink = new ByteSink(input.getBaseStream());
            outputStreams.addItem(sink);
            JpegBitWriter writer = new JpegBitWriter(sink);
            pixelWriters.addItem(writer);
        }
    }

    /**
     * Releases per-pass sinks and streams not already disposed, then clears and drops the lists,
     * the planes and state before the base class runs. The loop reads the scan count from state,
     * so it has to run before state is set to null.
     */
    @Override
    protected void disposeCore() {
        for (int i = 0; i < state.getScans().size(); i++) {
            ByteSink sink = outputStreams.get_Item(i);
            if (sink != null && !sink.isDisposed()) {
                sink.dispose();
                sink = null;
            }
            StreamWrapper input = inputStreams.get_Item(i);
            if (input != null && !input.isDisposed()) {
                input.dispose();
                input = null;
            }
        }
        // count is the first dimension of decodedRows, one entry per component.
        int count = ArrayHolder.box(decodedRows, 1, true).getLength(0);
        for (int i = 0; i < count; i++) {
            decodedRows[i] = null;
        }
        pixelWriters.clear();
        outputStreams.clear();
        inputStreams.clear();
        rowReaders.clear();
        pixelWriters = null;
        inputStreams = null;
        outputStreams = null;
        decodedRows = null;
        state = null;
        rowReaders = null;
        super.disposeCore();
    }

    /**
     * This builder and the three below each return a single pass with predictor 7, the average of
     * left and up, and pass index 0; they differ only in the component indices.
     */
    private static List<ScanInfo> createGrayPasses() {
        ScanInfo scan = new ScanInfo();
        scan.componentIndices = new int[]{0};
        scan.filterType = 7;
        scan.passIndex = 0;
        List list = new List<ScanInfo>();
        list.addItem(scan);
        return list;
    }

    private static List<ScanInfo> createRgbPasses() {
        ScanInfo scan = new ScanInfo();
        scan.componentIndices = new int[]{0, 1, 2};
        scan.filterType = 7;
        scan.passIndex = 0;
        List list = new List<ScanInfo>();
        list.addItem(scan);
        return list;
    }

    private static List<ScanInfo> createIndexedPasses() {
        ScanInfo scan = new ScanInfo();
        scan.componentIndices = new int[]{0, 1, 2};
        scan.filterType = 7;
        scan.passIndex = 0;
        List list = new List<ScanInfo>();
        list.addItem(scan);
        return list;
    }

    private static List<ScanInfo> createRgbaPasses() {
        ScanInfo scan = new ScanInfo();
        scan.componentIndices = new int[]{0, 1, 2, 3};
        scan.filterType = 7;
        scan.passIndex = 0;
        List list = new List<ScanInfo>();
        list.addItem(scan);
        return list;
    }

    /**
     * This and the component builders below differ only in the first argument, running 1 to n, and
     * the fifth, running 0 to n-1; the second and third are 1 and the rest 0 for each component.
     */
    private static ComponentInfo[] createGrayComponents() {
        ComponentInfo[] components = new ComponentInfo[1];
        components[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }

    private static ComponentInfo[] createRgbComponents() {
        ComponentInfo[] components = new ComponentInfo[3];
        components[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        components[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        return components;
    }

    /**
     * Produces the same descriptors as createRgbComponents.
     */
    private static ComponentInfo[] createIndexedComponents() {
        ComponentInfo[] components = new ComponentInfo[3];
        components[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        components[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        return components;
    }

    private static ComponentInfo[] createRgbaComponents() {
        ComponentInfo[] components = new ComponentInfo[4];
        components[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        components[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        components[3] = new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 3, (byte) 0);
        return components;
    }
}
