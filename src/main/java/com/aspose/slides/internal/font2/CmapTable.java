/*
 * Parses a font's cmap table header and builds one subtable reader for each encoding record whose
 * format is supported, grouping them under a "platform_encoding" string key. The reader must be
 * positioned at the table start; each record's offset is relative to that start, so the
 * constructor seeks out to every subtable and back. After construction, mapChar picks a subtable,
 * preferring Windows platform 3 with encoding 0 or 1, and asks it to build a CharMap.
 * findPreferredSubtable, findAnySubtable and getSubtables only read the grouped entries.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.cmap.CmapSubtable;
import com.aspose.slides.internal.cmap.HighByteCmap;
import com.aspose.slides.internal.cmap.SegmentCmap;
import com.aspose.slides.internal.cmap.TrimmedArrayCmap;
import com.aspose.slides.internal.cmap.TrimmedCmap;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class CmapTable extends CmapOwner
{
	private String keyPattern;
	private Hashtable subtablesByKey;

	public CmapTable(BinaryReader reader)
	{
		keyPattern = "{0}_{1}";
		subtablesByKey = new Hashtable();

		// Saved so that each record's offset can be resolved as startPos + offset.
		int startPos = (int) reader.getSource().getPosition();
		int version = reader.readUnsignedShort() & 0xFFFF;
		if (version != 0)
		{
			throw new InvalidOperationException("Unexpected cmap table version.");
		}

		// Every encoding record is platform, encoding (16 bits each) and a 32-bit offset; the loop
		// reads them in file order.
		int tablesCount = reader.readUnsignedShort() & 0xFFFF;
		for (int i = 0; i < tablesCount; i++)
		{
			int platform = reader.readUnsignedShort();
			int encoding = reader.readUnsignedShort();
			int offset = reader.readInt();

			// Remembers where the next record starts, because reading the subtable moves the
			// stream far away from the record list.
			int fallbackPos = (int) reader.getSource().getPosition();
			reader.getSource().setPosition(startPos + offset);

			CmapSubtable table = null;
			int format = reader.readUnsignedShort();
			// formats above 6 carry one more 16-bit field before the subtable data
			if ((format & 0xFFFF) > 6)
			{
				reader.readUnsignedShort();
			}

			switch (format)
			{
				case 2:
				{
					table = new HighByteCmap(platform, encoding, this);
					break;
				}
				case 4:
				{
					// Format 4 is accepted only for platform 0 or for platform 3 with encoding 0
					// or 1; for example platform 1 with format 4 leaves table null and the record
					// is skipped.
					if ((platform & 0xFFFF) == 0 || ((platform & 0xFFFF) == 3 && ((encoding & 0xFFFF) == 1 || (encoding & 0xFFFF) == 0)))
					{
						table = new SegmentCmap(platform, encoding, this);
					}

					break;
				}
				case 6:
				{
					table = new TrimmedCmap(platform, encoding, this);
					break;
				}
				case 10:
				{
					table = new TrimmedArrayCmap(platform, encoding, this);
					break;
				}
				default:
				{
					break;
				}
			}

			// Only supported formats are read and stored; unsupported records add nothing to the
			// map.
			if (table != null)
			{
				table.readTable(reader);

				CmapEntry entry = new CmapEntry(platform, encoding, format & 0xFFFF, this);
				entry.subtable = table;

				// Several subtables can share a platform and encoding, so each key holds a list;
				// platform 3 encoding 1 gives the key "3_1".
				String key = makeKey(platform, encoding);
				if (!subtablesByKey.containsKey(key))
				{
					subtablesByKey.set_Item(key, new List<CmapEntry>());
				}

				((List<CmapEntry>)subtablesByKey.get_Item(key)).addItem(entry);
			}

			// Restoring the position lets the next loop pass read the next encoding record.
			reader.getSource().setPosition(fallbackPos);
		}

		// A table with no supported subtable at all is rejected instead of producing an empty map.
		if (subtablesByKey.size() == 0)
		{
			throw new InvalidOperationException("Cannot find a required cmap table.");
		}
	}

	/**
	 * Returns an empty array, not null, when nothing was stored for the pair.
	 */
	public final CmapSubtable[] getSubtables(int platformID, int encodingID)
	{
		String key = makeKey(platformID, encodingID);
		if (!subtablesByKey.containsKey(key))
			return new CmapSubtable[0];

		CmapEntry[] entries = ((List<CmapEntry>)subtablesByKey.get_Item(key)).toArray(new CmapEntry[0]);
		List<CmapSubtable> subtables = new List<CmapSubtable>();
		for (CmapEntry entry : entries)
			subtables.addItem(entry.subtable);

		return subtables.toArray(new CmapSubtable[0]);
	}

	/**
	 * Tries the preferred subtable, then any stored subtable; only when both are absent does it
	 * return an empty CharMap, enabling substitute lookups if a (3, 0) subtable exists.
	 */
	public final CharMap mapChar(TriangleMesh mesh)
	{
		CmapSubtable preferred = findPreferredSubtable();
		if (preferred != null)
			return preferred.buildCharMap(mesh);

		preferred = findAnySubtable();
		return preferred != null ? preferred.buildCharMap(mesh) : new CharMap(hasSymbolSubtable());
	}

	/**
	 * Platform 3 with encoding 0 or 1 goes to the front of the list and ends the search at once;
	 * platforms 0 and 2 and platform 3 with encodings 10 or 4 are appended; anything else is
	 * ignored; the first list item is returned, or null if the list is empty.
	 */
	public final CmapSubtable findPreferredSubtable()
	{
		List<CmapSubtable> subtables = new List<CmapSubtable>();
		boolean ready = false;
		Iterator<Object> iterator = subtablesByKey.getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				Iterator<CmapEntry> tablesIterator = ((List<CmapEntry>)subtablesByKey.get_Item(key)).iterator();
				try
				{
					while (tablesIterator.hasNext())
					{
						CmapEntry entry = tablesIterator.next();
						switch (entry.subtable.getPlatformId())
						{
							case 0:
							{
								subtables.addItem(entry.subtable);
								break;
							}
							case 2:
							{
								subtables.addItem(entry.subtable);
								break;
							}
							case 3:
							{
								if ((entry.subtable.getEncodingId() & 0xFFFF) == 0)
								{
									// Inserting at index 0 makes this entry the result even if
									// other candidates were appended earlier.
									subtables.insertItem(0, entry.subtable);
									ready = true;
									break;
								}

								if ((entry.subtable.getEncodingId() & 0xFFFF) == 1)
								{
									subtables.insertItem(0, entry.subtable);
									ready = true;
									break;
								}

								if ((entry.subtable.getEncodingId() & 0xFFFF) == 10)
								{
									subtables.addItem(entry.subtable);
									break;
								}

								if ((entry.subtable.getEncodingId() & 0xFFFF) == 4)
								{
									subtables.addItem(entry.subtable);
								}
								break;
							}
						}

						if (ready)
						{
							break;
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstance(tablesIterator, IDisposable.class))
					{
						((IDisposable) tablesIterator).dispose();
					}
				}

				// The inner break only leaves the current key's list, so the flag is checked again
				// to stop the outer loop.
				if (ready)
				{
					break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		// When no platform 3 encoding 0 or 1 entry exists, the result is whichever candidate came
		// first in the map's iteration order.
		if (subtables.size() > 0)
			return (CmapSubtable) subtables.get_Item(0);

		return null;
	}

	/**
	 * Returns the first subtable of the first non-empty list in map iteration order, or null if
	 * every list is empty.
	 */
	public final CmapSubtable findAnySubtable()
	{
		Iterator<DictionaryEntry> iterator = subtablesByKey.iterator();
		try
		{
			List<CmapEntry> subtables;
			while (true)
			{
				if (!iterator.hasNext())
				{
					return null;
				}

				DictionaryEntry entry = (DictionaryEntry) iterator.next();
				subtables = (List<CmapEntry>) entry.getValue();
				if (subtables.size() != 0)
				{
					break;
				}
			}

			return subtables.get_Item(0).subtable;
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * True when a platform 3, encoding 0 subtable was stored.
	 */
	public final boolean hasSymbolSubtable()
	{
		return getSubtables(3, 0).length > 0;
	}

	private String makeKey(int platformID, int encodingID)
	{
		// With keyPattern "{0}_{1}", platform 0 and encoding 3 give "0_3".
		return StringUtil.format(keyPattern, platformID, encodingID);
	}

	private static class CmapEntry
	{
		public int platformId;
		public int encodingId;
		public int formatId;
		public CmapSubtable subtable;

		public CmapEntry(int platform, int encoding, int format, CmapOwner owner)
		{
			platformId = platform;
			encodingId = encoding;
			formatId = format;
			subtable = new SegmentCmap(platform, encoding, owner);
		}
	}
}
