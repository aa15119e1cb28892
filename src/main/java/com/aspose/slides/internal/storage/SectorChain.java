package com.aspose.slides.internal.storage;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

/**
 * A list of sectors in a CompoundFile
 */
public class SectorChain
{

	/**
	 * Sector numbers are unsigned 32-bit values held in longs; each one takes 4 bytes when
	 * serialized.
	 */
	private final List<Long> sectors = new List<Long>();

	public SectorChain()
	{

	}

	///<param name="stream">Stream to read the sector numbers from</param>
	public SectorChain(Stream2 stream)
	{
		// Reads the whole stream from its start; any trailing bytes that do not form a full 4-byte
		// number are ignored, e.g. 10 bytes give 2 numbers.
		stream.setPosition(0);
		readSectors(stream, (int) stream.getLength() / 4);
	}

	///<summary>
	/// Reads the given number of sector numbers from the stream
	///</summary>
	public final void readSectors(Stream2 stream, int sectorCount)
	{
		StreamReader2 reader = new StreamReader2(stream, Encoding.getUnicode());
		for (int i = 0; i < sectorCount; i++)
		{
			sectors.addItem(reader.readUInt32());
		}
	}

	///<returns>A stream containing the sector numbers</returns>
	public final MemoryStream2 toStream()
	{
		MemoryStream2 result = new MemoryStream2();
		EscherOutputStream writer = new EscherOutputStream(result, Encoding.getUnicode());
		// The loop index is masked to 32 bits to match the unsigned count; each number is written
		// as 4 bytes, so n numbers give 4n bytes.
		for (long i = 0; (i & 0xffffffffL) < sectors.size(); i++)
		{
			writer.writeUInt32(getSector(i) & 0xffffffffL);
		}

		return result;
	}

	public final void addSector(long sec)
	{
		sectors.addItem(sec);
	}

	public final long getSector(long sector)
	{
		// The index is narrowed to int, and the stored value is masked so it reads back as
		// unsigned 32-bit.
		return sectors.get_Item((int)sector) & 0xffffffffL;
	}

	public final int getSectorCount()
	{
		return sectors.size();
	}
}
