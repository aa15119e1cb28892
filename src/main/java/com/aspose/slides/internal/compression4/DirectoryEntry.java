/*
 * Reads and writes an entry made of an IndexedRecord header followed by a BlockSequence, always in
 * that order. The header has to be read first because the sequence is built from values taken from
 * it.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

class DirectoryEntry extends Element2 
{
	private IndexedRecord header;

	public final IndexedRecord getHeader()
	{
		return header;
	}

	public final void setHeader(IndexedRecord value)
	{
		header = value;
	}

	private BlockSequence metadata;

	public final BlockSequence getMetadata()
	{
		return metadata;
	}

	public final void setMetadata(BlockSequence value)
	{
		metadata = value;
	}

	@Override
	void read(StreamReader2 reader)
	{
		header = new IndexedRecord();
		header.read(reader);
		// The table index is treated as unsigned 32-bit and increased by 3, wrapping modulo 2^32,
		// so index 5 gives 8. The flag is true only when the header's flag byte equals 1.
		metadata = new BlockSequence((header.getTableIndex() & 0xFFFFFFFFL) + 3L & 0xFFFFFFFFL, (header.getFlagBit() & 0xFF) == 0x01);
		metadata.read(reader);
	}

	@Override
	void write(EscherOutputStream writer)
	{
		header.write(writer);
		metadata.write(writer);
	}
}
