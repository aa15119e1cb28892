/*
 * Stores font name strings in four dictionaries keyed by language id, one for each accepted
 * nameType (1, 2, 4 and 6), and answers lookups with different fallbacks. getEnglishName and
 * getNeutralName fall back to the first enumerated entry when their preferred language is absent,
 * getLocalizedName has no fallback, and getFontNames pairs each type-4 name with a type-1 name.
 * Any other nameType maps to no dictionary, so setName ignores it and the getters return null.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fontio.StringHelper;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NameTable
{
	private final Dictionary<Integer, String> macNames = new Dictionary<Integer, String>();
	private final Dictionary<Integer, String> unicodeNames = new Dictionary<Integer, String>();
	private final Dictionary<Integer, String> windowsNames = new Dictionary<Integer, String>();
	private final Dictionary<Integer, String> customNames = new Dictionary<Integer, String>();

	public final void setName(int nameType, int languageId, String name)
	{
		// Strings that StringHelper.isValid rejects are dropped silently, and set_Item overwrites
		// any earlier name for the same language id.
		if (!StringHelper.isValid(name))
		{
			return;
		}

		Dictionary<Integer, String> names = getDictionary(nameType);
		if (names != null)
		{
			names.set_Item(languageId, name);
		}
	}

	public final String getRequiredName(int nameType)
	{
		String name = getEnglishName(nameType);
		if (name == null)
		{
			throw new InvalidOperationException("Requested a name string that is not present in the font.");
		}

		return name;
	}

	public final String getEnglishName(int nameType)
	{
		Dictionary<Integer, String> names = getDictionary(nameType);
		if (names == null)
		{
			return null;
		}

		if (names.size() <= 0)
		{
			return null;
		}

		String[] found = { null };

		// Language id 1033 is preferred; if it is missing, the first value the dictionary
		// enumerates is returned, so the result depends on its iteration order.
		boolean notFound = !names.tryGetValue(1033, found);
		String name = found[0];
		if (notFound)
		{
			name = getFirstName(names);
		}

		return name;
	}

	public final String getNeutralName(int nameType)
	{
		Dictionary<Integer, String> names = getDictionary(nameType);
		if (names == null)
		{
			return null;
		}

		if (names.size() <= 0)
		{
			return null;
		}

		String[] found = { null };

		// Uses the same fallback as getEnglishName, but the preferred language id is 0.
		boolean notFound = !names.tryGetValue(0, found);
		String name = found[0];
		if (notFound)
		{
			name = getFirstName(names);
		}

		return name;
	}

	public final String getLocalizedName(int nameType, int langid)
	{
		Dictionary<Integer, String> names = getDictionary(nameType);
		if (names == null)
		{
			return null;
		}

		if (names.size() <= 0)
		{
			return null;
		}

		String[] found = { null };
		// The lookup result is ignored: a missing language leaves found[0] null, and that null is
		// returned.
		names.tryGetValue(langid, found);
		return found[0];
	}

	public final String[] getAllNames(int nameType)
	{
		Dictionary<Integer, String> names = getDictionary(nameType);
		if (names == null)
		{
			return null;
		}

		// An empty dictionary yields an empty array, while an unknown nameType yields null.
		String[] results = new String[names.size()];

		int index = 0;
		Iterator<String> iterator = names.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				results[index] = iterator.next();
				index++;
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return results;
	}

	public final FontName[] getFontNames()
	{
		Dictionary<Integer, String> windows = getDictionary(4);
		Dictionary<Integer, String> mac = getDictionary(1);

		// Both dictionaries must be non-empty or null is returned; the array has one FontName per
		// type-4 entry.
		if (windows.size() == 0 || mac.size() == 0)
		{
			return null;
		}

		FontName[] fontNames = new FontName[windows.size()];

		int index = 0;
		Iterator<KeyValuePair<Integer, String>> iterator = windows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, String> pair = iterator.next();
				String[] found = { null };

				// For a type-4 name in language L, the type-1 name for L is used, then the one for
				// 1033, then the first type-1 name. For example, type-4 entries for 1031 and 1033
				// with only a 1033 type-1 name both pair with that name.
				boolean notFound = !mac.tryGetValue(pair.getKey(), found);
				String name = found[0];
				if (notFound)
				{
					found[0] = name;
					notFound = !mac.tryGetValue(1033, found);
					name = found[0];
					if (notFound)
					{
						name = getFirstName(mac);
					}
				}

				fontNames[index++] = new FontName(name, pair.getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return fontNames;
	}

	private Dictionary<Integer, String> getDictionary(int nameType)
	{
		switch (nameType)
		{
			case 1:
				return macNames;

			case 2:
				return unicodeNames;

			case 4:
				return windowsNames;

			case 6:
				return customNames;

			default:
				return null;
		}
	}

	/**
	 * Returns the first enumerated value, or null if there is none, and disposes the iterator when
	 * it is disposable.
	 */
	private static String getFirstName(Dictionary<Integer, String> names)
	{
		Iterator<String> iterator = names.getValues().iterator();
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
				((IDisposable)iterator).dispose();
			}
		}
	}
}
