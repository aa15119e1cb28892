/*
 * Holds one Huffman table (per-length code counts plus values in code order) and derives its
 * decoding and encoding tables. build runs five steps in a fixed order: code sizes, canonical
 * codes, per-length limits, value-to-code maps, then an 8-bit lookup, each reading the arrays the
 * previous ones filled. readTables parses a table segment into built tables; writeTables
 * serializes tables behind the 0xFF 0xC4 marker and marks each one ready.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.objects.ObjectCloner;
import com.aspose.slides.internal.streams.MemoryStream;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StructMarker;

/**
 * Huffman coding table.
 */
@StructMarker
public class HuffmanTable {
    /**
     * Number of codes for length n
     */
    // {17} - (location 0 not used)
    private byte[] codeLengths;

    /**
     * Table class lives in the high nibble and table id in the low nibble.
     */
    public byte tableInfo;

    /**
     * Huffman codes for all values
     */
    private int[] codeByValue = new int[256];

    /**
     * Lengths of all codes by value
     */
    private int[] lengthByValue = new int[256];

    /**
     * Despite its name, after buildCodes this holds the canonical code at each position of
     * huffValue, 257 entries.
     */
    private int[] maxCode;

    /**
     * Huffman values corresponding to lengths.
     */
    private byte[] huffValue = new byte[256];
    /**
     * Code length for each position in code order, ending with a 0 entry that stops buildCodes.
     */
    private byte[] huffSize;
    /**
     * Total number of codes, the sum of codeLengths[1..16].
     */
    private int lookupSize;

    /**
     * Bit lengths that will be preset from code.
     */
    private int[] lookupLength = new int[256];

    /**
     * Values that will be preset from code.
     */
    private int[] lookupValue = new int[256];
    private int[] maxCodeTable;
    private short[] lookupBits;

    /**
     * Only writeTables sets this, once the table has been written to a sink.
     */
    private boolean ready;
    /**
     * Per length n, the offset that turns a code of that length into its index in huffValue.
     */
    private int[] valPtrTable;

    public HuffmanTable() {
        this.codeLengths = new byte[17];
    }

    /**
     * lengths is indexed 1 to 16 with slot 0 unused, and values must list the symbols in code
     * order; the tables are built at once.
     */
    public HuffmanTable(byte tableClass, byte tableId, byte[] lengths, byte[] values) {
        this.setTableId(tableId);
        this.setTableClass(tableClass);
        this.codeLengths = lengths;
        this.huffValue = values;
        this.build();
    }

    public final void setCodeLengths(byte[] value) {
        codeLengths = value;
    }

    public final byte getTableId() {
        return (byte) (tableInfo & 0xf & 0xff);
    }

    public final void setTableId(byte value) {
        tableInfo = (byte) (tableInfo & 0xf0 & 0xff | value & 0xff);
    }

    public final int[] getCodeByValue() {
        return codeByValue;
    }

    /**
     * Gets code length by value.
     */
    public final int[] getLengthByValue() {
        return lengthByValue;
    }

    public final int[] getMaxCode() {
        return maxCode;
    }

    public final byte[] getHuffValues() {
        return huffValue;
    }

    public final int[] getLookupLength() {
        return lookupLength;
    }

    public final int[] getLookupValue() {
        return lookupValue;
    }

    public final int[] getMaxCodeTable() {
        return maxCodeTable;
    }

    public final boolean isReady() {
        return ready;
    }

    public final byte getTableClass() {
        return (byte) ((tableInfo & 0xff) >> 4);
    }

    public final void setTableClass(byte value) {
        tableInfo = (byte) (tableInfo & 0xff | ((value & 0xff) << 4));
    }

    public final int[] getValPtrTable() {
        return valPtrTable;
    }

    public final HuffmanTable copy() {
        return (HuffmanTable) ObjectCloner.cloneObject(this);
    }

