/*
 * Decodes the entropy-coded data of progressive JPEG scans. initTables must run at the start of
 * each scan. It picks one of four pass kinds from the scan header: DC or AC band by spectralStart,
 * first or refining pass by successiveHigh. It also loads the Huffman tables that pass needs,
 * resets DC predictions, the EOB run and the bit state, and writes successiveLow into the reader's
 * coefficient table for every coded spectral position. decode then sends each call to the matching
 * pass method; the DC passes handle several blocks per call and the AC passes handle one block
 * (buffer[0]). The pass methods share decoderState2, eobRun and prevDc, consume an RST marker
 * through restartCountdown when one is due, and return -1 when a symbol or enough bits cannot be
 * obtained.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.common.ZigZagTable;

import java.util.Arrays;

/**
 * Relies on HuffmanDecoderBase for decoderState, reader, prevDc and the helpers decodeSymbol,
 * ensureBits, readBits and extendValue.
 */
public class ProgressiveScanDecoder extends HuffmanDecoderBase
{
    /**
     * Holds the tables loaded by DC table id in first DC passes; decodeDcFirst reads them by each
     * component's DC table id, so ids index slots 0 to 3.
     */
    private final HuffmanTable[] acHuffmanTables = new HuffmanTable[4];
    /**
     * Bit-reader state of the Huffman helpers. Each helper receives it in a one-element array and
     * may replace it, so the array's content is written back after every call. It is replaced by a
     * new state per scan and at each restart marker.
     */
    private HuffmanBitState decoderState2 = new HuffmanBitState();

    /**
     * Number of further blocks in the current AC band that the stream marks as having no more
     * coded coefficients. While it is positive, decodeAcFirst skips blocks and decodeAcRefine only
     * applies correction bits.
     */
    private int eobRun;
    /**
     * Single table used by both AC passes, fetched from the segment map at key 0x10 | AC table id.
     */
    private HuffmanTable dcHuffmanTable;
    /**
     * One of the DecodingPass constants, set by initTables and read by decode.
     */
    private int passType;
    /**
     * Calls left before a restart marker is expected, reloaded from decoderState.getBitCount().
     * When it has reached 0 and that count is non-zero, the next pass call reads the marker first.
     */
    private int restartCountdown;

    public ProgressiveScanDecoder(ScanDecoder2 reader)
    {
        super(reader);

        // Ten rows of 64 entries, all preset to -1. initTables overwrites the entries of coded
        // spectral positions with successiveLow, so -1 marks a position no scan has covered yet.
        int[][] coefficients = new int[10][];
        for (int i = 0; i < coefficients.length; i++)
        {
            coefficients[i] = new int[64];
            Arrays.fill(coefficients[i], -1);
        }
        reader.setCoefficients(coefficients);
    }

    public int decodeAcFirst(short[][] buffer)
    {
        // The check runs before any decoding, so the marker between two intervals is consumed by
        // the first call of the new interval.
        if (decoderState.getBitCount() != 0 && restartCountdown == 0)
        {
            handleRestartMarker();
        }

        int startIndex = 0;

        // A block inside a pending EOB run carries no symbols: only the run is decremented and 0
        // is returned.
        if (eobRun <= 0)
        {
            ScanHeader scan = decoderState.getScan();
            byte start = scan.spectralStart;
            byte end = scan.spectralEnd;
            short[] block = buffer[0];

            int successiveLow = scan.getSuccessiveLow();
            for (int i = ((start) & 0xff), isEnd = ((end) & 0xff); i <= isEnd; ++i)
            {
                int[] out = new int[]{0};
                HuffmanBitState[] tmp = new HuffmanBitState[]{decoderState2};
                boolean flag = !decodeSymbol(dcHuffmanTable, out, tmp);
                int symbol = out[0];
                decoderState2 = tmp[0];
                if (flag)
                {
                    return -1;
                }

                // The high nibble is the zero run and the low nibble the magnitude size; for
                // example, 0x23 skips two zero positions and then reads 3 bits for the value.
                int zeroRun = symbol >> 4;
                symbol &= 0xf;
                if (symbol != 0)
                {
                    i += zeroRun;
                    // Stops a run that would carry i past the 64 zigzag positions before ORDER[i]
                    // is indexed.
                    if (i >= ZigZagTable.ORDER.length)
                    {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg data");
                    }

                    tmp = new HuffmanBitState[]{decoderState2};
                    flag = !ensureBits(symbol, tmp);
                    decoderState2 = tmp[0];

                    if (flag)
                    {
                        return -1;
                    }

                    int bits = readBits(symbol, tmp = new HuffmanBitState[]{decoderState2});
                    decoderState2 = tmp[0];
                    int value = extendValue(bits, symbol);
                    // Scales the value back to its place for this pass; for example, an extended
                    // value of 3 with successiveLow 1 is stored as 6.
                    block[ZigZagTable.ORDER[i]] = (short) (value << successiveLow);
                }
                else
                {
                    // Size 0 with a run below 15 means an EOB run of 2^run blocks plus run extra
                    // bits. For example, symbol 0x20 followed by bits 11 gives 4 + 3 = 7 blocks,
                    // this one included.
                    if (zeroRun != 15)
                    {
                        eobRun = 1 << zeroRun;
                        if (zeroRun != 0)
                        {
                            tmp = new HuffmanBitState[]{decoderState2};
                            flag = !ensureBits(zeroRun, tmp);
                            decoderState2 = tmp[0];
                            if (flag)
                            {
                                return -1;
                            }

                            tmp = new HuffmanBitState[]{decoderState2};
                            int bits = readBits(zeroRun, tmp);
                            decoderState2 = tmp[0];
                            eobRun += (bits);
                        }

                        // The current block is the first of the run, so in the example the next 6
                        // calls are skipped.
                        --eobRun;
                        break;
                    }

                    // Run 15 with size 0 covers 16 zero positions: 15 added here plus the loop
                    // increment.
                    i += 15;
                }
            }

            // 1 tells the caller the block was decoded; the skip path leaves 0.
            startIndex = 1;
        }
        else
        {
            --eobRun;
        }

        --restartCountdown;
        return startIndex;
    }

