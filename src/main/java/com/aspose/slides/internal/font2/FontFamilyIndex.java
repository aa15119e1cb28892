/*
 * Indexes font faces by style name and lazily builds per-family FontCollections on demand. The
 * constructor enumerates the faces of every given font source into a case-insensitive dictionary,
 * skipping sources that fail to load. getFontInfo loads and caches a family's collection under a
 * lock; findFont uses it, then retries with a substitute family name. addFontFamily adds faces
 * later and evicts cached collections that may now be incomplete.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.bytes2.DictionaryFactory;
import com.aspose.slides.internal.bytes2.NameMatcher;
import com.aspose.slides.internal.bytes2.StringHelper;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringComparer;
import com.aspose.slides.ms.System.StringUtil;

import java.util.HashSet;
import java.util.Iterator;

public class FontFamilyIndex
{
	/**
	 * Guards the check-then-load of fontInfos in getFontInfo.
	 */
	private final Object lock;
	private final Dictionary<String, FontNameInfo> fontsByName;
	/**
	 * Cache from family name to its FontCollection, filled by getFontInfo.
	 */
	private final IDictionary fontInfos;
	private static final NameIndex fallbackFamilies = new NameIndex("Helvetica", "Khmer", "Lao", "Meiryo",
		"Segoe");

	public FontFamilyIndex(ByteBuffer2[] fonts)
	{
		lock = new Object();
		fontInfos = DictionaryFactory.createCache();
		fontsByName = buildFontDictionary(fonts);
	}

	/**
	 * Keys compare with invariant ignore-case rules, so "Arial Bold" and "arial bold" are one
	 * entry.
	 */
	private static Dictionary<String, FontNameInfo> buildFontDictionary(ByteBuffer2[] fonts)
	{
		Dictionary<String, FontNameInfo> fontByStyle = new Dictionary<String, FontNameInfo>(StringComparer.getInvariantIgnoreCase());
		TrueTypeFontLoader loader = new TrueTypeFontLoader();

		for (ByteBuffer2 font : fonts)
		{
			try
			{
				FontNameInfo[] faces = loader.enumerateFontFaces(font);
				if (faces != null)
				{
					for (FontNameInfo info : faces)
					{
						FontNameInfo[] stored = new FontNameInfo[1];
						fontByStyle.tryGetValue(info.getStyleName(), stored);
						// The first face with a style name is kept unless a later face with the
						// same name is italic, which then replaces it.
						if (stored[0] == null || info.isItalic())
						{
							fontByStyle.set_Item(info.getStyleName(), info);
						}
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}

		return fontByStyle;
	}

	/**
	 * Uses the same keep-first-unless-italic rule as the constructor, and records the family of
	 * each face actually stored.
	 */
	void addFontFamily(ByteBuffer2 font)
	{
		HashSet<String> familyNames = new HashSet<String>();
		HashSet<String> aliases = new HashSet<String>();
		TrueTypeFontLoader loader = new TrueTypeFontLoader();

		try
		{
			FontNameInfo[] faces = loader.enumerateFontFaces(font);
			if (faces != null)
			{
				for (FontNameInfo info : faces)
				{
					FontNameInfo[] stored = new FontNameInfo[1];
					fontsByName.tryGetValue(info.getStyleName(), stored);
					if (stored[0] == null || info.isItalic())
					{
						fontsByName.set_Item(info.getStyleName(), info);
						familyNames.add(info.getFamilyName());
					}
				}
			}

			// drop cached collections that match the newly added families or their aliases
			Iterator<DictionaryEntry> iterator = fontInfos.iterator();
			while (iterator.hasNext())
			{
				DictionaryEntry entry = iterator.next();
				for (String name : familyNames)
				{
					String key = (String) entry.getKey();
					// A cached key equal to a new family name is evicted directly; otherwise the
					// key is evicted if it matches an alias of the first descriptor in that cached
					// collection.
					if (StringUtil.equalsIgnoreCase(key, name))
					{
						aliases.add(name);
					}
					else
					{
						FontCollection collection = (FontCollection) entry.getValue();
						if (collection.size() == 0)
						{
							continue;
						}

						FontDescriptor descriptor = collection.find(0, false);
						if (descriptor == null)
						{
							continue;
						}

						String[] allAliases = descriptor.getAliases();
						for (String alias : allAliases)
						{
							if (StringUtil.equalsIgnoreCase(key, alias))
							{
								aliases.add(alias);
							}
						}
					}
				}
			}

			for (String alias : aliases)
			{
				fontInfos.removeItem(alias);
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Looks up the requested family first; only when that yields nothing does it try a substitute
	 * family with the same style.
	 */
	public final FontDescriptor findFont(String familyName, int style)
	{
		FontDescriptor result = findInFontInfo(familyName, style);
		if (result == null)
		{
			String fallbackFamily = null;
			// The case numbers follow the order of names in fallbackFamilies, so "Lao" gives 2 and
			// maps to "Lao UI".
			switch (fallbackFamilies.indexOf(familyName))
			{
				case 0:
				{
					fallbackFamily = "Arial";
					break;
				}
				case 1:
				{
					fallbackFamily = "Khmer UI";
					break;
				}
				case 2:
				{
					fallbackFamily = "Lao UI";
					break;
				}
				case 3:
				{
					fallbackFamily = "Meiryo UI";
					break;
				}
				case 4:
				{
					fallbackFamily = "Segoe UI";
					break;
				}
				default:
				{
					// Names outside the fixed list are resolved through FontFamily2; if that
					// throws, the substitute stays null and findFont returns null.
					String[] fbRef0 = new String[1];
					fbRef0[0] = fallbackFamily;
					tryResolveFamily(familyName, fbRef0);
					fallbackFamily = fbRef0[0];
					break;
				}
			}

			if (StringHelper.isNotEmpty(fallbackFamily))
			{
				result = findInFontInfo(fallbackFamily, style);
			}
		}

		return result;
	}

	/**
	 * Never throws: any runtime failure becomes a false return with result[0] set to null.
	 */
	private static boolean tryResolveFamily(String familyName, String[] result)
	{
		try
		{
			result[0] = new FontFamily2(familyName).resolveFamily();
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = null;
			return false;
		}
	}

	private FontDescriptor findInFontInfo(String familyName, int style)
	{
		FontCollection collection = getFontInfo(familyName);
		return collection == null ? null : collection.find(style, false);
	}

	/**
	 * Double-checked lookup: the unlocked read serves cached hits, and the second read inside the
	 * lock keeps two threads from loading the same family twice.
	 */
	public FontCollection getFontInfo(String familyName)
	{
		FontCollection info = (FontCollection) fontInfos.get_Item(familyName);
		if (info == null)
		{
			synchronized (lock)
			{
				info = (FontCollection) fontInfos.get_Item(familyName);
				if (info == null)
				{
					try
					{
						// If loading throws, nothing is cached and null is returned, so a later
						// call tries the load again.
						info = loadFontInfo(familyName);
						fontInfos.set_Item(familyName, info);
					}
					catch (RuntimeException e)
					{
					}
				}
			}
		}

		return info;
	}

	/**
	 * Each face whose family name matches is fully loaded, and it is added only if the loaded
	 * descriptor also lists familyName as an alias.
	 */
	private FontCollection loadFontInfo(String familyName)
	{
		FontCollection collection = new FontCollection(familyName);
		Iterator<FontNameInfo> iterator = fontsByName.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				FontNameInfo current = iterator.next();

				if (!NameMatcher.matches(familyName, current.getFamilyName()))
				{
					continue;
				}

				FontDescriptor descriptor = new TrueTypeFontLoader().loadFont(current.getData(), current.getStyleName());
				if (descriptor.containsAlias(familyName))
				{
					collection.add(descriptor);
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

		return collection;
	}

	public Dictionary<String, FontNameInfo> getFonts()
	{
		return fontsByName;
	}
}
