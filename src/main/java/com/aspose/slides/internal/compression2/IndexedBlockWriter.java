/*
 * Builds a binary container of numbered blocks. Callers register raw or encoded blocks by id, and
 * toByteArray adds the block produced by the FormatBlockBuilder under StreamFormat.formatId. It
 * then writes a 12-byte header, one 16-byte entry per block sorted by id, and the block data
 * padded to 4-byte boundaries, with all integers big-endian. The header's search fields come from
 * the largest power of two not above the block count, which the bit helpers at the end compute.
 */
package com.aspose.slides.internal.compression2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.format.StreamFormat;
import com.aspose.slides.internal.data.EncodedBlock;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class IndexedBlockWriter
{
	/**
	 * Written as the first four header bytes.
	 */
	private static int magicValue = 0x10000;
	private static int headerSize = 12;
	private static int entrySize = 16;
	private static int alignment = 4;

	private Dictionary<Integer, EncodedBlock> blocks;
	private FormatBlockBuilder bitWriter;

	public IndexedBlockWriter()
	{
		blocks = new Dictionary<Integer, EncodedBlock>();
		bitWriter = new FormatBlockBuilder();
	}

	public final FormatBlockBuilder getBitWriter()
	{
		return bitWriter;
	}

	public final void putBlock(int id, EncodedBlock block)
	{
		blocks.addItem(id, block);
	}

	public final void putRawBlock(int id, byte b_data[])
	{
		EncodedBlock block = EncodedBlock.of(b_data);
		putBlock(id, block);
	}

	private static void writeShort(byte[] b, int off, int v)
	{
		b[off] = (byte)(v >> 8);
		b[off + 1] = (byte)v;
	}

	private static void writeInt(byte b[], int off, int v)
	{
		b[off] = (byte)(v >> 24);
		b[off + 1] = (byte)(v >> 16);
		b[off + 2] = (byte)(v >> 8);
		b[off + 3] = (byte)v;
	}

	public final byte[] toByteArray()
	{
		int i;

		// Adds the format block on every call, so the block count includes it and is at least one.
		putBlock(StreamFormat.formatId, bitWriter.toEncodedBlock());

		List<Integer> keys = new List<Integer>();
		Iterator keyIterator = blocks.getKeys().iterator();
		try
		{
			while (keyIterator.hasNext())
			{
				keys.addItem(TypeChecks.castValue(keyIterator.next(), int.class).intValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(keyIterator, IDisposable.class))
			{
				((IDisposable)keyIterator).dispose();
			}
		}
		// Entries and block data are both written in ascending id order.
		keys.sort();

		int nBlocks = blocks.size();
		int blockTableOffset = headerSize;
		int blockTableSize = entrySize * nBlocks;
		int blockDataOffset = headerSize + blockTableSize;

		// align block data
		int dataSize = 0;
		Iterator entryIterator = blocks.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				KeyValuePair kv = (KeyValuePair)entryIterator.next();
				if ((EncodedBlock)kv.getValue() == null) continue;
				// Each non-null block reserves its size rounded up to a multiple of 4, so a 5-byte
				// block takes 8.
				dataSize += (((EncodedBlock)kv.getValue()).size() + alignment -1) & -alignment;
			}
		}
		finally
		{
			if (TypeChecks.isInstance(entryIterator, IDisposable.class))
			{
				((IDisposable)entryIterator).dispose();
			}
		}
		int fileSize = blockDataOffset + dataSize;

		byte b_data[] = new byte[fileSize];
		int off = 0;

		writeInt(b_data, off, magicValue);
		off += 4;
		writeShort(b_data, off, nBlocks);
		off += 2;

		// With 3 blocks, i = 2, so the header holds 32, 1 and (3 - 2) * 16 = 16. The table then
		// spans bytes 12..59 and data starts at 60.
		i = nextLowerPowerOfTwo(nBlocks);

		writeShort(b_data, off, i * entrySize);
		off += 2;
		writeShort(b_data, off, floorLog2(i));
		off += 2;
		writeShort(b_data, off, (nBlocks - i) * entrySize);
		off += 2;

		off = blockTableOffset;
		i = blockDataOffset;
		Iterator idIterator = keys.iterator();
		try
		{
			while (idIterator.hasNext())
			{
				int id = TypeChecks.castValue(idIterator.next(), int.class).intValue();
				EncodedBlock[] blockHolder = {null};
				blocks.tryGetValue(id, blockHolder);
				EncodedBlock block = blockHolder[0];

				writeInt(b_data, off, id); // id
				off += 4;
				writeInt(b_data, off, 0); // set reserved = 0
				off += 4;
				if (block == null)
				{
					// A null block gets an entry with offset 0 and length 0 and takes no data
					// space.
					writeInt(b_data, off, 0); // offset
					off += 4;
					writeInt(b_data, off, 0); // length
					off += 4;
				}
				else
				{
					writeInt(b_data, off, i); // offset
					off += 4;
					int size = block.size();
					writeInt(b_data, off, size); // length
					off += 4;
					block.copyTo(0, b_data, i, size);
					// Advances by the padded size; the padding bytes stay zero from the array
					// allocation.
					i += (size + alignment - 1) & -alignment;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(idIterator, IDisposable.class))
			{
				((IDisposable)idIterator).dispose();
			}
		}

		return b_data;
	}

	/**
	 * Copies the top set bit into every lower bit, then subtracts the value shifted right once,
	 * leaving only the top bit. For example, 13 becomes 15, then 15 - 7 = 8.
	 */
	public static int highestOneBit(int i)
	{
		i |= (i >> 1);
		i |= (i >> 2);
		i |= (i >> 4);
		i |= (i >> 8);
		i |= (i >> 16);
		return i - (i >>> 1);
	}

	/**
	 * Binary search over halves, then quarters and so on; masking to long makes each right shift
	 * unsigned. For 8, n goes 1, 17, 25, 29, and subtracting the top bit gives 28.
	 */
	public static int numberOfLeadingZeros(int i)
	{
		if (i == 0)
			return 32;
		int n = 1;
		if ((int)((i & 0x00000000FFFFFFFFL) >> 16) == 0) { n += 16; i <<= 16; }
		if ((int)((i & 0x00000000FFFFFFFFL) >> 24) == 0) { n +=  8; i <<=  8; }
		if ((int)((i & 0x00000000FFFFFFFFL) >> 28) == 0) { n +=  4; i <<=  4; }
		if ((int)((i & 0x00000000FFFFFFFFL) >> 30) == 0) { n +=  2; i <<=  2; }
		n -= (int)((i & 0x00000000FFFFFFFFL) >> 31);
		return n;
	}

	private static int nextLowerPowerOfTwo(int n)
	{
		return highestOneBit(n);
	}

	/**
	 * 31 minus the leading zeros is the index of the top set bit, so floorLog2(8) = 3.
	 */
	private static int floorLog2(int n)
	{
		return 31 - numberOfLeadingZeros(n);
	}
} //IndexedBlockWriter
