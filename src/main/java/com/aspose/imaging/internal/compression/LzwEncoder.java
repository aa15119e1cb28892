/*
 * Compresses index bytes into LZW codes and hands each code to the subclass through emitCode.
 * startEncoding must run first. encode can then be called once per row, keeping the current prefix
 * between calls so strings span rows, and writeFinalCode emits the last pending prefix. The table
 * is a trie stored in one int array. When the bit order is 3 and maxDiff is positive, a recursive
 * search lets a string match input whose palette colors are close enough.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.compressors.LzwCompressorException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

import java.util.Arrays;

public abstract class LzwEncoder extends LzwCodeTable
{
	private static final class MatchResult
	{
		private int code;
		private int position;
		private long cost;
	}

	private static final class RgbOffset
	{
		private short redDelta;
		private short greenDelta;
		private short blueDelta;
	}

	private static final int MAX_TABLE_SIZE = 4095;

	/**
	 * Threshold on squared RGB distance, ten times the given maxDiff, so a maxDiff of 100 allows a
	 * distance of 1000.
	 */
	private int maxDiff;
	private IColorPalette palette;
	private int transparentIndex = -1;

	/**
	 * Stays -1 until startEncoding runs; encode rejects any call made before then.
	 */
	private int entryCount = -1;
	private int tableSize;
	/**
	 * Each trie node spans stride = tableSize+1 ints. Slot 0 holds the node's code, and slot b+1
	 * holds the relative offset to the child for byte b, or 0 when there is none.
	 */
	private int stride;
	private int[] hashTable;
	private int nextSlot;

	private boolean started;
	private int prefixIndex;

	protected LzwEncoder(int initialCodeSize, int bitOrder)
	{
		super(initialCodeSize, bitOrder);
	}

	protected LzwEncoder(int initialCodeSize, int bitOrder, int maxDiff, IColorPalette palette, int transparentIndex)
	{
		super(initialCodeSize, bitOrder);

		if (maxDiff < 0 || maxDiff > 1000)
		{
			throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
		}

		this.maxDiff = maxDiff * 10;
		this.palette = palette;
		this.transparentIndex = transparentIndex;
	}

	public void startEncoding()
	{
		this.setCodeBits(this.getInitialCodeSize() + 1);
		this.tableSize = 1 << this.getInitialCodeSize();
		this.stride = this.tableSize + 1;
		this.resetTable();
		this.updateLimit();
		this.started = false;
	}

	public void writeFinalCode(int rowCount)
	{
		this.emitCode(this.hashTable[this.prefixIndex]);
	}

	public void encode(byte[] data, int count)
	{
		if (data == null)
		{
			throw new ArgumentNullException("values");
		}

		if (this.entryCount == -1)
		{
			throw new LzwCompressorException("StartEncoding method was not called first.");
		}

		if (count > 0)
		{
			int index;
			if (!this.started)
			{
				this.emitCode(this.getClearCode());

				// The root for byte b sits at b*stride; with tableSize 256, byte 65 is at 16705.
				this.prefixIndex = (data[0] & 0xff) * this.stride;

				index = 1;

				this.started = true;
			}
			else
			{
				index = 0;
			}

			IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
			int[] table = this.hashTable;

			int prefix = this.prefixIndex;

			if (this.getBitOrder() == 3 && this.maxDiff > 0)
			{
				int lastPosition = index - 1;

				RgbOffset offset = new RgbOffset();

				MatchResult res;

				do
				{
					// Finds the longest close match starting after lastPosition. res.position is
					// the first byte it could not cover, and that byte becomes a new child of the
					// matched node.
					res = findBestMatch(data, count, lastPosition + 1, prefix, 0, offset);
					index = res.position;

					if (index < count)
					{
						int value = data[index] & 0xff;

						int v = res.code + value + 1;

						table[v] = this.nextSlot - v;
						table[this.nextSlot] = this.getFirstCode() + this.entryCount++;
						this.nextSlot = (this.tableSize + this.entryCount) * this.stride;

						this.emitCode(table[res.code]);

						if (this.entryCount > this.getLimit())
						{
							this.growCodeBits();
						}

						if (this.getCodeBits() == LzwCodeTable.MAX_CODE_BITS && this.entryCount == this.getLimit())
						{
							this.emitCode(this.getClearCode());
							this.resetCodeBits();
							this.resetTable();
						}

						prefix = value * this.stride;

						lastPosition = index;
					}
				}
				while (index < count);

				// At the end of the data the matched node stays as the prefix, so the next row
				// continues it.
				prefix = res.code;
			}
			else
			{
				while (index < count)
				{
					// Interruption is polled only at every 100th index and ends the encode with an
					// exception.
					if (index % 100 == 0 && monitor.isInterrupted())
					{
						throw new OperationInterruptedException("The operation has been interrupted.");
					}

					int value = data[index] & 0xff;

					int v = prefix + value + 1;

					int t = table[v];

					if (t != 0)
					{
						prefix = v + t;
					}
					else
					{
						// Links the child slot to a new node at nextSlot, stored relative to the
						// link slot, and gives that node the next free code.
						table[v] = this.nextSlot - v;
						table[this.nextSlot] = this.getFirstCode() + this.entryCount++;
						this.nextSlot = (this.tableSize + this.entryCount) * this.stride;

						this.emitCode(table[prefix]);

						// The width grows once the entry count passes the limit. At 12 bits a full
						// table is cleared instead, and a clear code is sent so the decoder resets
						// as well.
						if (this.entryCount > this.getLimit())
						{
							this.growCodeBits();
						}

						if (this.getCodeBits() == LzwCodeTable.MAX_CODE_BITS && this.entryCount == this.getLimit())
						{
							this.emitCode(this.getClearCode());
							this.resetCodeBits();
							this.resetTable();
						}

						prefix = value * this.stride;
					}

					index++;
				}
			}

			this.prefixIndex = prefix;
		}
	}

	protected abstract void emitCode(int code);

	/**
	 * The mismatch distance 1<<25 exceeds any threshold, which tops out at 10000. Otherwise the
	 * squared RGB distance is measured twice, with the carried error added in full and at half,
	 * and the smaller value is returned. Alpha bits are ignored.
	 */
	private static long colorDistance(int c1, int c2, boolean t1,
			boolean t2, RgbOffset offset)
	{
		// A transparent and an opaque color never match.
		if (t1 ^ t2)
		{
			return 1L << 25;
		}

		if (t1)
		{
			return 0;
		}

		int r1 = ((c1 >> 16) & 0xff);
		int g1 = ((c1 >> 8) & 0xff);
		int b1 = (c1 & 0xff);

		int r2 = ((c2 >> 16) & 0xff);
		int g2 = ((c2 >> 8) & 0xff);
		int b2 = (c2 & 0xff);

		long d1 = ((r1 - r2 + offset.redDelta) * (r1 - r2 + offset.redDelta) +
				(g1 - g2 + offset.greenDelta) * (g1 - g2 + offset.greenDelta) +
				(b1 - b2 + offset.blueDelta) * (b1 - b2 + offset.blueDelta)) & 0xffffffffL;

		long d2 = ((r1 - r2 + offset.redDelta / 2) * (r1 - r2 + offset.redDelta / 2) +
				(g1 - g2 + offset.greenDelta / 2) * (g1 - g2 + offset.greenDelta / 2) +
				(b1 - b2 + offset.blueDelta / 2) * (b1 - b2 + offset.blueDelta / 2)) & 0xffffffffL;

		return (d1 & 0xffffffffL) < (d2 & 0xffffffffL) ? d1 : d2;
	}

	// Accumulates the color error so that it can be compensated by the following pixels.
	private static RgbOffset nextOffset(int c1, int c2, boolean t1,
			boolean t2, RgbOffset offset)
	{
		if (t1 || t2)
		{
			return new RgbOffset();
		}

		int r1 = ((c1 >> 16) & 0xff);
		int g1 = ((c1 >> 8) & 0xff);
		int b1 = (c1 & 0xff);

		int r2 = ((c2 >> 16) & 0xff);
		int g2 = ((c2 >> 8) & 0xff);
		int b2 = (c2 & 0xff);

		RgbOffset ret = new RgbOffset();

		// The next error is this pixel's difference plus three quarters of the carried error, so
		// old error decays: a carried red delta of 8 and a difference of 2 give 2+6=8.
		ret.redDelta = (short)(r1 - r2 + offset.redDelta * 3 / 4);
		ret.greenDelta = (short)(g1 - g2 + offset.greenDelta * 3 / 4);
		ret.blueDelta = (short)(b1 - b2 + offset.blueDelta * 3 / 4);

		return ret;

	}

	/**
	 * Allocates room for 4095 nodes once and zeroes it on later resets. It then writes each root's
	 * own code into slot 0, and new nodes start right after the roots.
	 */
	private void resetTable()
	{
		if (this.hashTable == null)
		{
			this.hashTable = new int[MAX_TABLE_SIZE * this.stride];
		}
		else
		{
			Arrays.fill(this.hashTable, 0);
		}

		for (int i = 0; i < this.tableSize; i++)
		{
			this.hashTable[this.stride * i] = i;
		}

		this.entryCount = 0;
		this.nextSlot = this.tableSize * this.stride;
	}

	// Searches for the longest existing string whose colors stay within maxDiff of the input.
	private MatchResult findBestMatch(byte[] data, int length, int position,
			int prefix, long cost, RgbOffset offset)
	{
		// Tries every existing child of prefix whose color is within maxDiff and recurses on the
		// next byte. The result that reaches furthest wins, with ties going to the lower summed
		// distance. Recursion depth equals the match length.
		MatchResult res = new MatchResult();
		res.code = prefix;
		res.position = position;
		res.cost = cost;

		if (position > length - 1)
		{
			return res;
		}

		int value = data[position] & 0xff;

		int color = this.palette.getArgb32Color(value);

		for (int i = 1; i < this.stride; i++)
		{
			int index = prefix + i;

			int idx = this.hashTable[index];
			if (idx != 0)
			{
				index = index + idx;

				int value2 = i - 1;
				int color2 = this.palette.getArgb32Color(value2);

				long distance = value == value2 ? 0 :
						colorDistance(color, color2, value == this.transparentIndex, value2 == this.transparentIndex, offset);

				if ((distance & 0xffffffffL) <= this.maxDiff)
				{
					MatchResult cr = findBestMatch(
							data,
							length,
							position + 1,
							index,
							cost + (distance & 0xffffffffL),
							nextOffset(color, color2, value == this.transparentIndex, value2 == this.transparentIndex, offset));

					if (cr.position > res.position ||
							cr.position == res.position && cr.cost < res.cost)
					{
						res = cr;
					}
				}
			}
		}

		return res;
	}
}
