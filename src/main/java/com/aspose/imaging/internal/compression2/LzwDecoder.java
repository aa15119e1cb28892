package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.bytes.TransformOptions;

/**
 * LZW decoder.
 */
public abstract class LzwDecoder extends LzwCodeBase
{
    // Table of decompressed entries
    private TableEntry[] stringTable;
    // Number of entries filled in the table
    private int tableSize;
    // Code value at which the table entries start
    private int nextCodeLimit;
    // A code for the previous table entry
    private int lastCode;
    // Count of entries in pending
    private int pendingCount;
    // Prefix code for pending output.
    private int prefixCode;
    /**
     * The first call must read the clear code and build the table before any data is decoded.
     */
    private boolean atStart = true;

    protected LzwDecoder(int codeSize, int firstCode)
    {
        super(codeSize, firstCode);
    }

    public void reset()
    {
    }

    private static TableEntry[] createEntries(int capacity)
    {
        TableEntry[] entries = new TableEntry[capacity];
        for (int i = 0; i < entries.length; i++)
            entries[i] = new TableEntry();

        return entries;
    }

    /**
     * Fills buffer from index 0 with up to count bytes. A string that does not fit is kept as
     * pending and written first on the next call. The result carries success, the number of bytes
     * written and the failure reason.
     */
    public TransformOptions decode(byte[] buffer, int count)
    {
        String reason = null;
        boolean success = true;
        // The number of bytes that has been decoded to the buffer.
        int totalNumBytesDecoded = 0;

        TransformOptions result;
        if (atStart)
        {
            result = readFirstCode();
            if (!result.enabled)
            {
                success = false;
                reason = result.name;
            }
            else
            {
                int code = result.mode;

                // A clear code builds the table; an end code here means empty data, so nothing is
                // decoded and the call still succeeds; any other code fails.
                if (code == getClearCode())
                {      // Initialize the stringTable.
                    resetTable();
                    // Sized for every code below 4096 after the reserved ones; an entry's index is
                    // its code minus the first table code.
                    stringTable = createEntries(4096 - getFirstCode()); //cache of possible values
                    // Set the initial size of the string table.
                    tableSize = 0;
                    // Set the previous code to indicate that one has not been set yet.
                    lastCode = -1;
                    // Table codes start right after the literal codes.
                    nextCodeLimit = (1 << getCodeSize());
                }
                else if (code == getEndCode())
                    count = 0;
                else
                {
                    // The first compression code should always be <CC>.
                    success = false;
                    reason = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                }
            }

            // Cleared even on failure, so later calls skip the start check.
            atStart = false;
        }
        else
        {
            // Write pending data into the buffer
            int[] refNumBytesDecoded = new int[]{totalNumBytesDecoded};
            writePending(buffer, refNumBytesDecoded, count);
            totalNumBytesDecoded = refNumBytesDecoded[0];
        }

        if (success)
        {
            // Read the next code.
            while (totalNumBytesDecoded < count)
            {
                // The width grows before the next code is read once the table has reached maxCode
                // entries.
                if (tableSize >= getMaxCode())
                    growCodeWidth();

                result = readNextCode();
                if (!result.enabled)
                {
                    success = false;
                    reason = result.name;
                    break;
                }
                int code = result.mode;

                if (code == getClearCode())
                {
                    // The table array is kept; only its size resets, so old entries are
                    // overwritten as new ones are added.
                    resetTable();
                    // Set the previous code to indicate that one has not been set yet.
                    lastCode = -1;
                    // Set the string table size to its initial value.
                    tableSize = 0;
                }
                else if (code == getEndCode())
                    break;
                else
                {
                    // A literal is output as is; the new entry is the previous string plus this
                    // byte. With no previous code nothing is added.
                    if (code < getClearCode())
                    {
                        buffer[totalNumBytesDecoded++] = (byte) code;
                        int[] refTableSize = new int[]{tableSize};
                        addEntry((byte) code, stringTable, refTableSize, lastCode, nextCodeLimit);  // Add a new entry that is the combination of the previous entry and the first value of the entry for the code.
                        tableSize = refTableSize[0];
                        lastCode = code;
                    }
                    else
                    {
                        int codeToWrite = code - getFirstCode();
                        // A known code: output its string and add the previous string plus that
                        // string's first byte.
                        if (codeToWrite < tableSize)  //normal output for the known codes
                        {
                            int[] refNumBytesDecoded = new int[]{totalNumBytesDecoded};
                            byte firstOfEntry = outputString(codeToWrite, buffer, refNumBytesDecoded, count);
                            totalNumBytesDecoded = refNumBytesDecoded[0];
                            int[] refTableSize = new int[]{tableSize};
                            addEntry(firstOfEntry, stringTable, refTableSize, lastCode, nextCodeLimit);
                            tableSize = refTableSize[0];
                        }
                        else //unknown code. Output value of previous table entry plus its first byte
                        {
                            // The code is the entry about to be created: its string is the
                            // previous string plus its own first byte.
                            codeToWrite = tableSize;
                            if (lastCode >= nextCodeLimit)
                            {
                                TableEntry entry = stringTable[lastCode - nextCodeLimit].resolve();
                                int[] refTableSize = new int[]{tableSize};
                                addEntry(entry.firstByte, stringTable, refTableSize, lastCode, nextCodeLimit);
                                tableSize = refTableSize[0];
                            }
                            else
                            {
                                // An unknown code with no previous string cannot be resolved.
                                if (lastCode < 0)
                                {
                                    success = false;
                                    reason = "The first compressed code is incorrect. String table is not created yet.";
                                    break;
                                }
                                int[] refTableSize = new int[]{tableSize};
                                addEntry((byte)lastCode, stringTable, refTableSize, lastCode, nextCodeLimit);
                                tableSize = refTableSize[0];
                            }

                            int[] refNumBytesDecoded = new int[]{totalNumBytesDecoded};
                            outputString(tableSize - 1, buffer, refNumBytesDecoded, count);  // Output the new entry.
                            totalNumBytesDecoded = refNumBytesDecoded[0];
                        }

                        // lastCode stores table indices shifted up by nextCodeLimit so they sit
                        // above every literal; with codeSize 8, index 0 is kept as 256.
                        lastCode = nextCodeLimit + codeToWrite;
                    }
                }
            }
        }

        result = new TransformOptions();
        result.enabled = success;
        result.mode = totalNumBytesDecoded;
        result.name = reason;
        return result;
    }

