package com.aspose.slides.internal.storage;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.text.Encoding;

/**
 * The Directory Entry Table contains information about all streams and storages
 * in the compound file. This structure holds the entries of the table and
 * writes them out.
 */

public class DirectoryEntries
{

	private final List<DirectoryEntry> entries = new List<DirectoryEntry>();

	/**
	 * The index is narrowed to int; out-of-range values throw from the list.
	 */
	public final DirectoryEntry getEntry(long sidLeftSib)
	{
		return entries.get_Item((int) sidLeftSib);
	}

	public final int getCount()
	{
		return entries.size();
	}

	public final void addEntry(DirectoryEntry de)
	{
		entries.addItem(de);
	}

	/// Returns the entry at ix, or null if ix is unset, out of range or refers to entry itself
	public final DirectoryEntry findSibling(DirectoryEntry entry, long ix)
	{
		// 0xFFFFFFFF marks an unused link. The mask makes the "< 0" test never true. A link to the
		// entry itself is treated as absent so tree walks do not loop.
		if ((ix & 0xffffffffL) == 0xFFFFFFFFL ||
				(ix & 0xffffffffL) < 0 ||
				(ix & 0xffffffffL) >= (long) entries.size() ||
				entry == getEntry(ix))
		{
			return null;
		}
		else
		{
			return getEntry(ix);
		}
	}

	///<returns>This directory tree encoded as a byte stream</returns>
	public final MemoryStream2 serialize()
	{
		MemoryStream2 result = new MemoryStream2();
		EscherOutputStream writer = new EscherOutputStream(result, Encoding.getUnicode());
		for (long i = 0; (i & 0xffffffffL) < entries.size(); i++)
		{
			getEntry(i).writeEntry(writer);
		}

		DirectoryEntry padding = new DirectoryEntry();

		// Each entry is 128 bytes, so the table is filled with blank entries until it reaches a
		// multiple of 512, i.e. four entries per sector.
		while ((result.getLength() % 512) != 0)
		{
			padding.writeEntry(writer);
		}

		return result;
	}
}
