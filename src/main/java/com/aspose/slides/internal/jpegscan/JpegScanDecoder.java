/*
 * Decodes the entropy-coded scans of a JPEG stream for a band of MCU rows and hands each finished
 * row to the registered TiledImageSaver listeners. decodeScan walks the marker segments and
 * records Huffman, quantization and restart settings. prepareDecoder lays out the frame once, and
 * on each start-of-scan prepareComponents builds the per-MCU block map; consumeData then picks one
 * of four block loops by interleaving and progressiveness. Sequential loops inverse-transform each
 * block straight into componentData. Progressive loops keep coefficients between scans in
 * per-component region buffers (rows in the band) and prediction buffers (rows outside it), share
 * equal blocks through two content-keyed caches, and emit a row through writeRows8 or writeRows12
 * once all of its blocks are present. decodeRegion clears that state and replays the stream from
 * the start under the reader's sync root.
 */
package com.aspose.slides.internal.jpegscan;

import com.aspose.slides.Collections.BitArray;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.rendering2.ShortArrayKeys;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.errors.ExceptionMessage;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imagesaving.TiledImageSaver;
import com.aspose.slides.internal.jpeg2.BlockUtils;
import com.aspose.slides.internal.jpeg2.CodecTables;
import com.aspose.slides.internal.jpeg2.ScanContext;
import com.aspose.slides.internal.jpeg2.TableFactory;
import com.aspose.slides.internal.jpeg3.HuffmanDecoderBase;
import com.aspose.slides.internal.jpegformat.BlockBufferAllocator;
import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.QuantTable;
import com.aspose.slides.internal.jpegformat.RestartMarker;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.jpegidct.IdctWriter;
import com.aspose.slides.internal.jpeglayout.ComponentLayout;
import com.aspose.slides.internal.jpegreaders.ProgressiveBlockReader;
import com.aspose.slides.internal.jpegreaders.SequentialBlockReader;
import com.aspose.slides.internal.jpegsampling.CoefficientConverter;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Frame geometry is kept on the shared ComponentInfo objects. The value from getDcTableId is used
 * throughout as a component's horizontal sampling factor and the value from getAcTableId as its
 * vertical one, so h and v below mean those two values.
 */
public class JpegScanDecoder extends ScanContext {
    /**
     * True from the moment an SOS header has been read until its data is consumed. consumeData
     * throws if it is false, and decodeScan returns with it still set when continuousDecoding is
     * off.
     */
    private boolean scanPending = false;
    /**
     * Indexed by frame component index, then by block row relative to the band start, then by
     * block column. Each entry is an array returned by getDeduplicatedBlock and may be shared by
     * several blocks; the matching bit in coefficientFlags tells whether it is in the packed form.
     * Slots are allocated lazily by the progressive loops and emptied by decodeRegion and
     * prepareDecoder.
     */
    private short[][][][] coefficientBlocks;
    private BitArray[][] coefficientFlags;
    /**
     * Same layout as coefficientBlocks, but for block rows above and below the band, so later
     * progressive scans can keep refining those blocks even though they are never written out.
     */
    private short[][][][] predictionBlocks;
    private BitArray[][] predictionFlags;
    /**
     * Created in prepareDecoder to match the frame type. Its decodeScan fills the given blocks for
     * one MCU and returns a count; the interleaved loops stop when it returns -1.
     */
    private HuffmanDecoderBase blockReader;
    private IdctWriter idctWriter;

    /**
     * Output sample buffers indexed by frame component index; the write helpers pass the buffer to
     * IdctWriter together with pixel offsets inside it.
     */
    private byte[][] componentData;

    public final byte[][] getComponentData() {
        return componentData;
    }

    public final void setComponentData(byte[][] value) {
        componentData = value;
    }

    /**
     * Computed once in prepareDecoder from the frame width and 8 * max horizontal factor, and
     * passed unchanged to every IdctWriter call as its stride argument.
     */
    private int restartInterval;
    /**
     * Set at the end of the first prepareDecoder. After that, SOF markers no longer reread the
     * frame header and the component layout is not recomputed, including when decodeRegion replays
     * the stream.
     */
    private boolean initialized = false;

    public final HuffmanDecoderBase getBlockReader() {
        return blockReader;
    }

    public final void setBlockReader(HuffmanDecoderBase value) {
        blockReader = value;
    }

    /**
     * Static and shared by all instances; every use in this class takes copy() before reading the
     * offset and the table array.
     */
    private static CodecTables zigzagTable = TableFactory.createByteTable().copy();

    public static CodecTables getZigzagTable() {
        return zigzagTable;
    }

    /**
     * The short-valued counterpart, used only for 12-bit frames.
     */
    private static CodecTables naturalTable = TableFactory.createShortTable().copy();

    public static CodecTables getNaturalTable() {
        return naturalTable;
    }

    /**
     * Guarded by synchronizing on the list itself in add, remove and both notify methods, so
     * listener callbacks run while the list is locked.
     */
    private List<TiledImageSaver> listeners = new List<TiledImageSaver>();

