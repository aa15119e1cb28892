package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegScanState;
import com.aspose.imaging.internal.jpeg4.ScanHeader;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.ZigzagOrder;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * The Progressive scan encoder.
 */
public class ProgressiveScanEncoder extends ScanCoder {
    /**
     * The last dc values.
     */
    private final int[] lastDc;
    /**
     * The ac frequencies.
     */
    private final long[][] acFreqs;

    /**
     * The ac tables.
     */
    private final HuffmanTable[] acTables;

    /**
     * The dc frequencies.
     */
    private final long[][] dcFreqs;

    /**
     * The dc tables.
     */
    private final HuffmanTable[] dcTables;            
    
    /**
     * Next restart.
     */
    private int restartPending;

    /**
     * Restart index.
     */
    private int restartIndex;

    /**
     * Initializes a new instance of the ProgressiveScanEncoder class.
     * @param state The state.
     */
    public ProgressiveScanEncoder(JpegScanState state) {
        super(state);
        // These arrays are indexed by table id; frequency arrays are allocated lazily in
        // resetState.
        this.lastDc = new int[JpegConstants.MAX_COMPONENTS];
        
        this.acFreqs = new long[JpegConstants.TABLE_ID_COUNT][];
        this.acTables = new HuffmanTable[JpegConstants.TABLE_ID_COUNT];
        this.dcFreqs = new long[JpegConstants.TABLE_ID_COUNT][];
        this.dcTables = new HuffmanTable[JpegConstants.TABLE_ID_COUNT];
    }

    /**
     * Builds the huffman tables
     * @return The HuffmanTable array
     */
    @Override
    public HuffmanTable[] buildTables() {
        // One table is built per distinct DC and AC table id used by the scan; class 0 is DC and
        // class 1 is AC. buildHuffmanTable merges the counts in place, so they must be recounted
        // before another build.
        List list = new List();
        boolean[] dcBuilt = new boolean[JpegConstants.TABLE_ID_COUNT];
        boolean[] acBuilt = new boolean[JpegConstants.TABLE_ID_COUNT];
        ScanHeader scan = getContext().getCurrentScan();
        for (int i = 0; i < scan.componentIds.length; i++)        
        {
            byte dcId = getContext().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId();
            byte acId = getContext().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId();
            if (!dcBuilt[dcId & 0xff])
            {
                HuffmanTable table = buildHuffmanTable(dcFreqs[dcId & 0xff]);
                table.setTableClass((byte)0);
                table.setTableId(dcId);
                list.addItem(table);
                dcBuilt[dcId & 0xff] = true;
            }

            if (!acBuilt[acId & 0xff])
            {
                HuffmanTable table = buildHuffmanTable(acFreqs[acId & 0xff]);
                table.setTableId(acId);
                table.setTableClass((byte)1);
                list.addItem(table);
                acBuilt[acId & 0xff] = true;
            }
        }

        return (HuffmanTable[])list.toArray(new HuffmanTable[0]);
    }
    
    /**
     * Encodes the blocks.
     * @param blocks The blocks.
     */
    @Override
    public void encodeBlocks(CoefficientBlock[] blocks) {
        // Restart schedule with segment length 2: prepare sets pending to 2; MCU 1 leaves it at 1
        // and MCU 2 at 0; MCU 3 emits RST0 and reloads the count. Markers therefore fall every
        // segment-length MCUs, and indices cycle 0..7.
        if (getContext().getSegmentLength() != 0 && restartPending == 0)
        {
            emitRestart(restartIndex);
        }

        for (int i = 0; i < getContext().getOffsetX(); i++)
        {
            int componentId = getContext().getCurrentScan().getPredictors()[i];
            ComponentInfo component = getContext().getFrameHeader().getComponents()[componentId];
            emitCoefficients(blocks[i].getCoefficients(), lastDc[component.getId() & 0xff], dcTables[component.getDcTableId() & 0xff], acTables[component.getAcTableId() & 0xff]);
            // The raw DC is stored so that the next block of this component codes only the
            // difference.
            lastDc[component.getId() & 0xff] = blocks[i].getCoefficients()[0];
        }

        // Schedule the next restart
        if (getContext().getSegmentLength() != 0 && restartPending == 0)
        {
            restartPending = getContext().getSegmentLength();
            restartIndex++;
            // Restart marker numbers wrap after 7.
            restartIndex &= 0x07;
            restartPending--;
            return;
        }

        if (getContext().getSegmentLength() != 0)
        {
            restartPending--;
        }
    }

