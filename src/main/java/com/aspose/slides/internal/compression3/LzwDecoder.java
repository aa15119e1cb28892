/*
 * Decodes LZW codes, which a subclass supplies through readCode, into a caller's byte buffer over
 * repeated decode calls, keeping the string table and decoding state between calls. The first call
 * reads the opening clear code (or end code) and builds the table; each later call first emits
 * bytes left over from a string that did not fit the previous buffer. A table slot stores a string
 * as its first byte plus a chain of suffix bytes linked by backward prefixOffset steps, and
 * outputString and flushPending walk that chain from the last byte toward the first. Code widths
 * and limits come from LzwTableBase. Results return as a StreamOptions whose enabled, count and
 * label carry success, byte count and error message.
 */
package com.aspose.slides.internal.compression3;

import com.aspose.slides.internal.imaging3.StreamOptions;
import com.aspose.slides.internal.valuetypes.TypeChecks;
import com.aspose.slides.internal.valuetypes.ValueFactory;

/**
 LZW Decoder.
 */
abstract class LzwDecoder extends LzwTableBase
{

	/**
	 * Trailing bytes of the last string that did not fit the output buffer; these are suffix bytes
	 * only, because outputString runs only while bufferSize is below the limit.
	 */
	private int pendingCount;
	/**
	 * Table slot holding the last byte of that string; flushPending walks back from it.
	 */
	private int pendingStart;
	private int tableSize;
	/**
	 * Previous code in internal form: a literal byte value below baseCodeCount, baseCodeCount plus
	 * a table index for a string, or -1 right after a clear code.
	 */
	private int lastCode;
	private LzwEntry[] table;
	private int baseCodeCount;
	/**
	 * Makes the first decode call read and check the opening code instead of flushing pending
	 * bytes.
	 */
	private boolean firstCall = true;

	/**
	 * Registers a factory that produces new LzwEntry instances for LzwEntry.class.
	 */
	static
	{
		TypeChecks.register(LzwEntry.class, new ValueFactory()
		{
			public LzwEntry createEntry()
			{
				return new LzwEntry();
			}

			@Override
			public Object create()
			{
				return createEntry();
			}
		});
	}

	protected LzwDecoder(int codeBits, int codeSizeLimit)
	{
		super(codeBits, codeSizeLimit);
	}

	// Empty hook that derived classes may override.
	public void onReset()
	{
	}

