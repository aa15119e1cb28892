package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.codec4.BufferedByteWriter;
import com.aspose.imaging.internal.palettes.ArrayHelper;

/**
 * LZW encoder implementation.
 */
public abstract class LzwEncoder extends LzwCodeBase
{
	// Maximal count of possible entries in a compression table.
    private static final int MAX_TABLE_ENTRIES = 4095;

	// A buffer processor that receives all compressed data.
    private final BufferedByteWriter bufferProcessor;

	// A buffer for a string table
    private int[] table;

	// Index of a next table entry
    private int nextEntryIndex;

	// Number of entries in the table
    private int entryCount = -1;

	// Index of a clear code for current compression bits size
    private int clearCode2;

	// Index of an end code for current compression bits size
    private int endCode2;

    // A prefix code for the string to be encoded
    private int prefixCode;

	// Indicates whether a clear code has been written
    private boolean clearWritten;

    protected LzwEncoder(BufferedByteWriter bufferProcessor, int codeSize, int firstCode)
    {
        super(codeSize, firstCode);

        if (bufferProcessor == null)
            throw new ArgumentNullException("bufferProcessor");

        this.bufferProcessor = bufferProcessor;
    }

    protected BufferedByteWriter getBufferProcessor()
    {
        return bufferProcessor;
    }

    /**
     * Starts a new compression operation.
     */
    public void startEncoding()
    {
        setCodeWidth(getCodeSize() + 1);
        clearCode2 = (1 << getCodeSize());
        endCode2 = clearCode2 + 1;
        initTable();
        resetMaxCode();
        clearWritten = false;
    }

    /**
     * Completes a compression operation with the specified code at the end of the data stream.
     *
     * @param code A code to be written at the end of the stream after data.
     */
    public void finish(int code)
    {
        // Flushes the code of the string still being matched.
        writeCode(table[prefixCode]);
    }

    /**
     * Encodes the specified block of bytes.
     *
     * @param values A block of bytes to be encoded.
     * @param byteCount A number of bytes to be encoded starting with position 0.
     */
    public void encode(byte[] values, int byteCount)
    {
        if (values == null)
            throw new ArgumentNullException("values");

        int k, nextIndex;
        // entryCount is -1 until startEncoding runs.
        if (entryCount == -1)
            throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");

        if (byteCount > 0)
        {
            int startIndex = 0;

            // Write the table clear code first
            if (!clearWritten)
            {
                writeCode(getClearCode());
                // The first byte becomes the current string without emitting anything.
                prefixCode = (values[0] & 0xff) * endCode2;

                startIndex = 1;
                clearWritten = true;
            }

            for (int i = startIndex; i < byteCount; i++)
            {
                // Get the next byte and convert it to unsigned integer.
                k = values[i] & 0xff;

                // Check whether the current string is in the string table.
                nextIndex = prefixCode + k + 1;
                // The table is made of rows endCode2 ints wide, one per string: slot 0 holds the
                // string's code and slot k + 1 the distance to the row of the string extended by
                // byte k, with 0 meaning none. A child row always lies after its parent, so a
                // stored distance is never 0.
                int stringCode = table[nextIndex];

                if (stringCode != 0x00)
                    prefixCode = nextIndex + stringCode;
                else
                {
                    int offset = nextEntryIndex - nextIndex;
                    table[nextIndex] = offset;

                    // The new row takes the next code, counted from endCode + 1.
                    table[nextEntryIndex] = getFirstCode() + entryCount++;
                    nextEntryIndex = (clearCode2 + entryCount) * endCode2;
                    // Emits the code of the longest matched string.
                    writeCode(table[prefixCode]);

                    // Widens once the entry count passes maxCode.
                    if (entryCount > getMaxCode())
                        growCodeWidth();

                    // If the code is 12 bits in size then a CLEAR code should be sent and the table reinitialized.
                    if (getCodeWidth() == MAX_CODE_BITS && entryCount == getMaxCode())
                    {
                        // Send a clear code and start a new table.
                        writeCode(getClearCode());

                        // Both the code width and the rows are reset after the clear code.
                        resetTable();
                        initTable();
                    }

                    // The unmatched byte starts the next string.
                    prefixCode = k * endCode2;
                }
            }
        }
    }

	/**
	 * Writes a code into a bit buffer.
	 * @param code A symbol code to be written.
	 */
    protected abstract void writeCode(int code);

	// Initializes the string table.
    private void initTable()
    {
        if (table == null)
            table = new int[MAX_TABLE_ENTRIES * endCode2];
        else
            ArrayHelper.clearInts(table, 0, table.length);

        for (int i = 0; i < clearCode2; i++)
            table[i * endCode2] = i;

        entryCount = 0;
        nextEntryIndex = clearCode2 * endCode2;
    }
}