    /**
     * Finishes encoding.
     */
    @Override
    public void finish() {
        getContext().getBitReader().flush();
    }

    /**
     * Counts coefficient frequencies of the blocks.
     * @param blocks The blocks to count.
     */
    @Override
    public void encodeBlocksWithTables(CoefficientBlock[] blocks) {
        // Counting pass over all given blocks; frequencies feed buildTables.
        for (int i = 0; i < blocks.length; i++)
        {
            int componentId = getContext().getCurrentScan().getPredictors()[i];
            countCoefficients(blocks[i].getCoefficients(), lastDc[componentId], dcFreqs[getContext().getFrameHeader().getComponents()[componentId].getDcTableId() & 0xff], acFreqs[getContext().getFrameHeader().getComponents()[componentId].getAcTableId() & 0xff]);
            lastDc[componentId] = blocks[i].getCoefficients()[0];
        }
    }

    /**
     * Counts the blocks.
     * @param blocks The blocks to count.
     */
    public void countBlocks(CoefficientBlock[] blocks) {
        for (int i = 0; i < getContext().getOffsetX(); i++)
        {
            int componentId = getContext().getCurrentScan().getPredictors()[i];
            ComponentInfo component = getContext().getFrameHeader().getComponents()[componentId];
            countCoefficients(blocks[i].getCoefficients(), lastDc[componentId], dcFreqs[component.getDcTableId() & 0xff], acFreqs[component.getAcTableId() & 0xff]);
            lastDc[componentId] = blocks[i].getCoefficients()[0];
        }
    }

    /**
     * Prepares the encoder.
     */
    @Override
    public void prepare() {
        // getOffsetX is used as the component count and getPredictors as the component ids of the
        // scan.
        final int componentCount = getContext().getOffsetX();
        final int[] componentIds = getContext().getCurrentScan().getPredictors();
        final ComponentInfo[] components = getContext().getFrameHeader().getComponents();
        Dictionary.ValueCollection values = getContext().getHuffmanTables().getValues();

        for (int i = 0; i < componentCount; i++)
        {
            // Get info for current component
            ComponentInfo component = components[componentIds[i]];

            // Find relevant tables
            Iterator iterator = values.iterator();
            while (iterator.hasNext())
            {
                HuffmanTable table = (HuffmanTable)iterator.next();
                // Class 1 is AC, anything else DC. When several tables match, the last one found
                // wins.
                if ((table.getTableClass() & 0xff) == 1)
                {
                    if ((table.getTableId() & 0xff) == (component.getAcTableId() & 0xff))
                    {
                        acTables[component.getAcTableId() & 0xff] = table;
                    }
                }
                else if ((table.getTableId() & 0xff) == (component.getDcTableId() & 0xff))
                {
                    dcTables[component.getDcTableId() & 0xff] = table;
                }
            }
        }

        // Reset data
        ArrayHelper.clearInts(lastDc, 0, lastDc.length);
        // The first interval starts without a marker; encodeBlocks emits one only after pending
        // reaches zero.
        if (getContext().getSegmentLength() > 0)
        {
            restartPending = getContext().getSegmentLength();
        }
    }

    /**
     * Resets the encoder state.
     */
    @Override
    public void resetState() {
        ScanHeader scan = getContext().getCurrentScan();
        ComponentInfo[] components = getContext().getFrameHeader().getComponents();
        for (int i = 0; i < scan.componentIds.length; i++)
        {
            // Get info for current component
            ComponentInfo component = components[scan.componentIds[i]];

            // Allocate frequencies if missing
            if (dcFreqs[component.getDcTableId() & 0xff] == null)
            {
                // 256 symbols plus slot 256, which buildHuffmanTable reserves. Existing arrays are
                // kept, so components sharing a table id accumulate into one count.
                dcFreqs[component.getDcTableId() & 0xff] = new long[257];
            }

            if (acFreqs[component.getAcTableId() & 0xff] == null)
            {
                acFreqs[component.getAcTableId() & 0xff] = new long[257];
            }

            // Reset predictor
            lastDc[scan.componentIds[i]] = 0;
        }
    }