	/**
	 Decode data into specified buffer.

	 @param buffer décompressed data buffer.
	 @param bufferSizeLimit The maximum number of bytes to decompress into buffer.
	 @return The decoding status and the number of decompressed bytes into buffer.
	 */
	public final StreamOptions decode(byte[] buffer, int bufferSizeLimit)
	{

        StreamOptions response = null;
        String errorMessage = null;
        boolean success = true;
		int bufferSize = 0;

		if (firstCall == true)
		{
			// we make sure that we write the first compression codes.
			StreamOptions result = this.readCode().copy();
			if (!result.enabled)
            {
                success = false;
                errorMessage = result.label;
            }
			else
			{
				int code = result.count;
				// The clear code sets the starting width and a table of 4096 - firstFreeCode
				// slots, e.g. 3838 for 8-bit data whose first free code is 258; baseCodeCount
				// equals the clear code value.
				if (code == this.getClearCode())
				{
					increaseCodeBits();
					table = createTable(4096 - getFirstFreeCode());
					tableSize = 0;
					lastCode = -1;
					baseCodeCount = 1 << getCodeBits();
				}
				else if (code == this.getEndCode())
				{
					// An opening end code leaves nothing to decode; a zero limit skips the loop,
					// so the call reports success with count 0.
					bufferSizeLimit = 0;
				}
				else
				{
					success = false;
					errorMessage = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
				}
			}
			firstCall = false;
		}
		else
		{
			// Pending bytes always go to the start of buffer, so bufferSize becomes the number of
			// bytes flushed.
			int[] bufferSizeRef = {bufferSize};

			// If we have decompressed bytes pending then output them
			this.flushPending(buffer, bufferSizeRef, bufferSizeLimit);
			bufferSize = bufferSizeRef[0];
		}

		if (!success)
		{
			response = new StreamOptions();
			response.enabled = success;
			response.count = bufferSize;
			response.label = errorMessage;
			return response;
		}

		while (bufferSize < bufferSizeLimit)
		{
			// Widens the read width before the table outgrows the codes the current width can
			// name.
			if (this.tableSize >= this.getMaxCodeLimit())
			{
				this.growCodeBits();
			}

			StreamOptions result = this.readCode().copy();
			if (!result.enabled)
			{
				success = false;
				errorMessage = result.label;
				break;
			}

			int code = result.count;

			// The table is emptied logically; old slots are overwritten by later entries.
			if (code == this.getClearCode())
			{
				this.increaseCodeBits();
				this.lastCode = -1;
				this.tableSize = 0;
			}
			else if (code == this.getEndCode())
			{
				break;
			}
			else if (code < this.getClearCode())
			{
				byte tempByte = (byte) code;
				buffer[bufferSize++] = tempByte;
				int[] tableSizeRef = {tableSize};
				addEntry(tempByte, table, tableSizeRef, this.lastCode, baseCodeCount);
				tableSize = tableSizeRef[0];
				this.lastCode = code;
			}
			else
			{
				byte tempByte = 0;
				// Converts a string code to a table index: with 8-bit data, code 260 becomes index
				// 2.
				int tempCode = code - this.getFirstFreeCode();
				if (tempCode < this.tableSize)
				{
					int[] bufferSizeRef = {bufferSize};
					// Writes the known string and returns its first byte, which completes the
					// entry for the previous string.
					tempByte = outputString(tempCode, buffer, bufferSizeRef, bufferSizeLimit);
					bufferSize = bufferSizeRef[0];
					int[] tableSizeRef = {tableSize};
					addEntry(tempByte, table, tableSizeRef, this.lastCode, baseCodeCount);
					tableSize = tableSizeRef[0];
				}
				else
				{
					// An index equal to tableSize names the entry being defined by this very step;
					// anything beyond it cannot be valid.
					if (tempCode > this.tableSize)
					{
						success = false;
						errorMessage = "The compressed code is incorrect. It refers to an entry that is not in the string table.";
						break;
					}
					tempCode = this.tableSize;
					// The new string is the previous string plus that string's own first byte; it
					// is added first and then written from slot tableSize - 1.
					if (lastCode >= baseCodeCount)
					{
						LzwEntry entry = table[lastCode - baseCodeCount].copy();
						int[] tableSizeRef = {tableSize};
						addEntry(entry.firstByte, table, tableSizeRef, this.lastCode, baseCodeCount);
						tableSize = tableSizeRef[0];
					}
					else
					{
						if (lastCode < 0)
						{
							success = false;
							errorMessage = "The first compressed code is incorrect. String table is not created yet.";
							break;
						}
						int[] tableSizeRef = {tableSize};
						addEntry((byte) lastCode, table, tableSizeRef, this.lastCode, baseCodeCount);
						tableSize = tableSizeRef[0];
					}
					int[] bufferSizeRef = {bufferSize};
					outputString(tableSize - 1, buffer, bufferSizeRef, bufferSizeLimit);
					bufferSize = bufferSizeRef[0];
				}
				// Stores the code in internal form so addEntry can tell table strings from
				// literals.
				this.lastCode = baseCodeCount + tempCode;
			}
		}
		response = new StreamOptions();
		response.enabled = success;
		response.count = bufferSize;
		response.label = errorMessage;
		return response;
	}

	/**
	 * Every slot is allocated up front because addEntry and the walks copy field values into
	 * existing slots.
	 */
	private static LzwEntry[] createTable(final int tableSize)
	{
		LzwEntry[] table = new LzwEntry[tableSize];

		for(int i = 0; i < table.length; i++)
		{
			table[i] = new LzwEntry();
		}

		return table;
	}

	/**
	 Reads the next code from the input buffer.

	 @return The read status and code.
	 */
	protected abstract StreamOptions readCode();

