/*
 * Decodes records from a static table of packed longs into code-keyed entries, each holding a list
 * of (id, value) pairs. A record is one header word followed by its pairs, so loadEntries reads
 * one record starting at a given index and populateDictionary walks the table record by record,
 * jumping past each using the pair count in its header. Entries can also be built empty and filled
 * one pair at a time from ColorEntry objects through addEntry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class SlideCacheEntry
{
	private int code;
	/**
	 * Pairs in the order they were read or added; the index arguments of getEntryValue and
	 * getEntryFlags refer to this order.
	 */
	private List<EntryPair> entries = new List<EntryPair>();

	SlideCacheEntry()
	{

	}

	/**
	 * index must point at a record header in packedData, not at a pair word, or the pairs read
	 * will be misaligned.
	 */
	SlideCacheEntry(int index)
	{
		this();

		loadEntries(index);
	}

	final void addEntry(com.aspose.slides.internal.records5.ColorEntry entry)
	{
		if (entry == null)
			return;

		EntryPair e = new EntryPair();

		// Masking widens the int id as unsigned, so an id of -1 is stored as 4294967295 rather
		// than -1.
		e.id = entry.getId() & 0xffffffffL;
		e.data = entry.getValue();

		entries.addItem(e.copy());
	}

	final long getEntryValue(int index)
	{
		return entries.get_Item(index).id;
	}

	final long getEntryFlags(int index)
	{
		return entries.get_Item(index).data;
	}

	// The header word holds the code in its low 16 bits and the number of (id, value) pairs that follow above them
	private void loadEntries(int index)
	{
		long val = packedData[index];

		// The repeated masks reduce to keeping the low 16 bits; for a header of 0x30005 the code
		// is 5.
		code = (int)(packedData[index] & 0xffffffffL & 0xffffL & (long)0xffffffffL & 0xffffL);

		// For the same 0x30005 header this gives 3 pairs, read from index+1 through index+6.
		final int numEntries = (int)((val & 0xffffffffL) >> (int)16);

		for (int e = 0; e < numEntries; e++)
		{
			EntryPair entry = new EntryPair();
			entry.id = packedData[index + 1 + e * 2];
			entry.data = packedData[index + 2 + e * 2];

			entries.addItem(entry.copy());
		}
	}

	final int getCode()
	{
		return code;
	}

	final int getEntryCount()
	{
		return entries.size();
	}

	static void populateDictionary(Dictionary<Integer, SlideCacheEntry> destDict)
	{
		// A non-empty dictionary is left as is, so the table is decoded at most once into a given
		// dictionary.
		if (destDict.size() > 0)
			return;
		int length = packedData.length;
		if (length == 0)
			return;

		int index = 0;
		while (index < length)
		{
			// Must match what loadEntries consumes, one header word plus two per pair, so 0x30005
			// advances 7 words; if the two disagreed, every later record would start mid-record.
			int step = (int)(1L + ((((packedData[index] & (long)0xffffffffL) >> (int)16) & (long)0xffffffffL) * 2));
			SlideCacheEntry entry = new SlideCacheEntry(index);
			// Each entry is keyed by the code taken from its header.
			destDict.addItem(entry.getCode(), entry);
			index += step;
		}
	}

	private static long[] packedData = new long[] {
			262145L, 325L, 34805960L, 344L, 3L, 383L, 131074L, 470L, 1L, 720898L, 325L,
			44991688L, 326L, 44992048L, 327L, 3600L, 337L, 44991536L, 339L, 10800L, 340L, 10800L, 341L, 44991104L, 342L,
			60132064L, 343L, 44990744L, 344L, 2L, 383L, 131074L, 393219L, 325L, 38643040L, 326L, 38642968L, 337L,
			38642992L, 343L, 38642864L, 344L, 2L, 383L, 131074L, 524308L, 324L, 0L, 325L, 60132272L, 326L, 60132296L,
			383L, 65536L, 447L, 1048576L, 511L, 1048592L, 831L, 524296L, 959L, 262148L, 524320L, 324L, 0L, 325L,
			61130904L, 344L, 0L, 383L, 65536L, 447L, 1048576L, 511L, 1048592L, 831L, 524296L, 959L, 262148L, 655398L,
			325L, 61132384L, 326L, 61132488L, 341L, 61132544L, 342L, 61132512L, 344L, 0L, 383L, 65536L, 447L, 1048576L,
			511L, 1048592L, 831L, 524296L, 959L, 262148L, 655427L, 325L, 45048600L, 327L, 16200L, 328L, 5400L, 337L,
			45048776L, 338L, 45048800L, 341L, 45048704L, 342L, 45048728L, 343L, 45048752L, 344L, 2L, 470L, 1L, 589899L,
			127L, 8388736L, 325L, 60132120L, 342L, 60132168L, 344L, 3L, 383L, 1179650L, 447L, 1048576L, 470L, 1L, 511L,
			524288L, 831L, 1048592L, 721002L, 325L, 58372528L, 326L, 58372552L, 327L, 1350L, 328L, 25920L, 337L,
			58372736L, 341L, 58372632L, 342L, 58372680L, 343L, 58372576L, 344L, 2L, 345L, 58372704L, 383L, 1048576L,
			786568L, 127L, 262148L, 255L, 1140868096L, 325L, 61290880L, 326L, 61290904L, 327L, 10800L, 337L, 61290976L,
			338L, 61291032L, 341L, 61290952L, 342L, 61290928L, 344L, 2L, 383L, 262148L, 831L, 524296L, 786570L, 127L,
			262148L, 255L, 1140868096L, 325L, 61290672L, 326L, 61290720L, 327L, 10800L, 337L, 61290800L, 338L,
			61290824L, 341L, 61290848L, 342L, 61290752L, 344L, 2L, 383L, 262148L, 831L, 524296L, 786584L, 127L, 262148L,
			255L, 1145062464L, 325L, 61290312L, 326L, 61290160L, 327L, 9931L, 337L, 61290624L, 338L, 61290648L, 341L,
			61290592L, 342L, 61290568L, 344L, 2L, 383L, 262148L, 831L, 524296L, 852126L, 127L, 262148L, 255L,
			1145062464L, 325L, 61291104L, 326L, 61291136L, 327L, 1404L, 328L, 10800L, 337L, 61291208L, 338L, 61291232L,
			341L, 61291184L, 342L, 61291160L, 344L, 2L, 383L, 262148L, 831L, 524296L, 262346L, 325L, 34731720L, 344L,
			3L, 383L, 131074L, 470L, 1L };
}
