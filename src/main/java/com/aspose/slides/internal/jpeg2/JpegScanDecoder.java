/*
 * Decodes a JPEG marker stream into per-component sample planes, for both baseline and progressive
 * frames, and reports each finished band of rows to registered listeners. decodeScan walks the
 * markers and fills the scan's Huffman and quantization maps. On the first SOF it builds the frame
 * geometry once through prepareDecoding, and on each SOS it lays out the MCU block order with
 * prepareNextUnit. When redecodeHistory is set, consumeData runs one of four decoders, picked by
 * interleaving and progressiveness; the progressive ones keep decoded coefficients between scans
 * in dctBlocks and secondaryDctBlocks, deduplicated through internBlock. Finished MCU rows pass
 * through the IDCT into componentPlanes, each component's spectral-end value acting as the output
 * line cursor, and restartDecoding clears the stored coefficients, rewinds the reader and runs the
 * whole marker walk again.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.Collections.BitArray;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.baseline.BaselineHuffmanDecoder;
import com.aspose.slides.internal.codec2.BlockAllocator;
import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.QuantTable;
import com.aspose.slides.internal.codec2.RestartIntervalSegment;
import com.aspose.slides.internal.codec2.ScanEncoder2;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.codec2.ShortHash;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.idct.IdctProcessor;
import com.aspose.slides.internal.imageerrors.ApplicationException2;
import com.aspose.slides.internal.imageerrors.ErrorDetails;
import com.aspose.slides.internal.jpeg.JpegMath;
import com.aspose.slides.internal.jpeg3.HuffmanDecoderBase;
import com.aspose.slides.internal.jpeg3.ProgressiveHuffmanDecoder;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.internal.scanstate.ScanStateBuilder;
import com.aspose.slides.ms.System.ArrayConverter;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class JpegScanDecoder extends ScanContext {
    /**
     * Shared by every instance: the 8-bit output paths take their byte table from a copy of this,
     * and prepareDecoding puts a copy of it into the scan's codec tables.
     */
    private static CodecTables luminanceBuffer = TableFactory.createByteTable().copy();
    /**
     * Source of the short table used only by the 12-bit output paths, writeBlock12Bit and
     * writeBlocks12Bit.
     */
    private static CodecTables chrominanceBuffer = TableFactory.createShortTable().copy();
    /**
     * Packed coefficient blocks from internBlock, keyed by ShortHash.hashShorts of the raw block;
     * blocks with the same hash share one stored array. Cleared only by restartDecoding.
     */
    private final Dictionary<Long, short[]> cachedBlocks = new Dictionary<Long, short[]>();
    /**
     * Zero-trimmed blocks from internBlock for which BlockUtils.unpackFirstColumn returned false,
     * keyed the same way as cachedBlocks.
     */
    private final Dictionary<Long, short[]> transientBlocks = new Dictionary<Long, short[]>();
    /**
     * Set after an SOS header is read and cleared once that scan's data has been consumed;
     * consumeData throws while it is false.
     */
    private boolean dataPending = false;
    /**
     * Coefficients of the requested block rows, indexed by frame component index and kept across
     * progressive scans so each scan refines what earlier scans left; the outer size of 10 comes
     * from prepareDecoding.
     */
    private short[][][][] dctBlocks;
    /**
     * Per stored row, whether the matching dctBlocks entry is packed (true, expanded with
     * spreadPacked) or plain (false, copied with copyUnpacked).
     */
    private BitArray[][] blockMasks;
    /**
     * Coefficients of block rows above and below the requested band; rows above come first,
     * followed by rows below, as mapped in the progressive decoders.
     */
    private short[][][][] secondaryDctBlocks;
    /**
     * Packed flags for secondaryDctBlocks, with the same meaning as blockMasks.
     */
    private BitArray[][] secondaryBlockMasks;

    public final byte[][] getComponentPlanes() {
        return componentPlanes;
    }

    public final void setComponentPlanes(byte[][] value) {
        componentPlanes = value;
    }

    public final HuffmanDecoderBase getBlockSource() {
        return blockSource;
    }

    public final void setBlockSource(HuffmanDecoderBase value) {
        blockSource = value;
    }

    public static CodecTables getLuminanceBuffer() {
        return luminanceBuffer;
    }

    public static CodecTables getChrominanceBuffer() {
        return chrominanceBuffer;
    }

    /**
     * Entropy decoder chosen by prepareDecoding: progressive or baseline, following the frame.
     */
    private HuffmanDecoderBase blockSource;
    /**
     * Inverse transform bound to the current scan; a new one is created on every prepareDecoding
     * call.
     */
    private IdctProcessor idct;
    /**
     * One sample plane per frame component index, filled by the IDCT writes; this class never
     * allocates it, so the setter must supply it before any scan data is consumed.
     */
    private byte[][] componentPlanes;
    /**
     * Computed once in prepareDecoding from the frame width and 8 times the maximum horizontal
     * factor, then passed to every IDCT call; it is separate from the DRI interval stored on the
     * scan.
     */
    private int restartInterval;

    /**
     * Collects every DHT table in a stream of marker segments, skipping other segments by their
     * length until EOI or the end of the data.
     */
    public static HuffmanTable[] readHuffmanTables(ByteSink stream) {
        BufferedStreamReader reader = new BufferedStreamReader(stream);
        List tables = new List<>();

        while (reader.hasRemaining()) {
            int[] tempRef_markerPosition = new int[]{0};
            // Only the low byte of the two-byte marker is kept and compared as a signed byte, so
            // 0xFFC4 becomes -60.
            reader.readUShort(tempRef_markerPosition);
            byte marker = (byte) tempRef_markerPosition[0];

            // DHT
            if (marker == -60) {
                tables.addRange(ArrayConverter.setToList(HuffmanTable.readTables(reader)));
                continue;
            }
            // SOI
            if (marker == -40) {
                // SOI has no length field, so nothing is skipped after it.
                continue;
            }
            // EOI
            if (marker == -39) {
                // EOI ends the walk; any bytes after it are ignored.
                break;
            }
            int[] tempRef_segmentLength = new int[]{0};
            reader.readUShort(tempRef_segmentLength);
            // The stored segment length counts its own two bytes, so a length of 18 skips 16
            // further bytes.
            reader.skip(tempRef_segmentLength[0] - 2);
        }

        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Same marker walk as readHuffmanTables, collecting DQT tables instead.
     */
    public static QuantTable[] readQuantizationTables(ByteSink stream) {
        BufferedStreamReader reader = new BufferedStreamReader(stream);
        List tables = new List<>();

        while (reader.hasRemaining()) {
            int[] tempRef_markerPosition = new int[]{0};
            reader.readUShort(tempRef_markerPosition);
            byte marker = (byte) tempRef_markerPosition[0];

            // DQT
            if (marker == -37) {
                tables.addRange(ArrayConverter.setToList(QuantTable.readTables(reader)));
                continue;
            }
            // SOI
            if (marker == -40) {
                continue;
            }
            // EOI
            if (marker == -39) {
                break;
            }
            int[] tempRef_segmentLength = new int[]{0};
            reader.readUShort(tempRef_segmentLength);
            reader.skip(tempRef_segmentLength[0] - 2);
        }

        return (QuantTable[]) tables.toArray(new QuantTable[0]);
    }

    /**
     * Receivers of progress and completion callbacks; every access locks on the list itself, and
     * addListener rejects duplicates.
     */
    private List<ScanEncoder2> listeners = new List<ScanEncoder2>();

    public final void addListener(ScanEncoder2 listener) {
        synchronized (listeners) {
            if (!listeners.containsItem(listener)) {
                listeners.addItem(listener);
            }
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public final void removeListener(ScanEncoder2 listener) {
        synchronized (listeners) {
            if (listeners.containsItem(listener)) {
                listeners.removeItem(listener);
            }
        }
    }

    /**
     * Walks markers from the scan's own reader until EOI, or until scan data is left pending; the
     * reader argument only decides whether dataPending is reset. With redecodeHistory false, the
     * walk stops right after an SOS header and leaves the data for a later call. With it true,
     * each scan's data is consumed at once and the walk continues.
     */
    public final void decodeScan(BufferedStreamReader reader, IntRectangle tableGrid, int batchSize, int maxRows, int rowStep, boolean redecodeHistory) {

        int segmentLength;
        // The check is for exactly BufferedStreamReader; an instance of a subclass leaves
        // dataPending as it was.
        if (ObjectHelper.getType(reader) == TypeChecks.typeOf(BufferedStreamReader.class)) {
            dataPending = false;
        }

        // Tables attached to the scan are loaded before any marker is read, so DHT or DQT segments
        // later in the stream replace entries with the same key.
        if (getScan().getTables() != null) {
            // Get custom tables if they are defined.
            if (getScan().getTables().getHuffmanTables() != null) {
                for (HuffmanTable m : getScan().getTables().getHuffmanTables()) {
                    // Keyed by the table's class-and-id byte masked to 0..255; a later table with
                    // the same key replaces the earlier one.
                    getScan().getHuffmanMap().set_Item(m.tableInfo & 0xff, m);
                }
            }
            if (getScan().getTables().getQuantTables() != null) {
                for (QuantTable m : getScan().getTables().getQuantTables()) {
                    getScan().getQuantMap().set_Item(m.header & 0xff, m.duplicate());
                }
            }
        }

        boolean done = false;
        while (!done) {
            if (dataPending) {
                if (redecodeHistory) {
                    // Spectral end serves as each component's output line cursor in
                    // writeBlocks8Bit and writeBlocks12Bit; zeroing it makes this scan's rows
                    // start again at the top of the planes.
                    int sz = getScan().getFrame().getComponents().length;
                    for (int i = 0; i < sz; i++) {
                        getScan().getFrame().getComponents()[i].setSpectralEnd(0);
                    }
                    // batchSize, maxRows and rowStep reach the decoders as the first MCU row of
                    // the band, the last MCU row of the band and the image's last MCU row;
                    // consumeData needs dataPending still true, so the flag is cleared only
                    // afterwards.
                    consumeData(batchSize, maxRows, rowStep, tableGrid.copy());
                    dataPending = false;
                    continue;
                }
                // Without redecodeHistory the pending scan data is left unread and the method
                // returns.
                break;
            }

            // Each byte is matched as a signed value against marker codes; for example 0xDA reads
            // as -38.
            byte data = getScan().getReader().readByte();

            switch (data) {
                // SOF0, SOF1
                case -64:
                case -63:
                    // The frame header is parsed only on the first SOF; a later SOF keeps the
                    // existing scan state.
                    if (!initialized) {
                        getScan().setScanState(ScanHelper.createScanState(getScan().getReader(), (byte) -64));
                        getScan().setProgressive(false);
                    }
                    // Runs for every SOF, so the decoders are rebuilt and the stored coefficient
                    // arrays are replaced each time.
                    prepareDecoding(getScan());
                    break;
                // SOF2
                case -62:
                    if (!initialized) {
                        getScan().setScanState(ScanHelper.createScanState(getScan().getReader(), (byte) -62));
                        getScan().setProgressive(true);
                    }
                    prepareDecoding(getScan());
                    break;
                // DHT
                case -60:
                    // Tables from the stream replace any with the same key, including ones loaded
                    // earlier from the scan's attached tables.
                    for (HuffmanTable m : HuffmanTable.readTables(getScan().getReader())) {
                        getScan().getHuffmanMap().set_Item(m.tableInfo & 0xff, m);
                    }
                    break;
                // RST0 - RST7, SOI, TEM
                case -48:
                case -47:
                case -46:
                case -45:
                case -44:
                case -43:
                case -42:
                case -41:
                case -40:
                // These markers carry no length field, so nothing is skipped.
                case 1:
                    break;
                // EOI
                case -39:
                    done = true;
                    // Listeners are told decoding has ended, with maxRows passed as the row count.
                    notifyScanComplete(maxRows);
                    break;
                // SOS
                case -38:
                    getScan().setScanInfo(ScanInfo.read(getScan().getReader(), getScan().getFrame()));
                    // The scan is marked interleaved when it covers fewer components than the
                    // frame or uses spectral selection.
                    getScan().setInterleaved(getScan().getScanInfo().componentIndices.length < getScan().getFrame().getComponents().length
                            || getScan().isSpectralSelection());
                    // Builds the block order for this scan's MCUs and starts the entropy decoder;
                    // the data is consumed on the next loop pass.
                    prepareNextUnit();
                    dataPending = true;
                    break;
                // DQT
                case -37:
                    for (QuantTable m : QuantTable.readTables(getScan().getReader())) {
                        // As with DHT, a later DQT table replaces an earlier one under the same
                        // key, and the map holds the duplicate() result.
                        getScan().getQuantMap().set_Item(m.header & 0xff, m.duplicate());
                    }
                    break;
                // DNL
                case -36: {
                    // Ignore marker and skip bytes.
                    int[] tempRef_segmentLength = new int[]{0};
                    getScan().getReader().readUShort(tempRef_segmentLength);
                    segmentLength = tempRef_segmentLength[0];
                    // The length is read and the body skipped, so the declared line count has no
                    // effect on decoding.
                    getScan().getReader().skip(segmentLength - 2);
                    break;
                }
                // DRI
                case -35: {
                    RestartIntervalSegment ril = RestartIntervalSegment.read(getScan().getReader());
                    // The 16-bit interval is masked so that values above 32767 stay positive.
                    getScan().setRestartInterval(ril.getInterval() & 0xFFFF);
                    break;
                }
                default: {
                    // Unknown marker, skip its data.
                    int[] tempRef_segmentLength = new int[]{0};
                    getScan().getReader().readUShort(tempRef_segmentLength);
                    segmentLength = tempRef_segmentLength[0];
                    // The segment length includes its own two bytes, hence the minus 2.
                    getScan().getReader().skip(segmentLength - 2);
                    break;
                }
            }
        }
    }

    /**
     * Guards the one-time geometry setup in prepareDecoding; once it is true, later SOF markers
     * also skip frame parsing.
     */
    private boolean initialized = false;

    /**
     * Binds the decoder to a scan state, picks the Huffman decoder type and resets the
     * per-component block stores; the frame geometry below is derived only on the first call.
     */
    public final void prepareDecoding(JpegDecodeState decodeState) {
        setScan(decodeState);

        if (getScan().getFrame().isProgressive()) {
            setBlockSource(new ProgressiveHuffmanDecoder(getScan()));
        } else {
            setBlockSource(new BaselineHuffmanDecoder(getScan()));
        }

        // Allocating fresh arrays here discards any coefficients kept from earlier scans.
        dctBlocks = new short[10][][][];
        blockMasks = new BitArray[10][];
        secondaryDctBlocks = new short[10][][][];
        secondaryBlockMasks = new BitArray[10][];

        idct = new IdctProcessor(getScan());

        if (initialized) {
            return;
        }

        // Table buffer
        scan.setCodecTables(getLuminanceBuffer().copy());

        // Generate component information
        for (ComponentInfo c : getScan().getFrame().getComponents()) {
            // The getDcTableId and getAcTableId values are used here as the horizontal and
            // vertical sampling factors, and both must lie in 1..4.
            int horizontalSampling = c.getDcTableId() & 0xFF;
            int verticalSampling = c.getAcTableId() & 0xFF;
            if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4) {
                throw new ApplicationException2(StringUtil.EMPTY, new ErrorDetails(
                        "Corrupted Jpeg sampling factor definition. Cannot load image."));
            }
            // Running maximum over all components; with factors 2x2, 1x1 and 1x1, the frame
            // maximum becomes 2 by 2.
            getScan().getFrame().setMaxHorizontalSampling(MathHelper.max(c.getDcTableId() & 0xFF,
                    getScan().getFrame().getMaxHorizontalSampling()));
            getScan().getFrame().setMaxVerticalSampling(MathHelper.max(c.getAcTableId() & 0xFF, getScan().getFrame()
                    .getMaxVerticalSampling()));
        }

        restartInterval = JpegMath.computeStride(getScan().getFrame().getWidth() & 0xFFFF,
                8 * getScan().getFrame().getMaxHorizontalSampling());

        for (ComponentInfo c : scan.getFrame().getComponents()) {
            // index receives the component's block-column count: the width times its horizontal
            // factor, scaled by 8 times the maximum horizontal factor through JpegMath.scaleBy.
            c.index = JpegMath.scaleBy((getScan().getFrame().getWidth() & 0xFFFF) * (c.getDcTableId() & 0xFF), getScan()
                    .getFrame().getMaxHorizontalSampling() * 8);

            // The quantizer index is used as the block-row count, derived the same way from the
            // height and the vertical factors.
            c.setQuantizerIndex(JpegMath.scaleBy(
                    (getScan().getFrame().getHeight() & 0xFFFF) * (c.getAcTableId() & 0xFF),
                    getScan().getFrame().getMaxVerticalSampling() * 8));

            // Blocks in the last partial MCU column. A zero remainder means the column is full, so
            // the whole sampling factor is used.
            int interval = c.index % (c.getDcTableId() & 0xFF);
            if (interval == 0) {
                interval = c.getDcTableId() & 0xFF;
            }
            // For example, 45 block columns with a factor of 2 gives 1, while 44 gives 0, which is
            // replaced by 2.
            c.setRestartInterval(interval);

            interval = c.getQuantizerIndex() % (c.getAcTableId() & 0xFF);
            if (interval == 0) {
                interval = c.getAcTableId() & 0xFF;
            }
            // Same rule vertically; decodeSingleComponentRegion uses it as the block-row count of
            // the last MCU row.
            c.setDataStart(interval);
            // Width and height are scaled by the factor ratio alone, without the division by 8
            // used above.
            c.setPointTransform(JpegMath.scaleBy((getScan().getFrame().getWidth() & 0xFFFF)
                    * (c.getDcTableId() & 0xFF), scan.getFrame().getMaxHorizontalSampling()));
            c.setSpectralStart(JpegMath.scaleBy((getScan().getFrame().getHeight() & 0xFFFF)
                    * (c.getAcTableId() & 0xFF), scan.getFrame().getMaxVerticalSampling()));
        }
        ScanStateBuilder scanStateBuilder = new ScanStateBuilder(getScan().getFrame().getComponents(), getScan()
                .getFrame().getMaxHorizontalSampling(), scan.getFrame().getMaxVerticalSampling());
        // Each scan state is built from the shared maximum factors, so this loop must run after
        // the loop above has set them.
        for (ComponentInfo c : getScan().getFrame().getComponents()) {
            c.setScanState(scanStateBuilder.buildScanState(c));
        }

        initialized = true;
    }

    /**
     * Lays out which frame component owns each block slot of an MCU, sets the sizes the decoders
     * loop over, then starts the entropy decoder.
     */
    public final void prepareNextUnit() {
        if (getScan().getScanInfo().componentIndices.length == 1) {
            int componentIndex = findComponentIndex(getScan().getScanInfo().componentIndices[0]);
            ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
            // A non-interleaved scan decodes one block per MCU, so every per-MCU count is 1 and
            // the buffer width is the component's block-column count.
            component.setBlockCount(1);
            component.setMcusPerRow(1);
            component.setMcusPerColumn(1);

            scan.setBufferSize(component.index);
            getScan().getScanInfo().setMcuIndices(new int[]{componentIndex});
            getScan().getScanInfo().setIndexCount(1);
        } else {
            // Interleaved scans buffer the frame width scaled by 8 times the maximum horizontal
            // factor.
            scan.setBufferSize(JpegMath.scaleBy(scan.getFrame().getWidth() & 0xFFFF, scan.getFrame()
                    .getMaxHorizontalSampling()
                    * 8));
            scan.getScanInfo().setIndexCount(0);
            for (int i = 0; i < getScan().getScanInfo().componentIndices.length; i++) {
                int index = findComponentIndex(getScan().getScanInfo().componentIndices[i]);
                ComponentInfo c = getScan().getFrame().getComponents()[index];
                // mcusPerColumn takes the horizontal factor and mcusPerRow the vertical one; the
                // decoders loop rows over mcusPerRow and columns over mcusPerColumn.
                c.setMcusPerColumn(c.getDcTableId() & 0xFF);
                c.setBlockCount((c.getDcTableId() & 0xFF) * (c.getAcTableId() & 0xFF));
                c.setMcusPerRow(c.getAcTableId() & 0xFF);

                // Each block of the component takes one slot in the MCU order
                int count = c.getBlockCount();
                while (count-- > 0) {
                    int sz = getScan().getScanInfo().getIndexCount();
                    // Slots come from the preallocated mcuIndices array; with Y at 2x2 plus two
                    // 1x1 components the result is Y,Y,Y,Y,Cb,Cr with a count of 6, and a total
                    // past the array length is rejected as corrupt.
                    if (sz >= getScan().getScanInfo().getMcuIndices().length) {
                        throw new ApplicationException2(StringUtil.EMPTY, new ErrorDetails(
                                "Corrupted Jpeg scan block count definition. Cannot load image."));
                    }
                    getScan().getScanInfo().setIndexCount(sz + 1);
                    getScan().getScanInfo().getMcuIndices()[sz] = index;
                }
            }
        }

        getBlockSource().beginScan();
    }

    /**
     * Sets the scan's MCU row count from the height scaled by 8 times the maximum vertical factor.
     * It also sets the decode step: 1 for a multi-component scan, or the component's vertical
     * factor for a single-component one.
     */
    public final void computeMcuCount() {
        getScan().scaleMcuCount(JpegMath.scaleBy(getScan().getFrame().getHeight() & 0xFFFF, getScan().getFrame()
                .getMaxVerticalSampling() * 8));

        if (scan.getScanInfo().componentIndices.length > 1) {
            scan.setDecodeStep(1);
        } else {
            // Single-component scans read their component from the slot list filled in
            // prepareNextUnit.
            int index = scan.getScanInfo().getMcuIndices()[0];
            ComponentInfo c = scan.getFrame().getComponents()[index];
            scan.setDecodeStep(c.getAcTableId() & 0xFF);
        }
    }

    /**
     * Replays the whole stream under the reader's lock: cached blocks and stored coefficients are
     * dropped, the reader rewinds, and decodeScan runs with redecodeHistory true so that every
     * scan is decoded again.
     */
    public final void restartDecoding(int decoded, int pending, int rectangleSide, IntRectangle additionalData) {
        synchronized (getScan().getReader().getSyncRoot()) {
            cachedBlocks.clear();
            transientBlocks.clear();
            // Masks stay allocated here, but the decoders replace them together with the block
            // arrays when they find a null block store.
            for (int i = 0; i < 10; i++) {
                dctBlocks[i] = (short[][][]) null;
                secondaryDctBlocks[i] = (short[][][]) null;
            }
            getScan().getReader().reset();
            // The arguments map decoded to batchSize, pending to maxRows and rectangleSide to
            // rowStep.
            decodeScan(getScan().getReader(), additionalData.copy(), decoded, pending, rectangleSide, true);
        }
    }

    /**
     * Calls each listener's visit with this decoder, the finished MCU line and a copy of its
     * bounds, all while holding the list lock.
     */
    public final void notifyProgress(int progression, IntRectangle tileBounds) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                ScanEncoder2 listener = listeners.get_Item(i);
                listener.visit(this, progression, tileBounds.copy());
            }
        }
    }

    /**
     * Calls release on each listener at EOI, again under the list lock.
     */
    public final void notifyScanComplete(int rowsProcessed) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                ScanEncoder2 listener = listeners.get_Item(i);
                listener.release(this, rowsProcessed);
            }
        }
    }

    /**
     * Returns the position in the frame's component array of the first component whose id, masked
     * to 0..255, equals id; an id absent from the frame is reported as corrupt data.
     */
    private int findComponentIndex(int id) {
        int index = 0;
        boolean found = false;
        for (int i = 0; i < scan.getFrame().getComponents().length; i++) {
            if ((scan.getFrame().getComponents()[i].getComponentId() & 0xFF) == id) {
                index = i;
                found = true;
                break;
            }
        }

        if (!found) {
            throw new ApplicationException2(StringUtil.EMPTY, new ErrorDetails(
                    "Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return index;
    }

    /**
     * Deduplicates a decoded block by its hash and reports in sourceType[0] how it is stored: true
     * means packed, to be expanded with spreadPacked, and false means a plain trimmed array for
     * copyUnpacked. A new hash is classified once; later blocks with the same hash get the stored
     * array back without the test.
     */
    private short[] internBlock(short[] rawBlock, boolean[] sourceType) {
        long key = ShortHash.hashShorts(rawBlock);
        boolean cached = cachedBlocks.containsKey(key);
        boolean transient2 = transientBlocks.containsKey(key);

        if (!cached && !transient2) {
            short[][] tempRef_packedVector = new short[][]{null};
            // unpackFirstColumn returning false sends the block down the trimmed path; returning
            // true yields the packed vector.
            boolean isScalar = !BlockUtils.unpackFirstColumn(rawBlock, tempRef_packedVector);
            short[] packedVector = tempRef_packedVector[0];
            if (isScalar) {
                short[] trimmed = BlockUtils.trimTrailingZeros(rawBlock);
                transientBlocks.addItem(key, trimmed);
                sourceType[0] = false;
                return trimmed;
            }
            cachedBlocks.addItem(key, packedVector);
            sourceType[0] = true;
            return packedVector;
        }

        // Returned arrays may be shared by many block positions; the decoders only read them,
        // expanding each into a separate 64-entry block.
        if (cached) {
            short[] cachedData = cachedBlocks.get_Item(key);
            sourceType[0] = true;
            return cachedData;
        }

        short[] transientData = transientBlocks.get_Item(key);
        sourceType[0] = false;
        return transientData;
    }

    /**
     * Decodes the pending scan data, choosing the decoder by whether the scan has one component
     * and whether the frame is progressive; calling it with no data pending throws.
     */
    private void consumeData(int batchSize, int maxBlocks, int blocksPerRow, IntRectangle tileBounds) {
        if (!dataPending) {
            throw new ApplicationException2(StringUtil.EMPTY, new ErrorDetails(
                    "Cannot consume data. No data to consume."));
        }

        // The MCU row count and the decode step must be set before any decoder below reads them.
        computeMcuCount();

        if (scan.getScanInfo().componentIndices.length == 1) {
            if (getScan().getFrame().isProgressive()) {
                decodeSingleComponentRegion(batchSize, maxBlocks, blocksPerRow, tileBounds.copy());
            } else {
                decodeSingleComponentBlocks(batchSize, maxBlocks, blocksPerRow, tileBounds.copy());
            }
        } else {
            if (getScan().getFrame().isProgressive()) {
                decodeProgressiveBlocks(batchSize, maxBlocks, blocksPerRow, tileBounds.copy());
            } else {
                decodeInterleavedBlocks(batchSize, maxBlocks, blocksPerRow, tileBounds.copy());
            }
        }
    }

    /**
     * Baseline decoding of a multi-component scan: each MCU's blocks are decoded in slot order,
     * and those inside the requested block-row band go straight through the IDCT into the planes.
     */
    private void decodeInterleavedBlocks(int tileWidth, int tileHeight, int totalHeight, IntRectangle roi) {
        ComponentInfo[] components = scan.getFrame().getComponents();
        int[] componentIndices = scan.getScanInfo().componentIndices;
        int componentCount = componentIndices.length;

        int[] resolvedIndices = new int[componentCount];
        int[] startRow = new int[componentCount];
        int[] endRow = new int[componentCount];

        int rowCount = tileHeight - tileWidth + 1;

        int mcusPerRow = scan.getMcusPerRow();
        int mcusPerColumn = scan.getMcusPerColumn();
        int blocksPerColumn = scan.getMcuRows();

        for (int i = 0; i < componentCount; i++) {
            int compIndex = findComponentIndex(componentIndices[i]);
            resolvedIndices[i] = compIndex;

            ComponentInfo component = components[compIndex];
            // The band in block rows is MCU rows tileWidth..tileHeight times the vertical factor;
            // tileWidth 3, tileHeight 5 and a factor of 2 give rows 6..11.
            startRow[i] = tileWidth * (component.getAcTableId() & 0xFF);
            endRow[i] = (tileHeight + 1) * (component.getAcTableId() & 0xFF) - 1;
        }

        short[][] componentBlocks = new short[scan.getScanInfo().getIndexCount()][];
        for (int i = 0; i < componentBlocks.length; i++) {
            componentBlocks[i] = new short[64];
        }
        int precision = scan.getFrame().getPrecision() & 0xFF;
        int decodedBlocks = -1;

        for (int mcuRow = 0; mcuRow < blocksPerColumn; mcuRow++) {
            for (int mcuCol = 0; mcuCol < mcusPerColumn; mcuCol++) {
                // Only the slots filled by the previous MCU get fresh arrays, so no coefficients
                // carry over from one MCU to the next.
                if (decodedBlocks > 0) {
                    for (int reset = 0; reset < decodedBlocks; reset++) {
                        componentBlocks[reset] = new short[64];
                    }
                }
                decodedBlocks = getBlockSource().decodeScan(componentBlocks);

                // A result of -1 means the entropy data ran out, and the rest of the scan is
                // abandoned.
                if (decodedBlocks == -1) {
                    return;
                }

                // blockIndex follows the slot order laid out in prepareNextUnit.
                int blockIndex = 0;

                for (int comp = 0; comp < componentCount; comp++) {
                    int compIndex = resolvedIndices[comp];
                    ComponentInfo component = components[compIndex];
                    byte[] plane = componentPlanes[compIndex];

                    int start = startRow[comp];
                    int end = endRow[comp];

                    int th = component.getMcusPerRow();
                    int tv = component.getMcusPerColumn();

                    // First block row of this MCU for the component, counted from the top of the
                    // image.
                    int startRowIdx = mcuRow * mcusPerRow * th;
                    int startCol = mcuCol * tv;

                    int currentRow = startRowIdx;
                    for (int row = 0; row < th; row++) {
                        int currentCol = startCol;
                        for (int col = 0; col < tv; col++) {
                            // Blocks outside the band still advance blockIndex, so that later
                            // components read their own slots.
                            if (currentRow < start || currentRow > end) {
                                blockIndex++;
                                continue;
                            }

                            short[] block = componentBlocks[blockIndex++];
                            if (precision == 8) {
                                writeBlock8Bit(block, currentRow, currentCol, start, component, plane);
                            } else if (precision == 12) {
                                writeBlock12Bit(block, currentRow, currentCol, start, component, plane);
                            } else {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }

                            currentCol++;
                        }
                        currentRow++;
                    }
                }
            }
        }
    }

    /**
     * Progressive decoding of a multi-component scan: for each MCU, coefficients stored by earlier
     * scans are loaded into the blocks, the entropy decoder refines them, and the results are
     * interned and stored back. Rows inside the band live in dctBlocks and are sent to the IDCT
     * once a whole MCU row has been refined. Other rows live in secondaryDctBlocks so that later
     * scans can continue them.
     */
    private void decodeProgressiveBlocks(int tileWidth, int tileHeight, int totalHeight, IntRectangle roi) {
        int componentCount = getScan().getScanInfo().componentIndices.length;

        int[] components = new int[componentCount];
        int[] minReqBlocks = new int[componentCount];
        int[] maxReqBlocks = new int[componentCount];
        int[] startRow = new int[componentCount];
        int[] endRow = new int[componentCount];
        int[] nextRow = new int[componentCount];
        int[] lastRow = new int[componentCount];

        // Number of MCU rows in the requested band, counting both ends.
        int rectHeight = tileHeight - tileWidth + 1;

        // Total blocks one MCU row holds across all scan components; a band row is written once
        // its counter in lastRowDiffs reaches this.
        long buffSize = 0;
        long[] lastRowDiffs = new long[rectHeight];

        for (int i = 0; i < componentCount; i++) {
            int componentIndex = findComponentIndex(getScan().getScanInfo().componentIndices[i]);
            components[i] = componentIndex;
            ComponentInfo component = scan.getFrame().getComponents()[componentIndex];
            short[][][] dcBlock = dctBlocks[componentIndex];
            BitArray[] dcMask = blockMasks[componentIndex];
            if (dcBlock == null) {
                short[][][][] tempRef_dcBlock = new short[][][][]{dcBlock};
                BitArray[][] tempRef_dcMask = new BitArray[][]{dcMask};
                // Primary store of vertical factor times band rows by horizontal factor times MCU
                // columns; it is allocated once per component, until prepareDecoding or
                // restartDecoding clears it.
                BlockAllocator.allocateBlocks((component.getAcTableId() & 0xFF) * rectHeight,
                        (component.getDcTableId() & 0xFF) * scan.getMcusPerColumn(), tempRef_dcBlock, tempRef_dcMask);
                dcBlock = tempRef_dcBlock[0];
                dcMask = tempRef_dcMask[0];

                dctBlocks[componentIndex] = dcBlock;
                blockMasks[componentIndex] = dcMask;
            }

            // Blocks of rows outside the requested region
            short[][][] dcBlockAux = secondaryDctBlocks[componentIndex];
            BitArray[] dcAuxMask = secondaryBlockMasks[componentIndex];
            if (dcBlockAux == null) {
                short[][][][] tempRef_dcBlockAux = new short[][][][]{dcBlockAux};
                BitArray[][] tempRef_dcAuxMask = new BitArray[][]{dcAuxMask};
                // The secondary store covers the MCU rows outside the band.
                BlockAllocator.allocateBlocks((component.getAcTableId() & 0xFF) * (scan.getMcuRows() - rectHeight),
                        (component.getDcTableId() & 0xFF) * scan.getMcusPerColumn(), tempRef_dcBlockAux, tempRef_dcAuxMask);
                dcBlockAux = tempRef_dcBlockAux[0];
                dcAuxMask = tempRef_dcAuxMask[0];

                secondaryDctBlocks[componentIndex] = dcBlockAux;
                secondaryBlockMasks[componentIndex] = dcAuxMask;
            }

            buffSize += (long) ((component.getAcTableId() & 0xFF) * (component.getDcTableId() & 0xFF) * scan.getMcusPerColumn());
            int rowsPerMcu = component.getAcTableId() & 0xFF;
            // Band limits in block rows; endRow is the last row above the band (0 when the band
            // starts at the top), and nextRow is the first row below it.
            minReqBlocks[i] = tileWidth * (component.getAcTableId() & 0xFF);
            maxReqBlocks[i] = tileHeight * (component.getAcTableId() & 0xFF) + rowsPerMcu - 1;
            endRow[i] = minReqBlocks[i] > 0 ? minReqBlocks[i] - 1 : minReqBlocks[i];
            // With a factor of 1, band MCU rows 2..3 and totalHeight 5, this gives minReq 2,
            // maxReq 3, endRow 1 and nextRow 4.
            nextRow[i] = maxReqBlocks[i] < totalHeight * (component.getAcTableId() & 0xFF) + rowsPerMcu - 1
                    ? maxReqBlocks[i] + 1 : maxReqBlocks[i];
            lastRow[i] = totalHeight * (component.getAcTableId() & 0xFF) + rowsPerMcu - 1;
        }

        short[][] blocks = new short[scan.getScanInfo().getIndexCount()][];
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = new short[64];
        }
        int precision = scan.getFrame().getPrecision() & 0xFF;
        int decodedBlocks = -1;

        for (int mcuRow = 0; mcuRow < scan.getMcuRows(); mcuRow++) {
            for (int mcuCol = 0; mcuCol < scan.getMcusPerColumn(); mcuCol++) {
                if (decodedBlocks > 0) {
                    for (int reset = 0; reset < decodedBlocks; reset++) {
                        blocks[reset] = new short[64];
                    }
                }

                // Restore the coefficients decoded by earlier scans
                int blockIndex = 0;
                for (int comp = 0; comp < components.length; comp++) {
                    int compIndex = components[comp];
                    ComponentInfo component = scan.getFrame().getComponents()[compIndex];
                    short[][][] dcBlock = dctBlocks[compIndex];
                    BitArray[] dcMask = blockMasks[compIndex];
                    short[][][] dcBlockAux = secondaryDctBlocks[compIndex];
                    BitArray[] dcAuxMask = secondaryBlockMasks[compIndex];
                    int th = component.getMcusPerRow();
                    int tv = component.getMcusPerColumn();
                    int start = minReqBlocks[comp];
                    int end = maxReqBlocks[comp];
                    int currentRow = mcuRow * scan.getMcusPerRow() * th;
                    int startCol = mcuCol * tv;
                    for (int row = 0; row < th; row++) {
                        int currentCol = startCol;
                        for (int col = 0; col < tv; col++) {
                            short[] block = blocks[blockIndex++];
                            if (currentRow >= start && currentRow <= end) {
                                short[] stored = dcBlock[currentRow - start][currentCol];
                                if (stored != null) {
                                    // The mask tells whether the stored form is packed or plain.
                                    if (dcMask[currentRow - start].get_Item(currentCol)) {
                                        BlockUtils.spreadPacked(stored, block);
                                    } else {
                                        BlockUtils.copyUnpacked(stored, 64, block);
                                    }
                                }
                            } else {
                                // startRow keeps its default 0, so rows above the band map to
                                // themselves in the secondary store and rows below follow them; in
                                // the example above, rows 0, 1, 4 and 5 map to 0, 1, 2 and 3.
                                int base = currentRow <= endRow[comp] ? startRow[comp] : nextRow[comp];
                                int auxRow = currentRow <= endRow[comp] ? currentRow - base : currentRow - base + minReqBlocks[comp];
                                short[] stored = dcBlockAux[auxRow][currentCol];
                                if (stored != null) {
                                    if (dcAuxMask[auxRow].get_Item(currentCol)) {
                                        BlockUtils.spreadPacked(stored, block);
                                    } else {
                                        BlockUtils.copyUnpacked(stored, 64, block);
                                    }
                                }
                            }
                            currentCol++;
                        }
                        currentRow++;
                    }
                }

                // Returning here leaves earlier band rows in place; nothing is stored for this
                // MCU.
                if (getBlockSource().decodeScan(blocks) == -1) {
                    return;
                }
                // Every slot was filled in the restore pass, so all of them are reset before the
                // next MCU.
                decodedBlocks = blockIndex;

                // Store the refined coefficients and write out completed rows
                int storeIndex = 0;
                for (int comp = 0; comp < components.length; comp++) {
                    int compIndex = components[comp];
                    ComponentInfo component = scan.getFrame().getComponents()[compIndex];
                    short[][][] dcBlock = dctBlocks[compIndex];
                    BitArray[] dcMask = blockMasks[compIndex];
                    short[][][] dcBlockAux = secondaryDctBlocks[compIndex];
                    BitArray[] dcAuxMask = secondaryBlockMasks[compIndex];
                    int th = component.getMcusPerRow();
                    int tv = component.getMcusPerColumn();
                    int start = minReqBlocks[comp];
                    int end = maxReqBlocks[comp];
                    int currentRow = mcuRow * scan.getMcusPerRow() * th;
                    int startCol = mcuCol * tv;
                    for (int row = 0; row < th; row++) {
                        int currentCol = startCol;
                        for (int col = 0; col < tv; col++) {
                            short[] block = blocks[storeIndex++];
                            boolean[] isScalarRef = new boolean[]{false};
                            // Interning shares storage between blocks with equal hashes and
                            // reports how each is read back.
                            short[] interned = internBlock(block, isScalarRef);
                            boolean isScalar = isScalarRef[0];
                            if (currentRow >= start && currentRow <= end) {
                                dcBlock[currentRow - start][currentCol] = interned;
                                dcMask[currentRow - start].set_Item(currentCol, isScalar);
                                int rowGroup = (currentRow - start) / (component.getAcTableId() & 0xFF);
                                // Counts stored blocks per band MCU row; reaching buffSize means
                                // every block of that row has been refined in this scan.
                                lastRowDiffs[rowGroup] += 1L;
                                if (lastRowDiffs[rowGroup] >= buffSize) {
                                    int mcuLine = currentRow / (component.getAcTableId() & 0xFF);
                                    int lineHeight = 8 * getScan().getFrame().getMaxVerticalSampling();
                                    int topLine = roi.getTop() / lineHeight;
                                    int top = mcuLine == topLine ? roi.getTop() : mcuLine * lineHeight;
                                    int height = lineHeight;
                                    if (mcuLine == totalHeight) {
                                        if (mcuLine == topLine) {
                                            height = roi.getBottom() - roi.getTop();
                                        } else {
                                            height = roi.getBottom() - mcuLine * lineHeight;
                                        }
                                    } else if (mcuLine == topLine) {
                                        height = (mcuLine + 1) * lineHeight - roi.getTop();
                                    }
                                    IntRectangle bounds = new IntRectangle(roi.getLeft(), top, roi.getWidth(), height);
                                    if (precision == 8) {
                                        // minReqBlocks supplies the first stored block row of each
                                        // entry, so the writer can index the primary store.
                                        writeBlocks8Bit(minReqBlocks, mcuLine, bounds.copy());
                                    } else {
                                        if (precision != 12) {
                                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                        }
                                        writeBlocks12Bit(minReqBlocks, mcuLine, bounds.copy());
                                    }
                                }
                            } else {
                                int base = currentRow <= endRow[comp] ? startRow[comp] : nextRow[comp];
                                int auxRow = currentRow <= endRow[comp] ? currentRow - base : currentRow - base + minReqBlocks[comp];
                                dcBlockAux[auxRow][currentCol] = interned;
                                dcAuxMask[auxRow].set_Item(currentCol, isScalar);
                            }
                            currentCol++;
                        }
                        currentRow++;
                    }
                }
            }
        }
    }

    /**
     * Baseline decoding of a single-component scan, one block per MCU over the component's block
     * rows and columns; every block is decoded to keep the bit stream in step, but only rows
     * inside the band are written.
     */
    private void decodeSingleComponentBlocks(int blocks1, int blocks2, int restartInterval, IntRectangle region) {
        int componentIndex = getScan().getScanInfo().getMcuIndices()[0];
        ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
        byte[] componentData = componentPlanes[componentIndex];
        int height = component.getAcTableId() & 0xFF;
        // First and last block row of the band; with a factor of 2, blocks1 3 and blocks2 5, the
        // band is rows 6..11.
        int getBlockATableID = blocks1 * (component.getAcTableId() & 0xFF);
        int getBlockATableID2 = blocks2 * (component.getAcTableId() & 0xFF) + height - 1;
        int precision = scan.getFrame().getPrecision() & 0xFF;
        short[][] blocks = new short[1][];

        int blockRows = component.getQuantizerIndex();
        int blockColumns = component.index;
        // quantizerIndex and index hold the block-row and block-column counts set in
        // prepareDecoding.
        for (int j = 0; j < blockRows; j++) {
            for (int i = 0; i < blockColumns; i++) {
                short[] block = new short[64];
                blocks[0] = block;
                getBlockSource().decodeScan(blocks);
                if (j < getBlockATableID || j > getBlockATableID2) {
                    continue;
                }

                if (precision == 8) {
                    writeBlock8Bit(block, j, i, getBlockATableID, component, componentData);
                } else if (precision == 12) {
                    writeBlock12Bit(block, j, i, getBlockATableID, component, componentData);
                } else {
                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                }
            }
        }
    }

    /**
     * Progressive decoding of a single-component scan, with the same restore, refine, intern and
     * store cycle as decodeProgressiveBlocks but over the component's own block grid. A band MCU
     * row is written when its block count reaches the expected total in bufferData.
     */
    private void decodeSingleComponentRegion(int tileStart, int tileEnd, int totalRows, IntRectangle region) {
        int componentCount = scan.getFrame().getComponents().length;
        int[] components = new int[componentCount];
        int[] referenceRows = new int[componentCount];

        int componentIndex = scan.getScanInfo().getMcuIndices()[0];
        int componentId = 0;
        for (int i = 0; i < componentCount; i++) {
            // Every frame component gets its band start in referenceRows, because the row writers
            // walk all components.
            components[i] = i;
            if (components[i] == componentIndex) {
                componentId = i;
            }
            referenceRows[i] = tileStart * (scan.getFrame().getComponents()[components[i]].getAcTableId() & 0xFF);
        }

        int rowCount = tileEnd - tileStart + 1;
        long[] bufferData = new long[rowCount];
        long[] tmpBufferData = new long[rowCount];

        ComponentInfo component = scan.getFrame().getComponents()[componentIndex];

        // Number of blocks expected in each MCU row of the region
        for (int i = tileStart; i <= tileEnd; i++) {
            // The last MCU row holds only dataStart block rows: with a factor of 2, 40 block
            // columns and dataStart 1, full rows need 80 blocks and the last row needs 40.
            bufferData[i - tileStart] = (long) (i == totalRows
                    ? component.getDataStart() * component.index
                    : (component.getAcTableId() & 0xFF) * component.index);
        }

        short[][][] dcBlock = dctBlocks[componentIndex];
        BitArray[] dcMask = blockMasks[componentIndex];

        if (dcBlock == null) {
            short[][][][] tempRef_dcBlock = new short[][][][]{dcBlock};
            BitArray[][] tempRef_dcMask = new BitArray[][]{dcMask};
            BlockAllocator.allocateBlocks((component.getAcTableId() & 0xFF) * rowCount,
                    (component.getDcTableId() & 0xFF) * scan.getMcusPerColumn(), tempRef_dcBlock, tempRef_dcMask);
            dcBlock = tempRef_dcBlock[0];
            dcMask = tempRef_dcMask[0];

            dctBlocks[componentIndex] = dcBlock;
            blockMasks[componentIndex] = dcMask;
        }

        short[][][] dcBlockAux = secondaryDctBlocks[componentIndex];
        BitArray[] dcAuxMask = secondaryBlockMasks[componentIndex];

        if (dcBlockAux == null) {
            short[][][][] tempRef_dcBlockAux = new short[][][][]{dcBlockAux};
            BitArray[][] tempRef_dcAuxMask = new BitArray[][]{dcAuxMask};
            // The secondary store spans totalRows + 1 MCU rows in all, minus the band.
            BlockAllocator.allocateBlocks((component.getAcTableId() & 0xFF)
                    * (totalRows + 1 - rowCount), (component.getDcTableId() & 0xFF)
                    * scan.getMcusPerColumn(), tempRef_dcBlockAux, tempRef_dcAuxMask);
            dcBlockAux = tempRef_dcBlockAux[0];
            dcAuxMask = tempRef_dcAuxMask[0];

            secondaryDctBlocks[componentIndex] = dcBlockAux;
            secondaryBlockMasks[componentIndex] = dcAuxMask;
        }

        int getId = component.getAcTableId() & 0xFF;
        referenceRows[componentId] = tileStart * (component.getAcTableId() & 0xFF);
        int lastRow = tileEnd * (component.getAcTableId() & 0xFF) + getId - 1;
        // Same neighbour-row limits as the interleaved progressive decoder; here rows above the
        // band start at secondary row 0.
        int beforeFirstRow = referenceRows[componentId] > 0 ? referenceRows[componentId] - 1 : referenceRows[componentId];
        int afterLastRow = lastRow < totalRows * (component.getAcTableId() & 0xFF) + getId - 1 ? lastRow + 1 : lastRow;
        int bpc = scan.getFrame().getPrecision() & 0xFF;
        short[][] blocks = new short[1][];
        // Iterates the component's own block-row and block-column counts rather than the MCU grid.
        for (int j = 0; j < component.getQuantizerIndex(); j++) {
            for (int i = 0; i < component.index; i++) {
                short[] block = new short[64];
                blocks[0] = block;
                int firstRow = referenceRows[componentId];
                if (j >= firstRow && j <= lastRow) {
                    short[] stored = dcBlock[j - referenceRows[componentId]][i];
                    if (stored != null) {
                        if (dcMask[j - referenceRows[componentId]].get_Item(i)) {
                            BlockUtils.spreadPacked(stored, block);
                        } else {
                            BlockUtils.copyUnpacked(stored, 64, block);
                        }
                    }
                } else {
                    int base = j <= beforeFirstRow ? 0 : afterLastRow;
                    int auxRow = j <= beforeFirstRow ? j - base : j - base + referenceRows[componentId];
                    short[] stored = dcBlockAux[auxRow][i];
                    if (stored != null) {
                        if (dcAuxMask[auxRow].get_Item(i)) {
                            BlockUtils.spreadPacked(stored, block);
                        } else {
                            BlockUtils.copyUnpacked(stored, 64, block);
                        }
                    }
                }

                boolean isThereRemainingData = getBlockSource().decodeScan(blocks) > -1;
                short[] decoded = blocks[0];
                boolean isScalar = false;
                boolean[] isScalarRef = new boolean[]{isScalar};
                short[] interned = internBlock(decoded, isScalarRef);
                isScalar = isScalarRef[0];

                if (j >= referenceRows[componentId] && j <= lastRow) {
                    dcBlock[j - referenceRows[componentId]][i] = interned;
                    dcMask[j - referenceRows[componentId]].set_Item(i, isScalar);
                    int rowGroup = (j - referenceRows[componentId]) / (component.getAcTableId() & 0xFF);
                    tmpBufferData[rowGroup] += 1L;
                    // Once a band row's count reaches its expected total, its MCU line is written,
                    // with bounds clipped to the region as in decodeProgressiveBlocks.
                    if (tmpBufferData[rowGroup] >= bufferData[rowGroup]) {
                        int mcuLine = j / (component.getAcTableId() & 0xFF);
                        int lineHeight = 8 * getScan().getFrame().getMaxVerticalSampling();
                        int topLine = region.getTop() / lineHeight;
                        int top = mcuLine == topLine ? region.getTop() : mcuLine * lineHeight;
                        int height = lineHeight;
                        if (mcuLine == totalRows) {
                            if (mcuLine == topLine) {
                                height = region.getBottom() - region.getTop();
                            } else {
                                height = region.getBottom() - mcuLine * lineHeight;
                            }
                        } else if (mcuLine == topLine) {
                            height = (mcuLine + 1) * lineHeight - region.getTop();
                        }
                        IntRectangle bounds = new IntRectangle(region.getLeft(), top, region.getWidth(), height);
                        if (bpc == 8) {
                            writeBlocks8Bit(referenceRows, mcuLine, bounds.copy());
                        } else {
                            if (bpc != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            writeBlocks12Bit(referenceRows, mcuLine, bounds.copy());
                        }
                    }
                } else {
                    int base = j <= beforeFirstRow ? 0 : afterLastRow;
                    int auxRow = j <= beforeFirstRow ? j - base : j - base + referenceRows[componentId];
                    dcBlockAux[auxRow][i] = interned;
                    dcAuxMask[auxRow].set_Item(i, isScalar);
                }
            }
        }
    }

    /**
     * Runs the IDCT for one MCU line of each frame component in turn, taking blocks from dctBlocks
     * and writing 8-bit samples into componentPlanes, then reports progress.
     */
    private void writeBlocks8Bit(int[] componentRows, int row, IntRectangle roi) {
        // A copy of the shared byte table is taken on each call, and its offset and bytes go to
        // every transform.
        CodecTables table = getLuminanceBuffer().copy();
        int tableStart = table.getOffset();
        IdctProcessor idct2 = idct;
        int interval = restartInterval;
        byte[] tableData = table.getByteTable();

        for (int i = 0; i < componentRows.length; i++) {
            byte[] data = componentPlanes[i];

            ComponentInfo component = getScan().getFrame().getComponents()[i];

            int currentData = componentRows[i];
            int m = component.getAcTableId() & 0xFF;
            int firstRow = row * (component.getAcTableId() & 0xFF);

            short[][][] dcBlock = dctBlocks[i];
            BitArray[] dcMask = blockMasks[i];

            for (int j = 0; j < m; j++) {
                int currentRow = firstRow + j - currentData;
                int pos = 0;
                for (int k = 0; k < component.index; k++) {
                    // A missing block inside the component's block rows ends the whole write and
                    // skips the progress call; a missing block past the last block row is passed
                    // over.
                    if (dcBlock != null && dcBlock[currentRow] != null && dcBlock[currentRow][k] != null) {
                        short[] block = new short[64];
                        int[] outputBlock = new int[64];
                        short[] scalar = dcBlock[currentRow][k];

                        if (dcMask[currentRow].get_Item(k)) {
                            BlockUtils.spreadPacked(scalar, block);
                        } else {
                            BlockUtils.copyUnpacked(scalar, 64, block);
                        }
                        // Output goes to line spectralEnd and column pos, and the restartInterval
                        // field is passed as the stride argument.
                        idct2.transform8Bit(block, component.getComponentId() & 0xFF, data, component
                                .getSpectralEnd(), pos, interval, tableData, tableStart, outputBlock);
                    } else if (currentRow < component.getQuantizerIndex()) {
                        return;
                    }
                    pos += 8;
                }
                // Each block row moves the line cursor down by 8, so consecutive calls fill the
                // plane from top to bottom; decodeScan zeroes it before re-decoding.
                component.setSpectralEnd(component.getSpectralEnd() + 8);
            }
        }

        notifyProgress(row, roi.copy());
    }

    private void writeBlock8Bit(short[] block, int y, int x, int top, ComponentInfo component, byte[] data) {
        CodecTables table = getLuminanceBuffer().copy();
        int tableStart = table.getOffset();
        int column = x * 8;
        int line = (y - top) * 8;
        int[] outputBlock = new int[64];
        byte[] tableData = table.getByteTable();
        idct.transform8Bit(block, component.getComponentId() & 0xFF, data, line, column, restartInterval, tableData,
                tableStart, outputBlock);
    }

    /**
     * 12-bit counterpart of writeBlocks8Bit, using the shared short table and transform12Bit; the
     * cursor and early-return rules are the same.
     */
    private void writeBlocks12Bit(int[] componentRows, int row, IntRectangle roi) {
        CodecTables table = getChrominanceBuffer().copy();
        int tableStart = table.getOffset();
        IdctProcessor idct2 = idct;
        int interval = restartInterval;
        short[] tableData = table.getShortTable();

        for (int i = 0; i < componentRows.length; i++) {
            byte[] data = componentPlanes[i];

            ComponentInfo component = getScan().getFrame().getComponents()[i];

            int currentData = componentRows[i];
            int m = component.getAcTableId() & 0xFF;
            int firstRow = row * (component.getAcTableId() & 0xFF);

            short[][][] dcBlock = dctBlocks[i];
            BitArray[] dcMask = blockMasks[i];

            for (int j = 0; j < m; j++) {
                int currentRow = firstRow + j - currentData;
                int pos = 0;
                for (int k = 0; k < component.index; k++) {
                    if (dcBlock != null && dcBlock[currentRow] != null && dcBlock[currentRow][k] != null) {
                        short[] block = new short[64];
                        int[] outputBlock = new int[64];
                        short[] scalar = dcBlock[currentRow][k];

                        if (dcMask[currentRow].get_Item(k)) {
                            BlockUtils.spreadPacked(scalar, block);
                        } else {
                            BlockUtils.copyUnpacked(scalar, 64, block);
                        }
                        idct2.transform12Bit(block, component.getComponentId() & 0xFF, data, component
                                .getSpectralEnd(), pos, interval, tableData, tableStart, outputBlock);
                    } else if (currentRow < component.getQuantizerIndex()) {
                        return;
                    }
                    pos += 8;
                }
                component.setSpectralEnd(component.getSpectralEnd() + 8);
            }
        }

        notifyProgress(row, roi.copy());
    }

    /**
     * 12-bit counterpart of writeBlock8Bit; here x is the block row and y the block column, and
     * callers pass the row first, as with the 8-bit form.
     */
    private void writeBlock12Bit(short[] block, int x, int y, int top, ComponentInfo component, byte[] data) {
        CodecTables table = getChrominanceBuffer().copy();
        int tableStart = table.getOffset();
        int column = y * 8;
        int line = (x - top) * 8;
        int[] outputBlock = new int[64];
        short[] tableData = table.getShortTable();
        idct.transform12Bit(block, component.getComponentId() & 0xFF, data, line, column, restartInterval, tableData,
                tableStart, outputBlock);
    }

}