	/**
	 * Appends the previous string plus one byte while the table has room; lastCode -1 adds
	 * nothing.
	 */
	private static void addEntry(final byte appending, LzwEntry[] table, int[] tableSizeRef, int lastCode, int baseCodeCount)
	{
		if (tableSizeRef[0] < table.length)
		{
			if (lastCode >= baseCodeCount) // string replaces several available entry (code)
			{
				int prefixOffset = lastCode - baseCodeCount;
				LzwEntry prefix = table[prefixOffset].copy();

				LzwEntry newEntry = new LzwEntry();
				newEntry.suffixByte = appending;
				newEntry.stringLength = prefix.stringLength + 1;
				// Backward distance to the prefix slot: a new entry in slot 10 with prefix slot 4
				// stores 6.
				newEntry.prefixOffset = tableSizeRef[0] - prefixOffset;
				newEntry.firstByte = prefix.firstByte;

				newEntry.copyTo(table[tableSizeRef[0]++]);
			}
			else if (lastCode >= 0) // Only one character is available
			{
				LzwEntry newEntry = new LzwEntry();
				newEntry.suffixByte = appending;

				// With a literal prefix the step lands at -(lastCode + 1), below zero, which ends
				// every walk; e.g. slot 0 after literal 65 stores 66, the literal itself kept as
				// firstByte.
				newEntry.prefixOffset = tableSizeRef[0] + lastCode + 1;
				newEntry.stringLength = 1;
				newEntry.firstByte = (byte) lastCode;

				newEntry.copyTo(table[tableSizeRef[0]++]);
			}
		}
	}

	/**
	 * Writes the pending tail at the start of buffer and sets bufferSizeRef to the count written,
	 * 0 if nothing was pending.
	 */
	private void flushPending(byte[] buffer, int[] bufferSizeRef, int bufferSizeLimit)
	{
		int offset = 0; // output index
		if (pendingCount > 0) // data was output partial
		{
			int pendingCountLocal = 0;
			LzwEntry[] localTable = table;
			int pending = pendingStart;
			LzwEntry entry = localTable[pending].copy();

			// If the tail still exceeds the limit, its last bytes are skipped and stay pending;
			// pendingStart stays valid because the remaining tail still ends at that slot.
			while (pendingCount > bufferSizeLimit) // still not enough space
			{
				--pendingCount;
				pending -= entry.prefixOffset;

				++pendingCountLocal;
				if (pending < 0)
				{
					break;
				}
				localTable[pending].copyTo(entry);
			}

			// Fills positions pendingCount - 1 down to 0 with suffix bytes, stepping toward the
			// prefix.
			for (offset = pendingCount - 1; offset >= 0; offset--)
			{
				buffer[offset] = entry.suffixByte;
				pending -= entry.prefixOffset;
				if (pending < 0)
				{
					break;
				}
				localTable[pending].copyTo(entry);
			}

			offset = pendingCount;
			pendingCount = pendingCountLocal;
		}
		bufferSizeRef[0] = offset;
	}

	/**
	 * Writes the string of slot code at bufferSizeRef from its last byte backward, firstByte last,
	 * and returns firstByte; bytes at or past bufferSizeLimit become pending.
	 */
	private byte outputString(int code, byte[] buffer, int[] bufferSizeRef, int bufferSizeLimit)
	{
		// Get entry from table
		LzwEntry entry = table[code].copy();
		int entryLength = (bufferSizeRef[0] + entry.stringLength);
		int offset = (entry.stringLength + 1);

		// E.g. start 8, limit 10, stringLength 3: the four bytes would reach index 11, so
		// pendingCount is 2, offset 2, and the walk skips the last two suffixes.
		if (entryLength >= bufferSizeLimit) // not enough space in the output buffer
		{
			pendingCount = entryLength - bufferSizeLimit + 1;
			offset -= pendingCount;
			pendingStart = code;

			while (entryLength >= bufferSizeLimit)
			{
				entryLength--;
				code -= entry.prefixOffset;
				if (code < 0)
				{
					break;
				}
				table[code].copyTo(entry);
			}
		}
		else
		{
			pendingCount = 0;
			buffer[entryLength--] = entry.suffixByte;
			code -= entry.prefixOffset;
		}

		while (code >= 0)
		{
			table[code].copyTo(entry);
			buffer[entryLength--] = entry.suffixByte;
			code -= entry.prefixOffset;
		}

		buffer[bufferSizeRef[0]] = entry.firstByte;

		bufferSizeRef[0] += offset;
		return entry.firstByte;
	}
}
