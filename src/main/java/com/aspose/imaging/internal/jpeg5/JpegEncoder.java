/*
 * Encodes an image held as per-component planes of 16-bit samples into JPEG scans, writing scan
 * headers, Huffman tables and entropy-coded data. configure uses the options' subsampling and
 * restart-interval values to choose the frame components, the quantization and Huffman tables, the
 * scan list and a baseline or progressive scan coder. It also sizes the padded planes that the
 * constructor allocates. writeImage walks the scans in list order through the shared
 * JpegScanState. For each scan, prepareScan rewrites the frame header's per-scan geometry and
 * rebuilds the forward-DCT scalers; in multi-scan mode it also runs encodeScan as a first pass to
 * derive Huffman tables. Each MCU is then cut from the planes, quantized and entropy coded, so the
 * planes must be filled before writeImage runs.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.jpegsampling.ComponentScalers;
import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.ComponentList;
import com.aspose.imaging.internal.jpeg4.EntropyWriter;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegFrameHeader;
import com.aspose.imaging.internal.jpeg4.JpegScanState;
import com.aspose.imaging.internal.jpeg4.QuantTable;
import com.aspose.imaging.internal.jpeg4.ScanHeader;
import com.aspose.imaging.internal.jpeg4.SegmentWriter;
import com.aspose.imaging.internal.jpeg6.ProgressiveEncoder;
import com.aspose.imaging.internal.jpeg6.ProgressiveScanEncoder;
import com.aspose.imaging.internal.jpeg6.ScanCoder;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.JpegMath;
import com.aspose.imaging.internal.jpegcommon.RgbTables;
import com.aspose.imaging.internal.jpegcommon.StandardTables;
import com.aspose.imaging.internal.jpegcommon.YcbcrTables;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.internal.quantization.Quantizer;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The jpeg encoder.
 */
public class JpegEncoder {
    /**
     * The state.
     */
    private JpegScanState state;

    /**
     * Gets the state.
     *
     * @return the state
     */
    public JpegScanState getState() {
        return state;
    }

    /**
     * Sets the state.
     *
     * @param value the new state
     */
    public void setState(JpegScanState value) {
        this.state = value;
    }

    /**
     * The blocks.
     */
    private short[][] blocks;

    /**
     * Gets the blocks.
     *
     * @return the blocks
     */
    public short[][] getBlocks() {
        // Returns the field itself, one plane per component, so writes through the returned arrays
        // change what writeImage encodes.
        return blocks;
    }

    /**
     * Sets the blocks.
     *
     * @param value the new blocks
     */
    public void setBlocks(short[][] value) {
        this.blocks = value;
    }


    /**
     * Holds the image rectangle that the source is attached to; configure takes the image width
     * and height from it, so it must be attached before configure runs.
     */
    private Rectangle2 context = new Rectangle2();

    /**
     * Gets the context.
     *
     * @return the context
     */
    public Rectangle2 getContext() {
        return context;
    }

    /**
     * Attach context.
     *
     * @param target the target
     */
    public void attachContext(Rectangle2 target) {
        // Attaches the given rectangle to this encoder's context rectangle, the reverse of what
        // the constructor does with its source.
        target.attachTo(context);
    }

    /**
     * The quantizer.
     */
    private Quantizer quantizer;

    /**
     * The forward dct.
     */
    private ComponentScalers forwardDct;

    /**
     * The entropy encoder.
     */
    private ScanCoder entropyEncoder;


    /**
     * The multi scan.
     */
    private boolean multiScan;

    /**
     * The options.
     */
    private JpegOptions2 options;

    /**
     * The mcu rows.
     */
    private int mcuRows;

    /**
     * The original horizontal and vertical sampling factors of each frame component.
     */
    private int[][] samplingFactors;


    /**
     * Instantiates a new jpeg encoder.
     *
     * @param source         the source
     * @param options        the options
     * @param segmentWriter  the segment writer
     * @param renderSettings the render settings
     */
    public JpegEncoder(Rectangle2 source, JpegOptions2 options, SegmentWriter segmentWriter,
                       RenderSettings renderSettings) {
        this(source.copy(), options, renderSettings);
        // Must follow the delegated constructor, because configure replaces the state with a new
        // JpegScanState and would discard a bit reader set earlier; prepareScan writes Huffman
        // tables through this bit reader.
        getState().setBitReader(new EntropyWriter(segmentWriter));
    }

