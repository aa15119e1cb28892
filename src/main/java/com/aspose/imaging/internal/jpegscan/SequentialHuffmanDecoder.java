/*
 * Decodes baseline sequential JPEG scans, one 8x8 block per scan component on each call to decode.
 * initTables must run first: it finds the DC and AC tables for each scan position and resets the
 * restart countdown and the bit state. Each block reads a DC size category plus extra bits, which
 * are added to the component's prevDc predictor. It then reads AC run/size symbols, placing values
 * in zigzag order until an end-of-block symbol or position 63. Bits left over are saved in
 * initialState between calls; when the data runs out, decode saves the state and returns -1. Every
 * getBitCount() calls a restart marker is read and checked, which clears the predictors and the
 * buffered bits.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.enums.TypeUtils;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpegcommon.ZigzagTable;
import com.aspose.imaging.system.IDisposable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Huffman decoder for sequential JPEG scans.
 */
public class SequentialHuffmanDecoder extends HuffmanDecoderBase
{
    /**
     * Indexed by position in the scan, not by table id.
     */
    private final HuffmanTable[] acTables;
    private final HuffmanTable[] dcTables;

    private int restartCountdown;
    /**
     * Bit buffer carried from one decode call to the next.
     */
    private BitState initialState;

    public SequentialHuffmanDecoder(ScanDecoder2 decoder)
    {
        super(decoder);

        decoderState = decoder;
        dcTables = new HuffmanTable[10];
        acTables = new HuffmanTable[10];
        // getBitCount() is used as the number of calls between restart markers; 0 disables them.
        restartCountdown = decoderState.getBitCount();

        initialState = new BitState();
    }

    @Override
    public int decode(short[][] components)
    {
        if (decoderState.getBitCount() != 0)
        {
            if (restartCountdown == 0)
            {
                handleRestartMarker();
            }
        }

        int[] tableMappings = decoderState.getScan().getTableMappings();
        int componentCount = decoderState.getScan().getRestartInterval();
        int[] zigzagOrder = ZigzagTable.naturalOrder;

        // Work is done on a copy, and initialState is updated only when decode returns.
        BitState bitState = initialState.copy();

        int[] value = new int[2];
        int[] symbol = new int[] { 0 };
        BitState[] bitStateArray = new BitState[] { bitState };

        for (int component = 0; component < componentCount; component++)
        {
            short[] values = components[component];

            if (!decodeSymbol(dcTables[component], symbol, bitStateArray))
            {
                bitState = bitStateArray[0];
                bitStateArray[0].copyTo(initialState);
                // -1 tells the caller that no complete set of blocks could be decoded with the
                // data so far.
                return -1;
            }

            int diff = symbol[0];
            bitState = bitStateArray[0];

            if (diff > 15)
            {
                throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg huffman code");
            }

            if (diff != 0)
            {
                if (!ensureBits(diff, bitStateArray))
                {
                    bitState = bitStateArray[0];
                    bitStateArray[0].copyTo(initialState);
                    return -1;
                }

                value[0] = readBits(diff, bitStateArray);
                bitState = bitStateArray[0];
                diff = extendValue(value[0], diff);
            }

            int imageComponentIndex = tableMappings[component];
            // Example: a predictor of 100 and a difference of -5 give 95, which also becomes the
            // new predictor for that frame component.
            int currentDc = diff + prevDc[imageComponentIndex];
            prevDc[imageComponentIndex] = currentDc;

            // Positions skipped by zero runs are never written, so callers must pass zeroed
            // blocks.
            values[0] = (short) currentDc;

            for (int k = 1; k < 64; k++)
            {
                symbol[0] = currentDc;
                if (!decodeSymbol(acTables[component], symbol, bitStateArray))
                {
                    bitState = bitStateArray[0];
                    bitStateArray[0].copyTo(initialState);
                    return -1;
                }

                int acSymbol = symbol[0];
                bitState = bitStateArray[0];

                // The high nibble is the count of zeros to skip; the low nibble is the size of the
                // value bits.
                int zeros = acSymbol >> 4;
                int amplitude = acSymbol & 15;

                if (amplitude != 0)
                {
                    // For symbol 0x23, k moves past 2 zeros, and 3 value bits are read for the
                    // next position.
                    k += zeros;

                    // A run that passes position 63 ends the block without storing a value.
                    if (k > 63)
                    {
                        break;
                    }

                    if (!ensureBits(amplitude, bitStateArray))
                    {
                        bitState = bitStateArray[0];
                        bitStateArray[0].copyTo(initialState);
                        return -1;
                    }

                    value[0] = readBits(amplitude, bitStateArray);
                    bitState = bitStateArray[0];
                    // currentDc holds the AC value from here on; the DC predictor has already been
                    // stored.
                    currentDc = extendValue(value[0], amplitude);

                    values[zigzagOrder[k]] = (short) currentDc;
                }
                else if (zeros == 15)
                {
                    // ZRL: 15 here plus the loop's own step skips 16 zeros.
                    k += 15;
                }
                else
                {
                    // Size 0 with a run other than 15 ends the block, as EOB (0x00) does.
                    break;
                }
            }
        }

        bitState.copyTo(initialState);
        // The countdown drops once per successful call; the next call after it reaches 0 expects a
        // marker.
        restartCountdown--;

        // On success the result is the number of blocks decoded, one per scan component.
        return componentCount;
    }

    @Override
    public void initTables()
    {
        int componentCount = decoderState.getScan().getRestartInterval();
        int[] tableMappings = decoderState.getScan().getTableMappings();
        FrameComponent[] components = decoderState.getFrame().getComponents();

        for (int i = 0; i < componentCount; ++i)
        {
            FrameComponent component = components[tableMappings[i]];

            Iterator iterator = decoderState.getSegments().getHuffmanTables().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    if ((table.getTableClass() & 255) == 1)
                    {
                        if ((table.getTableId() & 255) == (component.getAcTableId() & 255))
                        {
                            // There is no break, so the last table in segment order that matches
                            // wins.
                            acTables[i] = table;
                        }
                    }
                    else
                    {
                        if ((table.getTableId() & 255) == (component.getDcTableId() & 255))
                        {
                            dcTables[i] = table;
                        }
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

        restartCountdown = decoderState.getBitCount();
        initialState = new BitState();
    }

    private void handleRestartMarker()
    {
        // Bits left before the marker are padding and are dropped.
        initialState.bitCount = 0;
        restartCountdown = decoderState.getBitCount();

        byte marker = reader.readMarker();
        // Only the RST0 to RST7 marker codes (0xD0 to 0xD7) are accepted here.
        if ((marker & 255) >= 208 && (marker & 255) <= 215)
        {
            // Each restart interval begins with all DC predictors at 0.
            Arrays.fill(prevDc, 0);
            return;
        }

        throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg marker");
    }
}
