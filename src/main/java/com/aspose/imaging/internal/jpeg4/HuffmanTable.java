/*
 * Holds one Huffman table, its per-length code counts and symbol values, and derives decoding and
 * encoding lookups from them. readTables parses every table in a segment and builds each one.
 * writeTables serializes tables into a single segment. buildTables runs five steps in a fixed
 * order: bit length per symbol, canonical codes, per-length ranges, a code and size per symbol
 * value, and an 8-bit fast lookup. Each step reads arrays filled by the step before it, so the
 * order must not change.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

public class HuffmanTable {
    /**
     * The high nibble is the table class and the low nibble the table index.
     */
    public byte tableInfo;

    /**
     * Index 0 is unused; entries 1 to 16 hold the number of codes of each bit length.
     */
    private byte[] codeLengths;
    private int[] codes;
    private int[] sizes;
    private int[] maxCodes;
    private byte[] symbols;
    private byte[] values;
    private byte symbolCount;
    private int[] lookupLength;
    private int[] lookupValue;
    private int[] valPtr;
    private short[] minCodes;
    private boolean built;
    private int[] valOffset;

    public HuffmanTable() {
        codes = new int[256];
        sizes = new int[256];
        values = new byte[256];
        lookupLength = new int[256];
        lookupValue = new int[256];
        codeLengths = new byte[17];
    }

    public HuffmanTable(byte[] codeLengths, byte[] values) {
        this();
        setCodeLengths(codeLengths);
        setValues(values);
    }

    public HuffmanTable(byte tableClass, byte index, byte[] codeLengths, byte[] values) {
        this();
        setIndex(index);
        setTableClass(tableClass);
        setCodeLengths(codeLengths);
        setValues(values);
        // Only this constructor builds the tables; the others leave maxCodes, symbols and the
        // range arrays unset until buildTables is called.
        buildTables();
    }

    public byte[] getCodeLengths() {
        return codeLengths;
    }

    public void setCodeLengths(byte[] value) {
        codeLengths = value;
    }

    public byte getIndex() {
        return (byte) ((tableInfo & 0xFF) & 0x0F);
    }

    public void setIndex(byte value) {
        // Keeps the class nibble and ORs the index into the low bits, so bits already set there
        // remain.
        tableInfo = (byte) (((tableInfo & 0xFF) & 0xF0) | (value & 0xFF));
    }

    public int[] getCodes() {
        return codes;
    }

    public void setCodes(int[] value) {
        codes = value;
    }

    public int[] getSizes() {
        return sizes;
    }

    public void setSizes(int[] value) {
        sizes = value;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public void setMaxCodes(int[] value) {
        maxCodes = value;
    }

    public byte[] getSymbols() {
        return symbols;
    }

    public void setSymbols(byte[] value) {
        symbols = value;
    }

    public byte[] getValues() {
        return values;
    }

    public void setValues(byte[] value) {
        values = value;
    }

    public byte getSymbolCount() {
        return symbolCount;
    }

    public void setSymbolCount(byte value) {
        symbolCount = value;
    }

    public int[] getLookupLength() {
        return lookupLength;
    }

    public void setLookupLength(int[] value) {
        lookupLength = value;
    }

    public int[] getLookupValue() {
        return lookupValue;
    }

    public void setLookupValue(int[] value) {
        lookupValue = value;
    }

    public int[] getValPtr() {
        return valPtr;
    }

    public void setValPtr(int[] value) {
        valPtr = value;
    }

    public short[] getMinCodes() {
        return minCodes;
    }

    public void setMinCodes(short[] value) {
        minCodes = value;
    }

    public boolean isBuilt() {
        return built;
    }

    public void setBuilt(boolean value) {
        built = value;
    }

    public byte getTableClass() {
        return (byte) ((tableInfo & 0xFF) >> 4);
    }

    public void setTableClass(byte value) {
        tableInfo = (byte) ((tableInfo & 0xFF) | ((value & 0xFF) << 4));
    }

    public int[] getValOffset() {
        return valOffset;
    }

    public void setValOffset(int[] value) {
        valOffset = value;
    }

    public void buildTables() {
        computeSizes();
        computeCodes();
        computeRanges();
        buildLookup();
        fillLookup();
    }

    public static HuffmanTable[] readTables(EntropyReader reader) {
        List<HuffmanTable> tables = new List<HuffmanTable>();

        int[] lengthRef = {0};
        reader.readShort(lengthRef);
        int length = lengthRef[0];

        // The segment length counts its own two bytes, so parsing starts at offset 2 and stops
        // once every table in the segment has been consumed.
        int offset = 2;

        while (offset < length) {
            HuffmanTable huffTable = new HuffmanTable();
            int[] tableInfo = {0};
            reader.readByte(tableInfo);
            huffTable.tableInfo = (byte) tableInfo[0];

            offset++;

            int symbolCount = 0;
            for (int code = 1; code <= 16; code++) {
                int[] count = {0};
                reader.readByte(count);
                huffTable.codeLengths[code] = (byte) count[0];
                symbolCount += huffTable.codeLengths[code] & 0xFF;
            }

            offset += 16;

            // The 16 counts can add up to 4080, but values holds 256 entries, so larger totals are
            // rejected before any symbol is read.
            if (symbolCount > huffTable.values.length) {
                throw new CodecBaseException("Cannot parse file.", new CodecLimitException("Huffman table has too many symbols."));
            }

            for (int i = 0; i < symbolCount; i++) {
                int[] tmp = {0};
                reader.readByte(tmp);
                huffTable.values[i] = (byte) tmp[0];
            }

            // Each table takes one info byte, 16 count bytes and one byte per symbol.
            offset += symbolCount;
            huffTable.buildTables();
            tables.addItem(huffTable);
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    public static void writeTables(SegmentWriter writer, HuffmanTable[] tables) {
        // Table bodies are gathered first because the length field comes before them and equals
        // their total size plus two.
        MemoryStream ms = new MemoryStream();
        writer.writeByte((byte)0xFF);
        writer.writeByte((byte)0xC4);
        int i = 0;
        for (HuffmanTable table : tables) {
            ms.writeByte(table.tableInfo);
            int symbolCount = 0;
            for (int code = 1; code <= 16; code++) {
                symbolCount += table.codeLengths[code] &0xFF;
                ms.writeByte(table.codeLengths[code]);
            }

            for (i = 0; i < symbolCount; i++) {
                ms.writeByte(table.values[i]);
            }

            // Marks each written table as built, whether or not buildTables ran on it.
            table.built = true;
        }

        writer.writeUInt16((int) ((ms.getLength() + 2) &0xFFFF));
        writer.writeBytes(ms.getBuffer(), 0, (int) ms.getLength());
    }

    private void computeCodes() {
        // Assigns canonical codes in symbol order into maxCodes: within one length the codes count
        // up by one, and moving to the next length doubles the next code. With lengths {2, 3, 3},
        // the codes are 0, 2 and 3.
        maxCodes = new int[257];

        int k = 0;
        int lastSize = symbols[k] & 0xFF;
        int code = 0;
        // The 0 that computeSizes writes after the last symbol ends this loop.
        while ((symbols[k] & 0xFF) != 0) {
            while ((symbols[k] & 0xFF) == lastSize) {
                maxCodes[k++] = code;
                code++;
            }

            code <<= 1;
            lastSize++;
        }
    }

    private void fillLookup() {
        // Slots still at length 0 after filling mark prefixes whose codes are longer than 8 bits.
        ArrayHelper.clearInts(getLookupLength(), 0, getLookupLength().length);

        int code = 0;

        // Only lengths 1 to 8 fit the 256-slot table, which is indexed by an 8-bit value whose
        // leading bits are the code.
        for (int length = 1; length <= 8; length++) {
            int i = 1;
            while (i <= (codeLengths[length] & 0xff)) {
                // A code of length L covers 2^(8-L) slots starting at code << (8-L); the 3-bit
                // code 2 fills slots 64 to 95 with length 3 and its symbol value.
                int min = maxCodes[code] << (8 - length);
                int max = 1 << (8 - length);

                while (max > 0) {
                    lookupLength[min] = (short) length;
                    lookupValue[min] = (int) (values[code] & 0xFF);
                    min++;
                    max--;
                }

                i++;
                code++;
            }
        }
    }

    private void computeSizes() {
        // Lists the bit length of each symbol in table order, followed by a 0. Counts {0, 1, 2}
        // for lengths 1 to 3 give symbols {2, 3, 3, 0} and a symbolCount of 3.
        symbols = new byte[257];
        byte lastCodeLength = 0;
        byte index = 1;
        while ((index & 0xff) <= 16) {
            for (int i = 1; i <= (codeLengths[index & 0xff] & 0xFF); i++) {
                symbols[lastCodeLength++ & 0xff] = index;
            }

            index++;
        }

        symbols[lastCodeLength & 0xff] = 0;
        symbolCount = lastCodeLength;
    }

    private void computeRanges() {
        minCodes = new short[18];
        valPtr = new int[18];
        valOffset = new int[18];

        int l = 0;
        for (int i = 1; i <= 16; i++) {
            if ((codeLengths[i] & 0xff) != 0) {
                // valOffset maps a code to its value index. In the {2, 3, 3} example, length 3
                // starts at index 1 with code 2, so valOffset[3] is -1 and code 3 maps to
                // values[2].
                valOffset[i] = l - maxCodes[l];
                l += codeLengths[i] & 0xff;
                // valPtr holds the largest code of each length, or -1 when a length has no codes;
                // valPtr[17] is a sentinel above any code.
                valPtr[i] = maxCodes[l - 1];
            } else {
                valPtr[i] = -1;
            }
        }

        valPtr[17] = Integer.MAX_VALUE;
    }

    private void buildLookup() {
        codes = new int[257];
        sizes = new int[257];
        for (int i = 0; i < (symbolCount & 0xff); i++) {
            // Indexed by symbol value rather than position, so a symbol's code and size can be
            // read directly; in the example, if values[1] is 5, codes[5] becomes 2 and sizes[5]
            // becomes 3.
            int k = values[i] & 0xff;
            codes[k] = maxCodes[i];
            sizes[k] = symbols[i] & 0xff;
        }
    }
}
