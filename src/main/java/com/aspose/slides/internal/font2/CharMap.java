/*
 * Holds character-to-glyph mappings keyed by character and, when enabled, retries a miss once with
 * a substitute character taken from CharUtil.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.bytes2.CharUtil;

public class CharMap
{
	private final Hashtable cache;
	private CharMapping fallback;
	private boolean useFallback;

	public final CharMapping lookup(char key)
	{
		// A direct hit always wins; the substitute lookup runs only if useFallback was set in the
		// constructor, and only one substitute is tried, so a miss there still returns null.
		CharMapping resolved = (CharMapping) cache.get_Item(key);
		if (resolved != null)
		{
			return resolved;
		}

		if (useFallback)
		{
			return (CharMapping) (CharUtil.isAlternate(key) ? cache.get_Item(CharUtil.alternateOf(key)) : cache.get_Item(CharUtil.fallbackOf(key)));
		}

		return null;
	}

	public final void add(CharMapping mapping)
	{
		// A later mapping for the same character replaces the earlier one.
		cache.set_Item(mapping.getCharacter(), mapping);
	}

	public final CharMapping getFallback()
	{
		return fallback;
	}

	public final void setFallback(CharMapping value)
	{
		fallback = value;
	}

	public CharMap(boolean useFallback)
	{
		cache = new Hashtable();
		this.useFallback = useFallback;
	}
}