    /**
     * The order matters: buildCodes walks huffSize, buildLimits and buildCodeMap read the codes,
     * and buildLookup reads codes, counts and values.
     */
    public final void build() {
        buildHuffSize();
        buildCodes();
        buildLimits();
        buildCodeMap();
        buildLookup();
    }

    /**
     * The segment length counts its own two bytes, hence the position starts at 2. Each table
     * takes 1 info byte, 16 counts and as many values as the counts sum to: length 31 gives 2 + 1
     * + 16 + 12, one table of 12 values.
     */
    public static HuffmanTable[] readTables(BufferedStreamReader reader) {

        List<HuffmanTable> tables = new List<HuffmanTable>();

        int currentPosition = 2;

        int[] argData1 = new int[]{0};
        reader.readUShort(argData1);
        int endPosition = argData1[0];

        while (currentPosition < endPosition) {

            HuffmanTable table = new HuffmanTable();

            int[] argData2 = new int[]{0};
            reader.readUByte(argData2);
            table.tableInfo = (byte) argData2[0];
            currentPosition++;

            int values = 0;

            for (byte i = 1; i <= 16; i++) {

                int[] argData3 = new int[]{0};
                reader.readUByte(argData3);
                table.codeLengths[i] = (byte) argData3[0];

                values += table.codeLengths[i] & 0xff;
            }

            // huffValue holds only 256 entries, so a larger total is rejected before values are
            // read.
            if (values > table.huffValue.length) {
                throw new IllegalArgumentException("Invalid Huffman table: too many values.");
            }

            currentPosition += 16;

            for (int i = 0; i < values; i++) {
                int[] argData4 = new int[]{0};
                reader.readUByte(argData4);
                table.huffValue[i] = (byte) argData4[0];
            }

            currentPosition += values;
            table.build();
            tables.addItem(table);
        }

        return tables.toArray(new HuffmanTable[]{});
    }

    /**
     * Writes the data of the Huffman tables.
     * Note that this method sets ready on every written table.
     *
     * @param byteSink Sink receiving the table segment.
     * @param tables   Tables to write.
     */
    public static void writeTables(ByteSink byteSink, HuffmanTable[] tables) {
        // Bodies are buffered first because the length field, body size plus 2, must precede them.
        MemoryStream stream = new MemoryStream();

        try {
            byteSink.writeByte((byte) 0xFF); //DHT marker
            byteSink.writeByte((byte) 0xc4);

            int bodyLength = 0;
            for (HuffmanTable huffmanTable : tables) {
                stream.writeByte(huffmanTable.tableInfo);
                int values = 0;
                for (byte i = 1; i <= (byte) 16; i++) {
                    stream.writeByte(huffmanTable.codeLengths[i]);
                    values += huffmanTable.codeLengths[i] & 0xff;
                }
                for (int i = 0; i < values; i++) {
                    stream.writeByte(huffmanTable.huffValue[i]);
                }
                huffmanTable.ready = true;
            }
            bodyLength = (int) stream.getLength();
            byteSink.writeShort(bodyLength + 2);
            byteSink.write(stream.toArray());
        } finally {
            if (stream != null) {
                stream.dispose();
                stream = null;
            }
        }
    }

    /**
     * Generates Huffman codes for the values in huffval.
     */
    private void buildCodes() {
        // Canonical codes: codes of one length are consecutive, and moving to the next length
        // doubles the counter. With one length-1 code and two length-2 codes this yields 0, then 2
        // and 3 (binary 10 and 11).
        maxCode = new int[257];
        int index = 0;
        int huffLength = huffSize[0] & 0xff;
        int code = 0;

        byte[] huffsize = huffSize;
        int[] huffcode = getMaxCode();
        while ((huffsize[index] & 0xff) != 0) {
            while ((huffsize[index] & 0xff) == huffLength) {
                huffcode[index++] = code;
                code = code + 1;
            }

            // More codes than 2^length at a given length cannot be told apart, so such counts are
            // rejected.
            if (code > (1 << huffLength)) {
                throw new IllegalArgumentException("Invalid Huffman table: code lengths are inconsistent.");
            }

            code <<= 1;
            huffLength++;
        }
    }

