/*
 * Decodes Huffman-coded symbols from a BitStreamReader. A decoder is set up in one of two ways.
 * readSimpleCode stores one or two literal symbols. readAlphabetCodes builds a second decoder for
 * the code-length alphabet, reads per-symbol lengths through it, then turns them into canonical
 * codes and a two-level lookup table. readSymbol then answers from the stored symbols or from the
 * table, so a setup method must run before it. singleSymbol, numSymbols and symbols are the state
 * both paths share, and lookupTable grows in place as sub-tables are appended after the root.
 */
package com.aspose.imaging.internal.huffman;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.webpcodec.BitStreamReader;
import com.aspose.imaging.internal.webpframe.LosslessTables;

import java.util.Arrays;
import java.util.Comparator;

public class HuffmanDecoder
{
    /**
     * The code-length decoder made in readAlphabetCodes gets this same reader, so both advance one
     * shared bit position.
     */
    private final BitStreamReader bitReader;
    /**
     * Starts with the 256-slot root table, followed by sub-tables. In each slot getSymbol gives
     * the bits to consume, or a negative sub-table width, and getBitLength gives the decoded
     * value, or the sub-table start.
     */
    private HuffmanLookupEntry[] lookupTable;
    /**
     * Set to 1 when readSymbol should answer from symbols without the table, and to 0 when the
     * table is used.
     */
    private int singleSymbol;
    private int numSymbols;
    /**
     * Room for the one or two symbols of a simple code, or the lone symbol found by
     * buildFromLengths.
     */
    private final short[] symbols;

    public HuffmanDecoder(BitStreamReader reader)
    {
        bitReader = reader;
        symbols = new short[2];
    }

    /**
     * Left-aligns each code in 32 bits as code << (32 - length), so a 3-bit code 101 becomes
     * 0xA0000000. Codes longer than the 8-bit root come first, sorted by CodeComparator. Codes of
     * length 1 to 8 follow in symbol order. Zero-length symbols are dropped.
     */
    public void buildCanonicalCodes(short[] values, int[] codeLengths)
    {
        int rootBits = 8;
        HuffmanCodeEntry[] sorted = new HuffmanCodeEntry[values.length];
        for (int k = 0; k < values.length; k++)
        {
            sorted[k] = new HuffmanCodeEntry();
        }
        short index = 0;
        int count = 0; // Codes longer than the root table
        for (; index < values.length; ++index)
        {
            // sorted[count] is reused until a qualifying length arrives, so non-matching lengths
            // are simply overwritten.
            sorted[count].setCodeLength((byte) codeLengths[index]);
            if ((sorted[count].getCodeLength() & 0xff) > rootBits)
            {
                sorted[count].setCode((long) values[index]);
                // For a 9-bit code the shift is 32 - 9 = 23, which puts the code's top bit at bit
                // 31.
                sorted[count].setCode(sorted[count].getCode() << (32 - (sorted[count].getCodeLength() & 0xff) & 0x1F));
                sorted[count].setValue(index);
                ++count;
            }
        }

        // Sorting by the full left-aligned code makes long codes that share an 8-bit prefix
        // contiguous, which buildTable needs when it gathers one run per sub-table.
        Arrays.sort(sorted, 0, count, new CodeComparator());

        // The count < sorted.length bound stops the fill once every entry slot is used.
        for (index = 0; index < values.length && count < sorted.length; ++index)
        {
            sorted[count].setCodeLength((byte) codeLengths[index]);
            if ((sorted[count].getCodeLength() & 0xff) != 0
                    && (sorted[count].getCodeLength() & 0xff) <= rootBits)
            {
                sorted[count].setCode((long) values[index]);
                sorted[count].setCode(sorted[count].getCode() << (32 - (sorted[count].getCodeLength() & 0xff) & 0x1F));
                sorted[count].setValue(index);
                ++count;
            }
        }

        // Builds the 8-bit root table from entry 0; sub-tables are appended through recursion.
        this.buildTable(sorted, count, 0, rootBits, 0);
    }

