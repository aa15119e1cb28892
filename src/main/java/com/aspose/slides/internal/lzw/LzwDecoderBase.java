package com.aspose.slides.internal.lzw;

import com.aspose.slides.internal.buffering.ImageSettings;

public abstract class LzwDecoderBase extends LzwCodecBase
{
	//
	// Fields and properties
	//

	private LzwTableEntry[] table;

	private int tableLimit;

	private int lastCode;

	private boolean firstCode = true;

	private int nextEntry;

	private int pendingCount;

	private int pendingCode;

	//
	// LzwDecoderBase methods
	//

	protected LzwDecoderBase(int minCodeSize, int maxCodeSize)
	{
		super(minCodeSize, maxCodeSize);
	}

	public void initialize()
	{
	}

	/**
	 * Pre-creates all table entry objects.
	 *
	 * @param count Maximum possible number of entries.
	 *
	 * @return LzwTableEntry[] array filled with entries.
	 */
	private static LzwTableEntry[] createEntries(int count)
	{
		LzwTableEntry[] tableEntries = new LzwTableEntry[count];

		for (int i = 0; i < count; i++)
		{
			tableEntries[i] = new LzwTableEntry();
		}

		return tableEntries;
	}

	/**
	 * Decompress LZW encoded data. This buffer can handle multiple successive calls.
	 *
	 * @param output Buffer which will receive decompressed data.
	 * @param count Number of bytes required.
	 *
	 * @return Result holding the success flag, the number of decoded bytes and an error message.
	 */
	public ImageSettings decode(byte[] output, int count)
	{
		boolean valid = true;
		String reason = null;

		int index = 0;

		if (firstCode) // First run of the decoder
		{
			ImageSettings result = readNext().copy();

			if (!result.enabled)
			{
				valid = false;
				reason = result.label;
			}
			else
			{
				int code = result.count;

				if (code == getClearCode())
				{
					// Initialize table
					resetCodeSize();

					// The 4096 upper bound is the 12-bit code space; entries below the first table
					// code are single bytes and need no slot, so only the remainder is
					// pre-created.
					this.table = createEntries(4096 - getFirstTableCode());
					this.nextEntry = 0;
					this.lastCode = -1;
					// tableLimit doubles as the first table code passed to addEntry, so codes at
					// or above it index table entries as code - tableLimit.
					this.tableLimit = 1 << getMinCodeSize();
				}
				else if (code == getEndCode())
				{
					// Forcing count to zero skips the decode loop, so the result reports zero
					// bytes decoded yet stays valid.
					count = 0; // Do not even try to decompress if End Of Information code is in bit string
				}
				else
				{
					valid = false;
					reason = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
				}
			}

			firstCode = false;
		}
		else if (table == null)
		{
			valid = false;
			reason = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
		}
		else
		{
			int[] argIndex = new int[]{ index };
			// Bytes left over from a string that did not fit the previous call are written first,
			// so output continues exactly where the last call stopped.
			flushPending(output, argIndex, count);
			index = argIndex[0];
		}

		if (valid)
		{
			// Decompress data bytes
			while (index < count)
			{
				// Grow the code size when the current code range is full
				if (nextEntry >= getMaxCodes())
				{
					increaseCodeSize();
				}

				ImageSettings result = readCode().copy();

				if (!result.enabled)
				{
					valid = false;
					reason = result.label;
					break;
				}

				int code = result.count;

				if (code == getClearCode())
				{
					// Reset table
					resetCodeSize();
					lastCode = -1;
					nextEntry = 0;
				}
				else if (code == getEndCode())
				{
					break;
				}
				else
				{
					if (code < getClearCode())
					{
						// The code is in the table.

						byte b = (byte)code;

						output[index++] = b;

						// Add string to the table.
						int[] argNextEntry = new int[]{ nextEntry };
						addEntry(b, table, argNextEntry, lastCode, tableLimit);
						nextEntry = argNextEntry[0];
						lastCode = code;
					}
					else
					{
						// The code is not in the table.

						int codeIdx = code - getFirstTableCode();

						// A code below nextEntry refers to a string already in the table; anything
						// else is the special case where the code is the entry about to be
						// created.
						if (codeIdx < nextEntry)
						{
							// Write to output string.
							int[] argIndex = new int[]{ index };
							byte firstByte = outputString(codeIdx, output, argIndex, count);
							index = argIndex[0];

							// Add string to the table.
							int[] argNextEntry = new int[]{ nextEntry };
							addEntry(firstByte, table, argNextEntry, lastCode, tableLimit);
							nextEntry = argNextEntry[0];
						}
						else
						{
							if (nextEntry >= table.length)
							{
								valid = false;
								reason = "Failed to decode. The compression code is out of the string table range.";
								break;
							}

							// Get string at the last added table entry.
							codeIdx = nextEntry;

							if (lastCode >= tableLimit)
							{
								// When the previous code was a table string, the new entry is that
								// string plus its own first byte, which is kept in suffix.
								LzwTableEntry last = table[lastCode - tableLimit].copy();

								int[] argNextEntry = new int[]{ nextEntry };
								addEntry(last.suffix, table, argNextEntry, lastCode, tableLimit);
								nextEntry = argNextEntry[0];
							}
							else if (lastCode >= 0)
							{
								int[] argNextEntry = new int[]{ nextEntry };
								addEntry((byte)lastCode, table, argNextEntry, lastCode, tableLimit);
								nextEntry = argNextEntry[0];
							}
							else
							{
								valid = false;
								reason = "The first compressed code is incorrect. String table is not created yet.";
								break;
							}

							// Write to output string.
							int[] argIndex = new int[]{ index };
							// nextEntry - 1 is the entry just added, whose string is written here.
							outputString(nextEntry - 1, output, argIndex, count);
							index = argIndex[0];
						}

						// Save last code
						lastCode = tableLimit + codeIdx;
					}
				}
			}
		}

		ImageSettings result = new ImageSettings();
		result.enabled = valid;
		// count is the number of bytes written into output in this call, which can be less than
		// requested when the end code arrives early.
		result.count = index;
		result.label = reason;

		return result;
	}

