/*
 * Decodes JPEG entropy-coded scans into per-component grids of quantized coefficient blocks, then
 * turns finished block rows of a requested window into per-component byte buffers. decodeRange
 * clears the caches and grids, registers writeRows and calls readScan, which walks the markers:
 * SOF runs decodeFrame to choose a sequential or progressive transform and size the components,
 * DHT, DQT and DRI update the shared JpegContext, and SOS runs prepareScan and then
 * consumeScanData. consumeScanData picks one of four decoders by component count and progressive
 * flag. Each decoder stores blocks compacted through decodeBlock's content-keyed caches and raises
 * a row event once every block of a row has arrived; the progressive ones also keep blocks outside
 * the window so later scans can refine them. writeRows converts a row to bytes and raises the data
 * event, and EOI raises the scan-ended event. decodeFrame must run before decodeRange, because it
 * allocates the grid arrays that decodeRange clears.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.jpeg4.BlockArrays;
import com.aspose.imaging.internal.jpeg4.BlockPacking;
import com.aspose.imaging.internal.jpeg4.BufferUtils;
import com.aspose.imaging.internal.jpeg4.ChannelState;
import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.ComponentList;
import com.aspose.imaging.internal.jpeg4.EntropyReader;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegContext;
import com.aspose.imaging.internal.jpeg4.JpegFrameHeader;
import com.aspose.imaging.internal.jpeg4.QuantTable;
import com.aspose.imaging.internal.jpeg4.RawSegment;
import com.aspose.imaging.internal.jpeg4.RestartMarker;
import com.aspose.imaging.internal.jpeg4.ScanHeader;
import com.aspose.imaging.internal.jpeg4.SegmentWriter;
import com.aspose.imaging.internal.jpeg6.HuffmanDecoder;
import com.aspose.imaging.internal.jpeg6.ProgressiveDecoder;
import com.aspose.imaging.internal.jpeg6.SequentialScanDecoder;
import com.aspose.imaging.internal.jpegconvert.BlockConverter;
import com.aspose.imaging.internal.jpegconvert.ConverterFactory;
import com.aspose.imaging.internal.jpegcore.IntMath;
import com.aspose.imaging.internal.jpegcore.JpegLimits;
import com.aspose.imaging.internal.jpegimage.ImageInfo;
import com.aspose.imaging.internal.jpegwriter.ScanRowWriter;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * JPEG scan decoder for sequential and progressive images.
 */
public class JpegScanDecoder
{
    // Cache for decoded blocks
    private Map<BlockKey, short[]> directCache = new HashMap<>();
    /**
     * Holds trimmed copies of blocks whose packing failed, keyed by coefficient content;
     * directCache holds the packed form of all others. decodeBlock checks both maps, so a given
     * content is stored in at most one of them, and decodeRange clears both at the start of every
     * call.
     */
    private Map<BlockKey, short[]> convertedCache = new HashMap<>();
    private Dictionary<Long, short[]> scanCache = new Dictionary<>();
    private Dictionary<Long, short[]> tableCache = new Dictionary<>();
    /**
     * Set when readScan reads an SOS marker and cleared once consumeScanData has run;
     * consumeScanData throws while it is false. readScan also clears it on entry, so a scan header
     * left unconsumed by an earlier call is never decoded.
     */
    private boolean dataPending = false;

    /**
     * Wraps a coefficient array so that arrays with equal contents find the same cache entry. The
     * hash is computed once from the contents at construction and the array is held by reference,
     * not copied, so the array must not change after the key is made or the key no longer matches
     * the bucket it was stored under.
     */
    private static class BlockKey
    {
        private short[] values;
        private final int hash;

        public BlockKey(short[] coefficients)
        {
            this.values = coefficients;
            this.hash = Arrays.hashCode(coefficients);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            BlockKey other = (BlockKey) o;
            // Element-by-element comparison, paired with the content hash, lets two distinct
            // arrays holding the same values resolve to one entry.
            return Arrays.equals(values, other.values);
        }

        @Override
        public int hashCode()
        {
            return hash;
        }
    }

    /// <summary>
    /// Gets or sets index of the scan.
    /// </summary>
    private int scanIndex;
    /**
     * The single-component decoders declare local variables with this same name; those locals
     * shadow the field and never change it.
     */
    public int getScanIndex()
    {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex)
    {
        this.scanIndex = scanIndex;
    }

    /// <summary>
    /// Gets or sets the state of the decoder.
    /// </summary>
    private JpegContext state;
    /**
     * The context carries the reader, the tables, the frame and the scan info used by every step
     * here, and the transform is built on it too; decodeFrame replaces it with its argument.
     */
    public JpegContext getState()
    {
        return state;
    }

    public void setState(JpegContext state)
    {
        this.state = state;
    }

    /// <summary> Gets or sets transform implementation. </summary>
    private HuffmanDecoder transform;
    /**
     * Set by decodeFrame to a ProgressiveDecoder or a SequentialScanDecoder built on the current
     * state. prepareScan and all four scan decoders call it, so it is null until a frame marker
     * has been processed.
     */
    public HuffmanDecoder getTransform() {
        return transform;
    }

    public void setTransform(HuffmanDecoder transform) {
        this.transform = transform;
    }

    /// <summary> Gets or sets the offset. </summary>
    private long offset;
    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    /// <summary> Gets or sets the scan header. </summary>
    private RawDataSettings2 scanHeader;
    public RawDataSettings2 getScanHeader() {
        return scanHeader;
    }

    public void setScanHeader(RawDataSettings2 scanHeader) {
        this.scanHeader = scanHeader;
    }

    /// <summary> Gets or sets information about the processed image. </summary>
    private ImageInfo imageData;
    /**
     * Rebuilt by decodeFrame from the frame and its components each time a frame marker is
     * processed.
     */
    public ImageInfo getImageData() {
        return imageData;
    }

    public void setImageData(ImageInfo imageData) {
        this.imageData = imageData;
    }

    /// <summary> Clamp table. </summary>
    private static RawSegment clampTable;

    /**
     * Builds the table on first use and keeps it in the static field, so all decoder instances
     * share one table; decodeFrame installs it as the state's restart markers.
     */
    public static RawSegment getClampTable()
    {
        RawSegment table = clampTable;
        if (table == null)
        {
            table = (clampTable = createClampTable());
        }
        return table;
    }

