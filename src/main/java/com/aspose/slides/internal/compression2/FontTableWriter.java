/*
 * Produces a single buffer holding a fixed header, four name strings and the font data, and
 * records each header value in buildData[0] as it writes it. The font data is the font written
 * big-endian by TableWriter. When compression is enabled and FontFileSerializer returns non-null,
 * its output is used instead and the compressed flag bit is set. The buffer is sized in advance by
 * computeTotalSize, and every write returns its byte count, which is added to a running offset.
 * Fields must therefore be written in exactly this order for the size and the offsets to match.
 */
package com.aspose.slides.internal.compression2;

public class FontTableWriter
{
	private boolean useCompression;
	private com.aspose.slides.internal.fontdata.TableWriter tableWriter =
			com.aspose.slides.internal.fontdata.TableWriter.getInstance();

	private static long zeroValue = 0;
	private static short reservedFlags = 0;
	private static long formatVersion = 131074;
	private static short signature = 20556;
	private static long baseFlags = 0;
	private static long compressedFlag = 4;
	private static byte recordFormat = 1;
	private static long magicNumber = 1346851650;

	/**
	 * Defaults to writing uncompressed font data.
	 */
	public FontTableWriter()
	{
		useCompression = false;
	}

	public FontTableWriter(boolean useCompression)
	{
		this.useCompression = useCompression;
	}

