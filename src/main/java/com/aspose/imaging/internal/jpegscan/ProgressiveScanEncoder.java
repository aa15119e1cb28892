/*
 * Encodes the coefficient data of progressive JPEG scans in one of four pass kinds, chosen by
 * initialize or prepareFrequencies from spectralStart and successiveHigh. The same encode path
 * runs in two modes. While collectingFrequencies is set, emitSymbol only counts symbol values per
 * table id and all bit output is dropped. createHuffmanTables then builds tables from those counts
 * and clears the flag, after which encode writes codes looked up in the segment buffer through
 * rawDataWriter. Between calls the encoder carries DC predictions per component, an EOB run of
 * blocks whose band ends in zeros, and correction bits buffered until that run is written.
 */
package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.ScanState;
import com.aspose.imaging.internal.jpeg.common.ZigZagTable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;

/**
 * Progressive JPEG scan encoder.
 */
public class ProgressiveScanEncoder extends HuffmanEncoderBase
{
    /**
     * Size of correctionBits. One block can add up to 63 buffered bits, so a pending run is
     * flushed once more than 1000 - 63 = 937 bits are held.
     */
    private static final int bufferCapacity = 1000;

    /**
     * Symbol counts per table id (0 to 3), with 257 entries each, filled by emitSymbol in counting
     * mode.
     */
    private final long[][] frequencyCounts = new long[4][];

    /**
     * Number of correction bits held in correctionBits[0..bufferedBitCount) for the blocks of the
     * pending EOB run.
     */
    private int bufferedBitCount;
    /**
     * Blocks whose band ended in zeros and whose EOB symbol is not written yet; it is flushed at
     * 32767.
     */
    private int eobRun;
    private int[] correctionBits;
    /**
     * Table id used for AC symbols and EOB runs; when a scan has several components, the last one
     * visited sets it.
     */
    private byte huffmanTableId;
    private int passType;
    private boolean collectingFrequencies;

    /**
     * Last DC value, already shifted by successiveLow, per component index taken from
     * tableMappings.
     */
    private int[] previousDcValues = new int[5];

    public ProgressiveScanEncoder(ScanState encoderState, JpegBitWriter rawDataWriter)
    {
        super(encoderState, rawDataWriter);
    }

    /**
     * Based on the frequency stored in <see cref="frequencyCounts"/> builds the Huffman tables.
     *
     * @return  Array that contains Huffman tables created based on the frequency information.
     */
    @Override
    public HuffmanTable[] createHuffmanTables()
    {
        final List<HuffmanTable> result = new List<HuffmanTable>();
        // Writes the pending EOB run first, which in counting mode adds its symbol to the counts
        // before the tables are built.
        flushEobRun();
        boolean[] emitted = new boolean[4];
        ScanHeader scan = getEncoderState().getCurrentScan();
        boolean flag = ((scan.spectralStart & 0xff) == 0);
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            FrameComponent component = getEncoderState().getFrame().getComponents()[scan.componentIds[i]];
            byte id = component.getAcTableId();
            // emitted is indexed by table id, so a table shared by several components is built
            // only once.
            if (!emitted[(id & 0xFF)])
            {
                HuffmanTable table;
                if (flag)
                {
                    // DC refinement scans write raw bits only and need no table.
                    if (scan.getSuccessiveHigh() != 0)
                    {
                        continue;
                    }

                    id = component.getDcTableId();
                    if (emitted[(id & 0xFF)])
                    {
                        continue;
                    }

                    // DC tables get class 0 and AC tables get class 1.
                    table = HuffmanEncoderBase.buildHuffmanTable(frequencyCounts[(id & 0xFF)]);
                    table.setTableClass((byte) 0);
                    table.setTableId((byte) id);
                }
                else
                {
                    table = HuffmanEncoderBase.buildHuffmanTable(frequencyCounts[(id & 0xFF)]);
                    table.setTableClass((byte) 1);
                    table.setTableId((byte) id);
                }

                result.addItem(table);
                emitted[(id & 0xFF)] = true;
            }
        }