    /**
     * A listener already present is not added again, so it is notified once per event.
     */
    public final void addListener(TiledImageSaver listener) {
        synchronized (listeners) {
            if (!listeners.containsItem(listener)) {
                listeners.addItem(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public final void removeListener(TiledImageSaver listener) {
        synchronized (listeners) {
            if (listeners.containsItem(listener)) {
                listeners.removeItem(listener);
            }
        }
    }

    /**
     * Reads marker bytes from the current scan's reader (the reader argument only decides, by its
     * runtime class, whether a pending scan is dropped) until EOI sets done. minRow..maxRow is the
     * band of MCU rows to produce, maxMaxRow the last MCU row of the requested area and
     * tileRectangle the pixel area reported to listeners. With continuousDecoding off the call
     * stops right after an SOS header; with it on, each scan's data is consumed in place.
     */
    public final void decodeScan(BufferedStreamReader reader, IntRectangle tileRectangle, int minRow, int maxRow,
                                 int maxMaxRow, boolean continuousDecoding) {
        // The comparison is by exact class, so a subclass instance passed here leaves scanPending
        // as it was.
        if (ObjectHelper.getType(reader) == TypeChecks.classOf(BufferedStreamReader.class)) {
            scanPending = false;
        }

        // Tables supplied ahead of the stream are registered first; DHT and DQT segments met later
        // use the same keys and replace them.
        if (scan.getTables() != null) {
            if (scan.getTables().getHuffmanTables() != null) {
                for (HuffmanTable huffmanTable : scan.getTables().getHuffmanTables()) {
                    // The key is tableInfo read as an unsigned byte, so a table with the same byte
                    // replaces the earlier entry instead of being added beside it.
                    scan.getHuffmanLookup().set_Item(huffmanTable.tableInfo & 0xff, huffmanTable);
                }
            }

            if (scan.getTables().getQuantTables() != null) {
                for (QuantTable quantTable : scan.getTables().getQuantTables()) {
                    scan.getQuantLookup().set_Item(quantTable.header & 0xff, quantTable.duplicate());
                }
            }
        }

        boolean done = false;
        while (!done) {
            if (scanPending) {
                // Setting spectralEnd to 0 rewinds the output row cursor that writeRows8 and
                // writeRows12 advance by 8 for every block row, so each scan writes from the top
                // of componentData.
                if (continuousDecoding) {
                    for (ComponentInfo component : scan.getFrame().getComponents()) {
                        component.setSpectralEnd(0);
                    }

                    // consumeData checks scanPending, so the flag can only be cleared after it
                    // returns; continue then reads the next marker.
                    consumeData(minRow, maxRow, maxMaxRow, tileRectangle.copy());
                    scanPending = false;
                    continue;
                } else {
                    // The SOS header is read but none of its data; a later call with
                    // continuousDecoding on picks it up from scanPending.
                    return;
                }
            }

            // One byte is taken as the marker code on each pass; every case that has a segment
            // body consumes that body itself before the next pass.
            byte marker = scan.getReader().readByte();
            int length;
            switch (marker) {
                // SOF0 and SOF1, sequential Huffman frames. The header is read only before
                // initialization, but prepareDecoder still runs on every SOF, recreating the block
                // reader and emptying the coefficient slots.
                case (byte) 0xC0:
                case (byte) 0xC1:
                    if (!initialized) {
                        scan.setMarker(ScanHelper.readHeader(scan.getReader(), (byte) 0xC0));
                        scan.setProgressive(false);
                    }

                    prepareDecoder(scan);
                    break;
                // SOF2, the progressive frame, handled the same way with the progressive flag set.
                case (byte) 0xC2:
                    if (!initialized) {
                        scan.setMarker(ScanHelper.readHeader(scan.getReader(), (byte) 0xC2));
                        scan.setProgressive(true);
                    }

                    prepareDecoder(scan);
                    break;
                // A single DHT segment may define several tables; each one replaces any table
                // already stored under its key.
                case (byte) 0xC4:
                    for (HuffmanTable table : HuffmanTable.readTables(scan.getReader())) {
                        scan.getHuffmanLookup().set_Item(table.tableInfo & 0xff, table);
                    }

                    break;
                // RST0 to RST7, SOI and TEM carry no length field, so there is nothing to skip.
                case (byte) 0xD0:
                case (byte) 0xD1:
                case (byte) 0xD2:
                case (byte) 0xD3:
                case (byte) 0xD4:
                case (byte) 0xD5:
                case (byte) 0xD6:
                case (byte) 0xD7:
                case (byte) 0xD8:
                case (byte) 0x01:
                    // markers without a segment body
                    break;
                // EOI ends the loop; listeners get writeAndRelease with maxRow as the last row of
                // the band.
                case (byte) 0xD9:
                    done = true;
                    notifyRowProgress(maxRow);
                    break;
                // SOS: a scan counts as partial when it names fewer components than the frame or
                // the state reports multiple scans. prepareComponents builds the block map, and
                // the next pass of the loop either consumes the data or returns.
                case (byte) 0xDA:
                    scan.setScanInfo(ScanInfo.read(scan.getReader(), scan.getFrame()));
                    getScan().setPartialScan(
                            (getScan().getScanInfo().componentIndices.length < getScan().getFrame().getComponents().length)
                                    || getScan().isMultiScan());
                    prepareComponents();
                    scanPending = true;
                    break;
                // DQT: each table is stored under its unsigned header byte, replacing any earlier
                // one with that byte.
                case (byte) 0xDB:
                    for (QuantTable quantTable : QuantTable.readTables(scan.getReader())) {
                        scan.getQuantLookup().set_Item(quantTable.header & 0xff, quantTable.duplicate());
                    }

                    break;
                case (byte) 0xDC: {
                    // skip the segment using its length field
                    int[] Length = new int[]{0};
                    getScan().getReader().readUShort(Length);
                    length = Length[0];
                    // The length field counts its own two bytes, which have already been read,
                    // hence length - 2.
                    getScan().getReader().skip(length - 2);
                    break;
                }
                // DRI: the interval is stored as an unsigned 16-bit value.
                case (byte) 0xDD:
                    RestartMarker restartMarker = RestartMarker.read(scan.getReader());
                    scan.setRestartInterval(restartMarker.getInterval() & 0xFFFF);
                    break;
                // Any other marker, such as APPn, COM or an SOF type not handled above, is treated
                // as a segment with a 16-bit length and skipped.
                default:
                    int[] Length2 = new int[]{0};
                    getScan().getReader().readUShort(Length2);
                    length = Length2[0];
                    getScan().getReader().skip(length - 2);
                    break;
            }
        }
    }

    /**
     * Makes decoder the current scan and rebuilds the per-scan objects on every call; the
     * component geometry below runs only once. Each component's block grid (index block columns by
     * quantizerIndex block rows) and the sizes of its last partial MCU are fixed here and read by
     * every block loop.
     */
    public final void prepareDecoder(JpegDecodeState decoder) {
        setScan(decoder);

        if (getScan().getFrame().isProgressive()) {
            setBlockReader(
                    new ProgressiveBlockReader(getScan()));
        } else {
            setBlockReader(
                    new SequentialBlockReader(getScan()));
        }

        // Ten slots each, indexed by frame component index, so frame component indices must stay
        // below 10. Replacing the arrays discards any coefficients stored by earlier progressive
        // scans.
        coefficientBlocks = new short[10][][][];
        coefficientFlags = new com.aspose.slides.Collections.BitArray[10][];
        predictionBlocks = new short[10][][][];
        predictionFlags = new com.aspose.slides.Collections.BitArray[10][];
        idctWriter = new IdctWriter(getScan());

        // Everything after this point depends only on the frame header, so repeat calls stop here.
        if (initialized) {
            return;
        }

        scan.setCodecTables(getZigzagTable().copy());

        // Each factor must lie in 1..4; anything else throws before any layout is computed. The
        // running maxima give the MCU size of 8 * maxH by 8 * maxV pixels.
        for (ComponentInfo component : getScan().getFrame().getComponents()) {
            int horizontalFactor = component.getDcTableId() & 0xff;
            int verticalFactor = component.getAcTableId() & 0xff;
            if (horizontalFactor < 1 || horizontalFactor > 4 || verticalFactor < 1 || verticalFactor > 4) {
                throw new ApplicationException2(StringUtil.ERROR_TYPE,
                        new ExceptionMessage("Corrupted Jpeg sampling factor definition. Cannot load image."));
            }
            getScan().getFrame().setMaxHorizontal(
                    MathHelper.max(component.getDcTableId() & 0xff, getScan().getFrame().getMaxHorizontal()));
            getScan().getFrame().setMaxVertical(
                    MathHelper.max(component.getAcTableId() & 0xff, getScan().getFrame().getMaxVertical()));
        }

        // Uses the MCU width in pixels (8 * maxH) as the second argument, so it needs the final
        // maxH and must follow the loop above.
        restartInterval = ComponentLayout.computeStride(getScan().getFrame().getWidth() & 0xffff,
                8 * getScan().getFrame().getMaxHorizontal());

        // index and quantizerIndex are the component's block columns and block rows: alignedBytes
        // of width * h over 8 * maxH, and of height * v over 8 * maxV. The loops elsewhere iterate
        // x < index and y < quantizerIndex.
        for (ComponentInfo component : scan.getFrame().getComponents()) {
            component.index = ComponentLayout.alignedBytes((getScan().getFrame().getWidth() & 0xffff) *
                    (component.getDcTableId() & 0xff), getScan().getFrame().getMaxHorizontal() * 8);
            component.setQuantizerIndex(ComponentLayout.alignedBytes((getScan().getFrame().getHeight() & 0xffff) *
                    (component.getAcTableId() & 0xff), getScan().getFrame().getMaxVertical() * 8));

            // Blocks in the component's last MCU column: the remainder of index by h, with 0
            // meaning a full MCU. For h 2, index 13 gives 1 and index 12 gives 2.
            int restartIntervalLow = component.index % (component.getDcTableId() & 0xff);
            if (restartIntervalLow == 0) {
                restartIntervalLow = (component.getDcTableId() & 0xff);
            }

            component.setRestartInterval(restartIntervalLow);

            // The same for rows; decodeSingleComponentRegion uses it as the number of block rows
            // in the last MCU row. For v 2, quantizerIndex 9 gives 1 and 10 gives 2.
            int dataStart =
                    component.getQuantizerIndex() % (component.getAcTableId() & 0xff);
            if (dataStart == 0) {
                dataStart = (component.getAcTableId() & 0xff);
            }

            component.setDataStart(dataStart);
            // pointTransform and spectralStart use the same products but divide by the bare maxima
            // instead of 8 times them.
            component.setPointTransform(ComponentLayout.alignedBytes(
                    (getScan().getFrame().getWidth() & 0xffff) *
                            (component.getDcTableId() & 0xff), scan.getFrame().getMaxHorizontal()));
            component.setSpectralStart(ComponentLayout.alignedBytes(
                    (getScan().getFrame().getHeight() & 0xffff) *
                            (component.getAcTableId() & 0xff), scan.getFrame().getMaxVertical()));
        }

        // Built only after every component has been checked, so the converter sees the final maxH
        // and maxV.
        CoefficientConverter converter =
                new CoefficientConverter(getScan().getFrame().getComponents(),
                        getScan().getFrame().getMaxHorizontal(), scan.getFrame().getMaxVertical());
        for (ComponentInfo component : getScan().getFrame().getComponents()) {
            component.setScanState(converter.convert(component));
        }

        initialized = true;
    }

    /**
     * Builds the block layout of one MCU for the current scan. A single-component scan uses one
     * block per MCU and the component's block columns as stride. An interleaved scan takes h * v
     * blocks from each component in scan order, and componentMap records the frame component of
     * each slot; for Y at 2x2 and Cb, Cr at 1x1 the map is [0,0,0,0,1,2] with blockCount 6. The
     * block reader is initialized last, once the map and counts are complete.
     */
    public final void prepareComponents() {
        if (getScan().getScanInfo().componentIndices.length == 1) {
            int componentIndex = findComponentIndex(getScan().getScanInfo().componentIndices[0]);
            ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
            component.setMcusPerColumn(1);
            component.setMcusPerRow(1);
            component.setBlockCount(1);
            // For a single component the stride is its own block-column count, since its MCUs are
            // single blocks.
            scan.setBlockStride(component.index);
            getScan().getScanInfo().setComponentMap(new int[]{componentIndex});
            getScan().getScanInfo().setBlockCount(1);
        } else {
            // For interleaved scans the stride is counted in MCU columns, from the frame width
            // over the MCU width in pixels.
            scan.setBlockStride(ComponentLayout.alignedBytes(scan.getFrame().getWidth() & 0xffff,
                    scan.getFrame().getMaxHorizontal() * 8));
            getScan().getScanInfo().setBlockCount(0);

            for (int i = 0; i < getScan().getScanInfo().componentIndices.length; ++i) {
                int componentIndex = findComponentIndex(getScan().getScanInfo().componentIndices[i]);
                ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
                component.setBlockCount
                        ((component.getDcTableId() & 0xff) * (component.getAcTableId() & 0xff));
                component.setMcusPerColumn(component.getDcTableId() & 0xff);
                component.setMcusPerRow(component.getAcTableId() & 0xff);

                // Appends this component's index once for each of its blocks, continuing after the
                // slots filled by the components before it.
                int componentCount = component.getBlockCount();
                while (componentCount-- > 0) {
                    int blockCount = getScan().getScanInfo().getBlockCount();
                    // The length of componentMap, taken from the scan info, bounds the total;
                    // sampling factors asking for more slots are reported as a corrupt header
                    // instead of writing past the array.
                    if (blockCount >= getScan().getScanInfo().getComponentMap().length) {
                        throw new ApplicationException2(StringUtil.ERROR_TYPE,
                                new ExceptionMessage("Corrupted Jpeg scan block count. Cannot load image."));
                    }
                    getScan().getScanInfo().setBlockCount(blockCount + 1);
                    getScan().getScanInfo().getComponentMap()[blockCount] = componentIndex;
                }
            }
        }

        getBlockReader().initialize();
    }

    /**
     * Called by consumeData before each block loop. mcuSize is 1 for an interleaved scan and the
     * component's v for a single-component scan.
     */
    public final void computeSampling() {
        scan.setBlockBytes
                (ComponentLayout.alignedBytes(scan.getFrame().getHeight() & 0xffff,
                        scan.getFrame().getMaxVertical() * 8));

        if (scan.getScanInfo().componentIndices.length > 1) {
            scan.setMcuSize(1);
        } else {
            int componentIndex = scan.getScanInfo().getComponentMap()[0];
            ComponentInfo component = scan.getFrame().getComponents()[componentIndex];
            scan.setMcuSize(component.getAcTableId() & 0xff);
        }
    }

    /**
     * Replays the whole stream from the reader's start to produce another band. The reader's sync
     * root is held for the entire replay, so decodes sharing that reader don't mix their reads.
     */
    public final void decodeRegion(int minRow, int maxRow, int maxMaxRow, IntRectangle tileRectangle) {
        synchronized (getScan().getReader().getSyncRoot()) {
            // Cached blocks and stored coefficients belong to the previous band's layout; the flag
            // arrays are left alone but are replaced along with the coefficient slots when those
            // are next allocated.
            blockCache.clear();
            fallbackBlockCache.clear();

            for (int i = 0; i < 10; i++) {
                coefficientBlocks[i] = null;
                predictionBlocks[i] = null;
            }

            // The reader restarts at the beginning of the stream, so all scans are decoded again
            // with continuousDecoding on.
            getScan().getReader().reset();
            decodeScan(getScan().getReader(), tileRectangle.copy(), minRow, maxRow, maxMaxRow, true);
        }
    }

    /**
     * Each listener's setupTile receives this decoder, the MCU row just written and the chunk
     * rectangle, called while the listener list is locked.
     */
    public final void notifyRowDecoded(int row, IntRectangle rectangle) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get_Item(i).setupTile(this, row, rectangle.copy());
            }
        }
    }

    /**
     * Called at EOI; each listener's writeAndRelease receives this decoder and the row number
     * passed in.
     */
    public final void notifyRowProgress(int row) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get_Item(i).writeAndRelease(this, row);
            }
        }
    }

    /**
     * Maps a component id from a scan header to its position in the frame's component array. The
     * first match wins, and an id not present in the frame throws instead of returning a default
     * index.
     */
    private int findComponentIndex(int id) {
        int componentIndex = 0;
        boolean found = false;

        for (int componentId = 0; componentId < getScan().getFrame().getComponents().length; ++componentId) {
            if ((getScan().getFrame().getComponents()[componentId].getComponentId() & 0xff) == id) {
                componentIndex = componentId;
                found = true;
                break;
            }
        }
        if (!found) {
            throw new ApplicationException2(StringUtil.ERROR_TYPE,
                    new ExceptionMessage("Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return componentIndex;
    }

    /**
     * Blocks accepted by BlockUtils.unpackFirstColumn, stored in the form it produces and keyed by
     * the original block contents. Both caches live until decodeRegion clears them, so equal
     * blocks across scans and components share one array.
     */
    private Dictionary<ShortArrayKeys.ShortArrayKey, short[]> blockCache =
            new Dictionary<ShortArrayKeys.ShortArrayKey, short[]>();

    /**
     * Blocks that unpackFirstColumn rejects, stored as the result of trimTrailingZeros.
     */
    private Dictionary<ShortArrayKeys.ShortArrayKey, short[]> fallbackBlockCache =
            new Dictionary<ShortArrayKeys.ShortArrayKey, short[]>();

    /**
     * Returns the stored form of block and reports that form in wasPacked[0]: true means it must
     * be read back with spreadPacked, false with copyUnpacked. The first sighting of a content
     * decides the form, so a key appears in only one cache. The returned array can be shared by
     * many blocks, so every restore path in this class copies out of it into a separate block.
     */
    private short[] getDeduplicatedBlock(short[] block, boolean[] wasPacked) {
        // Blocks with the same content share one cached array.
        ShortArrayKeys.ShortArrayKey key = ShortArrayKeys.of(block);
        // A new content is converted once and cached; later equal blocks take one of the two cache
        // branches below without converting again.
        if (!blockCache.containsKey(key) && !fallbackBlockCache.containsKey(key)) {
            short[][] out = new short[][]{null};
            boolean unpacked = !BlockUtils.unpackFirstColumn(block, out);
            short[] uBlock = out[0];
            if (unpacked) // The block was not packed.
            {
                short[] tBlock = BlockUtils.trimTrailingZeros(block);
                fallbackBlockCache.addItem(key, tBlock);
                wasPacked[0] = false;
                return tBlock;
            } else {
                blockCache.addItem(key, uBlock);
                wasPacked[0] = true;
                return uBlock;
            }
        } else if (blockCache.containsKey(key)) {
            short[] cachedUBlock = blockCache.get_Item(key);
            wasPacked[0] = true;
            return cachedUBlock;
        } else {
            short[] cachedTBlock = fallbackBlockCache.get_Item(key);
            wasPacked[0] = false;
            return cachedTBlock;
        }
    }

    /**
     * Requires a pending scan. computeSampling runs first, then the loop is chosen by the number
     * of scan components and the frame's progressive flag.
     */
    private void consumeData(int minRow, int maxRow, int maxMaxRow, IntRectangle tileRectangle) {
        if (!scanPending) {
            throw new ApplicationException2(StringUtil.ERROR_TYPE,
                    new ExceptionMessage("Cannot consume data. No data to consume."));
        }

        computeSampling();

        if (getScan().getScanInfo().componentIndices.length == 1) {
            if (getScan().getFrame().isProgressive()) {
                decodeSingleComponentRegion(minRow, maxRow, maxMaxRow, tileRectangle.copy());
            } else {
                decodeSingleComponentBlocks(minRow, maxRow, maxMaxRow, tileRectangle.copy());
            }
        } else {
            if (getScan().getFrame().isProgressive()) {
                decodeBlocksIncremental(minRow, maxRow, maxMaxRow, tileRectangle.copy());
            } else {
                decodeBlocks(minRow, maxRow, maxMaxRow, tileRectangle.copy());
            }
        }
    }

    /**
     * Sequential interleaved scan: MCUs are decoded in raster order over mcuRows by mcuColumns,
     * and each block whose block row lies in the band goes straight through the IDCT into its
     * component buffer. Blocks outside the band are still decoded, since the reader has to pass
     * over their data to reach the next MCU. Each component's band in block rows is minRow * v to
     * (maxRow + 1) * v - 1; minRow 2, maxRow 3 and v 2 give rows 4 to 7.
     */
    private void decodeBlocks(int minRow, int maxRow, int maxMaxRow, IntRectangle tileRectangle) {
        ComponentInfo[] components = scan.getFrame().getComponents();
        int[] componentIndices = scan.getScanInfo().componentIndices;
        int componentreads = componentIndices.length;
        final int[] localComponentMap = new int[componentreads];
        final int[] localMinY = new int[componentreads];
        final int[] localMaxY = new int[componentreads];

        int rowNumC = maxRow - minRow + 1;
        int stride = scan.getMcuStride();
        int lastMcuY = scan.getMcuRows();
        int lastMcuX = scan.getMcuColumns();
        int componentblockcounter;
        for (componentblockcounter = 0; componentblockcounter < componentreads; componentblockcounter++) {
            int componentIndex = findComponentIndex(componentIndices[componentblockcounter]);
            localComponentMap[componentblockcounter] = componentIndex;
            ComponentInfo component = components[componentIndex];
            int stripStart = minRow * (component.getAcTableId() & 0xff);
            int stripEnd = (maxRow + 1) * (component.getAcTableId() & 0xff) - 1;
            localMinY[componentblockcounter] = stripStart;
            localMaxY[componentblockcounter] = stripEnd;
        }

        // One 64-coefficient block per componentMap slot, in map order.
        short[][] mcuBlocks = new short[scan.getScanInfo().getBlockCount()][];

        for (int k = 0; k < mcuBlocks.length; k++) {
            mcuBlocks[k] = new short[64];
        }

        int framePrecision = scan.getFrame().getPrecision() & 0xff;

        int c = -1;
        for (int m = 0; m < lastMcuY; m++) {
            for (int k = 0; k < lastMcuX; k++) {
                // blocks used by the previous MCU get fresh arrays
                if (c > 0) {
                    for (int i = 0; i < c; i++) {
                        mcuBlocks[i] = new short[64];
                    }
                }

                // The reader fills the blocks in componentMap order and returns how many it used;
                // that count is also how many arrays get replaced before the next MCU.
                c = blockReader.decodeScan(mcuBlocks);

                // A -1 result abandons the rest of the scan; rows not yet reached stay unwritten.
                if (c == -1) {
                    return;
                }

                // componentblockcounter walks mcuBlocks in map order across all components of the
                // MCU.
                componentblockcounter = 0;
                for (int cmp = 0; cmp < componentreads; cmp++) {
                    int componentIndex = localComponentMap[cmp];
                    ComponentInfo component = components[componentIndex];
                    byte[] buffer = componentData[componentIndex];
                    int minY = localMinY[cmp];
                    int maxY = localMaxY[cmp];
                    int mcuHHt = component.getMcusPerRow();
                    int mcuWWt = component.getMcusPerColumn();
                    // x is the block row tested against the band and y the block column; mcuHHt
                    // counts block rows and mcuWWt block columns of this component in one MCU.
                    int absX = m * (stride * mcuHHt);
                    int absY = k * mcuWWt;

                    int x = absX;
                    for (int j = 0; j < mcuHHt; j++, x++) {
                        int y = absY;
                        for (int i = 0; i < mcuWWt; i++) {
                            // writeBlock8 places the block at pixel row (x - minY) * 8 and pixel
                            // column y * 8 of the component buffer.
                            if (x >= minY && x <= maxY) {
                                short[] block64 = mcuBlocks[componentblockcounter++];

                                // Precision comes from the frame header: 8-bit samples use the
                                // byte path and zigzag table, 12-bit samples the short path and
                                // natural table; any other value throws in the middle of the scan.
                                if (framePrecision == 8) {
                                    writeBlock8(block64, x, y, minY, component, buffer);
                                } else if (framePrecision == 12) {
                                    writeBlock12(block64, x, y, minY, component, buffer);
                                } else {
                                    throw new NotSupportedException(
                                            "Jpeg DCT supports only 8 or 12 bits per sample.");
                                }
                                y++;
                            } else {
                                // Skipped blocks still advance the counter, so the next component
                                // starts at its own slots in mcuBlocks.
                                componentblockcounter++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Progressive interleaved scan. Each scan refines coefficients, so before an MCU is decoded
     * its blocks are refilled from what earlier scans stored, and afterwards the results go back
     * into the region buffers (rows in the band) or prediction buffers (rows outside). Only region
     * rows reach the IDCT, through writeRows8 or writeRows12 once an MCU row holds all of its
     * blocks.
     */
    private void decodeBlocksIncremental(int minRow, int maxRow, int maxMaxRow, IntRectangle tileRectangle) {
        int N = getScan().getScanInfo().componentIndices.length;
        ComponentInfo[] components = scan.getFrame().getComponents();

        final int[] localComponentMap = new int[N];
        final int[] localMinY = new int[N];
        final int[] localMaxY = new int[N];
        final int[] localCutY = new int[N];
        final int[] localLastCutY = new int[N];
        final int[] localFirstCutY = new int[N];
        final int[] localDeventThreshold = new int[N];

        int rowNumC = maxRow - minRow + 1;
        // minX becomes the number of blocks in one MCU row over all scan components, the sum of v
        // * h * mcuColumns; Y at 2x2 plus Cb and Cr at 1x1 with 40 MCU columns gives 160 + 40 + 40
        // = 240. rowReads counts stored blocks per band MCU row against it.
        long minX = 0;
        long[] rowReads = new long[rowNumC];

        int componentblockcounter;
        for (componentblockcounter = 0; componentblockcounter < N; componentblockcounter++) {
            int componentIndex = findComponentIndex(getScan().getScanInfo().componentIndices[componentblockcounter]);
            localComponentMap[componentblockcounter] = componentIndex;
            ComponentInfo component = components[componentIndex];

            short[][][]
                    componentCoeff = coefficientBlocks[componentIndex];
            BitArray[]
                    componentCoeffFlags =
                    coefficientFlags[componentIndex];
            // Region buffers hold v * rowNumC block rows by h * mcuColumns block columns. They are
            // allocated only while the slot is empty, so coefficients survive from one scan to the
            // next within a decode; BlockBufferAllocator returns them through the one-element
            // holder arrays.
            if (componentCoeff == null) {
                short[][][][] coeffHolder = {componentCoeff};
                BitArray[][] flagsHolder = {componentCoeffFlags};
                BlockBufferAllocator.allocate((component.getAcTableId() & 0xff) * rowNumC,
                        (component.getDcTableId() & 0xff) * scan.getMcuColumns(),
                        coeffHolder,
                        flagsHolder
                );

                componentCoeff = coeffHolder[0];
                componentCoeffFlags = flagsHolder[0];
                coefficientBlocks[componentIndex] = componentCoeff;
                coefficientFlags[componentIndex] = componentCoeffFlags;
            }

            short[][][]
                    componentCoeffPredict =
                    predictionBlocks[componentIndex];
            BitArray[] componentCoeffFlagsPredict = predictionFlags[componentIndex];
            // Prediction buffers hold the block rows of every MCU row outside the band, v *
            // (mcuRows - rowNumC) of them.
            if (componentCoeffPredict == null) {
                short[][][][] coeffHolder = {componentCoeffPredict};
                BitArray[][] flagsHolder = {componentCoeffFlagsPredict};
                BlockBufferAllocator.allocate((component.getAcTableId() & 0xff) *
                                (scan.getMcuRows() - rowNumC),
                        (component.getDcTableId() & 0xff) * scan.getMcuColumns(),
                        coeffHolder,
                        flagsHolder
                );
                componentCoeffPredict = coeffHolder[0];
                componentCoeffFlagsPredict = flagsHolder[0];

                predictionBlocks[componentIndex] = componentCoeffPredict;
                predictionFlags[componentIndex] = componentCoeffFlagsPredict;
            }

            // Every component in the scan adds its blocks per MCU row, so the threshold covers all
            // of them.
            minX += (component.getAcTableId() & 0xff) *
                    (component.getDcTableId() & 0xff) * scan.getMcuColumns();
            int mcuh = (component.getAcTableId() & 0xff);

            // With minRow 2, maxRow 3 and v 2 the band is block rows 4 to 7, lastCut is 3 and
            // firstCut 8.
            int stripStart = minRow * mcuh;
            int stripEnd = maxRow * mcuh + mcuh - 1;
            localMinY[componentblockcounter] = stripStart;
            localMaxY[componentblockcounter] = stripEnd;
            // lastCut is the last block row above the band; a band starting at row 0 keeps 0.
            localLastCutY[componentblockcounter] = stripStart > 0 ? stripStart - 1 : stripStart;
            // firstCut is the first block row below the band, unless the band already ends at the
            // last block row of the area, maxMaxRow * v + v - 1.
            localFirstCutY[componentblockcounter] = stripEnd < ((maxMaxRow * mcuh + mcuh) - 1) ?
                    stripEnd + 1 : stripEnd;
            localDeventThreshold[componentblockcounter] = (maxMaxRow * mcuh + mcuh) - 1;
        }

        // Working blocks for one MCU, one per componentMap slot, reused across MCUs.
        short[][] tempFuture = new short[scan.getScanInfo().getBlockCount()][];

        for (int k = 0; k < tempFuture.length; k++) {
            tempFuture[k] = new short[64];
        }

        int lastMcuY = scan.getMcuRows();
        int lastMcuX = scan.getMcuColumns();

        int framePrecision = scan.getFrame().getPrecision() & 0xff;

        // c = -1 marks the first MCU, whose working blocks were just allocated and need no
        // replacement.
        int c = -1;
        for (int m = 0; m < lastMcuY; m++) {
            for (int k = 0; k < lastMcuX; k++) {
                // Only the c blocks used by the last decode are replaced, so the restore below
                // writes into arrays that no cache entry refers to.
                if (c > 0) {
                    for (int i = 0; i < c; i++) {
                        tempFuture[i] = new short[64];
                    }
                }

                // restore the coefficients stored by earlier scans into the MCU blocks
                int blockIndex = 0;
                componentblockcounter = 0;
                for (int cmp = 0; cmp < N; cmp++) {
                    // componentblockcounter equals cmp throughout this loop, so both index the
                    // same component.
                    int componentIndex = localComponentMap[componentblockcounter];

                    ComponentInfo component = components[componentIndex];
                    short[][][]
                            componentCoeff = coefficientBlocks[componentIndex];
                    BitArray[]
                            componentCoeffFlags =
                            coefficientFlags[componentIndex];
                    short[][][]
                            componentCoeffPredict =
                            predictionBlocks[componentIndex];
                    BitArray[] componentCoeffFlagsPredict = predictionFlags[componentIndex];

                    int mcuHHt = component.getMcusPerRow();
                    int mcuWWt = component.getMcusPerColumn();
                    int minY = localMinY[componentblockcounter];
                    int maxY = localMaxY[componentblockcounter];
                    componentblockcounter++;
                    // y is the block row and x the block column here, the reverse of the naming in
                    // decodeBlocks.
                    int absY = m * (scan.getMcuStride() * mcuHHt);
                    int absX = k * mcuWWt;

                    for (int j = 0, y = absY; j < mcuHHt; j++, y++) {
                        for (int i = 0, x = absX; i < mcuWWt; i++, x++) {
                            short[] block = tempFuture[blockIndex++];
                            short[] zeroBlock = null;

                            // A region slot with no stored block is left zero; blockIndex has
                            // already advanced, so later slots stay aligned.
                            if (y >= minY && y <= maxY) {
                                zeroBlock = componentCoeff[y - minY][x];
                                if (zeroBlock == null) {
                                    continue;
                                }

                                // The flag recorded by getDeduplicatedBlock selects the matching
                                // restore, and either one copies into the working block.
                                boolean f = componentCoeffFlags[y - minY].get_Item(x);
                                if (f) {
                                    BlockUtils.spreadPacked(zeroBlock, block);
                                } else {
                                    BlockUtils.copyUnpacked(zeroBlock, 64, block);
                                }
                            } else {
                                // Rows above the band map to their own index (localCutY is left at
                                // 0); rows below map to y - firstCut + lastCut, so with firstCut 8
                                // and lastCut 3, row 10 lands in prediction row 5.
                                int firstY = y <= localLastCutY[cmp] ? localCutY[cmp] : localFirstCutY[cmp];
                                int cutY = y <= localLastCutY[cmp] ? y - firstY :
                                        y - firstY + localLastCutY[cmp];

                                zeroBlock = componentCoeffPredict[cutY][x];
                                if (zeroBlock == null) {
                                    continue;
                                }

                                boolean f = componentCoeffFlagsPredict[cutY].get_Item(x);
                                if (f) {
                                    BlockUtils.spreadPacked(zeroBlock, block);
                                } else {
                                    BlockUtils.copyUnpacked(zeroBlock, 64, block);
                                }
                            }
                        }
                    }
                }

                // decode the MCU, then store each block in the region buffers or the prediction buffers
                c = blockReader.decodeScan(tempFuture);

                // A -1 result abandons the rest of the scan; coefficients already stored stay in
                // place for the next scan.
                if (c == -1) {
                    return;
                }

                componentblockcounter = 0;
                // c is reused as the block cursor for storing; when this loop finishes it equals
                // the blocks per MCU, which tells the next iteration how many working blocks to
                // replace.
                c = 0;

                for (int cmp = 0; cmp < N; cmp++) {
                    int componentIndex = localComponentMap[componentblockcounter];
                    ComponentInfo component = components[componentIndex];
                    short[][][]
                            componentCoeff = coefficientBlocks[componentIndex];
                    BitArray[]
                            componentCoeffFlags =
                            coefficientFlags[componentIndex];
                    short[][][]
                            componentCoeffPredict =
                            predictionBlocks[componentIndex];
                    BitArray[] componentCoeffFlagsPredict = predictionFlags[componentIndex];
                    int mcuHHt = component.getMcusPerRow();
                    int mcuWWt = component.getMcusPerColumn();
                    int minY = localMinY[componentblockcounter];
                    int maxY = localMaxY[componentblockcounter];
                    componentblockcounter++;
                    int absY = m * ((scan.getMcuStride()) * mcuHHt);
                    int absX = k * mcuWWt;

                    for (int j = 0, y = absY; j < mcuHHt; j++, y++) {
                        int x = absX;
                        for (int i = 0; i < mcuWWt; i++) {
                            short[] block = tempFuture[c++];
                            int firstY;
                            int cutY;

                            // The block is exchanged for its shared cached form before it is
                            // stored; equal blocks end up as one array.
                            boolean[] packed = {false};
                            short[] zeroBlock = getDeduplicatedBlock(block, packed);
                            boolean packedZeroBlock = packed[0];

                            // Only band rows are stored in the region buffer and counted toward
                            // writing.
                            if (y >= minY && y <= maxY) {
                                componentCoeff[y - minY][x] = zeroBlock;
                                componentCoeffFlags[y - minY].set_Item(x, packedZeroBlock);
                                // once every block of an MCU row is stored, write that row out
                                rowReads[(y - minY) / (component.getAcTableId() & 0xff)]++;
                                // The row is written when its count reaches minX, which happens as
                                // the last block of that MCU row is stored.
                                if (rowReads[(y - minY) / (component.getAcTableId() & 0xff)] >=
                                        minX) {
                                    int chunkHeight;
                                    int mcu = y / (component.getAcTableId() & 0xff);
                                    // Chunk rows come from the tile rectangle: with mcuTileY 16,
                                    // tile y 20, bottom 70 and maxMaxRow 4, the first row is 1;
                                    // MCU row 1 covers 20 for 12 rows, row 2 covers 32 for 16, and
                                    // row 4 covers 64 for 6.
                                    int mcuTileY = 8 * scan.getFrame().getMaxVertical();
                                    int firstRow = tileRectangle.getY() / mcuTileY;
                                    int tileStart = mcu == firstRow ? tileRectangle.getY()
                                            : mcu * mcuTileY;
                                    // The last MCU row ends at the tile bottom; if it is also the
                                    // first row, the chunk spans the whole tile height.
                                    if (mcu == maxMaxRow) {
                                        if (mcu == firstRow) {
                                            chunkHeight = tileRectangle.getBottom() -
                                                    tileRectangle.getY();
                                        } else {
                                            chunkHeight = tileRectangle.getBottom() - mcu * mcuTileY;
                                        }
                                    } else if (mcu == firstRow) {
                                        chunkHeight = mcuTileY - (tileRectangle.getY() - mcu *
                                                mcuTileY);
                                    } else {
                                        chunkHeight = mcuTileY;
                                    }

                                    IntRectangle chunkRectangle = new IntRectangle(
                                            tileRectangle.getX(), tileStart, tileRectangle.getWidth(),
                                            chunkHeight);
                                    if (framePrecision == 8) {
                                        // localMinY is indexed by position in the scan, and
                                        // writeRows8 reads that same position as a frame component
                                        // index.
                                        writeRows8(localMinY, mcu, chunkRectangle.copy());
                                    } else if (framePrecision == 12) {
                                        writeRows12(localMinY, mcu, chunkRectangle.copy());
                                    } else {
                                        throw new NotSupportedException(
                                                "Jpeg DCT supports only 8 or 12 bits per sample.");
                                    }
                                }
                                x++;
                            } else {
                                // Same mapping as the restore step; componentblockcounter - 1
                                // equals cmp here.
                                firstY = y <= localLastCutY[cmp] ? localCutY[cmp] : localFirstCutY[cmp];
                                cutY = y <= localLastCutY[cmp] ? y - firstY :
                                        y - firstY + localLastCutY[componentblockcounter - 1];
                                componentCoeffPredict[cutY][x] = zeroBlock;
                                componentCoeffFlagsPredict[cutY].set_Item(x, packedZeroBlock);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sequential single-component scan: every block of the component is decoded in raster order
     * over quantizerIndex block rows by index block columns, one block per reader call. Only block
     * rows inside the band are written; the others are decoded and dropped. The loop runs over the
     * full block grid regardless of the reader's return value.
     */
    private void decodeSingleComponentBlocks(int minRow, int maxRow, int maxMaxRow,
                                             IntRectangle tileRectangle) {
        int componentIndex = scan.getScanInfo().getComponentMap()[0];
        ComponentInfo component = scan.getFrame().getComponents()[componentIndex];
        byte[] buffer = componentData[componentIndex];
        int mcuh = (component.getAcTableId() & 0xff);
        int minY = minRow * (component.getAcTableId() & 0xff);
        int maxY = (maxRow * (component.getAcTableId() & 0xff)) + mcuh - 1;
        int framePrecision = scan.getFrame().getPrecision() & 0xff;

        // Wraps each block so it fits the reader's short[][] interface.
        short[][] tempModule = new short[1][];
        int blHeight = component.getQuantizerIndex();
        int blWidth = component.index;

        // y is the block row and x the block column; writeBlock8(block, y, x) puts the block at
        // pixel row (y - minY) * 8 and pixel column x * 8.
        for (int y = 0; y < blHeight; y++) {
            for (int x = 0; x < blWidth; x++) {
                short[] block = new short[64];
                tempModule[0] = block;
                blockReader.decodeScan(tempModule);

                // The band runs from minRow * v to maxRow * v + v - 1 in block rows.
                if ((y >= minY) && (y <= maxY)) {

                    if (framePrecision == 8) {
                        writeBlock8(block, y, x, minY, component, buffer);
                    } else if (framePrecision == 12) {
                        writeBlock12(block, y, x, minY, component, buffer);
                    } else {
                        throw new NotSupportedException(
                                "Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                }
            }
        }
    }

    /**
     * Progressive single-component scan. Every block of the component is restored from the region
     * or prediction buffer, refined by the reader and stored again. When a band MCU row has the
     * block count rowNeeds asks for, rows are written for all frame components, so the output also
     * depends on coefficients that earlier scans stored for the other components.
     */
    private void decodeSingleComponentRegion(int minRow, int maxRow, int maxMaxRow,
                                             IntRectangle tileRectangle) {
        int N = getScan().getFrame().getComponents().length;
        final int[] localMinY = new int[N];
        final int[] cmap = new int[N];

        int cid = scan.getScanInfo().getComponentMap()[0];
        int certainIdx = 0;

        // cmap is the identity, so certainIdx ends up equal to cid. localMinY gets minRow * v for
        // every frame component because writeRows8 and writeRows12 walk all of them.
        for (int cmp = 0; cmp < N; cmp++) {
            cmap[cmp] = cmp;
            if (cmap[cmp] == cid) {
                certainIdx = cmp;
            }

            int minY = minRow * (scan.getFrame().getComponents()[cmap[cmp]].getAcTableId() & 0xff);
            localMinY[cmp] = minY;
        }

        int rowNumC = maxRow - minRow + 1;
        long[] rowNeeds = new long[rowNumC];
        long[] rowReads = new long[rowNumC];

        ComponentInfo component = scan.getFrame().getComponents()[cid];
        // Blocks needed per band MCU row: v * index, except for row maxMaxRow, which uses
        // dataStart * index because the last MCU row may hold fewer block rows. With index 50, v 2
        // and dataStart 1, row maxMaxRow needs 50 and the others 100.
        for (int i = minRow; i <= maxRow; i++) {
            rowNeeds[i - minRow] = i == maxMaxRow
                    ? (long) (component.getDataStart() * component.index)
                    : (component.getAcTableId() & 0xff) * component.index;
        }

        // Region and prediction buffers are allocated only while empty, so a later scan of the
        // same component refines what the earlier scans stored.
        short[][][] componentCoeff = coefficientBlocks[cid];
        BitArray[] componentCoeffFlags = coefficientFlags[cid];
        if (componentCoeff == null) {
            short[][][][] coeffHolder = {componentCoeff};
            BitArray[][] flagsHolder = {componentCoeffFlags};
            BlockBufferAllocator.allocate((component.getAcTableId() & 0xff) * rowNumC,
                    (component.getDcTableId() & 0xff) * scan.getMcuColumns(),
                    coeffHolder,
                    flagsHolder
            );

            componentCoeff = coeffHolder[0];
            componentCoeffFlags = flagsHolder[0];
            coefficientBlocks[cid] = componentCoeff;
            coefficientFlags[cid] = componentCoeffFlags;
        }

        short[][][] componentCoeffPredict = predictionBlocks[cid];
        BitArray[] componentCoeffFlagsPredict = predictionFlags[cid];
        if (componentCoeffPredict == null) {
            short[][][][] coeffHolder = {componentCoeffPredict};
            BitArray[][] flagsHolder = {componentCoeffFlagsPredict};
            // Prediction rows cover the block rows of MCU rows 0 to maxMaxRow that are outside the
            // band: v * ((maxMaxRow + 1) - rowNumC).
            BlockBufferAllocator.allocate((component.getAcTableId() & 0xff) *
                            ((maxMaxRow + 1) - rowNumC),
                    (component.getDcTableId() & 0xff) * scan.getMcuColumns(),
                    coeffHolder,
                    flagsHolder
            );
            componentCoeffPredict = coeffHolder[0];
            componentCoeffFlagsPredict = flagsHolder[0];
            predictionBlocks[cid] = componentCoeffPredict;
            predictionFlags[cid] = componentCoeffFlagsPredict;
        }

        int mcuh = (component.getAcTableId() & 0xff);
        localMinY[certainIdx] = minRow * (component.getAcTableId() & 0xff);
        int maxY = (maxRow * (component.getAcTableId() & 0xff)) + mcuh - 1;
        // Same cut points as in the interleaved loop: lastCutY is the row above the band (or 0)
        // and firstCutY the row below it, unless the band ends at the area's last block row.
        int lastCutY = localMinY[certainIdx] > 0 ? localMinY[certainIdx] - 1 : localMinY[certainIdx];
        int firstCutY = maxY < ((maxMaxRow * (component.getAcTableId() & 0xff) + mcuh) - 1) ? maxY + 1 : maxY;
        int deventThreshold = (maxMaxRow * (component.getAcTableId() & 0xff) + mcuh) - 1;
        int framePrecision = scan.getFrame().getPrecision() & 0xff;

        int cc = 0;
        short[][] tempModule = new short[1][];

        for (int y = 0; y < component.getQuantizerIndex(); y++) {
            for (int x = 0; x < component.index; x++) {
                short[] block = new short[64];
                tempModule[0] = block;

                int firstY;
                int cutY;
                short[] zeroBlock = null;
                boolean packedZeroBlock = false;

                // restore the coefficients stored by earlier scans before refining them
                if ((y >= localMinY[certainIdx]) && (y <= maxY)) {
                    zeroBlock = componentCoeff[y - localMinY[certainIdx]][x];
                    if (zeroBlock != null) {
                        boolean f = componentCoeffFlags[y - localMinY[certainIdx]].get_Item(x);
                        if (f) {
                            BlockUtils.spreadPacked(zeroBlock, block);
                        } else {
                            BlockUtils.copyUnpacked(zeroBlock, 64, block);
                        }
                    }
                } else {
                    // Rows above the band map to their own index; rows below map to y - firstCutY
                    // + lastCutY.
                    firstY = y <= lastCutY ? 0 : firstCutY;
                    cutY = y <= lastCutY ? y - firstY : y - firstY + lastCutY;
                    zeroBlock = componentCoeffPredict[cutY][x];
                    if (zeroBlock != null) {
                        boolean f = componentCoeffFlagsPredict[cutY].get_Item(x);
                        if (f) {
                            BlockUtils.spreadPacked(zeroBlock, block);
                        } else {
                            BlockUtils.copyUnpacked(zeroBlock, 64, block);
                        }
                    }
                }

                // Unlike the interleaved loop, a -1 result does not stop the loop here; the block
                // is stored either way.
                cc = blockReader.decodeScan(tempModule) > -1 ? 1 : 0;
                // The array is read back from tempModule, so whatever array the reader leaves
                // there is what gets stored.
                block = tempModule[0];

                boolean[] packed = {false};
                zeroBlock = getDeduplicatedBlock(block, packed);
                packedZeroBlock = packed[0];

                // Storing repeats the band test, so each block goes back to the buffer it was
                // restored from.
                if ((y >= localMinY[certainIdx]) && (y <= maxY)) {
                    componentCoeff[y - localMinY[certainIdx]][x] = zeroBlock;
                    componentCoeffFlags[y - localMinY[certainIdx]].set_Item(x, packedZeroBlock);
                    rowReads[(y - localMinY[certainIdx]) / (component.getAcTableId() & 0xff)]++;
                    // The row is written once its stored blocks reach rowNeeds for that row.
                    if (rowReads[(y - localMinY[certainIdx]) / (component.getAcTableId() & 0xff)] >=
                            rowNeeds[(y - localMinY[certainIdx]) /
                                    (component.getAcTableId() & 0xff)]) {
                        int chunkHeight;
                        // MCU row and chunk rectangle are computed as in the interleaved loop,
                        // with mcuTileY = 8 * maxV pixels per MCU row.
                        int mcu = y / (component.getAcTableId() & 0xff);
                        int mcuTileY = 8 * scan.getFrame().getMaxVertical();
                        int firstRow = tileRectangle.getY() / mcuTileY;
                        int tileStart = mcu == firstRow ? tileRectangle.getY() :
                                mcu * mcuTileY;
                        if (mcu == maxMaxRow) {
                            if (mcu == firstRow) {
                                chunkHeight = tileRectangle.getBottom() - tileRectangle.getY();
                            } else {
                                chunkHeight = tileRectangle.getBottom() - mcu * mcuTileY;
                            }
                        } else if (mcu == firstRow) {
                            chunkHeight = mcuTileY - (tileRectangle.getY() - mcu * mcuTileY);
                        } else {
                            chunkHeight = mcuTileY;
                        }

                        IntRectangle chunkRectangle = new IntRectangle(tileRectangle.getX(),
                                tileStart, tileRectangle.getWidth(), chunkHeight);
                        if (framePrecision == 8) {
                            writeRows8(localMinY, mcu, chunkRectangle.copy());
                        } else if (framePrecision == 12) {
                            writeRows12(localMinY, mcu, chunkRectangle.copy());
                        } else {
                            throw new NotSupportedException(
                                    "Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                    }
                } else {
                    firstY = y <= lastCutY ? 0 : firstCutY;
                    cutY = y <= lastCutY ? y - firstY : y - firstY + lastCutY;
                    componentCoeffPredict[cutY][x] = zeroBlock;
                    componentCoeffFlagsPredict[cutY].set_Item(x, packedZeroBlock);
                }
            }
        }
    }

    /**
     * Emits one MCU row of every component listed in localMins, whose positions are read as frame
     * component indices. For each of the component's v block rows, each stored block is restored
     * and inverse-transformed into componentData at output row spectralEnd and column offset 8 per
     * block; spectralEnd then moves down 8. Listeners get setupTile only if every component
     * finishes.
     */
    private void writeRows8(int[] localMins, int rowY, IntRectangle chunkRectangle) {
        CodecTables zigZag = getZigzagTable().copy();
        int zigZagOffset = zigZag.getOffset();
        IdctWriter imageConstructor = idctWriter;
        int rStride = restartInterval;
        byte[] tt = zigZag.getByteTable();

        for (int componentIndex = 0; componentIndex < localMins.length; componentIndex++) {
            byte[] buffer = componentData[componentIndex];
            ComponentInfo component = scan.getFrame().getComponents()[componentIndex];
            int minY = localMins[componentIndex];
            int mcuh = (component.getAcTableId() & 0xff);
            int acHeight = rowY * (component.getAcTableId() & 0xff);
            short[][][]
                    componentCoeff = coefficientBlocks[componentIndex];
            BitArray[]
                    componentCoeffFlags =
                    coefficientFlags[componentIndex];

            for (int j = 0; j < mcuh; j++) {
                // y is the block row relative to the band start, matching the first index of
                // coefficientBlocks.
                int y = acHeight + j - minY;
                int bufferPrefetchOffset = 0;

                // Block columns run to index; bufferPrefetchOffset tracks the matching pixel
                // column, 8 per block.
                for (int x = 0; x < component.index; x++) {
                    // A missing buffer, row or block means no scan has stored it yet.
                    if (componentCoeff == null || componentCoeff[y] == null ||
                            componentCoeff[y][x] == null) {
                        // A missing block before quantizerIndex ends the whole call without
                        // notifying listeners; at or past it, the column is skipped and the offset
                        // still advances.
                        if (y < component.getQuantizerIndex()) {
                            return;
                        } else {
                            bufferPrefetchOffset += 8;
                            continue;
                        }
                    }

                    short[] block64 = new short[64];
                    int[] coeffScratch = new int[64];
                    short[] zeroBlock = componentCoeff[y][x];

                    boolean f = componentCoeffFlags[y].get_Item(x);
                    if (f) {
                        BlockUtils.spreadPacked(zeroBlock, block64);
                    } else {
                        BlockUtils.copyUnpacked(zeroBlock, 64, block64);
                    }

                    // spectralEnd and bufferPrefetchOffset take the argument positions that
                    // writeBlock8 fills with the row and column pixel offsets; coeffScratch is
                    // fresh per block.
                    imageConstructor.writeToBytes(block64, component.getComponentId() & 0xff, buffer,
                            component.getSpectralEnd(), bufferPrefetchOffset, rStride, tt, zigZagOffset,
                            coeffScratch);
                    bufferPrefetchOffset += 8;
                }

                // Runs once per block row after all its columns are written; an early return skips
                // it.
                component.setSpectralEnd(component.getSpectralEnd() + 8);
            }
        }

        // Reached only after every component has written all of its block rows for this MCU row.
        notifyRowDecoded(rowY, chunkRectangle.copy());
    }

    /**
     * Converts block coordinates to pixel offsets inside the component buffer and
     * inverse-transforms one block with the zigzag table.
     */
    private void writeBlock8(short[] block64, int rowY, int colX, int minY, ComponentInfo component,
                             byte[] buffer) {
        CodecTables zigZag = getZigzagTable().copy();
        int zigZagOffset = zigZag.getOffset();
        // With rowY 5, minY 4 and colX 3: pixel row 8 from the band start and pixel column 24.
        int y = colX * 8;
        int x = (rowY - minY) * 8;
        int[] coeffScratch = new int[64];
        byte[] tt = zigZag.getByteTable();

        idctWriter.writeToBytes(block64, component.getComponentId() & 0xff, buffer, x, y,
                restartInterval, tt, zigZagOffset, coeffScratch);
    }

    /**
     * 12-bit twin of writeBlock8: the same offsets, but the natural short table and writeToShorts.
     */
    private void writeBlock12(short[] block64, int rowY, int colX, int minY, ComponentInfo component,
                              byte[] buffer) {
        CodecTables zigZag = getNaturalTable().copy();
        int zigZagOffset = zigZag.getOffset();
        int y = colX * 8;
        int x = (rowY - minY) * 8;
        int[] coeffScratch = new int[64];
        short[] tt = zigZag.getShortTable();

        idctWriter.writeToShorts(block64, component.getComponentId() & 0xff, buffer, x, y,
                restartInterval, tt, zigZagOffset, coeffScratch);
    }

    /**
     * 12-bit twin of writeRows8, with the natural short table and writeToShorts. The same early
     * return and spectralEnd advance apply.
     */
    private void writeRows12(int[] localMins, int rowY, IntRectangle chunkRectangle) {
        CodecTables zigZag = getNaturalTable().copy();
        int zigZagOffset = zigZag.getOffset();
        IdctWriter imageConstructor = idctWriter;
        int rStride = restartInterval;
        short[] tt = zigZag.getShortTable();

        for (int componentIndex = 0; componentIndex < localMins.length; componentIndex++) {
            byte[] buffer = componentData[componentIndex];
            ComponentInfo component = scan.getFrame().getComponents()[componentIndex];
            int minY = localMins[componentIndex];
            int mcuh = (component.getAcTableId() & 0xff);
            int acHeight = rowY * (component.getAcTableId() & 0xff);
            short[][][]
                    componentCoeff = coefficientBlocks[componentIndex];
            BitArray[]
                    componentCoeffFlags =
                    coefficientFlags[componentIndex];

            for (int j = 0; j < mcuh; j++) {
                int y = acHeight + j - minY;
                int bufferPrefetchOffset = 0;

                for (int x = 0; x < component.index; x++) {
                    // As in writeRows8: a missing block before quantizerIndex ends the call, later
                    // ones only advance the column.
                    if (componentCoeff == null || componentCoeff[y] == null ||
                            componentCoeff[y][x] == null) {
                        if (y < component.getQuantizerIndex()) {
                            return;
                        } else {
                            bufferPrefetchOffset += 8;
                            continue;
                        }
                    }

                    short[] block64 = new short[64];
                    int[] coeffScratch = new int[64];
                    short[] zeroBlock = componentCoeff[y][x];

                    boolean f = componentCoeffFlags[y].get_Item(x);
                    if (f) {
                        BlockUtils.spreadPacked(zeroBlock, block64);
                    } else {
                        BlockUtils.copyUnpacked(zeroBlock, 64, block64);
                    }

                    // Arguments are laid out as in writeRows8: the row cursor, the column offset,
                    // the shared stride and a fresh scratch array.
                    imageConstructor.writeToShorts(block64, component.getComponentId() & 0xff, buffer,
                            component.getSpectralEnd(), bufferPrefetchOffset, rStride, tt, zigZagOffset,
                            coeffScratch);
                    bufferPrefetchOffset += 8;
                }

                // Moves the output row cursor past the 8 pixel rows just written.
                component.setSpectralEnd(component.getSpectralEnd() + 8);
            }
        }

        // Listeners are told about the row only once all components have written it.
        notifyRowDecoded(rowY, chunkRectangle.copy());
    }
}