	/**
	 * buildData is an out parameter whose first slot is replaced with a new FontBuildData, so the
	 * array needs at least one element.
	 */
	public final com.aspose.slides.internal.buffers.ByteBuffer2 buildFontTables(
			com.aspose.slides.internal.fontdata.FontContext fontContext,
			FontBuildData[] buildData)
	{
		buildData[0] = new FontBuildData();
		com.aspose.slides.internal.io.BufferedStream stream = new com.aspose.slides.internal.io.BufferedStream(
				new com.aspose.slides.internal.io.MemoryStream2());
		stream.setBigEndian(true);
		tableWriter.write(fontContext, stream);
		byte[] data = ((com.aspose.slides.internal.io.MemoryStream2) stream.getBaseStream()).toArray();
		com.aspose.slides.internal.fonttables.NameTable nameTable = (com.aspose.slides.internal.fonttables.NameTable) fontContext
				.getTable(com.aspose.slides.internal.fontdata.StreamFormat.nameTableTag);
		// The four name records share the same first three arguments and are fetched with IDs 1,
		// 2, 5 and 4, the order in which they are later written; each has its byte pairs swapped.
		byte[] name1Data = swapByteOrderPairs(nameTable.getNameBytes(3, 1, 1033, 1));
		byte[] name2Data = swapByteOrderPairs(nameTable.getNameBytes(3, 1, 1033, 2));
		byte[] name3Data = swapByteOrderPairs(nameTable.getNameBytes(3, 1, 1033, 5));
		byte[] name4Data = swapByteOrderPairs(nameTable.getNameBytes(3, 1, 1033, 4));
		long flags = baseFlags;
		if (useCompression)
		{
			// If serialization returns null, the uncompressed bytes from TableWriter stay in data
			// and the flags stay at baseFlags.
			byte[] serialized = new FontFileSerializer().serialize(fontContext);
			if (serialized != null)
			{
				flags |= compressedFlag;
				data = serialized;
			}
		}
		long totalSize = computeTotalSize(name1Data.length, name2Data.length, name3Data.length,
				name4Data.length, data.length);
		com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer = createByteBuffer((int) totalSize);
		com.aspose.slides.internal.fonttables.HeaderTable headerTable = (com.aspose.slides.internal.fonttables.HeaderTable) fontContext
				.getTable(com.aspose.slides.internal.fontdata.StreamFormat.headerTableTag);
		int offset = 0;
		int offset1 = offset + byteBuffer.writeUInt32(offset, totalSize);
		// Masking with 0xFFFFFFFFL keeps the unsigned 32-bit value, so an int of -1 is recorded as
		// 4294967295.
		buildData[0].totalSize = totalSize & 0xFFFFFFFFL;
		int offset2 = offset1 + byteBuffer.writeUInt32(offset1, data.length);
		buildData[0].dataLength = data.length & 0xFFFFFFFFL;
		int offset3 = offset2 + byteBuffer.writeUInt32(offset2, formatVersion);
		buildData[0].versionFlags = formatVersion & 0xFFFFFFFFL;
		int offset4 = offset3 + byteBuffer.writeUInt32(offset3, flags);
		buildData[0].flagBits = flags & 0xFFFFFFFFL;
		int offset5 = offset4 + writeHeaderBytes(offset4, headerTable, byteBuffer);
		buildData[0].headerData = headerTable.getPanose();
		int offset6 = offset5 + byteBuffer.writeByte(offset5, recordFormat);
		buildData[0].formatVersion = recordFormat;
		// Only the lowest bit of the style flags is written.
		int offset7 = offset6 + byteBuffer.writeByte(offset6,
				(byte) (headerTable.getStyleFlags() & 1));
		buildData[0].flags = (byte) (headerTable.getStyleFlags() & 1);
		int offset8 = offset7 + byteBuffer.writeUInt32(offset7, headerTable.getWeightClass());
		// tableCount receives the weight class; likewise, tableChecksums below gets the four
		// Unicode ranges, tableOffsets the two code page ranges, and glyphCount the maxp checksum
		// adjustment.
		buildData[0].tableCount = headerTable.getWeightClass() & 0xFFFFFFFFL;
		int offset9 = offset8 + byteBuffer.writeInt16(offset8, (short) headerTable.getEmbeddingType());
		buildData[0].shortFlags = headerTable.getEmbeddingType() & 0xFFFF;
		// The signature value is written to the buffer but has no field in FontBuildData.
		int offset10 = offset9 + byteBuffer.writeInt16(offset9, signature);
		int offset11 = offset10 + writeTableRecords(offset10, headerTable, byteBuffer);
		buildData[0].tableChecksums = new long[]
		{
			headerTable.getUnicodeRange1() & 0xFFFFFFFFL,
			headerTable.getUnicodeRange2() & 0xFFFFFFFFL,
			headerTable.getUnicodeRange3() & 0xFFFFFFFFL,
			headerTable.getUnicodeRange4() & 0xFFFFFFFFL
		};
		int offset12 = offset11 + writeOffsetPair(offset11, headerTable, byteBuffer);
		buildData[0].tableOffsets = new long[]
		{
			headerTable.getCodePageRange1() & 0xFFFFFFFFL,
			headerTable.getCodePageRange2() & 0xFFFFFFFFL
		};
		com.aspose.slides.internal.fonttables.MaxpTable maxp = (com.aspose.slides.internal.fonttables.MaxpTable) fontContext
				.getTable(com.aspose.slides.internal.fontdata.StreamFormat.maxpTableTag);
		int offset13 = offset12 + byteBuffer.writeUInt32(offset12, maxp.getChecksumAdjustment());
		buildData[0].glyphCount = maxp.getChecksumAdjustment() & 0xFFFFFFFFL;
		int offset14 = offset13 + writeZeroLongs(offset13, byteBuffer);
		int offset15 = offset14 + writeZeroShort(offset14, byteBuffer);
		buildData[0].reserved1 = reservedFlags & 0xFFFF;
		// Each name is a 16-bit length followed by its bytes, with a zero 16-bit value between
		// names; a missing name is written with length 0.
		int offset16 = offset15 + writeLengthPrefixedBytes(offset15, name1Data, byteBuffer);
		buildData[0].name1Length = name1Data.length & 0xFFFF;
		buildData[0].name1Data = name1Data;
		int offset17 = offset16 + writeZeroShort(offset16, byteBuffer);
		buildData[0].reserved2 = reservedFlags & 0xFFFF;
		int offset18 = offset17 + writeLengthPrefixedBytes(offset17, name2Data, byteBuffer);
		buildData[0].name2Length = name2Data.length & 0xFFFF;
		buildData[0].name2Data = name2Data;
		int offset19 = offset18 + writeZeroShort(offset18, byteBuffer);
		buildData[0].reserved3 = reservedFlags & 0xFFFF;
		int offset20 = offset19 + writeLengthPrefixedBytes(offset19, name3Data, byteBuffer);
		buildData[0].name3Length = name3Data.length & 0xFFFF;
		buildData[0].name3Data = name3Data;
		int offset21 = offset20 + writeZeroShort(offset20, byteBuffer);
		buildData[0].reserved4 = reservedFlags & 0xFFFF;
		int offset22 = offset21 + writeLengthPrefixedBytes(offset21, name4Data, byteBuffer);
		buildData[0].name4Length = name4Data.length & 0xFFFF;
		buildData[0].name4Data = name4Data;
		int offset23 = offset22 + writeZeroShort(offset22, byteBuffer);
		buildData[0].reserved5 = reservedFlags & 0xFFFF;
		int offset24 = offset23 + writeZeroShort(offset23, byteBuffer);
		buildData[0].reserved6 = reservedFlags & 0xFFFF;
		// newer format versions carry an extra block of fields before the font data
		if (formatVersion > 131073)
		{
			int offset25 = offset24 + byteBuffer.writeUInt32(offset24, magicNumber);
			int offset26 = offset25 + byteBuffer.writeUInt32(offset25, 0L);
			int offset27 = offset26 + writeZeroShort(offset26, byteBuffer);
			int offset28 = offset27 + writeZeroShort(offset27, byteBuffer);
			int offset29 = offset28 + byteBuffer.writeUInt32(offset28, 0L);
			offset24 = offset29 + byteBuffer.writeUInt32(offset29, 0L);
		}
		// offset24 now points past the extra block, so the font data fills the rest of the buffer,
		// matching the data length written at offset 4.
		byteBuffer.writeBytes(offset24, data, 0, data.length);
		return byteBuffer;
	}