    /**
     * Counts coefficients of block.
     * @param coefficients The coefficients.
     * @param lastDc The last dc.
     * @param dcFreq The dc frequencies.
     * @param acFreq The ac frequencies.
     */
    public void countCoefficients(short[] coefficients, int lastDc, long[] dcFreq, long[] acFreq) {
        // Find difference between current and last dc coefficients
        int diff = coefficients[0] - lastDc;
        // The DC category is the bit length of |diff|; for example, diff -5 gives 3.
        if (diff < 0)
        {
            diff = -diff;
        }

        // Find number of bits neccessary to store integer value of dc to increment frequencies of needed symbol
        int bits = 0;
        while (diff != 0)
        {
            bits++;
            diff >>= 1;
        }

        // Increment dc frequencies dictionaries
        dcFreq[bits] += 1;

        // Update ac frequencies dictionaties for each coefficient
        int zeroCount = 0;
        for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++)
        {
            int zigzagK = ZigzagOrder.INDICES[k];
            int value = coefficients[zigzagK];
            if (value == 0)
            {
                zeroCount++;
            }
            else
            {
                // Each full run of 16 zeros costs one ZRL symbol 0xF0.
                while (zeroCount > 15)
                {
                    acFreq[0xf0] += 1;
                    zeroCount -= 16;
                }

                if (value < 0)
                {
                    value = -value;
                }

                int neededBits = 1;
                value >>= 1;
                while (value != 0)
                {
                    neededBits++;
                    value >>= 1;
                }

                // Increment frequency of needed code symbol, which represents group of adjacent zeros and next non-zero value
                acFreq[(zeroCount << 4) + neededBits] += 1;
                zeroCount = 0;
            }
        }

        // Increment end of block symbol frequency
        if (zeroCount > 0)
        {
            acFreq[0] += 1;
        }
    }

    /**
     * Emits a restart.
     * @param restartNumber The number of restart.
     */
    private void emitRestart(int restartNumber) {
        getContext().getBitReader().flush();
        getContext().getBitReader().writeByte((byte)(0xd0 + restartNumber));
        // DC prediction restarts after each marker.
        ArrayHelper.clearInts(lastDc, 0, lastDc.length);
    }

    /**
     * Emits encoded coefficients.
     * @param coefficients The coefficients.
     * @param lastDc The last dc.
     * @param dcTable The dc table.
     * @param acTable The ac table.
     */
    private void emitCoefficients(short[] coefficients, int lastDc, HuffmanTable dcTable, HuffmanTable acTable) {
        // get difference beetween last dc of component and current, get it's sign
        int diff = coefficients[0] - lastDc;
        // For negative values, the low bits of value - 1 carry the JPEG form. For example, -5
        // gives -6, whose low 3 bits are 010 = 2, and extendSign maps 2 back to -5.
        int sign = diff;
        if (diff < 0)
        {
            sign--;
            diff = -diff;
        }

        // determine how many bits we need to store this difference
        int bits = 0;
        while (diff != 0)
        {
            bits++;
            diff >>= 1;
        }

        // A DC category may exceed the AC limit by one; beyond 11 bits the value cannot be coded.
        if (bits > defaultDepth + 1)
        {
        	throw new com.aspose.imaging.internal.Exceptions.Exception("Bad DCT coef");
        }

        // write huffman code for needed symbol
        getContext().getBitReader().writeBits(dcTable.getCodes()[bits], dcTable.getCodeLengths()[bits]);

        // if difference between coefficients is not 0 then write it's representation as is, just bit string
        if (bits != 0)
        {
            getContext().getBitReader().writeBits(sign, bits);
        }

        int zeroCount = 0;
        for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++)
        {
            int zigzagK = ZigzagOrder.INDICES[k];
            int value = coefficients[zigzagK];
            if (value == 0)
            {
                zeroCount++;
            }
            else
            {
                // Runs longer than 15 need a ZRL code per 16 zeros before the value.
                while (zeroCount > 15)
                {
                    getContext().getBitReader().writeBits(acTable.getCodes()[0xf0], acTable.getCodeLengths()[0xf0]);
                    zeroCount -= 16;
                }

                sign = value;
                if (value < 0)
                {
                    sign--;
                    value = -value;
                }

                bits = 1;
                value >>= 1;
                while (value != 0)
                {
                    bits++;
                    value >>= 1;
                }

                if (bits > defaultDepth)
                {
                	throw new com.aspose.imaging.internal.Exceptions.Exception("Bad dct coef");
                } 

                int k1 = (zeroCount << 4) + bits;
                getContext().getBitReader().writeBits(acTable.getCodes()[(k1)], acTable.getCodeLengths()[(k1)]);
                getContext().getBitReader().writeBits(sign, bits);
                zeroCount = 0;
            }
        }

        // if top 4 bits == 0 and low 4 bits == 0 it is encoded as code 0x00, just as end of block
        if (zeroCount > 0)
        {
            getContext().getBitReader().writeBits(acTable.getCodes()[0], acTable.getCodeLengths()[0]);
        }
    }
}
