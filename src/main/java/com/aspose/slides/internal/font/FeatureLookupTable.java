/*
 * Holds character-to-glyph subtables grouped under a string key built from a platform id and an
 * encoding id, each key mapping to a list of entries. A table built from FontTables starts with
 * three format-4 entries, while a table read from a font fills its lists in writeSource, which
 * walks the encoding directory and adds one subtable per supported lookup type.
 * getPreferredFeature and getFeatures look subtables up, applyFeature pushes mappings into entries
 * with three particular id pairs, and serialize writes a fresh table as a header, a key-sorted
 * directory and the subtable bytes. lookupsByKey is the shared state that all of these read or
 * extend.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

/// <summary>
/// Implements encoded lookup tables for glyphs.
/// </summary>
/*internal*/ public class FeatureLookupTable extends TableWriter3
{
	/// <summary>
	/// Represents a feature lookup entry.
	/// </summary>
	private static class FeatureEntry
	{
		/**
		 * The ids are copied into the directory record by serialize; the callers in this class
		 * pass them as unsigned 16-bit values.
		 */
		public int platformId;
		public int encodingId;
		public int lookupType;
		/**
		 * data and offset are filled only by loadData, and serialize adds offset to the running
		 * directory position, so loadData must run before the next entry's record is written.
		 */
		public byte[] data;
		public long offset;
		public CmapSubtable feature;
		
		/**
		 * Always creates an empty format-4 subtable; writeSource replaces feature with the
		 * subtable it actually read, so this default is only kept for entries added through
		 * addEntry.
		 */
		public FeatureEntry(int platformId, int encodingId, int lookupType, FeatureLookupTable owner)
		{
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.lookupType = lookupType;

			feature = new CmapFormat4Subtable(platformId, encodingId, owner);
		}

		public final void loadData()
		{
			// feature.write takes one-element arrays as out parameters, so the current data and
			// offset are wrapped, passed in and unwrapped afterwards.
			byte[][] tmpData = new byte[][]{ data };
			long[] tmpOffset = new long[]{ offset };
			feature.write(tmpData, tmpOffset);
			data = tmpData[0];
			offset = tmpOffset[0];
		}
	}
	/**
	 * Keys look like "3_1" for platform 3 and encoding 1, so one key gathers every entry with that
	 * id pair.
	 */
	private String keyFormat = "{0}_{1}";
	private Dictionary<String, List<FeatureEntry>> lookupsByKey = new Dictionary<String, List<FeatureEntry>>();
	/**
	 * Set by getPreferredFeature the first time a candidate is found; after that it is returned on
	 * every call without rescanning the entries.
	 */
	private CmapSubtable cachedFeature = null;

	/// <summary>
	/// Initializes a new instance of the <see cref="FeatureLookupTable"/> class.
	/// </summary>
	/// <param name="tables">The tables.</param>
	/// <param name="ttf">The TTF.</param>
	public FeatureLookupTable(FontTables tables, TrueTypeFont ttf)
	{
		super(tables, ttf);
		// These three id pairs are the ones applyFeature targets, so mappings added later reach
		// every default entry.
		addEntry(0, 3, 4);
		addEntry(1, 0, 4);
		addEntry(3, 1, 4);
	}
	
	public final void addEntry(int platformId, int encodingId, int lookupType)
	{
		// Adding the same id pair twice appends a second entry under the same key rather than
		// replacing the first.
		FeatureEntry entry = new FeatureEntry(platformId & 0xffff, encodingId & 0xffff, lookupType, this);
		String key = buildKey(platformId & 0xffff, encodingId & 0xffff);
		if (!lookupsByKey.containsKey(key))
			lookupsByKey.set_Item(key, new List<FeatureEntry>());
		lookupsByKey.get_Item(key).addItem(entry);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="FeatureLookupTable" /> class.
	/// </summary>
	/// <param name="font">The font.</param>
	/// <param name="offset">The offset.</param>
	/// <param name="length">The length.</param>
	/// <param name="checksum">The checksum.</param>
	public FeatureLookupTable(GlyphLoader font, long offset, long length, long checksum)
	{
		super(font, offset, length, checksum);
	}

	/// <summary>
	/// Gets the features.
	/// </summary>
	/// <param name="platformId">The platform id.</param>
	/// <param name="encodingId">The encoding id.</param>
	/// <returns>CmapSubtable[].</returns>
	public final CmapSubtable[] getFeatures(int platformId, int encodingId)
	{
		materialize();

		String key = buildKey(platformId, encodingId);
		// An unknown id pair gives an empty array, never null; otherwise subtables come back in
		// the order their entries were added under the key.
		if (!lookupsByKey.containsKey(key))
			return new CmapSubtable[]{};

		FeatureEntry[] entries = lookupsByKey.get_Item(key).toArray(new FeatureEntry[]{});
		List<CmapSubtable> features = new List<CmapSubtable>();
		for(FeatureEntry entry : entries)
			features.addItem(entry.feature);

		return features.toArray(new CmapSubtable[]{});
	}

	/// <summary>
	/// Gets the preferred feature.
	/// </summary>
	/// <value>The preferred feature.</value>
	public final CmapSubtable getPreferredFeature()
	{
		materialize();

		if (cachedFeature != null)
			return cachedFeature;

		// Candidates put at index 0 win: platform 3 with encoding 0 or 10 goes first and ends the
		// whole scan, platform 0 with encoding 4 goes first but the scan goes on, platform 3
		// encodings 1 and 4, other platform 0 encodings and all platform 2 subtables are appended,
		// and any other platform is ignored.
		List<CmapSubtable> features = new List<CmapSubtable>();
		Iterator<String> keyIterator = lookupsByKey.getKeys().iterator();
		try
		{
			while (keyIterator.hasNext())
			{
				String key = keyIterator.next();
				boolean hasUnicode4 = false;
				Iterator<FeatureEntry> entryIterator = lookupsByKey.get_Item(key).iterator();
				try
				{
					while (entryIterator.hasNext())
					{
						FeatureEntry entry = entryIterator.next();
						CmapSubtable feature = entry.feature;
						// For the three default entries, (1,0) is ignored and (0,3) and (3,1) are
						// both appended, so the winner is whichever of the two the key iteration
						// reaches first.
						switch (feature.getPlatformId())
						{
							case 3:
								switch (feature.getEncodingId() & 0xffff)
								{
									case 0:
										features.insertItem(0, feature);
										hasUnicode4 = true;
										break;
									case 1:
										features.addItem(feature);
										break;
									case 4:
										features.addItem(feature);
										break;
									case 10:
										features.insertItem(0, feature);
										hasUnicode4 = true;
										break;
								}
								break;
							case 0:
								switch (feature.getEncodingId())
								{
									case 4:
										features.insertItem(0, feature);
										break;
									default:
										features.addItem(feature);
										break;
								}
								break;
							case 2:
								features.addItem(feature);
								break;
						}
						if (hasUnicode4) // stop searching once such a subtable was put first
							break;
					}
				}
				finally
				{
					// Iterators are disposed only when they implement IDisposable, and the finally
					// block runs even when the scan breaks out early.
					if (TypeChecks.isType(entryIterator, IDisposable.class))
						((IDisposable)entryIterator).dispose();
				}
				if (hasUnicode4) // stop searching once such a subtable was put first
					break;
			}
		}
		finally
		{
			if (TypeChecks.isType(keyIterator, IDisposable.class))
				((IDisposable)keyIterator).dispose();
		}
		// With no candidate the field stays null and null is returned, so the next call scans
		// again; CharacterGlyphMapper.findGlyph then returns null as well.
		if (features.size() > 0)
			cachedFeature = features.get_Item(0);

		return cachedFeature;
	}

	/// <summary>
	/// Writes the raw data to the specified writer.
	/// </summary>
	/// <param name="writer">The writer.</param>
	@Override
	public void writeRaw(FontDataReader writer)
	{
		super.writeRaw(writer);
	}

	/// <summary>
	/// Reads the subtables from the specified reader.
	/// </summary>
	/// <param name="writer">The reader.</param>
	@Override
	public void writeSource(FontDataReader writer)
	{
		super.writeSource(writer);
		if (!isFresh())
		{
			// The directory is read from the position given by getLength(), and every subtable
			// offset below is added to that same base.
			writer.seek(getLength() & 0xffffffffL);
			writer.readUnsignedShort(); // version
			// Each directory record that follows is 8 bytes: platform id, encoding id and a 32-bit
			// subtable offset.
			int encodingCount = writer.readUnsignedShort();
			for(int i = 0; i < (encodingCount & 0xffff); i++)
			{
				int platformId = writer.readUnsignedShort();
				int encodingId = writer.readUnsignedShort();
				long subtableOffset = writer.readUnsignedInt();
				long curpos = writer.getPosition();
				writer.seek((getLength() & 0xffffffffL) + (subtableOffset & 0xffffffffL) & 0xffffffffL);

				int lookupType = writer.readUnsignedShort();
				// For lookup types above 6 an extra 16-bit field follows the type; it is read and
				// discarded here.
				if ((lookupType & 0xffff) > 6)
					writer.readUnsignedShort();

				CmapSubtable subtable = null;
				// Types not listed, such as 1 or 14, leave subtable null, so the record is skipped
				// and no entry is added.
				switch (lookupType)
				{
					case 0:
						subtable = new CmapFormat0Subtable(platformId, encodingId, this);
						break;
					case 2:
						subtable = new ContextualSubtable(platformId, encodingId, this);
						break;
					case 4:
						subtable = new CmapFormat4Subtable(platformId, encodingId, this);
						break;
					case 6:
						subtable = new CmapFormat6Subtable(platformId, encodingId, this);
						break;
					case 8:
						subtable = new CmapFormat8Subtable(platformId, encodingId, this);
						break;
					case 10:
						subtable = new CmapFormat10Subtable(platformId, encodingId, this);
						break;
					case 12:
						subtable = new CmapFormat12Subtable(platformId, encodingId, this);
						break;
				}

				if (subtable != null)
				{
					subtable.read(writer);
					// The new entry first gets a default format-4 subtable from its constructor,
					// which is replaced at once by the subtable just read.
					FeatureEntry entry = new FeatureEntry(platformId, encodingId, lookupType & 0xffff, this);
					entry.feature = subtable;
					String key = buildKey(platformId, encodingId);
					if (!lookupsByKey.containsKey(key))
						lookupsByKey.set_Item(key, new List<FeatureEntry>());
					lookupsByKey.get_Item(key).addItem(entry);
				}
				// Returning to the saved directory position lets the loop read the next 8-byte
				// record; without it the next ids would be taken from subtable data.
				writer.seek(curpos);
			}
		}
	}

	/// <summary>
	/// Adds the mapping to the subtables with the ids created by default.
	/// </summary>
	public final void applyFeature(int platformId, int encodingId)
	{
		Iterator<String> keyIterator = lookupsByKey.getKeys().iterator();
		try
		{
			while (keyIterator.hasNext())
			{
				String key = keyIterator.next();
				Iterator<FeatureEntry> entryIterator = lookupsByKey.get_Item(key).iterator();
				try
				{
					while (entryIterator.hasNext())
					{
						FeatureEntry entry = entryIterator.next();
						// Only entries with id pair (0,3), (1,0) or (3,1) under any key receive
						// the mapping, and the two arguments reach addMapping unchanged.
						if ((entry.platformId & 0xffff) == 0 && (entry.encodingId & 0xffff) == 3
								|| (entry.platformId & 0xffff) == 1 && (entry.encodingId & 0xffff) == 0
								|| (entry.platformId & 0xffff) == 3 && (entry.encodingId & 0xffff) == 1)
							entry.feature.addMapping(platformId, encodingId);
					}
				}
				finally
				{
					if (TypeChecks.isType(entryIterator, IDisposable.class))
						((IDisposable)entryIterator).dispose();
				}
			}
		}
		finally
		{
			if (TypeChecks.isType(keyIterator, IDisposable.class))
				((IDisposable)keyIterator).dispose();
		}
	}

	/// <summary>
	/// Serializes the table.
	/// </summary>
	/// <param name="tag">The serialized data.</param>
	/// <param name="offset">The offset.</param>
	/// <param name="length">The length.</param>
	@Override
	public void serialize(byte[][] tag, long[] offset, long[] length)
	{
		// Only a table flagged as fresh is rebuilt from its entries; any other table is serialized
		// by the superclass.
		if (isFresh())
		{
			MemoryStream2 stream = new MemoryStream2();
			try
			{
				TableWriter2 writer = new TableWriter2(stream, true);
				try
				{
					List<FeatureEntry> entries = new List<FeatureEntry>();
					// Entries are gathered into a SortedList keyed by their lookup key, so the
					// directory is written in string key order, e.g. "0_3", then "1_0", then "3_1"
					// for the defaults.
					SortedList<String, FeatureEntry> ordered = new SortedList<String, FeatureEntry>();
					Iterator<String> keyIterator = lookupsByKey.getKeys().iterator();
					try
					{
						while (keyIterator.hasNext())
						{
							String key = keyIterator.next();
							Iterator<FeatureEntry> entryIterator = lookupsByKey.get_Item(key).iterator();
							try
							{
								while (entryIterator.hasNext())
								{
									ordered.addItem(key, entryIterator.next());
								}
							}
							finally
							{
								if (TypeChecks.isType(entryIterator, IDisposable.class))
									((IDisposable)entryIterator).dispose();
							}
						}
					}
					finally
					{
						if (TypeChecks.isType(keyIterator, IDisposable.class))
							((IDisposable)keyIterator).dispose();
					}

					Iterator<String> orderedIterator = ordered.getKeys().iterator();
					try
					{
						while (orderedIterator.hasNext())
							entries.addItem(ordered.get_Item(orderedIterator.next()));
					}
					finally
					{
						if (TypeChecks.isType(orderedIterator, IDisposable.class))
							((IDisposable)orderedIterator).dispose();
					}

					FeatureEntry[] sortedEntries = entries.toArray(new FeatureEntry[] { });


					// serialize the table
					writer.writeUInt16(0); // format
					// The header takes 4 bytes and each directory record 8, which gives the 4 +
					// count * 8 base used for the first subtable offset.
					writer.writeUInt16(sortedEntries.length & 0xffff); // number of tables

					// write the correct offset values for the table positions
					int posdata = 0; // position of data from base cmap start
					for (int i = 0; i < sortedEntries.length; i++)
					{
						// loadData must run here, before posdata advances, because it sets this
						// entry's offset and data.
						sortedEntries[i].loadData();
						writer.writeUInt16(sortedEntries[i].platformId);
						writer.writeUInt16(sortedEntries[i].encodingId);
						// base = current position + back to begin + rest data of this table
						writer.writeUInt32((4 + (sortedEntries.length * 8) + posdata) & 0xffffffffL);
						// Each record holds that base plus the summed offsets of the earlier
						// entries; with three entries whose first two report 100 and 60, the
						// records hold 28, 128 and 188.
						posdata += sortedEntries[i].offset;
					}

					// output the data
					for (int i = 0; i < sortedEntries.length; i++)
						writer.writeBytes(sortedEntries[i].data);

					// Called while the writer and stream are still open; both are disposed only
					// afterwards, in the finally blocks.
					finish(writer, stream, tag, offset, length);
				}
				finally
				{
					writer.dispose();
				}
			}
			finally
			{
				stream.dispose();
			}
		}
		else
			super.serialize(tag, offset, length);
	}

	/**
	 * Builds the lookup key, e.g. (0, 3) gives "0_3"; a lookup finds an entry only when it passes
	 * the same ids the entry was stored with.
	 */
	private String buildKey(int platformId, int encodingId)
	{
		return StringExtensions.format(keyFormat, platformId, encodingId);
	}
}
