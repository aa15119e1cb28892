/*
 * Decodes DC-only Huffman data from a JPEG scan, one DC difference per scan component, without
 * adding any predictor. initTables must run first: for each scan component it stores the matching
 * DC table by id and resets the bit buffer. decodeBlock and decodeFirstComponent then call
 * decodeValue, which reads a size category through decodeSymbol, reads that many extra bits and
 * sign-extends them. The bitState field carries leftover bits from one call to the next. The
 * full-block decode(short[][]) always throws.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.TypeUtils;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Huffman decoder for DC JPEG scans.
 */
public class DcHuffmanDecoder extends HuffmanDecoderBase
{
    private final HuffmanTable[] dcTables;
    private BitState bitState;

    public DcHuffmanDecoder(ScanDecoder2 decoder)
    {
        super(decoder);
        // Indexed by the DC table id masked to 0..255, so ids must be below 10 to fit.
        dcTables = new HuffmanTable[10];
        bitState = new BitState();
    }

    @Override
    public int decode(short[][] components)
    {
        // Callers of this class use decodeBlock or decodeFirstComponent instead.
        throw new NotSupportedException();
    }

    @Override
    public void initTables()
    {
        // The value from getRestartInterval() is used here as the number of components in the
        // scan.
        int componentCount = decoderState.getScan().getRestartInterval();
        for (int component = 0; component < componentCount; component++)
        {
            // getTableMappings() maps a position in the scan to an index into the frame's
            // component array.
            int imageComponent = getDecoderState().getScan().getTableMappings()[component];
            FrameComponent frameComponent = decoderState.getFrame().getComponents()[imageComponent];

            Iterator iterator = decoderState.getSegments().getHuffmanTables().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    // Ids are compared as unsigned bytes, and the break keeps the first matching
                    // table in segment order.
                    if ((table.getTableId() & 255) == (frameComponent.getDcTableId() & 255))
                    {
                        dcTables[frameComponent.getDcTableId() & 255] = table;
                        break;
                    }
                }
            }
            finally
            {
                // The finally block disposes the iterator when it implements IDisposable, even if
                // the loop throws.
                if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Any buffered bits are discarded so decoding after a table load starts from an empty
        // buffer.
        bitState = new BitState();
    }

    public boolean decodeFirstComponent(short[] output)
    {
        FrameComponent component = decoderState.getFrame().getComponents()[0];
        // Always uses frame component 0, whatever the scan's table mappings say.
        return decodeValue(output, dcTables[component.getDcTableId() & 255]);
    }

    public boolean decodeBlock(short[] output)
    {
        ScanHeader scan = decoderState.getScan();
        int componentCount = scan.getRestartInterval();

        for (int component = 0; component < componentCount; component++)
        {
            int componentIndex = scan.getTableMappings()[component];
            FrameComponent frameComponent = decoderState.getFrame().getComponents()[componentIndex];

            short result = 0;
            // A one-element array serves as the out parameter for decodeValue.
            short[] value = new short[] { result };
            if (!decodeValue(value, dcTables[frameComponent.getDcTableId() & 255]))
            {
                // Stops at the first component that fails; values for earlier components are
                // already in output.
                return false;
            }

            output[component] = value[0];
        }

        return true;
    }

    private boolean decodeValue(short[] output, HuffmanTable table)
    {
        int[] symbol = new int[] { 0 };
        // localBitState[0] is the same object as the bitState field, so the helpers update the
        // field directly.
        BitState[] localBitState = new BitState[] { bitState };

        boolean result = decodeSymbol(table, symbol, localBitState);
        int diff = symbol[0];
        localBitState[0].copyTo(bitState);

        if (!result)
        {
            return false;
        }

        // Categories above 15 have no entry in the 16-entry extendValue tables.
        if (diff > 15)
        {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg huffman code");
        }

        if (diff != 0)
        {
            // Example: category 3 with extra bits 010 gives extendValue(2, 3) = 2 - 7 = -5, and
            // bits 110 give 6.
            boolean ok = ensureBits(diff, localBitState);
            localBitState[0].copyTo(bitState);
            if (!ok)
            {
                return false;
            }

            int[] temp = new int[] { readBits(diff, localBitState) };
            localBitState[0].copyTo(bitState);

            diff = extendValue(temp[0], diff);
        }

        output[0] = (short) diff;
        return true;
    }
}