    /**
     * Presets the lookup table for 8-bit lookup.
     */
    private void buildLookup() {
        // Only lengths are cleared; a zero length marks an 8-bit prefix whose code is longer than
        // 8 bits.
        ArrayHolder.clear(getLookupLength(), 0, getLookupLength().length); // Clean the table forst.

        int index = 0;
        int value = 0;
        int tch = 8;

        int[] xmaxcode = maxCode;

        int[] lookupBit = lookupLength;
        int[] lookupVal = lookupValue;

        byte[] xhuffval = huffValue;
        int counter;

        for (int huffsize = 1; huffsize <= tch; huffsize++) {
            for (counter = 1; counter <= (codeLengths[huffsize] & 0xff); counter++) {
                int index1 = xmaxcode[index];
                index++;
                // A code of length n fills all 2^(8-n) slots that share its top bits: code 2 of
                // length 2 fills slots 128 to 191.
                int j1 = index1 << (8 - huffsize);
                for (int ctr = (1 << (8 - huffsize)); ctr > 0; ctr--) {
                    lookupBit[j1] = (short) huffsize;
                    lookupVal[j1] = xhuffval[value] & 0xff;
                    j1++;
                }
                // value follows huffValue in step with index, since both walk the codes in
                // ascending length.
                value++;
            }
        }
    }

    /**
     * Generates a table of Huffman code sizes in order of increasing size.
     */
    private void buildHuffSize() {
        // Lists one length per code in ascending order: counts 1 at length 1 and 2 at length 2
        // give 1, 2, 2, 0. Up to 256 codes fit with the terminating zero.
        int index = 0;
        byte huffSize1;
        byte[] points = new byte[257];

        huffSize1 = 1;

        while ((huffSize1 & 0xff) <= 16) {
            for (int j = 1; j <= (codeLengths[huffSize1 & 0xff] & 0xff); j++) {
                points[index++] = huffSize1;
            }
            huffSize1++;
        }

        points[index] = 0;
        lookupSize = index;
        huffSize = points;
    }

    /**
     * Creates tables maxcode and valPtr that will be used to decode codes.
     */
    private void buildLimits() {
        // For length 2 codes 2 and 3 at indices 1 and 2, the offset is 1 - 2 = -1, so code 3 maps
        // to index 2, and the maximum code is 3.
        int n;
        int p = 0;
        int[] val_ptr = new int[18];
        int[] max_code = new int[18];
        this.lookupBits = new short[18];
        int[] xhuffcode = maxCode;
        byte[] xbits = codeLengths;
        n = 1;

        while (n <= 16) {
            // Get all the diferent lengths of codes
            if ((xbits[n] & 0xff) != 0) {
                val_ptr[n] = p - xhuffcode[p];
                p += (xbits[n] & 0xff);
                max_code[n] = xhuffcode[p - 1];
            } else {
                // -1 marks a length with no codes, since no code can equal it.
                max_code[n] = -1;
            }
            n++;
        }

        // Slot 17 gets the largest int as a sentinel above every real code.
        max_code[17] = 0x7fffffff;

        this.maxCodeTable = max_code;
        this.valPtrTable = val_ptr;
    }

    /**
     * Builds the code and code length tables indexed by value.
     */
    private void buildCodeMap() {
        // Inverts the code order so each value gives its code and length; values not in the table
        // keep length 0.
        int index;
        byte[] xhuffval = huffValue;
        byte[] xhuffsize = huffSize;
        int[] xhuffcode = maxCode;

        codeByValue = new int[257];
        lengthByValue = new int[257];

        for (index = 0; index < lookupSize; index++) {
            int value = xhuffval[index] & 0xff;

            codeByValue[value] = xhuffcode[index];
            lengthByValue[value] = xhuffsize[index] & 0xff;
        }
    }
}