    /**
     * Instantiates a new jpeg encoder.
     *
     * @param source         the source
     * @param options        the options
     * @param renderSettings the render settings
     */
    public JpegEncoder(Rectangle2 source, JpegOptions2 options, RenderSettings renderSettings) {
        // The attachment comes first because configure reads context's width and height to size
        // the frame.
        source.attachTo(context);
        // configure sets mcuX and totalBytes on the new state, which the allocation loop below
        // needs.
        configure(options);
        setBlocks(new short[renderSettings.getComponentCount()][]);
        try {
            for (int index = 0; index < renderSettings.getComponentCount(); index++) {
                // Each plane holds mcuX × totalBytes × BLOCK_COEFFICIENTS samples; buildSingleMcu
                // and buildInterleavedMcu address it as rows of totalBytes × 8 samples.
                getBlocks()[index] = new short[getState().getMcuX() * getState().getTotalBytes() * JpegConstants.BLOCK_COEFFICIENTS];
            }
        } catch (OutOfMemoryError ex) {
            // A JVM OutOfMemoryError from a large image is rethrown as the library's
            // OutOfMemoryException, keeping the original as the cause.
            throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", ex);
        }
    }


    /**
     * Write image.
     *
     * @param segmentWriter the segment writer
     */
    public void writeImage(SegmentWriter segmentWriter) {
        // currentIndex lives on the shared state so that prepareScan, the MCU builders and the
        // scan coders all see which scan is active.
        for (getState().currentIndex = 0; getState().currentIndex < getState().getScans().size(); getState().currentIndex++) {
            // prepareScan runs first because it sets the frame width, the sampling factors and the
            // predictors that the loop below reads. In multi-scan mode it also runs a full
            // statistics pass over this scan.
            prepareScan();

            // Resetting here means a statistics pass made inside prepareScan does not carry
            // quantizer or coder state into the real encoding pass.
            quantizer.reset();
            entropyEncoder.prepare();

            // Scans with more than one component go through buildInterleavedMcu; single-component
            // scans use one 8x8 block per MCU.
            boolean interleaved = getState().getCurrentScan().componentIds.length != 1;
            // Written after prepareScan, so any Huffman tables that prepareScan emits come before
            // this scan's header.
            ScanHeader.writeScanHeader(segmentWriter, getState().getFrameHeader(), getState().getScans().get_Item(getState().currentIndex));
            // For example, with a 50-row image and a maximum vertical factor of 2, an interleaved
            // scan runs mcuRows = 4 rows, while a single-component scan runs ceilDiv(50, 8) = 7
            // rows.
            int rows = interleaved ? mcuRows : JpegMath.ceilDiv(getState().getFrameHeader().getVSampling() & 0xFFFF, 8);

            for (int mcuY = 0; mcuY < rows; mcuY++) {
                // The frame header's width is the per-scan MCU column count that prepareScan
                // computes, not the pixel width.
                for (int mcuX = 0; mcuX < getState().getFrameHeader().getWidth(); mcuX++) {
                    ComponentList mcus = interleaved ? buildInterleavedMcu(mcuX, mcuY) : buildSingleMcu(mcuX, mcuY);
                    CoefficientBlock[] encodingBuffer = quantizer.quantize(mcus);
                    entropyEncoder.encodeBlocks(encodingBuffer);
                }
            }
            // Closes this scan's entropy-coded data before the next scan header is written.
            entropyEncoder.finish();
        }
        finish();
    }

