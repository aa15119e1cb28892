/*
 * Reads and writes a block made of three parts: an encrypted 8-byte header holding the block size
 * and data offset as big-endian words, then raw entry data, then an encrypted entry table. parse
 * reads the header, then blockSize minus 8 raw bytes, then dataOffset bytes of table, which begin
 * with an entry count followed by BlockEntry records. serialize writes the same layout back.
 * getEntryBytes cuts one entry out of rawData and decrypts it with the cipher for that entry's
 * index, while the header and table use cipher 0.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.BitConverter;

class ExtendedBlock
{
	public long blockSize;
	public long dataOffset;
	public byte [] rawData;
	public long entryCount;
	public BlockEntry[] entries;

	int getTotalSize()
	{
		int entriesSize = 0;

		for (int i = 0; i < entries.length; i++)
			entriesSize += entries[i].getEncodedLength();

		// Example: 100 raw bytes and two entries of 10 encoded bytes each give 8 + 100 + 4 + 20 =
		// 132 bytes.
		return 8 + rawData.length + 4 + entriesSize;
	}

	byte[] serialize(CryptSession session)
	{
		byte[] buffer = new byte[getTotalSize()];

		byte[] header = new byte[8];

		// The fields hold unsigned 32-bit words in longs, so they are masked before being written
		// as ints.
		BigEndianCodec.writeInt32(header, 0, (int) (blockSize & 0xFFFFFFFFL));
		BigEndianCodec.writeInt32(header, 4, (int) (dataOffset & 0xFFFFFFFFL));

		header = session.getCipher(0L).encrypt(header);

		System.arraycopy(header, 0, buffer, 0, header.length);
		System.arraycopy(rawData, 0, buffer, 8, rawData.length);

		byte[] entriesList = new byte[(int) (dataOffset & 0xFFFFFFFFL)];
		BigEndianCodec.writeInt32(entriesList, 0, (int) (entryCount & 0xFFFFFFFFL));
		int index = 4;

		for (int i = 0; i < entries.length; i++)
		{
			entries[i].writeTo(index, entriesList);
			index += entries[i].getEncodedLength();
		}

		entriesList = session.getCipher(0L).encrypt(entriesList);
		System.arraycopy(entriesList, 0, buffer, 8 + rawData.length, entriesList.length);

		return buffer;
	}

	public static ExtendedBlock parse(Stream2 stream, CryptSession session)
	{
		ExtendedBlock block = new ExtendedBlock();

		byte [] header = BigEndianCodec.readBytes(stream, 8);

		header = session.getCipher(0L).decrypt(header);

		block.blockSize = BitConverter.toUInt32(header, 0);
		block.dataOffset = BitConverter.toUInt32(header, 4);
		// Subtracting the header gives the raw length, so blockSize 40 yields 32 raw bytes. A
		// blockSize below 8 makes the length negative and is rejected.
		long rawSize = (block.blockSize & 0xFFFFFFFFL) - 8;
		if (rawSize < 0 || rawSize > Integer.MAX_VALUE)
			throw new IllegalArgumentException("blockSize");

		block.rawData = BigEndianCodec.readBytes(stream, (int) rawSize);

		if ((block.dataOffset & 0xFFFFFFFFL) > Integer.MAX_VALUE)
			throw new IllegalArgumentException("dataOffset");

		byte[] rawList = BigEndianCodec.readBytes(stream, (int) (block.dataOffset & 0xFFFFFFFFL));

		rawList = session.getCipher(0L).decrypt(rawList);

		MemoryStream2 memoryStream = new MemoryStream2(rawList);

		try
		{
			block.entryCount = BigEndianCodec.readUInt32(memoryStream);

			// Bounding the count by the table length keeps a corrupt count from allocating a huge
			// entry array.
			if ((block.entryCount & 0xFFFFFFFFL) > rawList.length)
				throw new IllegalArgumentException("entryCount");

			block.entries = new BlockEntry[(int) (block.entryCount & 0xFFFFFFFFL)];

			long actualOffset = 8;

			for (int i = 0; i != (block.entryCount & 0xFFFFFFFFL); i++)
			{
				BlockEntry entry = BlockEntry.parse(memoryStream);

				actualOffset = (actualOffset & 0xFFFFFFFFL) + (entry.size & 0xFFFFFFFFL);

				block.entries[i] = entry;
			}
		}
		finally
		{
			if (memoryStream != null)
				memoryStream.dispose();
		}

		return block;
	}
	
	public byte[] getEntryBytes(CryptSession session, long entryIndex)
	{
		if (entryIndex < 0 || entryIndex >= entries.length)
			throw new IndexOutOfBoundsException("entryIndex");

		BlockEntry entry = entries[(int) entryIndex];

		long entrySize = entry.size & 0xFFFFFFFFL;
		long entryStart = (entry.offset & 0xFFFFFFFFL) - 8;
		// Example: offset 8 with size 16 maps to rawData[0..16). An offset below 8, or an end past
		// rawData, throws.
		if (entryStart < 0 || entryStart + entrySize > rawData.length)
			throw new IndexOutOfBoundsException("entry");

		byte[] buffer = new byte[(int) (entry.size & 0xFFFFFFFFL)];

		long offset = entry.offset;

		// Entry offsets count from the start of the block, which includes the 8-byte header
		System.arraycopy(rawData, (int)(offset & 0xFFFFFFFFL) - 8, buffer, 0, (int) (entry.size & 0xFFFFFFFFL));

		return session.getCipher(entryIndex).decrypt(buffer);
	}
}