    // Reads the first code of the stream
    protected TransformOptions readFirstCode()
    {
        return readNextCode();
    }

    protected abstract TransformOptions readNextCode();

    // Resolve the code and add a new entry to the string table
    private static void addEntry(byte firstByteOfEntry, TableEntry[] stringTable, int[] refTableSize, int lastCode, int nextCodeLimit)
    {
        // When the table is full nothing is added and later codes use the existing entries.
        if (refTableSize[0] < stringTable.length)
        {
            TableEntry entry;
            if (lastCode >= nextCodeLimit)  //previous code is a table entry
            {
                int prefixCode = lastCode - nextCodeLimit;
                TableEntry previousEntry = stringTable[prefixCode].resolve();  // Get the string for the code.  The table entry may be the combination of an existing string plus a byte to add on the end.
                entry = new TableEntry();
                entry.lastByte = firstByteOfEntry;
                // length counts the string's bytes minus the first one, which is held in
                // firstByte: a two-byte string has length 1.
                entry.length = previousEntry.length + 1;
                // prefixOffset is the distance back to the prefix entry: an entry at index 7 with
                // prefix 3 gets 4, so i -= prefixOffset reaches the prefix.
                entry.prefixOffset = refTableSize[0] - prefixCode;
                entry.firstByte = previousEntry.firstByte;
                // Copied into the preallocated entry so table slots are reused.
                entry.copyTo(stringTable[refTableSize[0]++]);
            }
            else //previous code is a literal
                if (lastCode >= 0)
                {
                    entry = new TableEntry();
                    entry.lastByte = firstByteOfEntry;
                    // For a literal prefix the offset sends the walk below 0 so it stops: index 5
                    // with literal 65 gives 71, and 5 - 71 = -66.
                    entry.prefixOffset = refTableSize[0] + lastCode + 1;
                    entry.length = 1;
                    entry.firstByte = ((byte)lastCode);
                    entry.copyTo(stringTable[refTableSize[0]++]);
                }
        }
    }