    /**
     * Configure.
     *
     * @param value the value
     */
    public void configure(JpegOptions2 value) {
        // Rebuilds all encoding state from scratch, so calling it again discards the previous
        // state, tables and scans.
        options = value;
        setState(new JpegScanState());
        getState().setColorSpace(options);
        // The quantizer is bound to the state created just above, so it must be recreated whenever
        // the state is replaced.
        quantizer = new Quantizer(getState());

        // Frame marker -64 (0xC0) is baseline, -62 (0xC2) is progressive.
        switch (options.getSubsampling()) {
            // Subsampling 0 gives a one-component frame with a single scan over component 0 and
            // the standard Huffman tables; a restart value of 1 throws NotImplementedException.
            case 0:
                initDefaultTables();
                multiScan = false;

                switch (options.getRestartInterval()) {
                    case 0:
                        entropyEncoder = new ProgressiveScanEncoder(getState());
                        getState().setFrameHeader(new JpegFrameHeader((byte) -64, new ComponentInfo[1]));
                        multiScan = false;
                        getState().getFrameHeader().getComponents()[0] = new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
                        getState().setScans(new List<ScanHeader>());
                        getState().getScans().addItem(new ScanHeader());
                        getState().getScans().get_Item(0).componentIds = new int[] {0};
                        // Must run after initDefaultTables, which replaces the Huffman dictionary
                        // with an empty one.
                        initHuffmanTables();
                        break;
                    case 1:
                        throw new NotImplementedException();
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            // Subsampling 1 uses the three components from createYcc420Components. Value 0 gives
            // one interleaved baseline scan with standard Huffman tables; value 1 gives the ten
            // progressive scans, whose Huffman tables come from encodeScan because multiScan is
            // set.
            case 1:
                initDefaultTables();
                multiScan = false;

                switch (options.getRestartInterval()) {
                    case 0:
                        entropyEncoder = new ProgressiveScanEncoder(getState());
                        getState().setFrameHeader(new JpegFrameHeader((byte) -64, createYcc420Components()));
                        multiScan = false;
                        getState().setScans(createRgbInterleavedScan());
                        initHuffmanTables();
                        break;
                    case 1:
                        entropyEncoder = new ProgressiveEncoder(getState());
                        getState().setFrameHeader(new JpegFrameHeader((byte) -62, createYcc420Components()));
                        getState().setScans(new List<ScanHeader>(ArrayFactory.toList(createProgressiveScanArray())));
                        multiScan = true;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 2:
                // Subsampling 2 pairs the RGB quantization tables with the four-component layout.
                // Because multiScan is set in both branches, even the four baseline scans get
                // Huffman tables from encodeScan rather than the standard set.
                initRgbTables();
                multiScan = true;

                switch (options.getRestartInterval()) {
                    case 0:
                        entropyEncoder = new ProgressiveScanEncoder(getState());
                        getState().setFrameHeader(new JpegFrameHeader((byte) -64, createCmykComponents()));
                        getState().setScans(createCmykSingleScans());
                        break;
                    case 1:
                        entropyEncoder = new ProgressiveEncoder(state);
                        getState().setFrameHeader(new JpegFrameHeader((byte) -62, createCmykComponents()));
                        getState().setScans(createCmykProgressiveScans());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 3:
                // Subsampling 3 is refused unless the options supply both a luminance and a
                // chrominance table; it then uses the YCbCr quantization tables with the same
                // four-component scans as subsampling 2.
                if (options.getLuminanceTable() == null || options.getChrominanceTable() == null) {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }

                initYcbcrTables();
                multiScan = true;

                switch (options.getRestartInterval()) {
                    case 0:
                        entropyEncoder = new ProgressiveScanEncoder(getState());
                        getState().setFrameHeader(new JpegFrameHeader((byte) -64, createCmykComponents()));
                        getState().setScans(createCmykSingleScans());
                        break;
                    case 1:
                        entropyEncoder = new ProgressiveEncoder(state);
                        getState().setFrameHeader(new JpegFrameHeader((byte) -62, createCmykComponents()));
                        getState().setScans(createCmykProgressiveScans());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 4:
                // Subsampling 4 pairs createRgbComponents with a single quantization table. Its
                // baseline form is one interleaved scan, and its progressive form is the 18
                // single-component scans.
                initCmykQuantTables();
                multiScan = true;

                switch (options.getRestartInterval()) {
                    case 0:
                        entropyEncoder = new ProgressiveScanEncoder(state);
                        getState().setFrameHeader(new JpegFrameHeader((byte) -64, createRgbComponents()));
                        getState().setScans(createInterleavedScan());
                        break;
                    case 1:
                        entropyEncoder = new ProgressiveEncoder(state);
                        getState().setFrameHeader(new JpegFrameHeader((byte) -62, createRgbComponents()));
                        getState().setScans(createYcbcrProgressiveScans());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        // From here on, the frame header's HSampling and VSampling hold the image width and height
        // in pixels, masked to 16 bits.
        getState().getFrameHeader().setHSampling(context.getWidth() & 0xFFFF);
        getState().getFrameHeader().setVSampling(context.getHeight() & 0xFFFF);

        // Snapshot of each component's factors, taken before prepareScan forces single-component
        // scans to 1x1, so that interleaved scans can restore them.
        ComponentInfo[] frameComponents = getState().getFrameHeader().getComponents();
        samplingFactors = new int[frameComponents.length][];
        for (int index = 0; index < frameComponents.length; index++) {
            samplingFactors[index] = new int[] {frameComponents[index].getHSampling() & 0xFF,
                    frameComponents[index].getVSampling() & 0xFF};
        }

        // MAX SAMPLE'S
        for (ComponentInfo component : getState().getFrameHeader().getComponents()) {
            // After this loop, Height holds the largest HSampling and RestartInterval the largest
            // VSampling of any component (or the header's starting value if that is larger); the
            // later code uses both as the MCU size in blocks.
            getState().getFrameHeader().setHeight(MathUtils.max(getState().getFrameHeader().getHeight(), (component.getHSampling() & 0xFF)));
            getState().getFrameHeader().setRestartInterval(MathUtils.max(getState().getFrameHeader().getRestartInterval(), (component.getVSampling() & 0xFF)));
        }

        // Example: a 100x50 image with maximum factors 2 and 2 gives mcuRows = ceilDiv(50, 16) =
        // 4, a padded height of roundUp(50, 16) = 64 and a padded width of roundUp(100, 16) = 112.
        mcuRows = JpegMath.ceilDiv(getState().getFrameHeader().getVSampling() & 0xFFFF,
                getState().getFrameHeader().getRestartInterval() * 8);

        int paddedImageHeight = JpegMath.roundUp(getState().getFrameHeader().getVSampling() & 0xFFFF,
                getState().getFrameHeader().getRestartInterval() * 8);
        int paddedImageWidth = JpegMath.roundUp(getState().getFrameHeader().getHSampling() & 0xFFFF,
                getState().getFrameHeader().getHeight() * 8);
        // With the numbers above, mcuX = 64 / 8 = 8 and totalBytes = 112 / 8 = 14, so each plane
        // spans 112 samples per row.
        getState().setMcuX(JpegMath.ceilDiv(paddedImageHeight, 8));
        getState().setTotalBytes(JpegMath.ceilDiv(paddedImageWidth, 8));
    }

    /**
     * Creates the cmyk components.
     *
     * @return the component info[]
     */
    private static ComponentInfo[] createCmykComponents() {
        // Four components numbered 1 to 4, all built with 1 as the second and third arguments; the
        // middle two differ from the outer two only in the last two arguments.
        ComponentInfo[] components = new ComponentInfo[4];

        components[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[3] = new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);

        return components;
    }

    /**
     * Creates the rgb components.
     *
     * @return the component info[]
     */
    private static ComponentInfo[] createRgbComponents() {
        ComponentInfo[] components = new ComponentInfo[3];

        // Unlike the other factories, this one numbers its three components from 0, and it
        // configures all three alike.
        components[0] = new ComponentInfo((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[2] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);

        return components;
    }


    /**
     * Creates the ycc420 components.
     *
     * @return the component info[]
     */
    private static ComponentInfo[] createYcc420Components() {
        ComponentInfo[] components = new ComponentInfo[3];

        // The first component gets 2 for its second and third arguments and 0 elsewhere; the other
        // two share 1 in every argument after the identifier.
        components[0] = new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        components[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);

        return components;
    }


    /**
     * Builds the interleaved mcu.
     *
     * @param mcuX the MCU x
     * @param mcuY the MCU y
     * @return the component list
     */
    private ComponentList buildInterleavedMcu(int mcuX, int mcuY) {
        // Works in the block geometry that prepareScan set: eobRun and restartCount hold the
        // scan's largest VSampling and HSampling, and offsetX holds the MCU's total block count.
        ScanHeader scan = getState().getScans().get_Item(getState().currentIndex);
        // Sized by offsetX, which prepareScan's predictor loop leaves equal to the number of
        // blocks in one MCU.
        ComponentList mcu = new ComponentList(getState().getOffsetX());

        // Indexed by component id, so every id in an interleaved scan must be below
        // MAX_COMPONENTS.
        short[][] rawBlocks = new short[JpegConstants.MAX_COMPONENTS][];

        int cursor = 0;

        for (int index = 0; index < scan.componentIds.length; index++) {
            int componentId = scan.componentIds[index];
            if (rawBlocks[componentId] == null) {
                // Each component's tile holds (8 × eobRun) rows of (8 × restartCount) samples; a
                // component listed twice in the scan reuses its first tile.
                rawBlocks[componentId] = new short[scan.getEobRun() * scan.getRestartCount() * JpegConstants.BLOCK_COEFFICIENTS];
            }
        }

        // Copies the MCU's pixel window from each plane. For example, with both factors 2 and
        // totalBytes 14, MCU (1, 0) covers rows 0 to 15 and takes 16 samples per row starting at
        // column 16 (offset row × 112 + 16).
        for (int row = (mcuY * 8 * scan.getEobRun()); row < ((mcuY + 1) * 8 * scan.getEobRun()); row++) {
            for (int index = 0; index < scan.componentIds.length; index++) {
                int componentId = scan.componentIds[index];
                System.arraycopy(blocks[componentId], row * getState().getTotalBytes() * 8 + mcuX * scan.getRestartCount() * 8, rawBlocks[componentId], cursor, 8 * scan.getRestartCount());
            }

            // The cursor advances once per source row, so every component's tile fills row by row
            // at the same positions.
            cursor += (8 * scan.getRestartCount());
        }

        // Running index into the MCU's block array, shared by all components, so each component's
        // blocks follow the previous component's in scan order.
        int eobRun = 0;

        for (int index = 0; index < scan.componentIds.length; index++) {
            int componentId = scan.componentIds[index];

            ComponentInfo component = getState().getFrameHeader().getComponents()[componentId];
            // The tile is split into per-row arrays because the scaler's transform takes a
            // two-dimensional sample grid.
            short[][] sampleRows = new short[scan.getEobRun() * 8][];

            for (int row = 0; row < (scan.getEobRun() * 8); row++) {
                sampleRows[row] = new short[(scan.getRestartCount() * 8)];
                System.arraycopy(rawBlocks[componentId & 0xFF], row * scan.getEobRun() * 8, sampleRows[row], 0, (scan.getRestartCount() * 8));
            }

            // The scaler is chosen by the component's quantization table id, and forwardDct is
            // rebuilt for each scan in prepareScan.
            short[][] forwardBlocks = forwardDct.getScaler(component.getQuantTableId() & 0xFF).transform(sampleRows); // FDCT

            // Cuts the transformed grid into 8x8 blocks, row-major within each block; the count is
            // getBlockRows × getBlockColumns per component.
            for (int row = 0; row < component.getBlockRows(); row++) {
                for (int column = 0; column < component.getBlockColumns(); column++) {
                    mcu.getComponents()[eobRun] = new CoefficientBlock();
                    int coefficientIndex = 0;

                    for (int row8 = 0; row8 < 8; row8++) {
                        for (int coefficient = 0; coefficient < 8; coefficient++) {
                            mcu.getComponents()[eobRun].getCoefficients()[coefficientIndex] =
                                    forwardBlocks[row * 8 + row8][column * 8 + coefficient];
                            coefficientIndex++;
                        }
                    }

                    eobRun++;
                }
            }
        }

        return mcu;
    }

    /**
     * Builds the single mcu.
     *
     * @param mcuX the MCU x
     * @param mcuY the MCU y
     * @return the component list
     */
    private ComponentList buildSingleMcu(int mcuX, int mcuY) {
        // Single-component scans use one block per MCU, taken from the component named by the
        // scan's only id.
        int c = getState().getScans().get_Item(getState().currentIndex).componentIds[0];

        int index = 0;

        ComponentList mcu = new ComponentList(1);
        short[] pixels = new short[(JpegConstants.BLOCK_COEFFICIENTS)];

        // Example: with totalBytes 14, MCU (2, 1) copies rows 8 to 15 starting at offset 8 × 112 +
        // 16 = 912, giving eight runs of 8 samples.
        for (int row = (mcuY * 8); row < ((mcuY + 1) * 8); row++) {
            System.arraycopy(blocks[c], row * getState().getTotalBytes() * 8 + mcuX * 8, pixels, index, 8);
            index += 8;
        }

        // The copied samples become the block's coefficient array as they are.
        mcu.getComponents()[0] = new CoefficientBlock();
        mcu.getComponents()[0].setCoefficients(pixels);

        return mcu;
    }

    /**
     * Finish.
     */
    private void finish() {
    }

    /**
     * Encode scan.
     *
     * @return the huffman table[]
     */
    private HuffmanTable[] encodeScan() {
        // Statistics pass: it walks the current scan exactly as writeImage does, but it feeds
        // encodeBlocksWithTables and writes nothing. It relies on forwardDct being already rebuilt
        // for this scan.
        quantizer.reset();
        entropyEncoder.resetState();

        boolean interleaved = getState().getCurrentScan().componentIds.length != 1;
        int rows = interleaved ? mcuRows : JpegMath.ceilDiv(getState().getFrameHeader().getVSampling() & 0xFFFF, 8);

        for (int mcuY = 0; mcuY < rows; mcuY++) {
            for (int mcuX = 0; mcuX < getState().getFrameHeader().getWidth(); mcuX++) {
                ComponentList mcus = interleaved ? buildInterleavedMcu(mcuX, mcuY) : buildSingleMcu(mcuX, mcuY);
                CoefficientBlock[] encodingBuffer = quantizer.quantize(mcus);
                entropyEncoder.encodeBlocksWithTables(encodingBuffer);
            }
        }

        // The returned tables are stored by prepareScan under each table's key, replacing any
        // earlier table with the same key.
        return entropyEncoder.buildTables();
    }

    /**
     * Creates the cmyk single scans.
     *
     * @return the list
     */
    private List<ScanHeader> createCmykSingleScans() {
        // One scan per component, in order 0 to 3, each built with the ScanHeader defaults.
        List<ScanHeader> scans = new List<ScanHeader>();

        for (int index = 0; index < 4; index++) {
            ScanHeader scan = new ScanHeader();
            scan.componentIds = new int[] {index};
            scans.addItem(scan);
        }

        return scans;
    }

    /**
     * Creates the interleaved scan.
     *
     * @return the list
     */
    private List<ScanHeader> createInterleavedScan() {
        List<ScanHeader> scans = new List<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        // One scan that carries components 0, 1 and 2 together, so writeImage encodes it through
        // the interleaved path.
        scan.componentIds = new int[] {0, 1, 2};
        scans.addItem(scan);
        return scans;
    }

    /**
     * Creates the cmyk progressive scans.
     *
     * @return the list
     */
    private List<ScanHeader> createCmykProgressiveScans() {
        // Twenty-four single-component scans in six groups; each group covers components 0 to 3 in
        // order and repeats the argument pattern used by createYcbcrProgressiveScans.
        List<ScanHeader> scans = new List<ScanHeader>();

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 4; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        return scans;
    }

    /**
     * Creates the ycbcr progressive scans.
     *
     * @return the list
     */
    private List<ScanHeader> createYcbcrProgressiveScans() {
        // Eighteen single-component scans in six groups of three. Because none are interleaved,
        // prepareScan forces each component to 1x1 for every scan.
        List<ScanHeader> scans = new List<ScanHeader>();

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        for (int componentId = 0; componentId < 3; componentId++) {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            scan.componentIds = new int[] {componentId};
            scans.addItem(scan);
        }

        return scans;
    }

    /**
     * Inits the cmyk quant tables.
     */
    private void initCmykQuantTables() {
        // Installs only quantization table 0, so any component that refers to another table id
        // finds no entry here.
        getState().setAcTables(new Dictionary<Byte, QuantTable>());
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getState().getAcTables().set_Item((byte) 0,
                QuantTable.createQuantTable((byte) 0, StandardTables.LUMINANCE_QUANT, options.getQualityScale(), true));
    }

    /**
     * Inits the huffman tables.
     */
    private void initHuffmanTables() {

        // Keys equal 16 times the second constructor argument plus the first: 0 and 1 for the luma
        // pair, 16 and 17 for the chroma pair. Tables computed by encodeScan use the same key
        // space.
        getState().getHuffmanTables().set_Item((byte) 0,
                new HuffmanTable((byte) 0, (byte) 0, StandardTables.DC_LUMA_BITS, StandardTables.DC_LUMA_VALUES));
        getState().getHuffmanTables().set_Item((byte) 1,
                new HuffmanTable((byte) 1, (byte) 0, StandardTables.AC_LUMA_BITS, StandardTables.AC_LUMA_VALUES));
        getState().getHuffmanTables().set_Item((byte) 16,
                new HuffmanTable((byte) 0, (byte) 1, StandardTables.DC_CHROMA_BITS, StandardTables.DC_CHROMA_VALUES));
        getState().getHuffmanTables().set_Item((byte) 17,
                new HuffmanTable((byte) 1, (byte) 1, StandardTables.AC_CHROMA_BITS, StandardTables.AC_CHROMA_VALUES));
    }

    /**
     * Creates the rgb interleaved scan.
     *
     * @return the list
     */
    private List<ScanHeader> createRgbInterleavedScan() {
        // Same single interleaved scan over components 0 to 2 as createInterleavedScan.
        List<ScanHeader> scans = new List<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        scan.componentIds = new int[] {0, 1, 2};
        scans.addItem(scan);
        return scans;
    }

    /**
     * Inits the rgb tables.
     */
    private void initRgbTables() {
        // Starts fresh, empty quantization and Huffman dictionaries, then scales both RGB tables
        // by the options' quality scale.
        getState().setAcTables(new Dictionary<Byte, QuantTable>());
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getState().getAcTables().set_Item((byte) 0,
                QuantTable.createQuantTable((byte) 0, RgbTables.QUANT_TABLE_0, options.getQualityScale(), true));
        getState().getAcTables().set_Item((byte) 1,
                QuantTable.createQuantTable((byte) 1, RgbTables.QUANT_TABLE_1, options.getQualityScale(), true));
    }

    /**
     * Inits the ycbcr tables.
     */
    private void initYcbcrTables() {
        getState().setAcTables(new Dictionary<Byte, QuantTable>());
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        // Same steps as initRgbTables, but with the YCbCr table pair as the sources.
        getState().getAcTables().set_Item((byte) 0,
                QuantTable.createQuantTable((byte) 0, YcbcrTables.QUANT_TABLE_0, options.getQualityScale(), true));
        getState().getAcTables().set_Item((byte) 1,
                QuantTable.createQuantTable((byte) 1, YcbcrTables.QUANT_TABLE_1, options.getQualityScale(), true));
    }

    /**
     * Inits the single scan.
     */
    private void initSingleScan() {
        getState().setScans(new List<ScanHeader>());

        ScanHeader scan = new ScanHeader();
        scan.componentIds = new int[] {1};
        getState().getScans().addItem(scan);
    }

    /**
     * Inits the progressive scans.
     */
    private void initProgressiveScans() {
        getState().getFrameHeader().getComponents()[1] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0,
                (byte) 0);

        getState().setScans(new List<ScanHeader>());

        ScanHeader scan0 = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
        scan0.componentIds = new int[] {1};
        getState().getScans().addItem(scan0);

        ScanHeader scan1 = new ScanHeader((byte) 1, (byte) 5, 0, 0, 1);
        scan1.componentIds = new int[] {1};
        getState().getScans().addItem(scan1);

        ScanHeader scan2 = new ScanHeader((byte) 6, (byte) 63, 0, 0, 1);
        scan2.componentIds = new int[] {1};
        getState().getScans().addItem(scan2);

        ScanHeader scan3 = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1);
        scan3.componentIds = new int[] {1};
        getState().getScans().addItem(scan3);

        ScanHeader scan4 = new ScanHeader((byte) 0, (byte) 0, 1, 1, 1);
        scan4.componentIds = new int[] {1};
        getState().getScans().addItem(scan4);

        ScanHeader scan5 = new ScanHeader((byte) 1, (byte) 63, 0, 1, 1);
        scan5.componentIds = new int[] {1};
        getState().getScans().addItem(scan5);
    }

    /**
     * Inits the default tables.
     */
    private void initDefaultTables() {
        // The two quantization tables stored here, ids 0 and 1, are built from the standard
        // luminance and chrominance tables and scaled by the quality option.
        getState().setAcTables(new Dictionary<Byte, QuantTable>());
        getState().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getState().getAcTables().set_Item((byte) 0,
                QuantTable.createQuantTable((byte) 0, StandardTables.LUMINANCE_QUANT, options.getQualityScale(), true));
        getState().getAcTables().set_Item((byte) 1,
                QuantTable.createQuantTable((byte) 1, StandardTables.CHROMINANCE_QUANT, options.getQualityScale(), true));
    }

    /**
     * Creates the progressive scan array.
     *
     * @return the scan header[]
     */
    private ScanHeader[] createProgressiveScanArray() {
        // Ten scans; the first and seventh cover all three components and use the interleaved
        // path. The component lists are passed to the constructor rather than assigned afterwards.
        List<ScanHeader> scans = new List<ScanHeader>(10);

        scans.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[] {0, 1, 2}));

        scans.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[] {0}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] {2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] {1}));

        scans.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[] {0}));

        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[] {0}));

        scans.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[] {0, 1, 2}));

        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {1}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {0}));

        return scans.toArray(new ScanHeader[0]);
    }

    /**
     * Prepares the current scan: block layout, forward DCT and Huffman tables.
     */
    private void prepareScan() {
        // Each call rewrites shared frame-header fields for the scan at currentIndex, so scans
        // must be prepared in list order, each right before it is encoded.
        ScanHeader currentScan = getState().getScans().get_Item(getState().currentIndex);

        if (currentScan.componentIds.length == 1) {
            // A single-component scan has one block per MCU, so its column count is the pixel
            // width divided by 8, rounded up.
            getState().getFrameHeader().setWidth(JpegMath.ceilDiv(getState().getFrameHeader().getHSampling() & 0xFFFF, 8));

            int index = currentScan.componentIds[0];
            // VSampling is read before the 1x1 reset below; if an earlier single-component scan
            // already reset it, the value read is 1.
            getState().setMcuColumns(getState().getFrameHeader().getComponents()[index].getVSampling() & 0xFF);

            // The factors are forced to 1x1 and stored back into the shared frame header; later
            // interleaved scans restore the original sampling factors.
            getState().getFrameHeader().getComponents()[index].setHSampling(1);
            getState().getFrameHeader().getComponents()[index].setVSampling(1);
            getState().getFrameHeader().getComponents()[index].setMcuOffsetX(1);
            getState().getFrameHeader().getComponents()[index].setMcuOffsetY(1);

            // One predictor entry per block: the only block belongs to this component.
            currentScan.setPredictors(new int[1]);
            currentScan.getPredictors()[0] = index;

            // offsetX and the scan's restartCount and eobRun of 1 describe an MCU that is one
            // block wide and one block high.
            getState().setOffsetX(1);
            currentScan.setRestartCount(1);
            currentScan.setEobRun(1);
        } else {
            // Example: a 100-pixel width with a maximum HSampling of 2 gives ceilDiv(100, 16) = 7
            // MCU columns.
            getState().getFrameHeader().setWidth(JpegMath.ceilDiv(getState().getFrameHeader().getHSampling() & 0xFFFF,
                    8 * getState().getFrameHeader().getHeight()));
            getState().setMcuColumns(JpegMath.ceilDiv(getState().getFrameHeader().getVSampling() & 0xFFFF,
                    getState().getFrameHeader().getRestartInterval() * 8));

            // Cleared so the max over the scan's components and the predictor count below start
            // from zero.
            getState().setOffsetX(0);
            currentScan.setRestartCount(0);
            currentScan.setEobRun(0);

            for (int index = 0; index < currentScan.componentIds.length; index++) {
                int component = currentScan.componentIds[index];
                // Restores the factors saved in samplingFactors, undoing any 1x1 reset left by a
                // previous single-component scan.
                getState().getFrameHeader().getComponents()[component]
                        .setHSampling(samplingFactors[component][0]);
                getState().getFrameHeader().getComponents()[component]
                        .setVSampling(samplingFactors[component][1]);

                // restartCount and eobRun end up as the largest HSampling and VSampling among this
                // scan's components, which buildInterleavedMcu uses as the MCU size in blocks.
                currentScan.setRestartCount(MathUtils.max(currentScan.getRestartCount(),
                        getState().getFrameHeader().getComponents()[component].getHSampling() & 0xFF));

                currentScan.setEobRun(MathUtils.max(currentScan.getEobRun(),
                        getState().getFrameHeader().getComponents()[component].getVSampling() & 0xFF));

                getState().getFrameHeader().getComponents()[component].setBlockCount(
                        getState().getFrameHeader().getComponents()[component].getBlockRows()
                                * getState().getFrameHeader().getComponents()[component].getBlockColumns());

                // Example: width 100, component HSampling 2 and maximum 2 give ceilDiv(200, 16) =
                // 13 block columns in total.
                getState().getFrameHeader().getComponents()[component].totalBlocksX =
                        JpegMath.ceilDiv((getState().getFrameHeader().getHSampling() & 0xFFFF)
                                * (getState().getFrameHeader().getComponents()[component].getHSampling() & 0xFF),
                                8 * getState().getFrameHeader().getHeight());

                getState().getFrameHeader().getComponents()[component].setTotalBlocksY(
                        JpegMath.ceilDiv((getState().getFrameHeader().getVSampling() & 0xFFFF)
                                * (getState().getFrameHeader().getComponents()[component].getVSampling() & 0xFF),
                                8 * getState().getFrameHeader().getRestartInterval()));

                // The number of block columns the last MCU column holds; a remainder of 0 means
                // the last MCU is full. For example, 13 % 2 = 1 when there are 2 block columns.
                int mcuOffsetX =
                        getState().getFrameHeader().getComponents()[component].totalBlocksX %
                        getState().getFrameHeader().getComponents()[component].getBlockColumns();

                if (mcuOffsetX == 0) {
                    mcuOffsetX = getState().getFrameHeader().getComponents()[component].getBlockColumns();
                }

                getState().getFrameHeader().getComponents()[component].setMcuOffsetX(mcuOffsetX);

                // The same rule as mcuOffsetX: a remainder of 0 is replaced by the full block-row
                // count.
                int mcuOffsetY =
                        getState().getFrameHeader().getComponents()[component].getBlockCount()
                                % getState().getFrameHeader().getComponents()[component].getBlockRows();

                if (mcuOffsetY == 0) {
                    mcuOffsetY = getState().getFrameHeader().getComponents()[component].getBlockRows();
                }

                getState().getFrameHeader().getComponents()[component].setMcuOffsetY(mcuOffsetY);

                int scanBlockCount = getState().getFrameHeader().getComponents()[component].getScanBlockCount();

                // Appends this component's id once per block and advances offsetX. Afterwards,
                // offsetX equals the MCU's block count and the predictors map each block slot to
                // its component. This branch writes into the scan's existing predictors array,
                // which must be long enough for that count.
                while (scanBlockCount-- > 0) {
                    int offset = getState().getOffsetX();
                    getState().setOffsetX(offset + 1);
                    currentScan.getPredictors()[offset] = currentScan.componentIds[index];
                }
            }
        }

        // Components are listed in scan order, so the scalers line up with the order
        // buildInterleavedMcu uses.
        ComponentInfo[] components = new ComponentInfo[getState().getCurrentScan().componentIds.length];

        for (int index = 0; index < getState().getCurrentScan().componentIds.length; index++) {
            components[index] = getState().getFrameHeader().getComponents()[getState().getCurrentScan().componentIds[index]];
        }

        // Rebuilt for every scan because the component factors, and possibly the maximums, differ
        // between scans; encodeScan below needs it.
        this.forwardDct =
                new ComponentScalers(components, getState().getFrameHeader().getHeight(),
                        getState().getFrameHeader().getRestartInterval());

        // Runs a full extra pass over this scan to compute its Huffman tables before the header
        // and data are written.
        if (multiScan) {
            for (HuffmanTable huffmanTable : encodeScan()) {
                getState().getHuffmanTables().set_Item(huffmanTable.key, huffmanTable);
            }
        }

        // Emits every table that reports it is not yet built through the bit reader's output,
        // ahead of the scan header that writeImage writes next.
        for (HuffmanTable huffmanTable : getState().getHuffmanTables().getValues()) {
            if (!huffmanTable.isBuilt()) {
                HuffmanTable.writeTables(
                        getState().getBitReader().getOutput(), new HuffmanTable[] {huffmanTable});
            }
        }
    }
}