    /**
     * Reads a normal code: 3-bit lengths for up to 19 code-length symbols, then a run-length list
     * of code lengths for alphabetSize symbols, and builds this decoder from it. Malformed counts
     * or runs raise CompressorException.
     */
    public int readAlphabetCodes(int alphabetSize)
    {
        HuffmanDecoder codeLengthDecoder = new HuffmanDecoder(bitReader);
        int[] codeLengthLengths = new int[19];
        // The 4-bit field yields 4 to 19 codes.
        int numCodes = 4 + bitReader.readBitsAsInt(4);
        if (numCodes > 19)
        {
            throw new CompressorException("Error code normal: incorrect numcodes");
        }

        for (int index = 0; index < numCodes; index++)
        {
            // Lengths arrive in CODE_LENGTH_CODE_ORDER order; positions not read stay 0 and get no
            // code.
            codeLengthLengths[LosslessTables.CODE_LENGTH_CODE_ORDER[index]] = bitReader.readBitsAsInt(3);
        }

        if (codeLengthDecoder.buildFromLengths(codeLengthLengths, 19) < 0)
        {
            return 0;
        }

        int[] codeLengths = new int[alphabetSize];
        int maxSymbol;
        // Optional limit on how many code-length symbols are read. lengthBits runs 2, 4, ... 16,
        // so a field value of 1 gives lengthBits 4 and a maxSymbol of 2 to 17.
        if (bitReader.readBitNoPeek())
        {
            int lengthBits = 2 + 2 * bitReader.readBitsAsInt(3);
            maxSymbol = 2 + bitReader.readBitsAsInt(lengthBits);
            if (maxSymbol > alphabetSize)
            {
                throw new CompressorException(String.format("Error code normal: maxSymbol (%d) > alphabetSize (%d)", maxSymbol, alphabetSize));
            }
        }
        else
        {
            maxSymbol = alphabetSize;
        }

        // Repeat code 16 copies the last non-zero length, which is 8 until one is seen.
        int prevLength = 8;
        int pos = 0;
        // maxSymbol counts symbols taken from the code-length decoder, repeat codes included, not
        // lengths written.
        while (pos < alphabetSize && maxSymbol-- != 0)
        {
            int symbol = codeLengthDecoder.readSymbol();
            // Symbols 0 to 15 are literal lengths; a zero leaves prevLength unchanged.
            if (symbol < 16)
            {
                codeLengths[pos++] = symbol;
                if (symbol > 0)
                {
                    prevLength = symbol;
                }
            }
            else
            {
                int repeat = 0;
                int repeatValue = 0;
                switch (symbol)
                {
                    // 16 repeats prevLength 3 to 6 times. 17 writes 3 to 10 zeros and 18 writes 11
                    // to 138 zeros, because repeatValue stays 0. For example, symbol 18 with extra
                    // bits 5 writes 16 zeros.
                    case 16:
                        repeat = 3 + bitReader.readBitsAsInt(2);
                        repeatValue = prevLength;
                        break;

                    case 17:
                        repeat = 3 + bitReader.readBitsAsInt(3);
                        break;

                    case 18:
                        repeat = 11 + bitReader.readBitsAsInt(7);
                        break;
                }
                // Rejects a run that would write past the end of codeLengths.
                if (pos + repeat > alphabetSize)
                {
                    throw new CompressorException("Error code normal: symbol+repeat> alphabetSize");
                }

                while (repeat-- > 0)
                {
                    codeLengths[pos++] = repeatValue;
                }
            }
        }

        // Builds this decoder, not codeLengthDecoder, from the lengths just read.
        return this.buildFromLengths(codeLengths, alphabetSize);
    }

    /**
     * The first symbol is 1 or 8 bits wide, as a flag bit chooses, and the second is always 8
     * bits. readSymbol then answers from these symbols.
     */
    public void readSimpleCode()
    {
        numSymbols = bitReader.readBitsAsInt(1) + 1;
        if (bitReader.readBitNoPeek())
        {
            symbols[0] = (short) bitReader.readBitsAsInt(8);
        }
        else
        {
            symbols[0] = Base64Encoder.toShort(bitReader.readBitsAsInt(1));
        }

        if (numSymbols == 2)
        {
            symbols[1] = Base64Encoder.toShort(bitReader.readBitsAsInt(8));
        }

        singleSymbol = 1;
    }

    /**
     * One stored symbol is returned without reading bits. Two stored symbols cost one bit, which
     * picks index 0 or 1. Otherwise the table decodes the next code.
     */
    public int readSymbol()
    {
        if (singleSymbol != 0)
        {
            if (numSymbols == 1)
            {
                return symbols[0];
            }
            else
            {
                return symbols[bitReader.readBitsAsInt(1)];
            }
        }
        else
        {
            return this.readTableSymbol();
        }
    }