    @Override
    public int decode(short[][] buffer)
    {
        // Uses the passType chosen by the last initTables, so initTables must run before the first
        // decode of a scan.
        switch (passType)
        {
            case DecodingPass.dcFirst:
                return decodeDcFirst(buffer);
            case DecodingPass.acFirst:
                return decodeAcFirst(buffer);
            case DecodingPass.dcRefine:
                return decodeDcRefine(buffer);
            case DecodingPass.acRefine:
                return decodeAcRefine(buffer);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void initTables()
    {
        if (decoderState.getBitCount() > 0)
        {
            restartCountdown = decoderState.getBitCount();
        }

        ScanHeader scan = decoderState.getScan();
        // A band that starts at position 0 is a DC scan; any other start is an AC scan.
        boolean isDCFirstPass = (((scan.spectralStart) & 0xff) == 0);
        int[][] coefficients = decoderState.getCoefficients();
        // i is the component's position within the scan, so coefficient rows and prevDc slots
        // follow scan order.
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            for (int j = (((scan.spectralStart) & 0xff)); j <= (((scan.spectralEnd) & 0xff)); ++j)
            {
                coefficients[i][j] = (scan.getSuccessiveLow());
            }

            prevDc[i] = 0;
        }

        // successiveHigh 0 marks the first pass over this band; any other value marks a refinement
        // pass.
        if (scan.getSuccessiveHigh() == 0)
        {
            passType = isDCFirstPass ? DecodingPass.dcFirst : DecodingPass.acFirst;
        }
        else
        {
            passType = isDCFirstPass ? DecodingPass.dcRefine : DecodingPass.acRefine;
        }

        int restartInterval = scan.getRestartInterval();
        int[] tableMappings = scan.getTableMappings();
        FrameComponent[] components = decoderState.getFrame().getComponents();
        IntKeyedMap<HuffmanTable> segments = decoderState.getSegments();
        // Visits getRestartInterval() entries of tableMappings, each naming a frame component. DC
        // refinement loads nothing because it reads raw bits only. For AC scans the last mapped
        // component decides dcHuffmanTable.
        for (int i = 0; i < restartInterval; ++i)
        {
            FrameComponent component = components[tableMappings[i]];
            if (isDCFirstPass)
            {
                if (scan.getSuccessiveHigh() == 0)
                {
                    acHuffmanTables[((component.getDcTableId()) & 0xff)] = segments.getValue(((component.getDcTableId()) & 0xff));
                }
            }
            else
            {
                // AC tables are keyed at 16 + AC table id; for example, AC id 1 is key 0x11.
                dcHuffmanTable = segments.getValue(0x10 | ((component.getAcTableId()) & 0xff));
            }
        }

        eobRun = 0;
        decoderState2 = new HuffmanBitState();
    }

    public int decodeAcRefine(short[][] output)
    {
        // posBit is the bit this pass adds and negBit is its negative form; with successiveLow 1,
        // posBit is 2 and negBit is -2.
        int posBit = 1 << decoderState.getScan().getSuccessiveLow();
        int negBit = -1 << decoderState.getScan().getSuccessiveLow();
        if (decoderState.getBitCount() != 0 && restartCountdown == 0)
        {
            handleRestartMarker();
        }

        int zeroRun;
        int startIndex = decoderState.getScan().spectralStart & 0xff;
        int endIndex = decoderState.getScan().spectralEnd & 0xff;
        int i = startIndex;
        // Symbols are read only when no EOB run is pending. Otherwise the whole band goes to the
        // correction-only loop below.
        if (eobRun == 0)
        {
            for (i = startIndex; i <= endIndex; i++)
            {
                int[] out = new int[]{0};
                HuffmanBitState[] tmp = new HuffmanBitState[]{decoderState2};
                boolean flag = !decodeSymbol(dcHuffmanTable, out, tmp);
                int symbolValue = out[0];
                decoderState2 = tmp[0];
                if (flag)
                {
                    return -1;
                }

                zeroRun = symbolValue >> 4;
                int newSymbolValue = symbolValue & 0xf;
                // A non-zero size means one coefficient becomes non-zero here, and its single sign
                // bit selects posBit or negBit.
                if (newSymbolValue != 0)
                {
                    tmp = new HuffmanBitState[]{decoderState2};
                    flag = !ensureBits((1), tmp);
                    decoderState2 = tmp[0];

                    if (flag)
                    {
                        return -1;
                    }

                    int bit = readBits(1, tmp = new HuffmanBitState[]{decoderState2});
                    decoderState2 = tmp[0];
                    newSymbolValue = ((bit) != 0) ? posBit : negBit;
                }
                else if (zeroRun != 15)
                {
                    // Size 0 with a run below 15 starts an EOB run of 2^run plus run extra bits.
                    // The loop exits without decrementing the run, because the code after it
                    // refines the rest of this block and then decrements.
                    eobRun = 1 << zeroRun;
                    if (zeroRun != 0)
                    {
                        tmp = new HuffmanBitState[]{decoderState2};
                        flag = !ensureBits(zeroRun, tmp);
                        decoderState2 = tmp[0];
                        if (flag)
                        {
                            return -1;
                        }

                        tmp = new HuffmanBitState[]{decoderState2};
                        int extraEob = readBits(zeroRun, tmp);
                        decoderState2 = tmp[0];
                        eobRun += (extraEob);
                    }

                    break;
                }

                // Walks forward from i. Each coefficient that is already non-zero receives one
                // correction bit, and each zero uses up one step of the run. The walk stops on the
                // (run+1)th zero, which is where the new coefficient goes. For ZRL (run 15, size
                // 0) that zero is simply passed, so 16 zeros are covered.
                do
                {
                    int zigZagIndex = ZigZagTable.ORDER[i];
                    short coefficient = output[0][zigZagIndex];
                    if (coefficient != 0)
                    {
                        tmp = new HuffmanBitState[]{decoderState2};
                        flag = !ensureBits((1), tmp);
                        decoderState2 = tmp[0];

                        if (flag)
                        {
                            return -1;
                        }

                        int bit = readBits(1, tmp = new HuffmanBitState[]{decoderState2});
                        decoderState2 = tmp[0];
                        // A set bit adds the pass bit on the coefficient's own side of zero,
                        // unless that bit is already present; for example, with posBit 2, 4
                        // becomes 6 and -4 becomes -6.
                        if (bit != 0 && (coefficient & posBit) == 0)
                        {
                            if (coefficient >= 0)
                            {
                                output[0][zigZagIndex] += (short) (posBit);
                            }
                            else
                            {
                                output[0][zigZagIndex] += (short) (negBit);
                            }
                        }
                    }
                    else if (--zeroRun < 0)
                    {
                        break;
                    }

                    i++;
                }
                while (i <= endIndex);

                if (newSymbolValue != 0)
                {
                    // Guards ORDER[i] when the walk ran to the end of the band without finding the
                    // target zero.
                    if (i >= ZigZagTable.ORDER.length)
                    {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg data");
                    }

                    int zigZagIndex = ZigZagTable.ORDER[i];
                    output[0][zigZagIndex] = (short) newSymbolValue;
                }
            }
        }

        // Reached with a pending run, either from an earlier block or from an EOB just read. i
        // continues from where symbol decoding stopped, so the remaining non-zero coefficients of
        // this block still receive their correction bits.
        if (eobRun > 0)
        {
            for (; i <= endIndex; i++)
            {
                int zigZagIndex = ZigZagTable.ORDER[i];
                short coefficient = output[0][zigZagIndex];
                if (coefficient != 0)
                {
                    HuffmanBitState[] tmp = new HuffmanBitState[]{decoderState2};
                    boolean flag = !ensureBits((1), tmp);
                    decoderState2 = tmp[0];
                    if (flag)
                    {
                        return -1;
                    }

                    int bit = readBits(1, tmp = new HuffmanBitState[]{decoderState2});
                    decoderState2 = tmp[0];
                    if (bit != 0 && (coefficient & posBit) == 0)
                    {
                        if (coefficient >= 0)
                        {
                            output[0][zigZagIndex] += (short) (posBit);
                        }
                        else
                        {
                            output[0][zigZagIndex] += (short) (negBit);
                        }
                    }
                }
            }

            --eobRun;
        }

        --restartCountdown;
        // Returns 1 on every successful call, whether or not the block was inside a run.
        return 1;
    }

    public int decodeDcRefine(short[][] output)
    {
        if (decoderState.getBitCount() != 0 && restartCountdown == 0)
        {
            handleRestartMarker();
        }

        // Reads one raw bit per block with no Huffman symbol; a set bit ORs 1 << successiveLow
        // into the DC term. Returns the block count.
        int restartInterval = decoderState.getScan().getRestartInterval();
        int shift = decoderState.getScan().getSuccessiveLow();
        for (int i = 0; i < restartInterval; ++i)
        {
            HuffmanBitState[] tmp = new HuffmanBitState[]{decoderState2};
            boolean flag = !ensureBits((1), tmp);
            decoderState2 = tmp[0];
            if (flag)
            {
                return -1;
            }

            int bit = readBits(1, tmp = new HuffmanBitState[]{decoderState2});
            decoderState2 = tmp[0];
            if (bit != 0)
            {
                output[i][0] = (short) (((output[i][0]) | (short) (1 << shift)));
            }
        }

        --restartCountdown;
        return restartInterval;
    }

    /**
     * For each of the getRestartInterval() blocks, the size category is read with the table of the
     * block's component DC id, and the extra bits give a difference that is added to that
     * component's prevDc. For example, prevDc 10 and difference -2 give 8, which is stored as 16
     * when successiveLow is 1.
     */
    private int decodeDcFirst(short[][] output)
    {
        if (decoderState.getBitCount() != 0 && restartCountdown == 0)
        {
            handleRestartMarker();
        }

        int restartInterval = decoderState.getScan().getRestartInterval();
        for (int i = 0; i < restartInterval; ++i)
        {
            int componentIndex = decoderState.getScan().getTableMappings()[i];
            int[] out = new int[]{0};
            HuffmanBitState[] tmp = new HuffmanBitState[]{decoderState2};
            boolean flag = !decodeSymbol(acHuffmanTables[((decoderState.getFrame().getComponents()[componentIndex].getDcTableId()) & 0xff)], out, tmp);
            int number = out[0];
            decoderState2 = tmp[0];
            if (flag)
            {
                return -1;
            }

            if (number != 0)
            {
                tmp = new HuffmanBitState[]{decoderState2};
                flag = !ensureBits((number), tmp);
                decoderState2 = tmp[0];

                if (flag)
                {
                    return -1;
                }

                int bits = readBits(number, tmp = new HuffmanBitState[]{decoderState2});
                decoderState2 = tmp[0];
                number = extendValue(bits, number);
            }

            // prevDc carries each component's running DC value across calls until initTables or a
            // restart marker clears it.
            int previousDcCoefficient = number + prevDc[componentIndex];
            prevDc[componentIndex] = previousDcCoefficient;
            output[i][0] = (short) (previousDcCoefficient << (decoderState.getScan().getSuccessiveLow()));
        }

        --restartCountdown;
        return restartInterval;
    }

    /**
     * Accepts only RST0 to RST7 (0xD0 to 0xD7). It then resets what a restart begins afresh: DC
     * predictions, the EOB run and the bit state. The countdown is reloaded before the marker is
     * read.
     */
    private void handleRestartMarker()
    {
        restartCountdown = decoderState.getBitCount();
        byte marker = reader.readMarker();
        if (((marker) & 0xff) < 0xd0 || ((marker) & 0xff) > 0xd7)
        {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Invalid jpeg marker");
        }

        Arrays.fill(prevDc, 0);
        eobRun = 0;
        decoderState2 = new HuffmanBitState();
    }

    /**
     * Pass kinds as int constants; the static block registers their display names with the Enum
     * registry.
     */
    private static final class DecodingPass extends com.aspose.imaging.system.Enum
    {
        public static final int dcFirst = 0;
        public static final int acFirst = 1;
        public static final int dcRefine = 2;
        public static final int acRefine = 3;

        static
        {
            com.aspose.imaging.system.Enum.register(new DecodingPassRegistration());
        }

        private static final class DecodingPassRegistration extends SimpleEnum
        {
            DecodingPassRegistration()
            {
                super(DecodingPass.class, Integer.class);
                addConstant("DCFirstDecoder", dcFirst);
                addConstant("ACFirstDecoder", acFirst);
                addConstant("DCRefineDecoder", dcRefine);
                addConstant("ACRefineDecoder", acRefine);
            }
        }
    }
}
