package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.ScanState;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Provides the base scan encoding functionality.
 */
public class ScanEncoder
{
    /**
     * Indexed by DC table ID, masked to 0..3; an ID outside that range fails with an index error.
     * An entry stays null until initFrequencyTables meets a component using that ID.
     */
    private final long[][] frequencyTables = new long[4][];
    /**
     * Filled by selectHuffmanTables under the same index. encodeBlocks and encodeDcValue read from
     * here, so selection must happen before any encoding.
     */
    private final HuffmanTable[] huffmanTables = new HuffmanTable[4];
    private final ScanState encoderState;
    private final JpegBitWriter rawDataWriter;

    /**
     * Initializes a new instance of the {@link ScanEncoder} class.
     *
     * @param encoderState   JPEG encoder state.
     * @param rawDataWriter  JPEG raw data writer.
     */
    public ScanEncoder(ScanState encoderState, JpegBitWriter rawDataWriter)
    {
        if (encoderState == null)
        {
            throw new ArgumentNullException("encoderState");
        }

        if (rawDataWriter == null)
        {
            throw new ArgumentNullException("rawDataWriter");
        }

        this.encoderState = encoderState;
        this.rawDataWriter = rawDataWriter;
    }

    /**
     * Initializes the frequency tables for the Huffman encoder.
     */
    public void initFrequencyTables()
    {
        ScanHeader scan = encoderState.getCurrentScan();
        // Allocates one count table per distinct DC table ID in the current scan. An existing
        // table is reused without clearing, so counts carry over from earlier calls. The 257
        // entries cover every byte-sized symbol value plus one.
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            int id = ((encoderState.getFrame().getComponents()[scan.componentIds[i]].getDcTableId()) & 0xff);
            if (frequencyTables[id] == null)
            {
                frequencyTables[id] = new long[257];
            }
        }
    }

    /**
     * Counts frequencies for the specified DCT coefficients.
     *
     * @param coefficients  DCT coefficients for the current data unit.
     */
    public void accumulateFrequencies(short[] coefficients)
    {
        ScanHeader scan = encoderState.getCurrentScan();
        // Takes one coefficient per data unit, up to getRestartCounter(), so coefficients must
        // hold at least that many entries.
        for (int i = 0; i < encoderState.getRestartCounter(); ++i)
        {
            int componentIndex = scan.getTableMappings()[i];
            FrameComponent component = encoderState.getFrame().getComponents()[componentIndex];
            countMagnitude(coefficients[i], frequencyTables[((component.getDcTableId()) & 0xff)]);
        }
    }

    /**
     * Accumulates the DC coefficient.
     *
     * @param coefficient  The DC coefficient.
     */
    public void accumulateDcFrequency(short coefficient)
    {
        int i = encoderState.getCurrentScan().componentIds[0];
        // Uses the DC table of the first component in the current scan.
        FrameComponent component = encoderState.getFrame().getComponents()[i];
        countMagnitude(coefficient, frequencyTables[((component.getDcTableId()) & 0xff)]);
    }

    /**
     * Builds Huffman tables based on the number of times each value occurs in the input coefficients.
     *
     * @return  Array that contains Huffman tables specific for the scan data.
     */
    public HuffmanTable[] buildHuffmanTables()
    {
        // Components that share a DC table ID produce a single table, in order of first appearance
        // in componentIds. Every ID used must have been allocated by initFrequencyTables,
        // otherwise a null count array is passed on.
        final List<HuffmanTable> result = new List<HuffmanTable>();
        final boolean[] emitted = new boolean[4];
        ScanHeader scan = encoderState.getCurrentScan();
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            int componentIndex = scan.componentIds[i];
            byte id = encoderState.getFrame().getComponents()[componentIndex].getDcTableId();
            if (!emitted[(id & 0xFF)])
            {
                HuffmanTable table = HuffmanEncoderBase.buildHuffmanTable(frequencyTables[(id & 0xFF)]);
                // Table class 0 marks a DC table.
                table.setTableClass((byte) 0);
                table.setTableId((byte) id);
                result.addItem(table);
                emitted[(id & 0xFF)] = true;
            }
        }

        return result.toArray(new HuffmanTable[0]);
    }

    /**
     * Selects the Huffman tables that match those used by the corresponding component.
     */
    public void selectHuffmanTables()
    {
        // Matching uses the table ID alone. The labeled continue ends the search at the first
        // match in the segment buffer. If nothing matches, the slot keeps whatever it held before.
        outer:
        for (int i = 0; i < encoderState.getRestartCounter(); ++i)
        {
            int componentIndex = encoderState.getCurrentScan().getTableMappings()[i];
            FrameComponent component = encoderState.getFrame().getComponents()[componentIndex];
            Iterator<HuffmanTable> iterator = encoderState.getSegmentBuffer().getHuffmanTables().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HuffmanTable table = iterator.next();
                    if (table != null && ((table.getTableId()) & 0xff) == ((component.getDcTableId()) & 0xff))
                    {
                        huffmanTables[(component.getDcTableId() & 0xFF)] = table;
                        continue outer;
                    }
                }
            }
            finally
            {
                // The finally block also runs on the early continue, so the iterator is disposed
                // on every path.
                if (ValueConverter.isDisposable(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Flushes the writer.
     */
    public void flushWriter()
    {
        rawDataWriter.flush();
    }

    /**
     * Writes DCT coefficients for the specific data unit to the output stream using the appropriate Huffman table.
     *
     * @param coefficients  The specified DCT coefficients.
     * @param count         The number of coefficients.
     */
    public final void encodeBlocks(short[] coefficients, int count)
    {
        int[] tableMappings = encoderState.getCurrentScan().getTableMappings();
        FrameComponent[] components = encoderState.getFrame().getComponents();
        for (int i = 0; i < count; ++i)
        {
            FrameComponent component = components[tableMappings[i]];
            writeCoefficient((coefficients[i]), huffmanTables[((component.getDcTableId()) & 0xff)]);
        }
    }

    /**
     * Encodes the DC value.
     *
     * @param dcValue  The DC value.
     */
    public void encodeDcValue(short dcValue)
    {
        int i = encoderState.getCurrentScan().componentIds[0];
        FrameComponent component = encoderState.getFrame().getComponents()[i];
        writeCoefficient(dcValue, huffmanTables[((component.getDcTableId()) & 0xff)]);
    }

    /**
     * Counts the magnitude category, which is the bit length of the absolute value. For example,
     * -5 counts under 3 and 0 counts under 0.
     */
    private static void countMagnitude(short value, long[] frequency)
    {
        int num1 = value;
        if (num1 < 0)
        {
            num1 = -num1;
        }
        int num2 = 0;
        while (num1 != 0)
        {
            ++num2;
            num1 >>= 1;
        }

        ++frequency[num2];
    }

    private void writeCoefficient(short coefficientValue, HuffmanTable huffmanTable)
    {
        int value = coefficientValue;
        int num = value;
        if (num < 0)
        {
            num = -num;
            // For a negative input, value - 1 holds the ones' complement of the magnitude in its
            // low bits. For example, -5 becomes -6, whose low 3 bits are 010.
            --value;
        }

        int bitCount = 0;
        while (num != 0)
        {
            ++bitCount;
            num >>= 1;
        }

        // Writes the Huffman code for the category first; the extra bits follow.
        rawDataWriter.writeBits(huffmanTable.getCodeByValue()[bitCount], huffmanTable.getSizeByValue()[bitCount]);
        // Category 0 has no extra bits.
        if (bitCount != 0)
        {
            rawDataWriter.writeBits(value, bitCount);
        }
    }
}