    /**
     * A lone non-zero length means single-symbol mode, with no bits per symbol. Otherwise the
     * longest length must be 1 to 15, and canonical codes go to buildCanonicalCodes. Returns 0
     * whenever it does not throw.
     */
    private int buildFromLengths(int[] codeLengths, int alphabetSize)
    {
        int nonZeroCount = 0;
        int maxLength = 0;
        int singleIndex = 0;
        // The scan stops at the second non-zero length, since only an exact count of one matters
        // here.
        for (int k = 0; k < alphabetSize; k++)
        {
            if (codeLengths[k] > 0)
            {
                ++nonZeroCount;
                singleIndex = k;
                if (nonZeroCount > 1)
                {
                    break;
                }
            }
        }

        if (nonZeroCount == 1)
        {
            numSymbols = 1;
            symbols[0] = Base64Encoder.toShort(singleIndex);
            singleSymbol = 1;
            return 0;
        }

        for (int k = 0; k < alphabetSize; k++)
        {
            maxLength = ArrayHelper.max(maxLength, codeLengths[k]);
        }

        if (maxLength == 0 || maxLength > 15)
        {
            throw new CompressorException("Error build canonical: incorrect MaxCodeLength");
        }

        short[] values = new short[alphabetSize];
        int code = 0;
        numSymbols = 0;
        // Shorter codes come first and, within one length, lower symbol indexes come first; each
        // takes the next value, then the running code shifts left. For example, lengths A=1, B=2,
        // C=2 give A=0, B=10 and C=11.
        for (int len = 1; len <= maxLength; len++)
        {
            for (int sym = 0; sym < alphabetSize; sym++)
            {
                if (codeLengths[sym] == len)
                {
                    values[sym] = (short) code++;
                    ++numSymbols;
                }
            }

            code <<= 1;
        }

        if (numSymbols == 0)
        {
            throw new CompressorException("Error build canonical: incorrect symbol count");
        }

        buildCanonicalCodes(values, codeLengths);
        // Cleared only after a full build, so table lookup is used only then.
        singleSymbol = 0;

        return 0;
    }

