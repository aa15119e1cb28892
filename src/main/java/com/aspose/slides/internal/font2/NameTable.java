/*
 * Stores a font's family, style, full and PostScript names, each keyed by language ID, matching
 * OpenType name IDs 1, 2, 4 and 6. setName fills the tables; the getters pick a US English name
 * when present and otherwise any stored one.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bytes2.StringHelper;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NameTable
{
	private final Hashtable familyNames;
	private final Hashtable styleNames;
	private final Hashtable fullNames;
	private final Hashtable postScriptNames;

	public NameTable()
	{
		familyNames = new Hashtable();
		styleNames = new Hashtable();
		fullNames = new Hashtable();
		postScriptNames = new Hashtable();
	}

	/**
	 * Empty names and any name ID other than 1, 2, 4 or 6 are ignored; a repeated language ID
	 * overwrites the earlier name.
	 */
	public final void setName(int nameId, int languageId, String name)
	{
		if (!StringHelper.isNotEmpty(name))
		{
			return;
		}

		Hashtable nameTable = getTable(nameId);
		if (nameTable != null)
		{
			nameTable.set_Item(languageId, name);
		}
	}

	/**
	 * Same choice as findName, but a missing name throws instead of returning null.
	 */
	public final String getName(int nameId)
	{
		String name = findName(nameId);
		if (name == null)
		{
			throw new InvalidOperationException(
				"Requested a name string that is not present in the font.");
		}

		return name;
	}

	public final String findName(int nameId)
	{
		Hashtable nameTable = getTable(nameId);
		if (nameTable == null)
		{
			return null;
		}

		if (nameTable.size() <= 0)
		{
			return null;
		}

		// English (United States)
		String name = (String) nameTable.get_Item(0x0409);
		if (name == null)
		{
			// With no US English entry the result is whichever value the table iterates first.
			name = (String) NameTable.firstValue(nameTable);
		}

		return name;
	}

	public final String getNameAt(int nameId, int languageId)
	{
		Hashtable nameTable = getTable(nameId);
		if (nameTable == null)
		{
			return null;
		}

		if (nameTable.size() <= 0)
		{
			return null;
		}

		// Unlike findName there is no language fallback; a missing language yields null.
		return (String) TypeChecks.cast(nameTable.get_Item(languageId), String.class);
	}

	public final String[] getAllNames(int nameId)
	{
		Hashtable nameTable = getTable(nameId);
		if (nameTable == null)
		{
			return null;
		}

		// Order follows the table's iteration order, not language ID.
		String[] copyOfRange = new String[nameTable.size()];
		Iterator<Object> iterator = nameTable.getValues().iterator();
		try
		{
			int index = 0;
			while (iterator.hasNext())
			{
				Object val = iterator.next();
				copyOfRange[index] = (String) val;
				index++;
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return copyOfRange;
	}

	/**
	 * Builds one FontNameInfo per stored full name, or returns null if either the full-name or
	 * family-name table is empty.
	 */
	public final FontNameInfo[] getNameEntries()
	{
		Hashtable sourceFullNames = getTable(4);
		Hashtable sourceFamilyNames = getTable(1);
		if (sourceFullNames.size() == 0 || sourceFamilyNames.size() == 0)
		{
			return null;
		}

		FontNameInfo[] copyOfRange = new FontNameInfo[sourceFullNames.size()];
		Iterator<DictionaryEntry> iterator = sourceFullNames.iterator();
		try
		{
			for (int index = 0; iterator.hasNext(); index++)
			{
				DictionaryEntry entry = iterator.next();

				// The family name is taken from the same language as the full name, then US
				// English, then any stored family name; a full name in language 0x0407 with only a
				// 0x0409 family uses the 0x0409 family.
				String familyName = (String)sourceFamilyNames.get_Item(entry.getKey());
				if (familyName == null)
					familyName = (String) sourceFamilyNames.get_Item(0x0409);
				if (familyName == null)
					familyName = (String)firstValue(sourceFamilyNames);

				copyOfRange[index] = new FontNameInfo(familyName, (String) entry.getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return copyOfRange;
	}

	/**
	 * Only name IDs 2, 1, 6 and 4 have tables; every other ID yields null.
	 */
	private Hashtable getTable(int nameId)
	{
		switch (nameId)
		{
			case 2:
				return styleNames;
			case 1:
				return familyNames;
			case 6:
				return postScriptNames;
			case 4:
				return fullNames;
			default:
				return null;
		}
	}

	/**
	 * Returns null for an empty table, otherwise the first value in iteration order.
	 */
	private static Object firstValue(Hashtable nameTable)
	{
		Iterator<Object> iterator = nameTable.getValues().iterator();
		try
		{
			if (!iterator.hasNext())
			{
				return null;
			}

			return iterator.next();
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

	}
}