        // From here on, encode writes bits instead of counting.
        collectingFrequencies = false;
        return result.toArray(new HuffmanTable[0]);
    }

    /**
     * Encodes the passed array of DCT coefficients.
     *
     * @param coefficients  DCT coefficients.
     */
    @Override
    public void encode(short[][] coefficients)
    {
        switch (passType)
        {
            case DecodingPass.dcFirst:
                encodeDcFirst(coefficients);
                break;
            case DecodingPass.acFirst:
                encodeAcFirst(coefficients);
                break;
            case DecodingPass.dcRefine:
                encodeDcRefine(coefficients);
                break;
            case DecodingPass.acRefine:
                encodeAcRefine(coefficients);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Flushes the bit writer.
     */
    @Override
    public void flush()
    {
        flushEobRun();
        finishStream();
    }

    /**
     * Counts symbols for the passed array of DCT coefficients.
     *
     * @param coefficients  DCT coefficients.
     */
    @Override
    public void countSymbols(short[][] coefficients)
    {
        // encode then only changes the counts and the EOB-run and correction-bit state; nothing
        // reaches the writer.
        collectingFrequencies = true;
        encode(coefficients);
    }

    /**
     * Prepares the encoder instance.
     */
    @Override
    public void initialize()
    {
        // DC predictions restart at 0 for each scan.
        previousDcValues = new int[5];
        final ScanHeader scan = getEncoderState().getCurrentScan();
        boolean flag = ((scan.spectralStart & 0xff) == 0);
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            byte id;
            final FrameComponent component = getEncoderState().getFrame().getComponents()[scan.componentIds[i]];
            id = flag ? component.getDcTableId() : component.getAcTableId();
            if (!flag)
            {
                huffmanTableId = id;
                // Created once and reused across later scans.
                if (correctionBits == null)
                {
                    correctionBits = new int[bufferCapacity];
                }
            }

            if (frequencyCounts[((id) & 0xff)] == null)
            {
                frequencyCounts[((id) & 0xff)] = new long[257];
            }

            // Clears the counts so each scan's tables reflect only its own symbols.
            Arrays.fill(frequencyCounts[((id) & 0xff)], 0L);
        }

        if (scan.getSuccessiveHigh() == 0)
        {
            passType = flag ? DecodingPass.dcFirst : DecodingPass.acFirst;
        }
        else
        {
            passType = flag ? DecodingPass.dcRefine : DecodingPass.acRefine;
        }
    }

    /**
     * Prepares frequencies for the Huffman table's creation.
     */
    @Override
    public void prepareFrequencies()
    {
        collectingFrequencies = true;
        ScanHeader scan = getEncoderState().getCurrentScan();
        boolean flag = ((scan.spectralStart & 0xff) == 0);
        for (int i = 0; i < scan.componentIds.length; ++i)
        {
            FrameComponent component = getEncoderState().getFrame().getComponents()[scan.componentIds[i]];
            byte id = flag ? component.getDcTableId() : component.getAcTableId();
            huffmanTableId = id;
            if (frequencyCounts[((id) & 0xff)] == null)
            {
                frequencyCounts[((id) & 0xff)] = new long[257];
            }

            Arrays.fill(frequencyCounts[((id) & 0xff)], 0L);
        }

        if (scan.getSuccessiveHigh() == 0)
        {
            passType = flag ? DecodingPass.dcFirst : DecodingPass.acFirst;
        }
        else
        {
            passType = flag ? DecodingPass.dcRefine : DecodingPass.acRefine;
            if (!flag)
            {
                // AC refinement gets a fresh correction buffer for each counting round.
                correctionBits = new int[bufferCapacity];
            }
        }

        setCounting(true);
    }

    private void encodeAcFirst(short[][] coefficients)
    {
        // Counts the zeros since the last coded coefficient.
        int maximumZeroRunLength = 0;
        int jpegPrecision = getEncoderState().getHuffman().getBitsPerChannel() & 0xff;
        int end = (getEncoderState().getCurrentScan().spectralEnd) & 0xff;
        for (int i = (getEncoderState().getCurrentScan().spectralStart) & 0xff; i <= end; ++i)
        {
            short dcCoefficient = coefficients[0][ZigZagTable.ORDER[i]];
            if (dcCoefficient == 0)
            {
                ++maximumZeroRunLength;
            }
            else
            {
                int dcCoefficientMagnitude;
                int absoluteDCCoefficientMagnitude;
                // A negative value is coded as the one's complement of its magnitude. For example,
                // -5 with successiveLow 0 has magnitude 5 (101) and is written as the low 3 bits
                // of ~5, which are 010.
                if (dcCoefficient < 0)
                {
                    dcCoefficientMagnitude = -dcCoefficient;
                    dcCoefficientMagnitude >>= getEncoderState().getCurrentScan().getSuccessiveLow();
                    absoluteDCCoefficientMagnitude = ~dcCoefficientMagnitude;
                }
                else
                {
                    dcCoefficientMagnitude = dcCoefficient;
                    dcCoefficientMagnitude >>= getEncoderState().getCurrentScan().getSuccessiveLow();
                    absoluteDCCoefficientMagnitude = dcCoefficientMagnitude;
                }

                // A coefficient that shifts to 0 at this successiveLow is treated as a zero.
                if (dcCoefficientMagnitude == 0)
                {
                    ++maximumZeroRunLength;
                }
                else
                {
                    // A pending run must be written before the first symbol of this block.
                    if (eobRun > 0)
                    {
                        flushEobRun();
                    }

                    // Each 0xF0 symbol stands for 16 zeros.
                    while (maximumZeroRunLength > 15)
                    {
                        emitSymbol(false, huffmanTableId, 0xF0);
                        maximumZeroRunLength -= 16;
                    }

                    // Bit length of the magnitude; for example, 5 gives 3.
                    int requiredBitCount = 1;
                    while ((dcCoefficientMagnitude >>= 1) != 0)
                    {
                        ++requiredBitCount;
                    }

                    // Only 8- and 12-bit precision are accepted, each with its own size limit.
                    if (jpegPrecision == 8)
                    {
                        if (requiredBitCount > acMaxBits8Bit)
                        {
                            throw new com.aspose.imaging.internal.Exceptions.Exception("Bad DCT coef");
                        }
                    }
                    else if (jpegPrecision == 12)
                    {
                        if (requiredBitCount > acMaxBits12Bit)
                        {
                            throw new com.aspose.imaging.internal.Exceptions.Exception("Bad DCT coef");
                        }
                    }
                    else
                    {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                    // For example, two zeros followed by -5 give symbol 0x23 and then the bits
                    // 010.
                    emitSymbol(false, huffmanTableId, (maximumZeroRunLength << 4) + (requiredBitCount));
                    emitBits((absoluteDCCoefficientMagnitude), (requiredBitCount));
                    maximumZeroRunLength = 0;
                }
            }
        }

        // Trailing zeros are not coded here; the block joins the EOB run instead, and the run is
        // flushed at 32767 so its length stays codable.
        if (maximumZeroRunLength > 0)
        {
            ++eobRun;
            if (eobRun == 32767)
            {
                flushEobRun();
            }
        }
    }

    private void encodeDcFirst(short[][] coefficients)
    {
        int restartInterval = getEncoderState().getRestartCounter();
        int jpegPrecision = getEncoderState().getHuffman().getBitsPerChannel() & 0xff;
        for (int i = 0; i < restartInterval; ++i)
        {
            // Codes the difference from the previous DC of the same component. For a negative
            // difference, value - 1 is written so its low bits give the JPEG form; for example, -3
            // has category 2 and is written as the low 2 bits of -4, which are 00.
            int value = coefficients[i][0] >> getEncoderState().getCurrentScan().getSuccessiveLow();
            int absoluteDCCoefficient = value - previousDcValues[getEncoderState().getCurrentScan().getTableMappings()[i]];
            previousDcValues[getEncoderState().getCurrentScan().getTableMappings()[i]] = value;
            value = absoluteDCCoefficient;
            int absoluteDCCoefficientMagnitude = absoluteDCCoefficient;
            if (absoluteDCCoefficientMagnitude < 0)
            {
                absoluteDCCoefficientMagnitude = -absoluteDCCoefficientMagnitude;
                --value;
            }

            int dcCategory = 0;
            while (absoluteDCCoefficientMagnitude != 0)
            {
                ++dcCategory;
                absoluteDCCoefficientMagnitude >>= 1;
            }

            // The category must fit the precision, checked against dcMaxBits8Bit or
            // dcMaxBits12Bit.
            if (jpegPrecision == 8)
            {
                if (dcCategory > dcMaxBits8Bit)
                {
                    throw new com.aspose.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            }
            else if (jpegPrecision == 12)
            {
                if (dcCategory > dcMaxBits12Bit)
                {
                    throw new com.aspose.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            }
            else
            {
                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
            }

            int componentIndex = getEncoderState().getCurrentScan().getTableMappings()[i];
            // DC symbols use the table of the block's own component.
            emitSymbol(true, getEncoderState().getFrame().getComponents()[componentIndex].getDcTableId(), (dcCategory));
            if (dcCategory != 0)
            {
                emitBits((value), (dcCategory));
            }
        }
    }

    private void encodeAcRefine(short[][] output)
    {
        // Position of the last coefficient whose shifted magnitude is exactly 1, meaning one that
        // first becomes non-zero in this pass.
        int indexOfLastNonZero = 0;
        final int[] absoluteCoefficients = new int[64];
        ScanHeader scan = getEncoderState().getCurrentScan();
        for (int i = (scan.spectralStart) & 0xff, j = (scan.spectralEnd) & 0xff; i <= j; ++i)
        {
            int value = output[0][ZigZagTable.ORDER[i]];
            if (value < 0)
            {
                value = -value;
            }

            absoluteCoefficients[i] = value >>= scan.getSuccessiveLow();
            if (value == 1)
            {
                indexOfLastNonZero = i;
            }
        }

        int maximumZeroRunLength = 0;
        int correctionIndex = 0;
        // This block's correction bits are appended after those already held for the pending run.
        int correctionOffset = bufferedBitCount;
        for (int i = (scan.spectralStart) & 0xff, j = (scan.spectralEnd) & 0xff; i <= j; ++i)
        {
            int absoluteValue = absoluteCoefficients[i];
            if (absoluteValue == 0)
            {
                ++maximumZeroRunLength;
                continue;
            }

            // ZRL symbols are written only while a newly non-zero coefficient still lies ahead;
            // zeros after the last one are left to EOB. The buffered correction bits follow each
            // ZRL.
            while (maximumZeroRunLength > 15 && i <= indexOfLastNonZero)
            {
                flushEobRun();
                emitSymbol(false, huffmanTableId, 0xF0);
                maximumZeroRunLength -= 16;
                emitCorrectionBits(correctionOffset, correctionIndex);
                correctionOffset = correctionIndex = (0);
            }

            // A magnitude above 1 means the coefficient was already non-zero in an earlier pass.
            // Only its current bit is buffered, and it does not break the zero run, which matches
            // the decoder counting only zero coefficients.
            if (absoluteValue > 1)
            {
                correctionBits[correctionOffset + correctionIndex++] = (char) (absoluteValue & 0x1);
                continue;
            }

            // A newly non-zero coefficient is written as a run/size symbol with size 1, one sign
            // bit (1 for positive), and then the correction bits gathered since the previous
            // symbol.
            flushEobRun();
            emitSymbol(false, huffmanTableId, (maximumZeroRunLength << 4) + 1);
            emitBits(output[0][ZigZagTable.ORDER[i]] >= 0 ? 1 : 0, 1);
            emitCorrectionBits(correctionOffset, correctionIndex);
            correctionOffset = correctionIndex = maximumZeroRunLength = (0);
        }

        // A block with trailing zeros or unsent correction bits joins the EOB run and keeps its
        // bits buffered. Flushing at 32767 blocks or above 937 bits keeps the run codable and
        // leaves room for the next block's bits.
        if (maximumZeroRunLength > 0 || correctionIndex > 0)
        {
            ++eobRun;
            bufferedBitCount += correctionIndex;
            if (eobRun == 32767 || bufferedBitCount > bufferCapacity - 63)
            {
                flushEobRun();
            }
        }
    }

    private void encodeDcRefine(short[][] output)
    {
        int restartInterval = getEncoderState().getRestartCounter();
        for (int i = 0; i < restartInterval; ++i)
        {
            // Writes one bit per block, taken from the DC value shifted right by successiveLow;
            // the decoder ORs it back in as 1 << successiveLow.
            emitBits((output[i][0]) >> getEncoderState().getCurrentScan().getSuccessiveLow(), 1);
        }
    }

    /**
     * Dropped in counting mode; otherwise passed on to rawDataWriter.
     */
    private void emitBits(int code, int bitCount)
    {
        if (collectingFrequencies)
        {
            return;
        }

        rawDataWriter.writeBits(code, bitCount);
    }

    private void emitCorrectionBits(int offset, int count)
    {
        if (collectingFrequencies)
        {
            return;
        }

        for (int i = 0; i < count; ++i)
        {
            emitBits((correctionBits[offset + i]), 1);
        }
    }

    /**
     * Skipped in counting mode, so a counting round never flushes the writer.
     */
    private void finishStream()
    {
        if (collectingFrequencies)
        {
            return;
        }

        rawDataWriter.flush();
    }

    /**
     * Writes the run as symbol (n << 4) followed by the low n bits of the run, where n =
     * floor(log2 run). A run of 5 gives n = 2, symbol 0x20 and bits 01, which the decoder reads
     * back as 4 + 1. Runs up to 32767 keep n at 14 or less. The buffered correction bits of the
     * run follow.
     */
    private void flushEobRun()
    {
        if (eobRun > 0)
        {
            int magnitudeBitCount = eobRun;
            int requiredBitsCount = 0;
            while ((magnitudeBitCount >>= 1) != 0)
            {
                ++requiredBitsCount;
            }

            if (requiredBitsCount > 14)
            {
                throw new com.aspose.imaging.internal.Exceptions.Exception("Huff missing code");
            }

            emitSymbol(false, huffmanTableId, requiredBitsCount << 4);
            if (requiredBitsCount != 0)
            {
                emitBits((eobRun), (requiredBitsCount));
            }

            eobRun = 0;
            emitCorrectionBits(0, bufferedBitCount);
            bufferedBitCount = 0;
        }
    }

    /**
     * In counting mode the dc flag is not used and the count goes to
     * frequencyCounts[symbol][value]. Otherwise the code and size for value come from the table at
     * symbol (DC) or 16 + symbol (AC) in the segment buffer.
     */
    private void emitSymbol(boolean dc, byte symbol, int value)
    {
        if (collectingFrequencies)
        {
            ++frequencyCounts[((symbol) & 0xff)][value];
            return;
        }

        byte tableIndex = symbol;
        if (!dc)
        {
            // AC tables are stored with an offset of 16 after the DC tables
            tableIndex = (byte) (0x10 + ((symbol) & 0xff));
        }

        emitBits(
            getEncoderState().getSegmentBuffer().<HuffmanTable>getHuffmanTable(tableIndex).getCodeByValue()[value],
            getEncoderState().getSegmentBuffer().<HuffmanTable>getHuffmanTable(tableIndex).getSizeByValue()[value]);
    }

    private void flushAndFinish()
    {
        flushEobRun();
        rawDataWriter.flush();
    }

    /**
     * Same four pass constants as the decoder uses, registered under encoder display names.
     */
    private static final class DecodingPass extends com.aspose.imaging.system.Enum
    {
        static final int dcFirst = 0;
        static final int acFirst = 1;
        static final int dcRefine = 2;
        static final int acRefine = 3;

        static
        {
            com.aspose.imaging.system.Enum.register(new EncodingPassRegistration());
        }

        private static final class EncodingPassRegistration extends SimpleEnum
        {
            EncodingPassRegistration()
            {
                super(DecodingPass.class, Integer.class);
                addConstant("DCFirstEncoder", dcFirst);
                addConstant("ACFirstEncoder", acFirst);
                addConstant("DCRefineEncoder", dcRefine);
                addConstant("ACRefineEncoder", acRefine);
            }
        }
    }
}