    /**
     * Peeks 8 bits and maps them through REVERSED_BITS to a root slot. A negative width means the
     * 8 root bits are consumed and the sub-table is indexed. Then only the final slot's length is
     * consumed. An unfilled slot still holds length 0 and value -1, so it yields -1 without
     * consuming bits.
     */
    private int readTableSymbol()
    {
        long window = (((0xFFFFFFFFL & (bitReader.peekBits(8, true) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
        long slot = LosslessTables.REVERSED_BITS[(int) window] & 0x000000FF;
        short value = lookupTable[(int) slot].getBitLength();
        short bits = lookupTable[(int) slot].getSymbol();
        if (bits < 0)
        {
            bitReader.readBitArray(8);
            int subBits = -bits;
            long subIndex = (((0xFFFFFFFFL & (bitReader.peekBits(subBits, true) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
            // Shifting right by 8 - subBits keeps the subBits mapped bits, and adding value, the
            // sub-table base, gives an absolute slot; width 2 with base 256 selects 256 to 259.
            long tableIndex = (((0xFFFFFFFFL & (((LosslessTables.REVERSED_BITS[(int) subIndex] & 0xFF) >> (8 - subBits))) + value) & 0xFFFFFFFFL));
            value = lookupTable[(int) tableIndex].getBitLength();
            bits = lookupTable[(int) tableIndex].getSymbol();
        }

        bitReader.readBitArray((int) bits);
        return value;
    }

    /**
     * Appends 2^tableBits slots after the current lookupTable contents, fills them from count
     * entries beginning at start and returns where they begin. Codes that fit are replicated
     * across slots. Longer codes sharing the same top tableBits get a sub-table whose start goes
     * into the parent slot.
     */
    private int buildTable(HuffmanCodeEntry[] entries, int count, int offset, int tableBits, int start)
    {
        int baseIndex = lookupTable != null ? lookupTable.length : 0;
        int tableSize = (1 << tableBits) + baseIndex;
        if (lookupTable == null)
        {
            lookupTable = new HuffmanLookupEntry[tableSize];
        }
        else if (lookupTable.length < tableSize)
        {
            HuffmanLookupEntry[][] tableHolder = { lookupTable };
            ArrayFactory.resize(tableHolder, tableSize);
            lookupTable = tableHolder[0];
        }

        // New slots start with length 0, which the overlap check below relies on.
        for (int idx = baseIndex; idx < tableSize; idx++)
        {
            lookupTable[idx] = new HuffmanLookupEntry();
            lookupTable[idx].setSymbol((short) 0);
            lookupTable[idx].setBitLength((short) -1);
        }

        for (int idx = 0; idx < count; idx++)
        {
            byte codeLength = entries[start + idx].getCodeLength();
            long code = entries[start + idx].getCode();
            short value = entries[start + idx].getValue();
            // A longer code strips its tableBits prefix, along with the following entries that
            // share it, and that run becomes one sub-table.
            if ((codeLength & 0xFF) > tableBits)
            {
                byte newLength = (byte) ((codeLength & 0xFF) - (Base64Encoder.toByte(tableBits) & 0xFF));
                long key = (((code & 0xFFFFFFFFL) >> (32 - tableBits)) & 0xFFFFFFFFL);
                byte maxSubLength = newLength;
                entries[start + idx].setCodeLength(newLength);
                entries[start + idx].setCode((((code & 0xFFFFFFFFL) << (tableBits & 0x1f)) & 0xFFFFFFFFL));
                int end;
                for (end = idx + 1; end < count; end++)
                {
                    byte nextLength = (byte) ((entries[start + end].getCodeLength() & 0xFF) - tableBits);
                    if ((nextLength & 0xFF) <= 0)
                    {
                        break;
                    }

                    long shifted = entries[start + end].getCode();
                    if (((shifted >> (32 - tableBits) & 0xFFFFFFFFL)) != (key & 0xFFFFFFFFL))
                    {
                        break;
                    }

                    entries[start + end].setCodeLength(nextLength);
                    entries[start + end].setCode(shifted << (tableBits & 0x1F));
                    maxSubLength = (byte) ArrayHelper.max(maxSubLength & 0xFF, (nextLength & 0xFF));
                }

                // The sub-table is as wide as the longest remaining suffix, never wider than
                // tableBits. With suffixes of 1 and 2 bits it has 4 slots.
                byte subBits = (byte) ArrayHelper.min(maxSubLength & 0xFF, tableBits);
                long keyCopy = key;
                // readTableSymbol tests for this negative width to follow a sub-table.
                lookupTable[(int) (baseIndex + (keyCopy & 0xFFFFFFFFL) & 0xFFFFFFFFL)]
                        .setSymbol(Base64Encoder.toShort(-(subBits & 0xFF)));
                // The recursion returns the sub-table's start, which is then stored as the parent
                // slot's value.
                int subResult = buildTable(entries, end - idx, tableSize + idx, (subBits & 0xFF),
                        start + idx);
                if (subResult < 0)
                {
                    return subResult;
                }

                lookupTable[(int) (baseIndex + keyCopy & 0xFFFFFFFFL)]
                        .setBitLength(Base64Encoder.toShort(subResult));
                // Skips the entries already placed in the sub-table.
                idx = end - 1;
            }
            else
            {
                long key = (((code & 0xFFFFFFFFL) >> (32 - tableBits)) & 0xFFFFFFFFL);
                // In an 8-bit table a 5-bit code fills 2^(8-5) = 8 consecutive slots, all holding
                // the same length and value.
                int replicate = 1 << (tableBits - (codeLength & 0xFF));
                for (int rep = 0; rep < replicate; rep++)
                {
                    // A slot that already holds a length means two codes overlap, so the lengths
                    // do not form a prefix code.
                    if (lookupTable[(int) (baseIndex + key & 0xFFFFFFFFL)].getSymbol() != 0)
                    {
                        throw new CompressorException("Error table build: incorrect codes");
                    }

                    lookupTable[(int) ((baseIndex + key) & 0xFFFFFFFFL)]
                            .setSymbol((short) (codeLength & 0xFF));
                    lookupTable[(int) ((baseIndex + key) & 0xFFFFFFFFL)]
                            .setBitLength(Base64Encoder.toShort(value));
                    key = (1L + key) & 0xFFFFFFFFL;
                }
            }
        }

        return baseIndex;
    }

    /**
     * Orders entries by left-aligned code, larger first, since it subtracts first from second.
     * Both codes are halved so that the difference of two unsigned 32-bit values fits in an int
     * without flipping sign.
     */
    public static class CodeComparator implements Comparator
    {

        public int compareByCode(HuffmanCodeEntry first, HuffmanCodeEntry second)
        {
            return (int) ((second.getCode() >> 1 & 0xFFFFFFFFL) - (first.getCode() >> 1 & 0xFFFFFFFFL));
        }

        @Override
        public int compare(Object o, Object o1)
        {
            return compareByCode((HuffmanCodeEntry) o, (HuffmanCodeEntry) o1);
        }
    }
}
