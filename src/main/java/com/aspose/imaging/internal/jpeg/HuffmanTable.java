/*
 * Holds one Huffman table and derives decoding and inverse tables from its per-length code counts
 * and its symbol list. readTables parses every table in a DHT segment and runs buildTables on each
 * one. writeTables serialises a set of tables back into one DHT segment. buildTables must run
 * after counts and values are set and before any derived array is read.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Arrays;

@SerializableAttribute
public class HuffmanTable {
    // Low four bits hold the table id, high four bits the table class
    private byte header;
    /**
     * Number of codes of each bit length 1 to 16, at indices 1 to 16; index 0 is not used.
     */
    private byte[] counts;
    /**
     * Indexed by symbol value, these give the code and bit length of that symbol, as the inverse
     * of codes and sizes.
     */
    private int[] codeByValue = new int[256];
    private int[] sizeByValue = new int[256];
    /**
     * Code and bit length of each symbol in the order of values; sizes ends with a 0 entry.
     */
    private int[] codes;
    private byte[] sizes;
    /**
     * Symbols in order of increasing code length, as stored in the segment.
     */
    private byte[] values = new byte[256];
    private int count;
    /**
     * Indexed by the next 8 input bits, these give the length and symbol of the code those bits
     * start with. A length of 0 means no code of at most 8 bits starts with those bits.
     */
    private int[] lookupLength = new int[256];
    private int[] lookupValue = new int[256];
    /**
     * Largest code of each length, or -1 where a length has no codes; index 17 holds
     * Integer.MAX_VALUE.
     */
    private int[] maxCode;
    private short[] shortCodes;
    private boolean modified;

    public int getHeaderValue() {
        return this.header & 0xff;
    }

    public byte getHeader() {
        return this.header;
    }

    public HuffmanTable() {
        this.counts = new byte[17];
    }

    /**
     * Leaves the header at 0 and builds no derived arrays, so buildTables must be called before
     * the table is used and before deepCopy.
     */
    public HuffmanTable(byte[] counts, byte[] values) {
        this.counts = counts;
        this.values = values;
    }

    /**
     * setTableClass ORs the class bits in without clearing them, so it relies on the header
     * starting at zero.
     */
    public HuffmanTable(byte tableClass, byte tableId, byte[] counts, byte[] values) {
        this.setTableId(tableId);
        this.setTableClass(tableClass);
        this.counts = counts;
        this.values = values;
        buildTables();
    }

    public byte[] getCounts() {
        return this.counts;
    }

    public void setCounts(byte[] value) {
        this.counts = value;
    }

    public byte getTableId() {
        return (byte) ((this.header & 0xff) & 0x0F);
    }

    public void setTableId(byte tableId) {
        this.header = (byte) (((this.header & 0xff) & 0xF0) | (tableId & 0xff));
    }

    public int[] getCodeByValue() {
        return this.codeByValue;
    }

    public void setCodeByValue(int[] value) {
        this.codeByValue = value;
    }

    public int[] getSizeByValue() {
        return this.sizeByValue;
    }

    public void setSizeByValue(int[] value) {
        this.sizeByValue = value;
    }

    public int[] getCodes() {
        return this.codes;
    }

    public void setCodes(int[] value) {
        this.codes = value;
    }

    public byte[] getSizes() {
        return this.sizes;
    }

    public void setSizes(byte[] value) {
        this.sizes = value;
    }

    public byte[] getValues() {
        return this.values;
    }

    public void setValues(byte[] value) {
        this.values = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int[] getLookupLength() {
        return this.lookupLength;
    }

    public void setLookupLength(int[] value) {
        this.lookupLength = value;
    }

    public int[] getLookupValue() {
        return this.lookupValue;
    }

    public void setLookupValue(int[] value) {
        this.lookupValue = value;
    }

    public int[] getMaxCode() {
        return this.maxCode;
    }

    public void setMaxCode(int[] value) {
        this.maxCode = value;
    }

    public short[] getShortCodes() {
        return this.shortCodes;
    }

    public void setShortCodes(short[] value) {
        this.shortCodes = value;
    }

    public boolean isModified() {
        return this.modified;
    }

    public void setModified(boolean value) {
        this.modified = value;
    }

    public byte getTableClass() {
        return (byte) ((this.header & 0xff) >> 4);
    }

    public void setTableClass(byte tableClass) {
        this.header = (byte) ((this.header & 0xff) | ((tableClass & 0xff) << 4));
    }

    /**
     * For each length, adding a code of that length to this entry gives the code's index in
     * values.
     */
    private int[] valPtr;

    public int[] getValPtr() {
        return this.valPtr;
    }

    public void setValPtr(int[] value) {
        this.valPtr = value;
    }

    public HuffmanTable copy() {
        return (HuffmanTable) DeepCloner.deepClone(this);
    }

    /**
     * Copies each array by hand, so every derived array must already exist; on a table that has
     * not been through buildTables, the first null array throws.
     */
    public Object deepCopy() {
        byte[] counts = new byte[getCounts().length];
        System.arraycopy(getCounts(), 0, counts, 0, counts.length);
        int[] codeByValue = new int[getCodeByValue().length];
        System.arraycopy(getCodeByValue(), 0, codeByValue, 0, codeByValue.length);
        int[] sizeByValue = new int[getSizeByValue().length];
        System.arraycopy(getSizeByValue(), 0, sizeByValue, 0, sizeByValue.length);
        int[] codes = new int[getCodes().length];
        System.arraycopy(getCodes(), 0, codes, 0, codes.length);
        byte[] sizes = new byte[getSizes().length];
        System.arraycopy(getSizes(), 0, sizes, 0, sizes.length);
        byte[] values = new byte[getValues().length];
        System.arraycopy(getValues(), 0, values, 0, values.length);
        int[] lookupLength = new int[getLookupLength().length];
        System.arraycopy(getLookupLength(), 0, lookupLength, 0, lookupLength.length);
        int[] lookupValue = new int[getLookupValue().length];
        System.arraycopy(getLookupValue(), 0, lookupValue, 0, lookupValue.length);
        int[] maxCode = new int[getMaxCode().length];
        System.arraycopy(getMaxCode(), 0, maxCode, 0, maxCode.length);
        short[] shortCodes = new short[getShortCodes().length];
        System.arraycopy(getShortCodes(), 0, shortCodes, 0, shortCodes.length);
        int[] valPtr = new int[getValPtr().length];
        System.arraycopy(getValPtr(), 0, valPtr, 0, valPtr.length);
        HuffmanTable table = new HuffmanTable();
        table.header = this.header;
        table.count = this.count;
        table.modified = this.modified;
        table.counts = counts;
        table.codeByValue = codeByValue;
        table.sizeByValue = sizeByValue;
        table.codes = codes;
        table.sizes = sizes;
        table.values = values;
        table.lookupLength = lookupLength;
        table.lookupValue = lookupValue;
        table.maxCode = maxCode;
        table.shortCodes = shortCodes;
        table.valPtr = valPtr;
        return table;
    }

    /**
     * Order matters: codes need sizes, maxCode and valPtr need codes, the value tables need codes,
     * sizes and count, and the lookup needs codes.
     */
    public void buildTables() {
        computeSizes();
        computeCodes();
        computeMaxCodes();
        computeValueTables();
        buildLookup();
    }

    /**
     * The segment length counts its own two bytes and may cover several tables, and readed tracks
     * the bytes consumed. For example, length 31 = 2 + 1 header byte + 16 counts + 12 symbols
     * gives exactly one table.
     */
    public static HuffmanTable[] readTables(JpegStreamReader r) {
        List<HuffmanTable> tables = new List<HuffmanTable>();
        int readed = 0;
        int[] temp = {0};
        r.readUInt16(temp);
        int length = temp[0];
        readed = 2;
        while (readed < length) {
            HuffmanTable table = new HuffmanTable();
            int[] temp2 = {0};
            r.readByte(temp2);
            int header = temp2[0];
            table.header = (byte) header;
            readed += 1;
            int count = 0;
            for (int i = 1; i <= 16; i++) {
                int[] temp0 = {0};
                r.readByte(temp0);
                int value = temp0[0];
                table.counts[i] = (byte) value;
                count += table.counts[i] & 0xff;
            }
            readed += 16;
            // values holds 256 symbols, but the 16 counts can sum to as much as 4080, so a larger
            // total is rejected before any symbol is read.
            if (count > table.values.length) {
                throw new ImageLoadException("Invalid Huffman table.");
            }
            for (int i = 0; i < count; i++) {
                int[] temp1 = {0};
                r.readByte(temp1);
                int value = temp1[0];
                table.values[i] = (byte) value;
            }
            readed += count;
            table.buildTables();
            tables.addItem(table);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Tables are buffered in memory first because the 16-bit length, which counts its own two
     * bytes, must precede their data. Each table is written as its header, its 16 counts and count
     * symbols.
     */
    public static void writeTables(JpegMarkerWriter v, HuffmanTable[] tables) {
        MemoryStream tablesData = new MemoryStream();
        try {
            v.writeByte((byte) 0xFF);
            v.writeByte((byte) 0xC4);
            for (HuffmanTable table : tables) {
                tablesData.writeByte(table.header);
                int count = 0;
                for (int i = 1; i <= 16; i++) {
                    tablesData.writeByte(table.counts[i]);
                    count += (int) (table.counts[i] & 0xff);
                }

                for (int i = 0; i < count; i++)
                    tablesData.writeByte(table.values[i]);
                table.modified = true;
            }

            v.writeUInt16((int) (tablesData.getLength() + 2L));
            v.write(tablesData.toArray());
        } finally {
            tablesData.dispose();
        }
    }

    /**
     * Assigns canonical codes: codes within one length are consecutive, and moving to the next
     * length shifts left by one. For example, 0 codes of length 1, 2 of length 2 and 1 of length 3
     * give sizes 2, 2, 3 and codes 0, 1, 4. The 0 after the last size stops the loop, so with no
     * symbols nothing is assigned.
     */
    private void computeCodes() {
        codes = new int[257];
        int code = 0;
        int size = this.sizes[0] & 0xff;
        int p = 0;
        byte[] sizes = this.sizes;
        // The field is assigned above before this alias is taken, so writes through the alias land
        // in the field.
        int[] codes = this.getCodes();
        while (sizes[p] != 0) {
            while ((sizes[p] & 0xff) == size) {
                codes[p++] = code;
                code += 1;
            }

            code <<= 1;
            size += 1;
        }
    }

    /**
     * Only codes of 1 to 8 bits are entered. These come first because symbols are sorted by
     * length, so p stays aligned with codes and values.
     */
    private void buildLookup() {
        Arrays.fill(this.lookupLength, 0);
        int p = 0;
        int[] codes = this.codes;
        int[] lookupLength = this.lookupLength;
        int[] lookupValue = this.lookupValue;
        byte[] values = this.values;
        for (int l = 1; l <= 8; l++) {
            for (int i = 1, count = counts[l] & 0xff; i <= count; i++, p++) {
                // Generate an 8 bit lookup table.
                // Each value is stored at every index that starts with its Huffman code
                int size = 8 - l;
                // A code of 2^l or more would index past the 256 entries, which happens when the
                // counts describe more codes of one length than can fit.
                if (codes[p] < 0 || codes[p] >= (1 << l)) {
                    throw new ImageLoadException("Invalid Huffman table.");
                }
                // For example, l = 2 and code 01 give a start of 64 and 64 entries, so indices 64
                // to 127 map to length 2.
                int code = codes[p] << size;
                int increment = 1 << size;
                for (; increment > 0; increment--, code++) {
                    lookupLength[code] = (short) l;
                    lookupValue[code] = values[p] & 0xff;
                }
            }
        }
    }

    /**
     * Lists one bit length per symbol in order, ending with the 0 that stops computeCodes. The 257
     * entries leave room for 256 symbols plus that terminator.
     */
    private void computeSizes() {
        byte[] sizes = new byte[257];
        int p = 0;
        for (int l = 1; l <= 16; l++) {
            for (int i = 1, count = counts[l] & 0xff; i <= count; i++) {
                sizes[p++] = (byte) l;
            }
        }

        sizes[p] = 0;
        this.count = p;
        this.sizes = sizes;
    }

    /**
     * j is the index of the first symbol of the current length.
     */
    private void computeMaxCodes() {
        this.shortCodes = new short[18];
        int[] maxCode = new int[18];
        int[] valPtr = new int[18];
        int[] codes = this.codes;
        byte[] counts = this.counts;
        int j = 0;
        for (int l = 1; l <= 16; l++) {
            if (counts[l] != 0) {
                // Continuing the computeCodes example, length 3 has j = 2 and code 4, so valPtr[3]
                // = -2 and code 4 maps to index 2.
                valPtr[l] = j - codes[j];
                j += counts[l] & 0xff;
                maxCode[l] = codes[j - 1];
            } else {
                // With -1, every code of this length compares greater than maxCode[l].
                maxCode[l] = -1;
            }
        }

        maxCode[17] = 0x7FFFFFFF;
        this.maxCode = maxCode;
        this.valPtr = valPtr;
    }

    /**
     * Inverts codes and sizes by symbol. A symbol listed twice keeps its last code, and symbols
     * not listed keep size 0.
     */
    private void computeValueTables() {
        this.codeByValue = new int[257];
        this.sizeByValue = new int[257];
        for (int i = 0; i < this.count; i++) {
            int v = values[i] & 0xff;
            codeByValue[v] = codes[i];
            sizeByValue[v] = sizes[i] & 0xff;
        }
    }
}
