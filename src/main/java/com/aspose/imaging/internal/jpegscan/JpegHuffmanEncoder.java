/*
 * Huffman-encodes baseline JPEG blocks in two passes. In the first pass, prepareFrequencies
 * allocates 257-entry counters for each DC and AC table id used by the scan. countSymbols then
 * tallies DC size categories and AC run/size symbols for each block, and createHuffmanTables
 * builds one table per distinct id through buildHuffmanTable. In the second pass, initialize loads
 * the tables for the scan from the segment buffer and resets the predictors, and encode writes
 * each block through the JpegBitWriter. Both passes share the restart countdown, which is reloaded
 * from getSampleCount() and makes encode emit RST0 to RST7 markers in rotation.
 * getRestartCounter() is used as the number of components per call.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.TypeUtils;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.ScanState;
import com.aspose.imaging.internal.jpegcommon.ZigzagTable;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Huffman encoder for JPEG scans.
 */
public class JpegHuffmanEncoder extends HuffmanEncoderBase
{
    /**
     * DC predictors. encode indexes them by frame component id, while countSymbols and
     * prepareFrequencies index them by frame component index.
     */
    private final int[] previousDc;
    /**
     * Indexed by AC table id (0..3); each slot is allocated in prepareFrequencies only when the
     * scan uses that id.
     */
    private final long[][] acFrequencies;
    private final HuffmanTable[] acTables;
    private final long[][] dcFrequencies;
    private final HuffmanTable[] dcTables;

    /**
     * Number of the next restart marker, kept in 0..7.
     */
    private int restartMarkerIndex;
    /**
     * Number of calls left before the next restart marker; it only matters when getSampleCount()
     * is nonzero.
     */
    private int restartCountdown;

    /**
     * Largest allowed size category, chosen from the sample precision: 11 or 15 for DC, and 10 or
     * 14 for AC.
     */
    private final int maxDcBits;
    private final int maxAcBits;

    public JpegHuffmanEncoder(ScanState encoderState, JpegBitWriter jpegWriter)
    {
        super(encoderState, jpegWriter);

        previousDc = new int[10];
        acFrequencies = new long[4][];
        acTables = new HuffmanTable[4];
        dcFrequencies = new long[4][];
        dcTables = new HuffmanTable[4];

        int bitsPerSample = 8;
        // Precision defaults to 8 bits when the state has no Huffman settings.
        if (encoderState.getHuffman() != null)
        {
            bitsPerSample = encoderState.getHuffman().getBitsPerChannel() & 255;
        }

        if (bitsPerSample == 8)
        {
            maxDcBits = dcMaxBits8Bit;
            maxAcBits = acMaxBits8Bit;
        }
        else if (bitsPerSample == 12)
        {
            maxDcBits = dcMaxBits12Bit;
            maxAcBits = acMaxBits12Bit;
        }
        else
        {
            // Any precision other than 8 or 12 is rejected in the constructor.
            throw new NotSupportedException(
                "Jpeg DCT supports only 8 or 12 bits per sample.");
        }
    }