    /**
     * Reads huffman tables from file until EOI marker is encountered.
     * @param input Input file stream.
     */
    public static HuffmanTable[] readHuffmanTables(SegmentWriter input)
    {
        // Each marker is compared after a cast to byte, so only the low 8 bits of the value read
        // take part in the checks below.
        EntropyReader reader = new EntropyReader(input);
        List<HuffmanTable> tables = new List<HuffmanTable>();

        // Stops at EOI or when the reader has no data left. Tables from every DHT segment found
        // are gathered in stream order.
        while (reader.hasData())
        {
            int[] marker = new int[]{0};
            // The value comes back through a one-element array used as an out parameter.
            reader.readShort(marker);
            // EOI
            if ((byte)marker[0] == -39)
            {
                break;
            }

            // SOI
            if ((byte)marker[0] == -40)
            {
                // No parsing needed for SOI tag.
                continue;
            }

            // DHT
            if ((byte)marker[0] == -60)
            {
                tables.addRange(ArrayFactory.toEnumerable(HuffmanTable.readTables(reader)));
                continue;
            }

            // Any other segment is skipped by its length, which counts its own two bytes; for
            // example, a length of 16 skips 14 more bytes.
            int[] length = new int[]{0};
            reader.readShort(length);
            reader.skipBytes(length[0] - 2);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Reads quant table from the stream.
     * @param input Input stream.
     * @return Quantization tables.
     */
    public static QuantTable[] readQuantTables(SegmentWriter input)
    {
        // Follows the same loop as readHuffmanTables but collects tables from DQT segments. SOI is
        // passed over, EOI or the end of data ends the loop, and other segments are skipped by
        // their length.
        EntropyReader reader = new EntropyReader(input);
        List<QuantTable> tables = new List<QuantTable>();

        while (reader.hasData())
        {
            int[] marker = new int[]{0};
            reader.readShort(marker);
            if ((byte)marker[0] == -39)
            {
                // EOI tag is encountered
                break;
            }

            if ((byte)marker[0] == -40)
            {
                // No parsing needed for SOI tag.
                continue;
            }

            // DQT
            if ((byte)marker[0] == -37)
            {
                tables.addRange(ArrayFactory.toEnumerable(QuantTable.readTables(reader)));
                continue;
            }

            int[] length = new int[]{0};
            reader.readShort(length);
            reader.skipBytes(length[0] - 2);
        }

        return tables.toArray(new QuantTable[0]);
    }

    /**
     * Read scan data.
     * @param reader Entropy reader.
     * @param rect The window that is going to be loaded.
     * @param firstRow First row of the window.
     * @param lastRow Last row of the window.
     * @param lastImageRow Last row of the image.
     * @param consumePending Indicates if data is in the buffer and need to be consumed.
     */
    public void readScan(EntropyReader reader, Rectangle2 rect,
                         int firstRow, int lastRow, int lastImageRow, boolean consumePending)
    {
        // Drops any scan header left from a previous call, so the consume step only runs for an
        // SOS read during this call.
        dataPending = false;
        // Tables held in the state's quant-table holder are copied into the live lookups first,
        // keyed by the low byte of packedInfo, so a later table with the same key replaces an
        // earlier one. DHT and DQT segments in the stream can then override them again.
        if (state.getQuantTables() != null)
        {
            if (state.getQuantTables().getHuffmanTables() != null)
            {
                for (HuffmanTable table : state.getQuantTables().getHuffmanTables())
                {
                    state.getTables().set_Item(table.packedInfo & 0xff, table);
                }
            }

            if (state.getQuantTables().getQuantizationTables() != null)
            {
                for (QuantTable quantTable : state.getQuantTables().getQuantizationTables())
                {
                    state.getAcTables().set_Item(quantTable.packedInfo & 0xff, quantTable);
                }
            }
        }

        // Runs until EOI, or until a marker value of 1 arrives with no data left. Each pass either
        // consumes a pending scan or handles exactly one marker.
        boolean done = false;
        while (!done)
        {
            // With consumePending set, the data announced by the last SOS is decoded before the
            // next marker is read, because entropy-coded bytes follow the SOS header directly.
            // Without it, the flag stays set and the loop reads on.
            if (consumePending && dataPending)
            {
                consumeScanData(firstRow, lastRow, lastImageRow, rect.copy());
                dataPending = false;
                continue;
            }

            switch (state.getReader().readMarker())
            {
                // SOF0, SOF1
                case -64:
                case -63:
                    // SOF0 and SOF1 are both read as the SOF0 kind; decodeFrame then picks the
                    // transform from the frame header's own progressive flag.
                    state.setFrame(JpegFrameHeader.readFrame(state.getReader(), (byte) -64));
                    state.setProgressive(false);
                    decodeFrame(state);
                    break;
                // SOF2
                case -62:
                    // The state's progressive flag set here feeds the headerRead decision at SOS,
                    // while decodeFrame and consumeScanData consult the frame's flag instead.
                    state.setFrame(JpegFrameHeader.readFrame(state.getReader(), (byte) -62));
                    state.setProgressive(true);
                    decodeFrame(state);
                    break;
                // DHT
                case -60:
                    // Read tables
                    for (HuffmanTable table : HuffmanTable.readTables(state.getReader()))
                    {
                        // A table whose packedInfo has the same low byte as an earlier one
                        // replaces it, so a redefinition in the stream takes effect for the scans
                        // that follow.
                        state.getTables().set_Item(table.packedInfo & 0xff, table);
                    }
                    break;
                // SOI
                case -40:
                    // No parsing needed for this tag.
                    break;
                // EOI
                case -39:
                    // EOI ends the loop and reports the requested row range to the scan-ended
                    // handler, even when no scan produced any rows.
                    done = true;
                    onScanEnded(new ScanRangeEventArgs(firstRow, lastRow));
                    break;
                // SOS
                case -38:
                    state.setScanInfo(ScanHeader.readScanHeader(state.getReader(), state.getFrame()));
                    // The scan covers only a part of the components or the image is progressive.
                    getState().setHeaderRead(getState().getScanInfo().componentIds.length < getState().getFrame().getComponents().length || getState().isProgressive());
                    // prepareScan needs the frame and the transform set up by decodeFrame, so an
                    // SOS marker must come after a frame marker. Setting dataPending lets the next
                    // pass decode this scan's data.
                    prepareScan();
                    dataPending = true;
                    break;
                // DQT
                case -37:
                    for (QuantTable quantTable : QuantTable.readTables(state.getReader()))
                    {
                        state.getAcTables().set_Item(quantTable.packedInfo & 0xff, quantTable);
                    }
                    break;
                // DNL
                case -36:
                    {
                        // DNL is rejected outright, so an image whose line count is given only
                        // after the first scan cannot be decoded here.
                        throw new NotSupportedException(
                            "This feature is not supported yet.");
                    }

                // DRI
                case -35:
                    // The restart interval read from DRI is stored in the state as its MCU count.
                    RestartMarker marker = RestartMarker.read(state.getReader());
                    state.setMcuCount(marker.getInterval());
                    break;

                // A marker value of 1 ends decoding only when the reader is out of data; otherwise
                // it falls through and is skipped like any unknown segment.
                case 1:
                    if (!state.getReader().hasData())
                    {
                        done = true;
                        break;
                    }
                    // fall through - skip segment
                default:
                    // Skip any frame data.
                    int[] value = new int[]{0};
                    // The 16-bit length counts its own two bytes, so length minus 2 further bytes
                    // are skipped.
                    getState().getReader().readShort(value);
                    int skipLength = value[0];
                    getState().getReader().skipBytes(skipLength - 2);
                    break;
            }
        }
    }

    /**
     * Decodes the frame.
     * @param context JPEG context to use for the decoding.
     */
    public void decodeFrame(JpegContext context)
    {
        // The context passed in becomes the decoder's state, so the transform and all later steps
        // share it.
        setState(context);
        // The transform kind follows the frame header's progressive flag, not the marker case that
        // made the call.
        if (getState().getFrame().isProgressive())
        {
            setTransform(new ProgressiveDecoder(getState()));
        }
        else
        {
            setTransform(new SequentialScanDecoder(getState()));
        }

        // Find the maximum sampling factors.
        for (ComponentInfo component : getState().getFrame().getComponents())
        {
            int horizontalSampling = component.getHorizontalSampling() & 0xff;
            int verticalSampling = component.getVerticalSampling() & 0xff;
            // Factors outside 1..4 are rejected before they are used as divisors and multipliers
            // below; a zero factor would otherwise divide by zero in the remainder steps.
            if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4)
            {
                throw new CodecBaseException(StringUtils2.Empty, new CodecLimitException("Corrupted Jpeg sampling factor definition. Cannot load image."));
            }

            // The frame's height field collects the largest horizontal factor and its
            // restart-interval field the largest vertical factor. Both are folded with max against
            // the value already there, so whatever they held before acts as a lower bound. The
            // scan decoders and writeRows use 8 times the restart-interval field as rowHeight.
            getState().getFrame().setHeight(MathUtils.max(component.getHorizontalSampling() & 0xff, getState().getFrame().getHeight()));
            getState().getFrame().setRestartInterval(MathUtils.max(component.getVerticalSampling() & 0xff, getState().getFrame().getRestartInterval()));
        }

        // Calculate widths even if they are less than one MCU.
        for (ComponentInfo component : state.getFrame().getComponents())
        {
            // Block counts use ceiling division so partial MCUs still get blocks. Example:
            // HSampling 100, this component's factor 2 and largest factor 2 give ceil(200/16) = 13
            // blocks; a factor of 1 gives ceil(100/16) = 7.
            component.widthInBlocks = IntMath.ceilDiv((getState().getFrame().getHSampling() & 0xffff) * (component.getHorizontalSampling() & 0xff), getState().getFrame().getHeight() * 8);
            component.setHeightInBlocks(IntMath.ceilDiv((getState().getFrame().getVSampling() & 0xffff) * (component.getVerticalSampling() & 0xff), getState().getFrame().getRestartInterval() * 8));
            // The final MCU column holds the remainder of widthInBlocks by the factor, or the
            // whole factor when it divides evenly; 13 blocks with factor 2 leave 1, and 12 blocks
            // leave 2. lastRowBlocks is derived the same way from heightInBlocks, and the
            // single-component decoders use it to size the last row.
            int remainderA = component.widthInBlocks % (component.getHorizontalSampling() & 0xff);
            component.setLastColumnBlocks(remainderA == 0 ? component.getHorizontalSampling() & 0xff : remainderA);
            int remainderB = component.getHeightInBlocks() % (component.getVerticalSampling() & 0xff);
            component.setLastRowBlocks(remainderB == 0 ? component.getVerticalSampling() & 0xff : remainderB);
        }

        // updateFrameInfo runs after the loops because it reads the frame values they settle.
        updateFrameInfo();
        resetState();
        state.setRestartMarkers(getClampTable());
        // Fresh arrays sized to the component limit drop every block of a previous frame. Entries
        // stay null until a scan decoder allocates a grid for a component it covers.
        coefficients = new ChannelState[JpegLimits.MAX_COMPONENTS][][];
        deferredCoefficients = new ChannelState[JpegLimits.MAX_COMPONENTS][][];
        // imageData is built from the maxima folded into the frame's height and restart-interval
        // fields above.
        setImageData(new ImageInfo(context.getFrame(), getState().getFrame().getComponents(),
            getState().getFrame().getHeight(), state.getFrame().getRestartInterval()));
    }

    /**
    * Prepares parameters for next scan decode.
    */
    public void prepareScan()
    {
        if (getState().getScanInfo().componentIds.length == 1)
        {
            // Single component scan: one block per MCU.
            int componentIndex = findComponentIndex(getState().getScanInfo().componentIds[0]);
            ComponentInfo component = getState().getFrame().getComponents()[componentIndex];
            component.setMcuWidth(1);
            component.setMcuHeight(1);
            component.setBlocksPerMcu(1);
            // The scan decoders read the state's height field as the number of MCUs per row, which
            // here is the component's own width in blocks. The single predictor entry and
            // bitPosition 1 give a count of one block per MCU.
            state.setHeight(component.widthInBlocks);
            getState().getScanInfo().setPredictors(new int[] { componentIndex });
            getState().getScanInfo().setBitPosition(1);
        }
        else
        {
            // For an interleaved scan, the state's height field is the MCU count per row:
            // ceil(HSampling / (8 × largest horizontal factor)), so 100 with factor 2 gives 7.
            // bitPosition is then reset and used as the write index into predictors while each
            // component's blocks are listed in MCU order.
            state.setHeight(IntMath.ceilDiv(state.getFrame().getHSampling() & 0xffff, state.getFrame().getHeight() * 8));
            state.getScanInfo().setBitPosition(0);

            for (int index = 0; index < getState().getScanInfo().componentIds.length; ++index)
            {
                int componentIndex = findComponentIndex(getState().getScanInfo().componentIds[index]);
                ComponentInfo component = getState().getFrame().getComponents()[componentIndex];
                // In an interleaved scan each MCU carries h × v blocks of this component.
                component.setBlocksPerMcu((component.getHorizontalSampling() & 0xff) * (component.getVerticalSampling() & 0xff));
                component.setMcuWidth(component.getHorizontalSampling() & 0xff);
                component.setMcuHeight(component.getVerticalSampling() & 0xff);

                int count = component.getBlocksPerMcu();
                // Appends the component index once per block. Example: Y at 2x2 and two chroma
                // components at 1x1 yield predictors [Y, Y, Y, Y, Cb, Cr] as frame indices and
                // leave bitPosition at 6. The check rejects a scan whose total block count exceeds
                // the predictors array held by the scan info.
                while (count-- > 0)
                {
                    int position = getState().getScanInfo().getBitPosition();
                    if (position < 0 || position >= getState().getScanInfo().getPredictors().length)
                    {
                        throw new CodecBaseException(StringUtils2.Empty, new CodecLimitException("Corrupted Jpeg scan sampling definition. Cannot load image."));
                    }
                    getState().getScanInfo().setBitPosition(position+1);
                    getState().getScanInfo().getPredictors()[position] = componentIndex;
                }
            }
        }

        // Transform tables are set up only after the block layout is known. bitPosition is left as
        // the block count of one MCU, and the decoders pass that count to ComponentList.
        getTransform().initTables();
    }

    /**
     * Updates count of CUs in each row.
     */
    public void updateRowCount()
    {
        // The state's restart-interval field becomes the number of MCU rows, ceil(VSampling / (8 ×
        // largest vertical factor)); 50 with factor 2 gives 4. The interleaved decoders loop over
        // this many rows.
        getState().setRestartInterval(IntMath.ceilDiv(getState().getFrame().getVSampling() & 0xffff,
            getState().getFrame().getRestartInterval() * 8));
        // The interleaved decoders multiply by the state's width field to turn an MCU row into a
        // block row. It is 1 for interleaved scans, so block row = MCU row × v + by; for a
        // single-component scan it is set from the component's vertical factor.
        if (state.getScanInfo().componentIds.length > 1)
        {
            state.setWidth(1);
        }
        else
        {
            // For a single-component scan, prepareScan wrote the scan's frame component index into
            // predictors[0].
            int componentIndex = state.getScanInfo().getPredictors()[0];
            ComponentInfo component = state.getFrame().getComponents()[componentIndex];
            state.setWidth(component.getVerticalSampling() & 0xff);
        }
    }

    /**
     * Decodes the range of rows in the JPEG image.
     * @param firstRow The first row to be decoded.
     * @param lastRow The last row to be decoded.
     * @param lastImageRow The last row which image has.
     * @param rect The world window.
     */
    public void decodeRange(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // Clear block caches for new decode session
        directCache.clear();
        // Both caches and every coefficient grid are cleared so the range starts from empty. The
        // grid arrays come from decodeFrame, so a frame must have been decoded before the first
        // call.
        convertedCache.clear();
        for (int index = 0; index < JpegLimits.MAX_COMPONENTS; index++)
        {
            coefficients[index] = null;
            deferredCoefficients[index] = null;
        }
        // The reader is reset before readScan walks the markers again, so each call repeats table
        // and frame setup as well as scan decoding.
        getState().getReader().reset();
        EventHandler<RowEventArgs> tmp =
            new EventHandler<RowEventArgs>()
            {
                @Override
                public void invoke(Object sender, RowEventArgs args)
                {
                    writeRows(sender, args);
                }
            };
        // writeRows is registered only for the length of this call, and the finally block removes
        // it even if decoding throws, so repeated calls do not stack handlers.
        rowHandlers.add(tmp);
        try
        {
            readScan(getState().getReader(), rect.copy(), firstRow, lastRow, lastImageRow, true);
        }
        finally
        {
            rowHandlers.remove(tmp);
        }
    }

    /**
     * Finds component by its id.
     * @param componentId The component identifier.
     * @return Found index of the component.
     */
    private int findComponentIndex(int componentId)
    {
        // A linear search returns the first frame component whose id, read as an unsigned byte,
        // equals componentId, so a duplicate id later in the list is never returned. An id absent
        // from the frame throws instead of defaulting to 0.
        int componentIndex = 0;
        boolean found = false;
        ComponentInfo[] components = getState().getFrame().getComponents();
        for (int i = 0; i < components.length; i++)
        {
            ComponentInfo component = components[i];
            if ((component.getComponentId() & 0xff) == componentId)
            {
                componentIndex = i;
                found = true;
                break;
            }
        }

        if (!found)
        {
            throw new CodecBaseException(StringUtils2.Empty, new CodecLimitException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return componentIndex;
    }

    /**
     * Generates clamp table for value conversion.
     * @return Clamp table.
     */
    private static RawSegment createClampTable()
    {
        // Builds a 1408-byte table and records a length of 256. Bytes 256..511 hold the identity
        // values 0..255, and bytes 512..895 are set to 0xFF because the second loop starts at 384
        // + 128. Bytes 896..1279 are cleared explicitly, while bytes 0..255 and 1280..1407 keep
        // their default zero.
        RawSegment segment = new RawSegment();
        byte data[] = new byte[256 + 512 + 640];
        int start = 256;
        segment.setLength(start);
        for (int i = 0; i <= 255; i++)
        {
            data[start + i] = (byte)i;
        }

        start += 128;
        for (int i = 128; i < 512; i++)
        {
            data[start + i] = (byte)0xFF;
        }

        ArrayHelper.clearBytes(data, start + 512, 384);
        segment.setData(data);
        return segment;
    }

    /**
     * Packs the block coefficients, reusing already packed results.
     * @param decodeBlock Block whose coefficients are packed.
     * @param frozen Receives true if the values are stored packed; false if they are stored trimmed.
     * @return The stored values.
     */
    private short[] decodeBlock(CoefficientBlock decodeBlock, boolean[] frozen)
    {
        // Identical blocks share one stored array: a new content is packed and stored once, and
        // later lookups return the stored array from whichever cache holds it. Callers must not
        // change the returned array, since other channels may hold the same one.
        frozen[0] = true;
        BlockKey key = new BlockKey(decodeBlock.getCoefficients());
        if (!directCache.containsKey(key) && !convertedCache.containsKey(key))
        {
            short[][] convertedData = { null };
            // packFirstColumn reports success as true. When it fails, the coefficients are copied
            // into a BLOCK_LENGTH array with trailing zeros trimmed, and the result is flagged as
            // not packed so readers restore it with padToLength instead of expandFirstColumn.
            boolean isFrozen = !BlockPacking.packFirstColumn(decodeBlock.getCoefficients(), convertedData);
            short[] values = convertedData[0];
            if (isFrozen)
            {
                short[] dataCopy = new short[JpegLimits.BLOCK_LENGTH];
                System.arraycopy(decodeBlock.getCoefficients(), 0, dataCopy, 0, decodeBlock.getCoefficients().length);
                short[] localValues = BlockPacking.trimTrailingZeros(dataCopy);
                convertedCache.put(key, localValues);
                frozen[0] = false;
                return localValues;
            }
            else
            {
                // The packed array from packFirstColumn is stored as is and reported as packed.
                directCache.put(key, values);
                return values;
            }
        }
        else if (directCache.containsKey(key))
        {
            return directCache.get(key);
        }
        else
        {
            short[] value = convertedCache.get(key);
            frozen[0] = false;
            return value;
        }
    }
    
    /**
     * Consumes buffered scan data.
     * @param firstRow First row of the world window.
     * @param lastRow Last row of the world window.
     * @param lastImageRow Last row of the image.
     * @param rect The world window rectangle.
     */
    private void consumeScanData(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // Rejects a call that was not preceded by an SOS setting dataPending.
        if (!dataPending)
        {
            throw new CodecBaseException(StringUtils2.Empty, new CodecLimitException("Cannot consume data. No data to consume."));
        }
        // updateRowCount must run first, because the interleaved decoders loop over the state's
        // restart-interval field and multiply by its width field, both of which it sets.
        updateRowCount();

        // The choice uses the scan's component count and the frame's progressive flag. The four
        // decoders differ in block order (MCU order versus the raster order of one component) and
        // in whether earlier coefficients are fed back for refinement.
        if (state.getScanInfo().componentIds.length == 1)
        {
            if (getState().getFrame().isProgressive())
            {
                decodeSingleComponentProgressiveScan(firstRow, lastRow, lastImageRow, rect.copy());
            }
            else
            {
                decodeSingleComponentScan(firstRow, lastRow, lastImageRow, rect.copy());
            }
        }
        else
        {
            if (getState().getFrame().isProgressive())
            {
                decodeMultiComponentProgressiveScan(firstRow, lastRow, lastImageRow, rect.copy());
            }
            else
            {
                decodeMultiComponentScan(firstRow, lastRow, lastImageRow, rect.copy());
            }
        }
    }

    private ChannelState[][][] coefficients;
    private ChannelState[][][] deferredCoefficients;

    /**
     * Decodes multi-component scan. (Interleaved)
     * @param firstRow First row of the world window.
     * @param lastRow Last row of the world window.
     * @param lastImageRow Last row of the image.
     * @param rect The world window rectangle.
     */
    private void decodeMultiComponentScan(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // Every MCU of the scan is decoded in order so the entropy stream stays aligned, but only
        // block rows inside the requested window are stored.
        int[] components = new int[getState().getScanInfo().componentIds.length];
        int[] rangeStart = new int[getState().getScanInfo().componentIds.length];
        int[] rangeEnd = new int[getState().getScanInfo().componentIds.length];
        int rowCount = lastRow - firstRow + 1;
        long threshold = 0;
        long[] rowCounts = new long[rowCount];
        for (int i = 0; i < getState().getScanInfo().componentIds.length; ++i)
        {
            int componentIndex = findComponentIndex(getState().getScanInfo().componentIds[i]);
            components[i] = componentIndex;
            ComponentInfo component = state.getFrame().getComponents()[componentIndex];
            if (coefficients[componentIndex] == null)
            {
                // The grid is created on first use: v × rowCount block rows by h × MCUs-per-row
                // columns, with rows counted from the window start.
                coefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * rowCount, (component.getHorizontalSampling() & 0xff) * state.getHeight());
            }

            // threshold is the number of blocks one MCU row brings across all scan components, the
            // sum of h × v × MCUs per row. Y at 2x2 plus two 1x1 chroma components with 10 MCUs
            // per row give 40 + 10 + 10 = 60.
            threshold += (long)((component.getVerticalSampling() & 0xff) * (component.getHorizontalSampling() & 0xff) * state.getHeight());

            int sampling = component.getVerticalSampling() & 0xff;
            // The window in block rows for this component: firstRow 2, lastRow 3 and v = 2 give
            // rows 4..7.
            rangeStart[i] = firstRow * sampling;
            rangeEnd[i] = (lastRow * sampling) + sampling - 1;
        }

        // Outer loop over MCU rows (the state's restart-interval field set by updateRowCount),
        // inner loop over MCUs per row (the state's height field set by prepareScan).
        for (int row = 0; row < state.getRestartInterval(); row++)
        {
            for (int col = 0; col < state.getHeight(); col++)
            {
                // One MCU's blocks are listed in the same component order as predictors, so
                // decodedIndex below walks them in the order the transform filled them.
                ComponentList blockList = new ComponentList(state.getScanInfo().getBitPosition());
                int blockIndex = 0;
                for (int c = 0; c < components.length; c++)
                {
                    ComponentInfo component = state.getFrame().getComponents()[components[c]];
                    for (int by = 0; by < component.getMcuHeight(); by++)
                    {
                        for (int bx = 0; bx < component.getMcuWidth(); bx++)
                        {
                            CoefficientBlock block = new CoefficientBlock();
                            blockList.getComponents()[blockIndex] = block;
                            blockIndex++;
                        }
                    }
                }

                // A false result ends this scan's decoding early, and rows whose blocks were not
                // all seen get no row event.
                if (!transform.decodeBlock(blockList))
                {
                    // Stop when no more blocks can be decoded.
                    return;
                }

                int decodedIndex = 0;
                for (int c = 0; c < components.length; c++)
                {
                    ComponentInfo component = state.getFrame().getComponents()[components[c]];
                    for (int by = 0; by < component.getMcuHeight(); by++)
                    {
                        for (int bx = 0; bx < component.getMcuWidth(); bx++)
                        {
                            // With the state's width field at 1, block row = MCU row × v + by and
                            // block column = MCU column × h + bx.
                            int absRow = (row * state.getWidth() * component.getMcuHeight()) + by;
                            int absCol = bx + (col * component.getMcuWidth());
                            int start = rangeStart[c];
                            // Blocks outside the window are decoded only to advance the stream and
                            // are then dropped.
                            if (absRow >= start && absRow <= rangeEnd[c])
                            {
                                CoefficientBlock block = new CoefficientBlock();
                                // A copy is packed and stored, so the stored array is never the
                                // one held by blockList.
                                System.arraycopy(blockList.getComponents()[decodedIndex].getCoefficients(), 0, block.getCoefficients(), 0, block.getCoefficients().length);
                                boolean flag = false;
                                ChannelState channel = new ChannelState();
                                boolean[] tmpFlag = { flag };
                                channel.setValues(decodeBlock(block, tmpFlag));
                                channel.setEnabled(tmpFlag[0]);
                                coefficients[components[c]][absRow - start][absCol] = channel;
                                // rowIndex is the MCU row counted from the window start. It
                                // reaches threshold only after every component's blocks for that
                                // row are stored, and only then does the row event fire.
                                int rowIndex = (absRow - start) / (component.getVerticalSampling() & 0xff);
                                ++rowCounts[rowIndex];
                                if (rowCounts[rowIndex] >= threshold)
                                {
                                    int decodedRow = absRow / (component.getVerticalSampling() & 0xff);
                                    // Bounds clip the first window row to rect's top and the last
                                    // image row to rect's bottom. Example: rowHeight 16, rect y 20
                                    // and bottom 70 give startBlock 1; row 1 spans 20..32 (length
                                    // 12), row 2 spans 32..48, and a last row 4 spans 64..70
                                    // (length 6).
                                    int rowHeight = 8 * getState().getFrame().getRestartInterval();
                                    int startBlock = rect.getY() / rowHeight;
                                    int rowTop = decodedRow == startBlock ? rect.getY() : decodedRow * rowHeight;
                                    int rowLength = rowHeight;
                                    if (decodedRow == lastImageRow)
                                    {
                                        if (decodedRow == startBlock)
                                        {
                                            rowLength = rect.getBottom() - rect.getY();
                                        }
                                        else
                                        {
                                            rowLength = rect.getBottom() - (decodedRow * rowHeight);
                                        }
                                    }
                                    else
                                    {
                                        if (decodedRow == startBlock)
                                        {
                                            rowLength = ((decodedRow + 1) * rowHeight) - rect.getY();
                                        }
                                    }

                                    Rectangle2 bounds = new Rectangle2(rect.getX(), rowTop, rect.getWidth(), rowLength);
                                    // rangeStart, indexed by position in the scan, is handed over
                                    // as the lower rows that writeRows subtracts to reach the grid
                                    // rows counted from the window start.
                                    onRowDecoded(new RowEventArgs(decodedRow, rangeStart, decodedRow == lastImageRow, bounds.copy()));
                                }
                            }

                            decodedIndex++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes multi-component progressive scan. (Interleaved, Progressive)
     * @param firstRow First row of the world window.
     * @param lastRow Last row of the world window.
     * @param lastImageRow Last row of the image.
     * @param rect The world window rectangle.
     */
    private void decodeMultiComponentProgressiveScan(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // Each block's stored coefficients are fed back to the transform so later scans refine
        // earlier ones. Blocks inside the window live in coefficients; blocks outside it are kept
        // in deferredCoefficients so their refinement is not lost.
        int[] components = new int[getState().getScanInfo().componentIds.length];
        int[] rangeStart = new int[getState().getScanInfo().componentIds.length];
        int[] rangeEnd = new int[getState().getScanInfo().componentIds.length];
        int[] lowerOffset = new int[getState().getScanInfo().componentIds.length];
        int[] lowerEnd = new int[getState().getScanInfo().componentIds.length];
        int[] upperStart = new int[getState().getScanInfo().componentIds.length];
        int[] upperBase = new int[getState().getScanInfo().componentIds.length];
        int rowCount = lastRow - firstRow + 1;
        long threshold = 0;
        long[] rowCounts = new long[rowCount];
        for (int c = 0; c < getState().getScanInfo().componentIds.length; c++)
        {
            int componentIndex = findComponentIndex(getState().getScanInfo().componentIds[c]);
            components[c] = componentIndex;
            ComponentInfo component = state.getFrame().getComponents()[componentIndex];

            if (coefficients[componentIndex] == null)
            {
                coefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * rowCount, (component.getHorizontalSampling() & 0xff) * state.getHeight());
            }

            if (deferredCoefficients[componentIndex] == null)
            {
                // The deferred grid covers the MCU rows outside the window, v × (MCU rows −
                // rowCount) block rows.
                deferredCoefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * (state.getRestartInterval() - rowCount), (component.getHorizontalSampling() & 0xff) * state.getHeight());
            }

            threshold += (long)((component.getVerticalSampling() & 0xff) * (component.getHorizontalSampling() & 0xff) * state.getHeight());

            int sampling = component.getVerticalSampling() & 0xff;
            rangeStart[c] = firstRow * sampling;
            rangeEnd[c] = (lastRow * sampling) + sampling - 1;
            // lowerEnd is the last block row above the window and upperStart the first one below
            // it, each left at the window edge when no such row exists. lowerOffset stays zero, so
            // rows above keep their own index and rows below follow them: with rangeStart 4,
            // rangeEnd 7 and upperStart 8, row 2 goes to index 2 and row 9 to 9 − 8 + 4 = 5.
            lowerEnd[c] = rangeStart[c] > 0 ? rangeStart[c] - 1 : rangeStart[c];
            upperStart[c] = rangeEnd[c] < (lastImageRow * sampling + sampling - 1) ? rangeEnd[c] + 1 : rangeEnd[c];
            upperBase[c] = lastImageRow * sampling + sampling - 1;
        }

        for (int row = 0; row < state.getRestartInterval(); row++)
        {
            for (int col = 0; col < state.getHeight(); col++)
            {
                ComponentList blockList = new ComponentList(state.getScanInfo().getBitPosition());
                int blockIndex = 0;
                for (int c = 0; c < components.length; c++)
                {
                    ComponentInfo component = state.getFrame().getComponents()[components[c]];
                    for (int by = 0; by < component.getMcuHeight(); by++)
                    {
                        for (int bx = 0; bx < component.getMcuWidth(); bx++)
                        {
                            int absRow = (row * state.getWidth() * component.getMcuHeight()) + by;
                            int absCol = bx + (col * component.getMcuWidth());
                            int start = rangeStart[c];
                            CoefficientBlock block = new CoefficientBlock();
                            if (absRow >= start && absRow <= rangeEnd[c])
                            {
                                // A block never decoded before stays a fresh CoefficientBlock. A
                                // stored block is unpacked with expandFirstColumn when it was
                                // packed (enabled), or padded to BLOCK_LENGTH when it was trimmed.
                                if (coefficients[components[c]][absRow - start][absCol] != null)
                                {
                                    short[] data = null;
                                    if (coefficients[components[c]][absRow - start][absCol].getEnabled())
                                    {
                                        short[][] tmpData = { data };
                                        BlockPacking.expandFirstColumn(coefficients[components[c]][absRow - start][absCol].getValues(), tmpData);
                                        data = tmpData[0];
                                    }
                                    else
                                    {
                                        data = BlockPacking.padToLength(coefficients[components[c]][absRow - start][absCol].getValues(), JpegLimits.BLOCK_LENGTH);
                                    }

                                    block.setCoefficients(data);
                                }
                            }
                            else
                            {
                                // Uses the same mapping into the deferred grid as the store step
                                // below, so each block is read back from the slot it was written
                                // to.
                                int base = absRow <= lowerEnd[c] ? lowerOffset[c] : upperStart[c];
                                int index = absRow <= lowerEnd[c] ? absRow - base : absRow - base + rangeStart[c];
                                if (deferredCoefficients[components[c]][index][absCol] != null)
                                {
                                    short[] data = null;
                                    if (deferredCoefficients[components[c]][index][absCol].getEnabled())
                                    {
                                        short[][] tmpData = { data };
                                        BlockPacking.expandFirstColumn(deferredCoefficients[components[c]][index][absCol].getValues(), tmpData);
                                        data = tmpData[0];
                                    }
                                    else
                                    {
                                        data = BlockPacking.padToLength(deferredCoefficients[components[c]][index][absCol].getValues(), JpegLimits.BLOCK_LENGTH);
                                    }

                                    block.setCoefficients(data);
                                }
                            }

                            blockList.getComponents()[blockIndex] = block;
                            blockIndex++;
                        }
                    }
                }

                // Stopping here leaves this MCU's stored blocks exactly as the previous scan left
                // them.
                if (!transform.decodeBlock(blockList))
                {
                    // Stop when no more blocks can be decoded.
                    return;
                }

                int decodedIndex = 0;
                for (int c = 0; c < components.length; c++)
                {
                    ComponentInfo component = state.getFrame().getComponents()[components[c]];
                    for (int by = 0; by < component.getMcuHeight(); by++)
                    {
                        for (int bx = 0; bx < component.getMcuWidth(); bx++)
                        {
                            int absRow = (row * state.getWidth() * component.getMcuHeight()) + by;
                            int absCol = bx + (col * component.getMcuWidth());
                            int start = rangeStart[c];
                            CoefficientBlock copy = new CoefficientBlock();
                            // Every decoded block is packed and stored, whether inside or outside
                            // the window, because a later scan may refine it.
                            System.arraycopy(blockList.getComponents()[decodedIndex].getCoefficients(), 0, copy.getCoefficients(), 0, copy.getCoefficients().length);
                            boolean flag = false;
                            ChannelState channel = new ChannelState();
                            boolean[] tmpFlag = { flag };
                            channel.setValues(decodeBlock(copy, tmpFlag));
                            channel.setEnabled(tmpFlag[0]);

                            if (absRow >= start && absRow <= rangeEnd[c])
                            {
                                coefficients[components[c]][absRow - start][absCol] = channel;
                                // rowCounts is local to this call, so each interleaved scan that
                                // completes a row raises its own row event, carrying the
                                // coefficients refined so far.
                                int rowIndex = (absRow - start) / (component.getVerticalSampling() & 0xff);
                                ++rowCounts[rowIndex];
                                if (rowCounts[rowIndex] >= threshold)
                                {
                                    int decodedRow = absRow / (component.getVerticalSampling() & 0xff);
                                    int rowHeight = 8 * getState().getFrame().getRestartInterval();
                                    int startBlock = rect.getY() / rowHeight;
                                    int rowTop = decodedRow == startBlock ? rect.getY() : decodedRow * rowHeight;
                                    int rowLength = rowHeight;
                                    if (decodedRow == lastImageRow)
                                    {
                                        if (decodedRow == startBlock)
                                        {
                                            rowLength = rect.getBottom() - rect.getY();
                                        }
                                        else
                                        {
                                            rowLength = rect.getBottom() - (decodedRow * rowHeight);
                                        }
                                    }
                                    else
                                    {
                                        if (decodedRow == startBlock)
                                        {
                                            rowLength = ((decodedRow + 1) * rowHeight) - rect.getY();
                                        }
                                    }

                                    Rectangle2 bounds = new Rectangle2(rect.getX(), rowTop, rect.getWidth(), rowLength);
                                    onRowDecoded(new RowEventArgs(decodedRow, rangeStart, decodedRow == lastImageRow, bounds.copy()));
                                }
                            }
                            else
                            {
                                int base = absRow <= lowerEnd[c] ? lowerOffset[c] : upperStart[c];
                                int index = absRow <= lowerEnd[c] ? absRow - base : absRow - base + rangeStart[c];
                                deferredCoefficients[components[c]][index][absCol] = channel;
                            }

                            decodedIndex++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes single component scan.
     * @param firstRow First row of the world window.
     * @param lastRow Last row of the world window.
     * @param lastImageRow Last row of the image.
     * @param rect The world window rectangle.
     */
    private void decodeSingleComponentScan(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // The component's blocks are visited in raster order over its own widthInBlocks ×
        // heightInBlocks, one block per call to the transform.
        int[] components = new int[getState().getFrame().getComponents().length];
        int[] rangeStart = new int[getState().getFrame().getComponents().length];
        // predictors[0] holds the frame index set by prepareScan; because the loop compares each
        // index with itself, scanIndex ends equal to it.
        int componentIndex = state.getScanInfo().getPredictors()[0];
        int scanIndex = 0;
        Object hashCode = null;
        for (int i = 0; i < getState().getFrame().getComponents().length; ++i)
        {
            int index = i;
            components[i] = index;
            if (index == componentIndex)
            {
                scanIndex = i;
            }
            // Every frame component gets its window start, so the row event carries lower rows for
            // all of them, indexed by frame component.
            rangeStart[i] = firstRow * (state.getFrame().getComponents()[index].getVerticalSampling() & 0xff);
        }

        int rowCount = lastRow - firstRow + 1;
        long[] rowCounts = new long[rowCount];
        long[] counts = new long[rowCount];
        ComponentInfo component = state.getFrame().getComponents()[componentIndex];
        for (int r = firstRow; r <= lastRow; r++)
        {
            // Expected blocks per window row are v × widthInBlocks, or lastRowBlocks ×
            // widthInBlocks for the last image row; v 2, widthInBlocks 13 and lastRowBlocks 1 give
            // 26 and 13.
            rowCounts[r - firstRow] = r == lastImageRow ?
                component.getLastRowBlocks() * component.widthInBlocks :
                (component.getVerticalSampling() & 0xff) * (component.widthInBlocks);
        }

        if (coefficients[componentIndex] == null)
        {
            // Columns are h × the state's height field, which prepareScan set to widthInBlocks for
            // this scan, so the grid is at least as wide as the component.
            coefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * rowCount, (component.getHorizontalSampling() & 0xff) * state.getHeight());
        }

        int sampling = component.getVerticalSampling() & 0xff;
        rangeStart[scanIndex] = firstRow * sampling;
        int end = (lastRow * sampling) + sampling - 1;

        for (int row = 0; row < component.getHeightInBlocks(); row++)
        {
            for (int col = 0; col < component.widthInBlocks; col++)
            {
                ComponentList blockList = new ComponentList(1);
                int blockRow = row;
                int blockCol = col;
                int start = rangeStart[scanIndex];
                CoefficientBlock block = new CoefficientBlock();
                blockList.getComponents()[0] = block;
                // Every block is decoded, in or out of the window, to keep the reader in step. The
                // result is not checked, so the loop always covers the whole component.
                transform.decodeBlock(blockList);

                // Only block rows inside the window are stored and counted.
                if (blockRow >= rangeStart[scanIndex] && blockRow <= end)
                {
                    CoefficientBlock copy = new CoefficientBlock();
                    System.arraycopy(blockList.getComponents()[0].getCoefficients(), 0, copy.getCoefficients(), 0, copy.getCoefficients().length);
                    boolean flag = false;
                    ChannelState channel = new ChannelState();
                    boolean[] tmpFlag = { flag };
                    channel.setValues(decodeBlock(copy, tmpFlag));
                    channel.setEnabled(tmpFlag[0]);
                    coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol] = channel;

                    int rowIndex = (blockRow - rangeStart[scanIndex]) / sampling;
                    ++counts[rowIndex];
                    // A window row is complete once its count reaches its own expected total,
                    // which lets the shorter last image row finish too; the bounds are then
                    // derived as in decodeMultiComponentScan.
                    if (counts[rowIndex] >= rowCounts[rowIndex])
                    {
                        int decodedRow = blockRow / sampling;
                        int rowHeight = 8 * getState().getFrame().getRestartInterval();
                        int startBlock = rect.getY() / rowHeight;
                        int rowTop = decodedRow == startBlock ? rect.getY() : decodedRow * rowHeight;
                        int rowLength = rowHeight;
                        if (decodedRow == lastImageRow)
                        {
                            if (decodedRow == startBlock)
                            {
                                rowLength = rect.getBottom() - rect.getY();
                            }
                            else
                            {
                                rowLength = rect.getBottom() - (decodedRow * rowHeight);
                            }
                        }
                        else
                        {
                            if (decodedRow == startBlock)
                            {
                                rowLength = ((decodedRow + 1) * rowHeight) - rect.getY();
                            }
                        }

                        Rectangle2 bounds = new Rectangle2(rect.getX(), rowTop, rect.getWidth(), rowLength);
                        onRowDecoded(new RowEventArgs(decodedRow, rangeStart, decodedRow == lastImageRow, bounds.copy()));
                    }
                }
            }
        }
    }

    /**
     * Decodes single component progressive scan.
     * @param firstRow First row of the world window.
     * @param lastRow Last row of the world window.
     * @param lastImageRow Last row of the image.
     * @param rect The world window rectangle.
     */
    private void decodeSingleComponentProgressiveScan(int firstRow, int lastRow, int lastImageRow, Rectangle2 rect)
    {
        // Works like decodeSingleComponentScan, but each block's earlier coefficients are loaded
        // before decoding and every result is stored, in coefficients inside the window or in
        // deferredCoefficients outside it.
        int[] components = new int[getState().getFrame().getComponents().length];
        int[] rangeStart = new int[getState().getFrame().getComponents().length];
        int componentIndex = state.getScanInfo().getPredictors()[0];
        int scanIndex = 0;
        Object hashCode = null;
        for (int i = 0; i < getState().getFrame().getComponents().length; ++i)
        {
            int index = i;
            components[i] = index;
            if (index == componentIndex)
            {
                scanIndex = i;
            }
            rangeStart[i] = firstRow * (state.getFrame().getComponents()[index].getVerticalSampling() & 0xff);
        }

        int rowCount = lastRow - firstRow + 1;
        long[] rowCounts = new long[rowCount];
        long[] counts = new long[rowCount];
        ComponentInfo component = state.getFrame().getComponents()[componentIndex];
        for (int r = firstRow; r <= lastRow; r++)
        {
            rowCounts[r - firstRow] = r == lastImageRow ?
                component.getLastRowBlocks() * component.widthInBlocks :
                (component.getVerticalSampling() & 0xff) * (component.widthInBlocks);
        }

        if (coefficients[componentIndex] == null)
        {
            coefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * rowCount, (component.getHorizontalSampling() & 0xff) * state.getHeight());
        }

        if (deferredCoefficients[componentIndex] == null)
        {
            // The deferred grid has v × (lastImageRow + 1 − rowCount) block rows, covering the MCU
            // rows outside the window.
            deferredCoefficients[componentIndex] = BlockArrays.createGrid((component.getVerticalSampling() & 0xff) * (lastImageRow + 1 - rowCount), (component.getHorizontalSampling() & 0xff) * state.getHeight());
        }

        int sampling = component.getVerticalSampling() & 0xff;
        rangeStart[scanIndex] = sampling * firstRow;
        int end = (sampling * lastRow) + sampling - 1;
        int lowerBase = 0;
        // The same split as in the interleaved progressive decoder: rows above the window keep
        // their own index, and rows below are placed right after them.
        int lowerEnd = rangeStart[scanIndex] > lowerBase ? rangeStart[scanIndex] - 1 : rangeStart[scanIndex];
        int upperStart = end < ((sampling * lastImageRow) + sampling - 1) ? end + 1 : end;
        int upperBase = (sampling * lastImageRow) + sampling - 1;
        for (int row = 0; row < component.getHeightInBlocks(); row++)
        {
            for (int col = 0; col < component.widthInBlocks; col++)
            {
                ComponentList blockList = new ComponentList(1);
                int blockRow = row;
                int blockCol = col;
                int start = rangeStart[scanIndex];
                CoefficientBlock block = new CoefficientBlock();
                if (blockRow >= rangeStart[scanIndex] && blockRow <= end)
                {
                    // A packed block is expanded and a trimmed one padded, so the transform always
                    // receives a full-length block to refine.
                    if (coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol] != null)
                    {
                        short[] data = null;
                        if (coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol].getEnabled())
                        {
                            short[][] tmpData = { data };
                            BlockPacking.expandFirstColumn(coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol].getValues(), tmpData);
                            data = tmpData[0];
                        }
                        else
                        {
                            data = BlockPacking.padToLength(coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol].getValues(), JpegLimits.BLOCK_LENGTH);
                        }

                        block.setCoefficients(data);
                    }
                }
                else
                {
                    // The index is computed exactly as in the store step below, so each deferred
                    // block goes in and out of one slot.
                    int base = blockRow <= lowerEnd ? lowerBase : upperStart;
                    int index = blockRow <= lowerEnd ? blockRow - base : blockRow - base + rangeStart[scanIndex];
                    if (deferredCoefficients[componentIndex][index][blockCol] != null)
                    {
                        short[] data = null;
                        if (deferredCoefficients[componentIndex][index][blockCol].getEnabled())
                        {
                            short[][] tmpData = { data };
                            BlockPacking.expandFirstColumn(deferredCoefficients[componentIndex][index][blockCol].getValues(), tmpData);
                            data = tmpData[0];
                        }
                        else
                        {
                            data = BlockPacking.padToLength(deferredCoefficients[componentIndex][index][blockCol].getValues(), JpegLimits.BLOCK_LENGTH);
                        }

                        block.setCoefficients(data);
                    }
                }

                blockList.getComponents()[0] = block;
                // The result is not checked, and decoding continues over the whole component.
                transform.decodeBlock(blockList);
                CoefficientBlock copy = new CoefficientBlock();
                System.arraycopy(blockList.getComponents()[0].getCoefficients(), 0, copy.getCoefficients(), 0, copy.getCoefficients().length);
                boolean flag = false;
                ChannelState channel = new ChannelState();
                boolean[] tmpFlag = { flag };
                channel.setValues(decodeBlock(copy, tmpFlag));
                channel.setEnabled(tmpFlag[0]);

                if (blockRow >= rangeStart[scanIndex] && blockRow <= end)
                {
                    coefficients[componentIndex][blockRow - rangeStart[scanIndex]][blockCol] = channel;
                    int rowIndex = (blockRow - rangeStart[scanIndex]) / sampling;
                    ++counts[rowIndex];
                    if (counts[rowIndex] >= rowCounts[rowIndex])
                    {
                        int decodedRow = blockRow / sampling;
                        int rowHeight = 8 * getState().getFrame().getRestartInterval();
                        int startBlock = rect.getY() / rowHeight;
                        int rowTop = decodedRow == startBlock ? rect.getY() : decodedRow * rowHeight;
                        int rowLength = rowHeight;
                        if (decodedRow == lastImageRow)
                        {
                            if (decodedRow == startBlock)
                            {
                                rowLength = rect.getBottom() - rect.getY();
                            }
                            else
                            {
                                rowLength = rect.getBottom() - (decodedRow * rowHeight);
                            }
                        }
                        else
                        {
                            if (decodedRow == startBlock)
                            {
                                rowLength = ((decodedRow + 1) * rowHeight) - rect.getY();
                            }
                        }

                        Rectangle2 bounds = new Rectangle2(rect.getX(), rowTop, rect.getWidth(), rowLength);
                        onRowDecoded(new RowEventArgs(decodedRow, rangeStart, decodedRow == lastImageRow, bounds.copy()));
                    }
                }
                else
                {
                    // Out-of-window results are stored so the next scan over this component can
                    // refine them.
                    int base = blockRow <= lowerEnd ? 0 : upperStart;
                    int index = blockRow <= lowerEnd ? blockRow - base : blockRow - base + rangeStart[scanIndex];
                    deferredCoefficients[componentIndex][index][blockCol] = channel;
                }
            }
        }
    }

    /**
     * Carries one finished row from the scan decoders to writeRows: its index, the window start
     * row of each component, whether it is the last image row, and its pixel bounds.
     */
    static class RowEventArgs extends EmptyArgs
    {
        /**
         *  Gets index of the decoded row.
         */
        private int row;

        public int getRow()
        {
            return row;
        }

        private void setRow(int value)
        {
            this.row = value;
        }

        /**
         * First block row of each component held in the decoded window.
         */
        private int[] lowerRows;

        public int[] getLowerRows()
        {
            return lowerRows;
        }

        private void setLowerRows(int[] value)
        {
            this.lowerRows = value;
        }

        /**
         * True if this is the last row of the image; otherwise false.
         */
        private boolean lastRow;

        public boolean isLastRow()
        {
            return lastRow;
        }

        private void setLastRow(boolean value)
        {
            this.lastRow = value;
        }

        /**
         * Rectangle area of the block data.
         */
        private Rectangle2 bounds = new Rectangle2();

        /**
         * Returns a copy so handlers cannot change the stored bounds.
         */
        public Rectangle2 getBounds()
        {
            return bounds.copy();
        }

        private void setBounds(Rectangle2 value)
        {
            bounds = value.copy();
        }

        /**
         * lowerRows is copied into a new array and bounds into a new rectangle, so later changes
         * to the caller's objects do not reach the event. A null lowerRows throws.
         */
        public RowEventArgs(int row, int[] lowerRows, boolean lastRow, Rectangle2 bounds)
        {
            if (lowerRows == null)
            {
                throw new ArgumentNullException("lowerRows");
            }

            setRow(row);
            setLowerRows(new int[lowerRows.length]);
            System.arraycopy(lowerRows, 0, getLowerRows(), 0, lowerRows.length);
            setLastRow(lastRow);
            setBounds(new Rectangle2(bounds.getX(), bounds.getY(), bounds.getWidth(),
                bounds.getHeight()));
        }
    }

    /**
     * decodeRange adds writeRows to this event and removes it again for the length of one call.
     */
    private final Event<EventHandler<RowEventArgs>> rowHandlers = new A2Closure(this);

    /**
     * Happens when row is decoded.
     * @param args The row event args.
     */
    private void onRowDecoded(RowEventArgs args)
    {
        // Reads the rowHandler field once so the null check and the call use the same reference;
        // when it is null the event is dropped.
        EventHandler<RowEventArgs> handler = rowHandler;
        if (handler != null)
        {
            handler.invoke(this, args);
        }
    }

    /**
     * Package-visible handler called by onRowDecoded.
     */
    EventHandler<RowEventArgs> rowHandler;

    /**
     * Writes scan line to the source.
     * @param sender Event sender.
     * @param args Event args with scan detail.
     */
    private void writeRows(Object sender, RowEventArgs args)
    {
        // A new ScanRowWriter is built on the current state for each row and kept in rowWriter.
        rowWriter = new ScanRowWriter(getState());
        byte[][] blocks = new byte[JpegLimits.MAX_COMPONENTS][];
        // stride rounds the frame's HSampling value up to a multiple of 8 × the largest horizontal
        // factor, so 100 with factor 2 gives 112. Each component buffer then holds stride × (8 ×
        // largest vertical factor) bytes.
        int stride = IntMath.alignUp((getState().getFrame().getHSampling() & 0xffff), 8 * getState().getFrame().getHeight());
        int blockHeight = 8 * getState().getFrame().getRestartInterval();
        for (int i = 0; i < getState().getFrame().getComponents().length; i++)
        {
            // Buffers are made for every frame component and start zeroed, so any area not written
            // below stays zero.
            blocks[i] = new byte[stride * blockHeight];
        }

        for (int i = 0; i < getState().getFrame().getComponents().length; i++)
        {
            // When lowerRows has fewer entries than the frame has components, the method returns
            // without raising the data event.
            if (i >= args.getLowerRows().length)
            {
                return;
            }

            ComponentInfo component = getState().getFrame().getComponents()[i];
            BlockConverter converter = ConverterFactory.create(state, component);
            int sampling = component.getVerticalSampling() & 0xff;
            // This component's block rows for the row are args.row × v through args.row × v + v −
            // 1. Subtracting its lower row makes them relative to the window grid, and a row at or
            // past heightInBlocks ends this component early.
            int rowBase = args.getRow() * (component.getVerticalSampling() & 0xff);
            for (int j = 0; j < sampling; j++)
            {
                int row = rowBase + j - args.getLowerRows()[i];
                if (row >= component.getHeightInBlocks())
                {
                    break;
                }

                for (int k = 0; k < component.widthInBlocks; k++)
                {
                    // One missing block abandons the whole row, so a partial data event is never
                    // raised.
                    if (coefficients[i] == null || coefficients[i][row] == null || coefficients[i][row][k] == null)
                    {
                        // Do not draw uninitialized blocks.
                        return;
                    }

                    short[] data = null;
                    // Each stored block is restored to full length the same way the progressive
                    // decoders do before it is converted.
                    if (coefficients[i][row][k].getEnabled())
                    {
                        short[][] tmpData = { data };
                        BlockPacking.expandFirstColumn(coefficients[i][row][k].getValues(), tmpData);
                        data = tmpData[0];
                    }
                    else
                    {
                        data = BlockPacking.padToLength(coefficients[i][row][k].getValues(), JpegLimits.BLOCK_LENGTH);
                    }

                    // The converter created for the component turns coefficients into byte rows,
                    // which are copied as an 8×8 tile at column 8k and row 8j; with k 3, j 1 and
                    // stride 112, byte row p lands at offset (8 + p) × 112 + 24.
                    byte[][] convertedBlock = BlockArrays.toByteRows(converter.convert(data, component.getComponentId() & 0xff));
                    int columnOffset = 8 * k;
                    int rowOffset = 8 * j;
                    for (int p = 0; p < convertedBlock.length; p++)
                    {
                        BufferUtils.copy(convertedBlock[p], 0, blocks[i], (rowOffset + p) * stride + columnOffset, convertedBlock[p].length);
                    }
                }
            }
        }

        // The data event receives the buffers themselves, not copies, together with a copy of the
        // row bounds and the row index.
        onDataDecoded(new BlockDataEventArgs(blocks, args.getBounds().copy(), args.getRow()));
    }

    /**
     * Carries the converted byte buffers of one row, one per frame component, to the data handler,
     * along with the row's pixel bounds and index.
     */
    public static class BlockDataEventArgs extends EmptyArgs
    {
        /**
         * Conversion results for each source component.
         */
        private byte[][] blocks;

        public byte[][] getBlocks()
        {
            return blocks;
        }

        private void setBlocks(byte[][] value)
        {
            this.blocks = value;
        }

        /**
         * Rectangle area of the block data.
         */
        private Rectangle2 bounds = new Rectangle2();

        public Rectangle2 getBounds()
        {
            return bounds.copy();
        }

        private void setBounds(Rectangle2 value)
        {
            bounds = value.copy();
        }

        /**
         * Index of the decoded row.
         */
        private int index;

        public int getIndex()
        {
            return index;
        }

        private void setIndex(int value)
        {
            this.index = value;
        }

        public BlockDataEventArgs(byte[][] blocks, Rectangle2 bounds, int index)
        {
            // The blocks array is kept by reference, while the bounds are copied.
            setBlocks(blocks);
            setBounds(new Rectangle2(bounds.getX(), bounds.getY(), bounds.getWidth(),
                bounds.getHeight()));
            setIndex(index);
        }
    }

    public final Event<EventHandler<BlockDataEventArgs>> dataHandlers = new A2Closure2(this);

    EventHandler<BlockDataEventArgs> dataHandler;

    /**
     * Follows the same pattern as onRowDecoded: the dataHandler field is read once and invoked
     * only if it is set.
     */
    private void onDataDecoded(BlockDataEventArgs args)
    {
        EventHandler<BlockDataEventArgs> handler = this.dataHandler;
        if (handler != null)
        {
            handler.invoke(this, args);
        }
    }

    /**
     * Reports the first and last row of the range that readScan was asked for, once EOI is
     * reached.
     */
    public static class ScanRangeEventArgs extends EmptyArgs
    {
        /**
         * Gets index of the first row of the range.
         */
        private int firstRow;

        public int getFirstRow()
        {
            return firstRow;
        }

        private void setFirstRow(int value)
        {
            this.firstRow = value;
        }

        /**
         * Gets index of the last row of the range.
         */
        private int lastRow;

        public int getLastRow()
        {
            return lastRow;
        }

        private void setLastRow(int value)
        {
            this.lastRow = value;
        }

        public ScanRangeEventArgs(int firstRow, int lastRow)
        {
            setFirstRow(firstRow);
            setLastRow(lastRow);
        }
    }

    public final Event<EventHandler<ScanRangeEventArgs>> endHandlers = new A2Closure3(this);

    EventHandler<ScanRangeEventArgs> endHandler;

    /**
     * Calls endHandler if it is set; readScan makes this call only on EOI.
     */
    private void onScanEnded(ScanRangeEventArgs args)
    {
        EventHandler<ScanRangeEventArgs> handler = endHandler;
        if (handler != null)
        {
            handler.invoke(this, args);
        }
    }

    /**
     * Updates the frame information right after SOF tag.
     */
    private void updateFrameInfo()
    {
        // Copies the frame's HSampling and VSampling values into ssStart and ssEnd, sets both
        // spectral fields on the frame to 8, and gives every component the same spectral values.
        // decodeFrame calls it after the block counts are computed.
        JpegFrameHeader frame = getState().getFrame();
        frame.ssStart = getState().getFrame().getHSampling() & 0xffff;
        frame.ssEnd = getState().getFrame().getVSampling() & 0xffff;
        frame.spectralStart = 8;
        frame.spectralEnd = 8;
        for (ComponentInfo component : state.getFrame().getComponents())
        {
            component.spectralStart = frame.spectralStart;
            component.spectralEnd = frame.spectralEnd;
        }
    }

    private void resetState()
    {
    }

    private ScanRowWriter rowWriter;
}