	protected ImageSettings readNext()
	{
		return readCode().copy();
	}

	protected abstract ImageSettings readCode();

	/**
	 * Adds a new string to the string table.
	 *
	 * @param character Character to add at the end of the string.
	 * @param table The LZW string table.
	 * @param next The next free entry in table and will be incremented.
	 * @param prefixCode The base string is encoded by this code.
	 * @param firstTableCode Code that identifies the first table entry.
	 */
	private static void addEntry(byte character, LzwTableEntry[] table, int[] next, int prefixCode,
			int firstTableCode)
	{
		// Once the table is full, new strings are dropped silently and decoding goes on with the
		// existing entries.
		if (next[0] < table.length)
		{
			// Add string to the table.

			if (prefixCode >= firstTableCode)
			{
				// The string consists of a table string + one more character.

				int baseStringCode = prefixCode - firstTableCode;
				LzwTableEntry prefix = table[baseStringCode].copy();

				// Create the new entry
				LzwTableEntry nextEntry = new LzwTableEntry();
				nextEntry.character = character;
				nextEntry.length = prefix.length + 1;
				// prefixCode stores a relative backward distance rather than an absolute code, so
				// walking a string means subtracting it from the current index until the index
				// goes negative.
				nextEntry.prefixCode = next[0] - baseStringCode;
				nextEntry.suffix = prefix.suffix;

				nextEntry.copyTo(table[next[0]++]);
			}
			else if (prefixCode >= 0)
			{
				// It is just a single uncompressed byte

				// Create the new entry
				LzwTableEntry nextEntry = new LzwTableEntry();
				nextEntry.character = character;
				// With a single byte as the prefix there is no prefix entry; the distance is
				// chosen so that subtracting it gives exactly -1, ending the walk after one step.
				nextEntry.prefixCode = next[0] + prefixCode + 1;
				nextEntry.length = 1;
				nextEntry.suffix = (byte)prefixCode;

				nextEntry.copyTo(table[next[0]++]);
			}
		}
	}

	/**
	 * Flush pending pixels from the previous decompression operation.
	 *
	 * @param output Buffer which receives the pending bytes.
	 * @param index Receives the index after the flushed bytes.
	 * @param count Number of bytes required.
	 */
	private void flushPending(byte[] output, int[] index, int count)
	{
		if (this.pendingCount > 0)
		{
			LzwTableEntry tableEntry = table[this.pendingCode].copy();
			int copiedFromCurrent = 0;
			int pendingEntry = this.pendingCode;

			// Leading characters beyond count stay pending. Because the walk moves from the last
			// character to the first, these are skipped before copying starts.
			while (pendingCount > count)
			{
				pendingCount--;

				pendingEntry -= tableEntry.prefixCode;
				copiedFromCurrent++;

				if (pendingEntry < 0)
				{
					break;
				}

				table[pendingEntry].copyTo(tableEntry);
			}

			// Characters are written backwards from pendingCount - 1 down to 0, since the chain
			// yields the string in reverse order.
			index[0] = this.pendingCount - 1;

			while (index[0] >= 0)
			{
				// Copy this entry to the output buffer.
				output[index[0]--] = tableEntry.character;

				pendingEntry -= tableEntry.prefixCode;

				if (pendingEntry < 0)
				{
					break;
				}

				table[pendingEntry].copyTo(tableEntry);
			}

			index[0] = this.pendingCount;
			// The characters skipped here are the ones that remain pending for the next call.
			this.pendingCount = copiedFromCurrent;
		}
	}

	/**
	 * Write decoded characters to the output buffer
	 *
	 * @param tableEntry Index of the string table entry.
	 * @param output The LZW output buffer.
	 * @param index Position in the output buffer; advanced by the written length.
	 * @param count Number of bytes required.
	 */
	private byte outputString(int tableEntry, byte[] output, int[] index, int count)
	{
		LzwTableEntry entry = table[tableEntry].copy();

		int next = index[0] + entry.length;
		int wrote = entry.length + 1;

		// For example, with index 7, length 3 and count 9, next is 10, so pendingCount is 2 and
		// only 2 of the 4 bytes are written now.
		if (next >= count)
		{
			// The string does not fit into the requested count.
			// Keep the remainder pending for the next call.
			pendingCount = next - count + 1;
			// Amend current written entries length
			wrote -= pendingCount;
			// Set the current entry pointer
			this.pendingCode = tableEntry;

			// This walks back over the tail characters that do not fit, leaving next at the last
			// slot that can be written.
			while (next >= count)
			{
				// Reserve the last pixel for next time.
				next--;

				tableEntry -= entry.prefixCode;

				if (tableEntry < 0)
				{
					break;
				}

				table[tableEntry].copyTo(entry);
			}
		}
		else
		{
			pendingCount = 0;

			// Copy this entry to the output buffer.
			output[next--] = entry.character;

			tableEntry -= entry.prefixCode;
		}

		while (tableEntry >= 0)
		{
			table[tableEntry].copyTo(entry);

			// Copy this entry to the output buffer.
			output[next--] = entry.character;

			tableEntry -= entry.prefixCode;
		}

		// The first character of every string is stored as suffix on each entry rather than in the
		// chain, so it is written separately at the starting position.
		output[index[0]] = entry.suffix;
		index[0] += wrote;

		return entry.suffix;
	}
}