	private static long computeTotalSize(int name1Length, int name2Length, int name3Length,
			int name4Length, int dataLength)
	{
		// The 100 fixed bytes are 16 for the four leading values, 34 from the format byte through
		// the code page ranges, 20 for the checksum adjustment and zero longs, and 20 for the name
		// length prefixes and the six zero shorts. The total therefore holds only when getPanose
		// returns 10 bytes.
		return 100
				+ name1Length * 1
				+ name2Length * 1
				+ name3Length * 1
				+ name4Length * 1
				+ dataLength * 1
				+ (formatVersion > 131073 ? 20 : 0);
	}

	private static int writeHeaderBytes(int offset,
			com.aspose.slides.internal.fonttables.HeaderTable headerTable,
			com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		byte[] headerData = headerTable.getPanose();
		return byteBuffer.writeBytes(offset, headerData, 0, headerData.length);
	}

	private static int writeZeroLongs(int offset, com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		// Writes four zero 32-bit values and returns 16.
		int offset1 = offset;
		for (int k = 0; k < 4; k++)
		{
			offset1 += byteBuffer.writeUInt32(offset1, zeroValue);
		}
		return offset1 - offset;
	}

	private static int writeTableRecords(int offset,
			com.aspose.slides.internal.fonttables.HeaderTable headerTable,
			com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		int offset1 = offset;
		int offset2 = offset1 + byteBuffer.writeUInt32(offset1, headerTable.getUnicodeRange1());
		int offset3 = offset2 + byteBuffer.writeUInt32(offset2, headerTable.getUnicodeRange2());
		int offset4 = offset3 + byteBuffer.writeUInt32(offset3, headerTable.getUnicodeRange3());
		return offset4 + byteBuffer.writeUInt32(offset4, headerTable.getUnicodeRange4()) - offset;
	}

	private static int writeOffsetPair(int offset,
			com.aspose.slides.internal.fonttables.HeaderTable headerTable,
			com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		int offset1 = offset;
		int offset2 = offset1 + byteBuffer.writeUInt32(offset1, headerTable.getCodePageRange1());
		return offset2 + byteBuffer.writeUInt32(offset2, headerTable.getCodePageRange2()) - offset;
	}

	private static int writeZeroShort(int offset, com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		return byteBuffer.writeInt16(offset, reservedFlags);
	}

	private static int writeLengthPrefixedBytes(int offset, byte[] data,
			com.aspose.slides.internal.buffers.ByteBuffer2 byteBuffer)
	{
		// Returns 2 plus the data length; the length is cast to a 16-bit value.
		int offset1 = offset;
		int offset2 = offset1 + byteBuffer.writeInt16(offset1, (short) data.length);
		return offset2 + byteBuffer.writeBytes(offset2, data, 0, data.length) - offset;
	}

	// swaps the two bytes of every pair in place; a missing value becomes an empty array
	private static byte[] swapByteOrderPairs(byte[] data)
	{
		if (data == null)
		{
			return new byte[0];
		}
		// For example, {1, 2, 3, 4} becomes {2, 1, 4, 3}, and the caller gets back the same array
		// it passed in.
		for (int i = 0; i < data.length; i += 2)
		{
			byte temp = data[i];
			data[i] = data[i + 1];
			data[i + 1] = temp;
		}
		return data;
	}

	private static com.aspose.slides.internal.buffers.ByteBuffer2 createByteBuffer(int size)
	{
		return com.aspose.slides.internal.buffers.ByteBuffer2.allocate(size);
	}
}
