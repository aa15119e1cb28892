/*
 * Plain mutable record of the header values that FontTableWriter.buildFontTables writes, set one
 * by one as each value goes into the buffer; the long and int fields keep unsigned 32- and 16-bit
 * values after masking.
 */
package com.aspose.slides.internal.compression2;

public class FontBuildData
{
	public long totalSize;

	public long dataLength;

	public long versionFlags;

	public long flagBits;

	public byte[] headerData;

	public byte formatVersion;

	public byte flags;

	public long tableCount;

	public int shortFlags;

	public long[] tableChecksums;

	public long[] tableOffsets;

	public long glyphCount;

	public int reserved1;

	public int name1Length;

	public byte[] name1Data;

	public int reserved2;

	public int name2Length;

	public byte[] name2Data;

	public int reserved3;

	public int name3Length;

	public byte[] name3Data;

	public int reserved4;

	public int name4Length;

	public byte[] name4Data;

	public int reserved5;

	public int reserved6;
}
