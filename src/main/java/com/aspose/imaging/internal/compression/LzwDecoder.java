/*
 * Turns a stream of LZW codes into bytes, writing at most maxCount bytes per decode call.
 * Subclasses supply codes through readCode. The string table holds RleChunkState entries, each
 * linked to its prefix entry by a backward offset, and strings are rebuilt by walking that chain
 * from the last byte back to the first. The first call sets up the table; each later call starts
 * by writing the bytes still pending from the previous call. Failures come back in the returned
 * status instead of being thrown.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;

public abstract class LzwDecoder extends LzwCodeTable
{
	private boolean firstCall = true;
	/**
	 * pendingCount trailing bytes of the string at stringTable[lastEntry] are still owed to the
	 * output.
	 */
	private int pendingCount;
	private int lastEntry;
	private int entryCount;

	/**
	 * Holds the previous code: a literal byte below tableSize, tableSize plus a string table
	 * index, or -1 right after a reset, when no entry can be formed.
	 */
	private int prevCode;
	private RleChunkState[] stringTable;
	private int tableSize;

	protected LzwDecoder(int initialCodeSize, int bitOrder)
	{
		super(initialCodeSize, bitOrder);
	}

	public void reset()
	{
	}

	public StripDecodeStatus decode(ByteStore dst, int maxCount)
	{
		boolean valid = true;
		String error = null;
		int written = 0;

		try
		{
			if (this.firstCall)
			{
				StripDecodeStatus status = this.readCode().next();

				if (status.isValid())
				{
					int code = status.getValue();

					if (code == this.getClearCode())
					{
						this.resetCodeBits();

						// The table has room for every code up to 4096, the 12-bit maximum, minus
						// the reserved codes below firstCode.
						this.stringTable = (RleChunkState[])ArrayFactory.create(
								ArrayFactory.create(
										ValueConverter.getTypeInfo(RleChunkState.class),
										4096 - this.getFirstCode()));

						this.entryCount = 0;

						this.prevCode = -1;

						this.tableSize = 1 << this.getInitialCodeSize();
					}
					else if (code == this.getEndCode())
					{
						maxCount = 0;
					}
					else
					{
						this.resetCodeBits();

						this.stringTable = (RleChunkState[])ArrayFactory.create(
								ArrayFactory.create(
										ValueConverter.getTypeInfo(RleChunkState.class),
										4096 - this.getFirstCode()));

						this.entryCount = 0;

						this.prevCode = -1;

						this.tableSize = 1 << this.getInitialCodeSize();

						byte b = (byte)code;
						dst.set(written++, b);

						int[] arr = new int[] { this.entryCount };
						addEntry(b, this.stringTable, arr, this.prevCode, this.tableSize);
						this.entryCount = arr[0];

						this.prevCode = code;
					}
				}
				else
				{
					valid = false;
					error = status.getError();
				}

				this.firstCall = false;
			}
			else
			{
				int[] arr = new int[] { written };
				this.writePending(dst, arr, maxCount);
				written = arr[0];
			}

			if (valid)
			{
				while (written < maxCount)
				{
					// The width grows before the next read once the table holds limit entries.
					// With initial size 8, BitReaderLzwDecoder's computeLimit gives 254-1=253.
					if (this.entryCount >= this.getLimit())
					{
						this.growCodeBits();
					}

					StripDecodeStatus status = this.readCode().next();

					if (status.isValid())
					{
						int code = status.getValue();

						if (code == this.getClearCode())
						{
							this.resetCodeBits();

							this.prevCode = -1;

							this.entryCount = 0;
						}
						else if (code == this.getEndCode())
						{
							break;
						}
						else if (code < this.getClearCode())
						{
							byte b = (byte)code;
							dst.set(written++, b);

							int[] arr = new int[] { this.entryCount };
							addEntry(b, this.stringTable, arr, this.prevCode, this.tableSize);
							this.entryCount = arr[0];

							this.prevCode = code;
						}
						else
						{
							// Table codes map to entries from firstCode on, so with firstCode 258,
							// code 260 is entry 2.
							int index = code - this.getFirstCode();

							if (index < this.entryCount)
							{
								int[] arr = new int[] { written };

								// The expanded string's first byte completes the pending entry:
								// the previous string plus that byte.
								byte b = expandEntry(index, dst, arr, maxCount);
								written = arr[0];

								int[] arr2 = new int[] { this.entryCount };
								addEntry(b, this.stringTable, arr2, this.prevCode, this.tableSize);
								this.entryCount = arr2[0];
							}
							else
							{
								// The code refers to the entry that is being defined right now.
								index = this.entryCount;

								// The new entry is the previous string plus its own first byte,
								// taken from the previous entry or, for a literal, from the
								// literal itself.
								if (this.prevCode >= this.tableSize)
								{
									RleChunkState item = this.stringTable[this.prevCode - this.tableSize].copy();

									int[] arr = new int[] { this.entryCount };
									addEntry(item.firstByte, this.stringTable, arr, this.prevCode, this.tableSize);
									this.entryCount = arr[0];
								}
								else if (this.prevCode < 0)
								{
									valid = false;
									error = "The first compressed code is incorrect. String table is not created yet.";
									break;
								}
								else
								{
									int[] arr = new int[] { this.entryCount };
									addEntry(
											(byte)this.prevCode,
											this.stringTable,
											arr,
											this.prevCode,
											this.tableSize);
									this.entryCount = arr[0];
								}

								int[] arr = new int[] { written };
								expandEntry(this.entryCount - 1, dst, arr, maxCount);
								written = arr[0];
							}

							// Stored as tableSize plus index so that addEntry can tell table
							// entries from literal bytes.
							this.prevCode = this.tableSize + index;
						}
					}
					else
					{
						valid = false;
						error = status.getError();
						break;
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			valid = false;
			error = ex.getMessage();
		}

		StripDecodeStatus res = new StripDecodeStatus();
		res.setValid(valid);
		res.setValue(written);
		res.setError(error);

		return res;
	}

	protected abstract StripDecodeStatus readCode();

	/**
	 * Appends one entry and advances entryCount[0]. Nothing is added when the table is full or
	 * prevCode is negative. An entry after a table string gets length one more than that string
	 * and points back entryCount-index slots. An entry after a literal gets length 1 and offset
	 * entryCount+prevCode+1, which drives the walk below zero so it stops there. length counts the
	 * bytes after the first, so literal A then B gives length 1.
	 */
	private static void addEntry(
			byte data,
			RleChunkState[] stringTable,
			int[] entryCount,
			int prevCode,
			int tableSize)
	{
		if (entryCount[0] < stringTable.length)
		{
			int index;
			if (prevCode >= tableSize)
			{
				index = prevCode - tableSize;
				RleChunkState prev = stringTable[index].copy();
				RleChunkState entry = new RleChunkState();
				entry.lastByte = data;
				entry.length = prev.length + 1;
				entry.prefixOffset = entryCount[0] - index;
				entry.firstByte = prev.firstByte;

				entry.copyFieldsTo(stringTable[entryCount[0]++]);
			}
			else if (prevCode >= 0)
			{
				RleChunkState entry = new RleChunkState();

				entry.lastByte = data;
				entry.prefixOffset = entryCount[0] + prevCode + 1;
				entry.length = 1;

				entry.firstByte = (byte)prevCode;

				entry.copyFieldsTo(stringTable[entryCount[0]++]);
			}
		}
	}

	// Writes the bytes of the last entry that did not fit into the previous output.
	private void writePending(ByteStore dst, int[] dstOffset, int maxCount)
	{
		if(this.pendingCount > 0)
		{
			RleChunkState ds = this.stringTable[this.lastEntry].copy();

			int c = 0;

			int currentEntry = this.lastEntry;

			// While more than maxCount bytes are pending, the last ones are skipped and counted in
			// c so they stay pending for the next call. The rest are written backward from
			// position pendingCount-1 down to 0.
			while (this.pendingCount > maxCount)
			{
				--this.pendingCount;

				currentEntry -= ds.prefixOffset;

				++c;

				if (currentEntry < 0)
				{
					break;
				}

				this.stringTable[currentEntry].copyFieldsTo(ds);
			}

			dstOffset[0] = this.pendingCount - 1;

			while (dstOffset[0] >= 0)
			{
				dst.set(dstOffset[0]--, ds.lastByte);

				currentEntry -= ds.prefixOffset;

				if (currentEntry < 0)
				{
					break;
				}

				this.stringTable[currentEntry].copyFieldsTo(ds);
			}

			dstOffset[0] = this.pendingCount;

			this.pendingCount = c;

		}
	}

	// Writes the entry backwards from its last byte; bytes beyond maxCount are kept pending.
	private byte expandEntry(int index, ByteStore dst, int[] dstOffset, int maxCount)
	{
		RleChunkState ds = this.stringTable[index].copy();

		int dstIndex = dstOffset[0] + ds.length;

		// c is the full string size, the length plus the first byte. For example, length 2 at
		// offset 10 writes bytes at 12, 11 and 10.
		int c = ds.length + 1;

		int currentEntry = index;

		// Bytes that would land at or past maxCount are walked past without being written, and c
		// shrinks to the number actually written.
		if (dstIndex >= maxCount)
		{
			this.pendingCount = dstIndex - maxCount + 1;

			c -= this.pendingCount;

			this.lastEntry = currentEntry;

			while (dstIndex >= maxCount)
			{
				dstIndex--;

				currentEntry -= ds.prefixOffset;

				if (currentEntry < 0)
				{
					break;
				}

				this.stringTable[currentEntry].copyFieldsTo(ds);
			}
		}
		else
		{
			this.pendingCount = 0;

			dst.set(dstIndex--, ds.lastByte);

			currentEntry -= ds.prefixOffset;
		}

		while (currentEntry >= 0)
		{
			this.stringTable[currentEntry].copyFieldsTo(ds);

			dst.set(dstIndex--, ds.lastByte);

			currentEntry -= ds.prefixOffset;
		}

		dst.set(dstOffset[0], ds.firstByte);

		dstOffset[0] += c;

		return ds.firstByte;
	}
}