    @Override
    public HuffmanTable[] createHuffmanTables()
    {
        List<HuffmanTable> tables = new List<HuffmanTable>();

        // These flags make sure a table id shared by several components yields only one table.
        boolean[] addedDc = new boolean[4];
        boolean[] addedAc = new boolean[4];

        ScanHeader scan = getEncoderState().getCurrentScan();
        for (int j = 0; j < scan.componentIds.length; ++j)
        {
            byte dcTableId = getEncoderState().getFrame().getComponents()[scan.componentIds[j]].getDcTableId();
            byte acTableId = getEncoderState().getFrame().getComponents()[scan.componentIds[j]].getAcTableId();

            if (!addedDc[dcTableId & 255])
            {
                HuffmanTable table = HuffmanEncoderBase.buildHuffmanTable(dcFrequencies[dcTableId & 255]);
                // Class 0 marks a DC table and class 1 an AC table.
                table.setTableClass((byte)0);
                table.setTableId(dcTableId);
                tables.addItem(table);
                addedDc[dcTableId & 255] = true;
            }

            if (!addedAc[acTableId & 255])
            {
                HuffmanTable table =
                    HuffmanEncoderBase.buildHuffmanTable(acFrequencies[acTableId & 255]);
                table.setTableId(acTableId);
                table.setTableClass((byte)1);
                tables.addItem(table);
                addedAc[acTableId & 255] = true;
            }
        }

        // For each newly seen component, the DC table comes before the AC table.
        return (HuffmanTable[])tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encode(short[][] components)
    {
        ScanState encoderState = getEncoderState();

        int componentCount = encoderState.getRestartCounter();
        int[] tableMappings = encoderState.getCurrentScan().getTableMappings();
        FrameComponent[] frameComponents = encoderState.getFrame().getComponents();

        // A sample count of 0 turns restart markers off.
        if (encoderState.getSampleCount() != 0)
        {
            // Example with a sample count of 2: initialize sets the countdown to 2. Calls 1 and 2
            // count it down to 0. Call 3 writes RST0 and reloads the countdown to 2, and call 5
            // writes RST1.
            if (restartCountdown == 0)
            {
                writeRestartMarker(restartMarkerIndex);
            }
        }

        for (int component = 0; component < componentCount; component++)
        {
            FrameComponent frameComponent = frameComponents[tableMappings[component]];

            // Each block is coded against the previous DC of the same component id, which
            // writeRestartMarker resets to 0.
            encodeBlock(components[component], previousDc[frameComponent.getComponentId() & 255],
                dcTables[frameComponent.getDcTableId() & 255],
                acTables[frameComponent.getAcTableId() & 255]);

            // The raw DC value is stored, not the difference, because the next block needs it as
            // the predictor.
            previousDc[frameComponent.getComponentId() & 255] = components[component][0];
        }

        if (encoderState.getSampleCount() != 0)
        {
            if (restartCountdown == 0)
            {
                restartCountdown = encoderState.getSampleCount();
                ++restartMarkerIndex;
                // The mask wraps the index after 7 back to 0, giving marker bytes 0xD0 to 0xD7.
                restartMarkerIndex = restartMarkerIndex & 7;
            }
            restartCountdown--;
        }
    }

    @Override
    public void flush()
    {
        rawDataWriter.flush();
    }

    @Override
    public void countSymbols(short[][] components)
    {
        ScanState encoderState = getEncoderState();

        int componentCount = encoderState.getRestartCounter();
        int[] tableMappings = encoderState.getCurrentScan().getTableMappings();
        FrameComponent[] frameComponents = encoderState.getFrame().getComponents();

        if (encoderState.getSampleCount() != 0)
        {
            if (restartCountdown == 0)
            {
                // Predictors are reset at the same points where encode writes a marker, so the
                // counted DC differences match what encode will emit. restartMarkerIndex is not
                // advanced here.
                Arrays.fill(previousDc, 0);
            }
        }

        for (int component = 0; component < componentCount; component++)
        {
            int mappedIndex = tableMappings[component];

            // Frequencies accumulate into the arrays for the component's table ids, so components
            // that share an id share counts.
            countBlockSymbols(components[component], previousDc[mappedIndex],
                dcFrequencies[frameComponents[mappedIndex].getDcTableId() & 255],
                acFrequencies[frameComponents[mappedIndex].getAcTableId() & 255]);

            previousDc[mappedIndex] = components[component][0];
        }

        if (encoderState.getSampleCount() != 0)
        {
            if (restartCountdown == 0)
            {
                restartCountdown = encoderState.getSampleCount();
            }
            restartCountdown--;
        }
    }

    @Override
    public void initialize()
    {
        for (int component = 0; component < getEncoderState().getRestartCounter(); ++component)
        {
            int tableMapping = getEncoderState().getCurrentScan().getTableMappings()[component];

            FrameComponent frameComponent = getEncoderState().getFrame().getComponents()[tableMapping];

            Iterator iterator = getEncoderState().getSegmentBuffer().getHuffmanTables().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    // Table class 1 means AC and anything else DC. There is no break, so a later
                    // matching table overwrites an earlier one.
                    if ((table.getTableClass() & 255) == 1) // ac
                    {
                        if (table.getTableId() == frameComponent.getAcTableId())
                        {
                            acTables[frameComponent.getAcTableId() & 255] = table;
                        }
                    }
                    else if (table.getTableId() == frameComponent.getDcTableId())
                    {
                        dcTables[frameComponent.getDcTableId() & 255] = table;
                    }
                }
            }
            finally
            {
                if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        Arrays.fill(previousDc, 0);

        // With a count of 0 the countdown is left as is, and encode ignores it.
        if (getEncoderState().getSampleCount() > 0)
        {
            restartCountdown = getEncoderState().getSampleCount();
        }
    }

    @Override
    public void prepareFrequencies()
    {
        ScanHeader scan = getEncoderState().getCurrentScan();

        for (int i = 0; i < scan.componentIds.length; i++)
        {
            // Existing counters are kept, so counts from earlier scans that used the same id are
            // added to.
            if (dcFrequencies[getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getDcTableId() & 255] == null)
            {
                dcFrequencies[getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getDcTableId() & 255] =
                    new long[257];
            }

            if (acFrequencies[getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getAcTableId() & 255] == null)
            {
                acFrequencies[getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getAcTableId() & 255] =
                    new long[257];
            }

            // Each scan component's predictor starts from 0 for the counting pass.
            previousDc[scan.componentIds[i]] = 0;
        }

        if (getEncoderState().getSampleCount() > 0)
        {
            restartCountdown = getEncoderState().getSampleCount();
        }

        setCounting(true);
    }

    /**
     * Pending bits are flushed before the raw marker bytes, so the marker is not mixed into entropy
     * data. Byte 208 + n is 0xD0 + n. Predictors reset to 0 to match the reset a decoder makes at
     * each marker.
     */
    private void writeRestartMarker(int rstNumber)
    {
        rawDataWriter.flush();

        rawDataWriter.writeRawByte((byte)0xFF);
        // rstNumber comes from restartMarkerIndex and lies in 0..7.
        rawDataWriter.writeRawByte((byte)(208 + rstNumber));

        Arrays.fill(previousDc, 0);
    }

    private void encodeBlock(short[] data, int previousValue, HuffmanTable dcTable, HuffmanTable acTable)
    {
        byte bitSize;
        int encodedBits;

        int diff = (data[0] - previousValue);

        encodedBits = diff;
        // For a negative difference, encodedBits becomes diff - 1, and its low bits hold the one's
        // complement of |diff|. For example, -5 gives -6 (...11010), whose low 3 bits are 010;
        // extendValue(2, 3) on the decoder side returns -5.
        if (diff < 0)
        {
            diff = -diff;
            encodedBits--;
        }

        bitSize = (byte)0;
        // bitSize becomes the bit length of |diff|: 0 for 0, 3 for 5, and so on.
        while (diff != 0)
        {
            bitSize++;
            diff = diff >> 1;
        }

        if (bitSize > maxDcBits)
        {
            throw new JpegException(StringUtils2.concat(new String[] {
                "The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
                IntFormatter.format(maxDcBits) }));
        }

        // The Huffman code is for the size category only; the value bits follow separately.
        rawDataWriter.writeBits(dcTable.getCodeByValue()[bitSize], dcTable.getSizeByValue()[bitSize]);

        if (bitSize != 0)
        {
            rawDataWriter.writeBits(encodedBits, bitSize);
        }

        int runLength = 0;

        int[] codesByValue = acTable.getCodeByValue();
        int[] sizeByValue = acTable.getSizeByValue();

        for (int k = 1; k < 64; k++)
        {
            // naturalOrder turns zigzag position k into the index of the coefficient in the block.
            int currentValue = data[ZigzagTable.naturalOrder[k]];

            if (currentValue == 0)
            {
                runLength++;
            }
            else
            {
                // Each full run of 16 zeros before a nonzero value is sent as the ZRL symbol 0xF0.
                while (runLength > 15)
                {
                    rawDataWriter.writeBits(codesByValue[0xf0], sizeByValue[0xf0]);
                    runLength -= 16;
                }

                encodedBits = currentValue;
                if (currentValue < 0)
                {
                    currentValue = -currentValue;
                    encodedBits--;
                }

                // The value is nonzero, so the size starts at 1.
                bitSize = (byte)1;
                while ((currentValue = currentValue >> 1) != 0)
                {
                    bitSize++;
                }

                if (bitSize > maxAcBits)
                {
                    throw new JpegException(StringUtils2.concat(new String[] {
                        "The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
                        IntFormatter.format(maxAcBits) }));
                }

                // The symbol packs the run into the high nibble and the size into the low one; for
                // example, a run of 2 with size 3 gives 0x23.
                int huffmanCode = (runLength << 4) + bitSize;
                rawDataWriter.writeBits(codesByValue[huffmanCode], sizeByValue[huffmanCode]);
                rawDataWriter.writeBits(encodedBits, bitSize);

                runLength = 0;
            }
        }

        // Trailing zeros end with the EOB symbol 0x00. When coefficient 63 is nonzero, no EOB is
        // written.
        if (runLength > 0)
        {
            rawDataWriter.writeBits(codesByValue[0x00], sizeByValue[0x00]);
        }
    }

    /**
     * Computes the same categories and symbols as encodeBlock and counts them instead of writing
     * them, so tables built from these counts hold a code for every symbol encode will emit.
     */
    public final void countBlockSymbols(
            short[] data,
            int previousValue,
            long[] dcCoeffHuffmanFrequency,
            long[] acCoeffHuffmanFrequency)
    {
        byte bitSize;

        int diff = data[0] - previousValue;
        if (diff < 0)
        {
            diff = -diff;
        }

        bitSize = (byte) 0;
        while (diff != 0)
        {
            bitSize++;
            diff = diff >> 1;
        }

        if (bitSize > maxDcBits)
        {
            throw new JpegException(StringUtils2.concat(new String[] {
                "The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
                IntFormatter.format(maxDcBits) }));
        }

        // The index is at most 15, inside the 257-entry array.
        dcCoeffHuffmanFrequency[bitSize]++;

        int runLength = 0;
        for (int i = 1; i < 64; i++)
        {
            int currentDiff = data[ZigzagTable.naturalOrder[i]];
            if (currentDiff == 0)
            {
                runLength++;
            }
            else
            {
                while (runLength > 15)
                {
                    acCoeffHuffmanFrequency[0xf0]++;
                    runLength -= 16;
                }

                if (currentDiff < 0)
                {
                    currentDiff = -currentDiff;
                }

                bitSize = (byte) 1;
                while ((currentDiff = currentDiff >> 1) != 0)
                {
                    bitSize++;
                }

                if (bitSize > maxAcBits)
                {
                    throw new JpegException(StringUtils2.concat(new String[] {
                        "The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
                        IntFormatter.format(maxAcBits) }));
                }

                // The largest index is (15 << 4) + 14 = 254, so entry 256 stays free for
                // buildHuffmanTable's own use.
                acCoeffHuffmanFrequency[(runLength << 4) + bitSize]++;

                runLength = 0;
            }
        }

        if (runLength > 0)
        {
            acCoeffHuffmanFrequency[0x00]++;
        }
    }
}