    // Write the pending bytes to the output
    private void writePending(byte[] buffer, int[] refNumBytesDecoded, int count)
    {
        // Writes the saved tail of the last string to the start of buffer. If more than count
        // bytes are pending, the ones at the end of the string are skipped and k of them stay
        // pending.
        if (pendingCount > 0)
        {
            // Get the string for the code.  The table may contain a combination of an existing string plus a byte to add on the end.
            int bufferIndex = prefixCode;

            TableEntry entry = stringTable[bufferIndex].resolve();
            int k = 0;
            int i = prefixCode;
            // Skip the bytes that still do not fit into the buffer
            while (pendingCount > count)
            {
                pendingCount--;
                i -= entry.prefixOffset;
                k++;
                if (i < 0)
                    break;
                stringTable[i].copyTo(entry);
            }

            // reverse order output
            refNumBytesDecoded[0] = pendingCount - 1;

            while (refNumBytesDecoded[0] >= 0)
            {
                // Write to output stream
                buffer[refNumBytesDecoded[0]--] = entry.lastByte;

                // Move to the prefix entry
                i -= entry.prefixOffset;
                if (i < 0)
                    break;
                stringTable[i].copyTo(entry);
            }

            refNumBytesDecoded[0] = pendingCount;
            pendingCount = k;
        }
    }


    /**
     * Writes the string backwards from its last byte by walking prefix entries, then puts the
     * first byte at the start position. Example: 10 bytes decoded, count 12 and a 4-byte string:
     * positions 10 and 11 get its first two bytes and the last two stay pending.
     */
    private byte outputString(int bufferIndex, byte[] buffer, int[] refNumBytesDecoded, int count)
    {
        TableEntry entry = stringTable[bufferIndex].resolve();  // Get the string for the code.  The table entry may be the combination of an existing string plus a byte to add on the end.

        byte first;
        int endOfExtension = refNumBytesDecoded[0] + entry.length;  // The string is written in the reverse order starting from its last byte.
        int bytesWritten = entry.length + 1;

        int i = bufferIndex;

        // The string does not fit into the buffer: the rest is kept as pending output
        if (endOfExtension >= count)
        {
            pendingCount = endOfExtension - count + 1;
            bytesWritten -= pendingCount;
            prefixCode = bufferIndex;
            // Skip the bytes that do not fit into the buffer
            while (endOfExtension >= count)
            {
                endOfExtension--;
                i -= entry.prefixOffset;
                if (i < 0)
                    break;
                stringTable[i].copyTo(entry);
            }
        }
        else
        {
            pendingCount = 0;

            buffer[endOfExtension--] = entry.lastByte;
            i -= entry.prefixOffset;
        }

        // Write the rest of the string following the prefix entries
        while (i >= 0)
        {
            stringTable[i].copyTo(entry);
            buffer[endOfExtension--] = entry.lastByte;

            i -= entry.prefixOffset;
        }

        first = entry.firstByte;
        buffer[refNumBytesDecoded[0]] = first;
        refNumBytesDecoded[0] += bytesWritten;

        // Return the first character of the string so that the next call can be made to a prefixCode.
        return first;
    }
}
