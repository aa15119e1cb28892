/*
 * Groups font descriptors under one name in a map ordered by bit priority, and ORs every added
 * descriptor's weight into flagBits. find first tries an exact key, then, when not strict, the
 * first key in map order whose bits all lie within attrs.
 */
package com.aspose.slides.internal.font2;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class FontCollection 
{
		
	private int flagBits;

	private final String name;

	private final Map<Integer, FontDescriptor> fonts;

	public FontCollection(String name)
	{
		this.name = name;
		fonts = new TreeMap<>(new Comparator<Integer>() {
			@Override
			public int compare(Integer o1, Integer o2) {
				// The reversed comparison gives descending priority, so keys 0 to 3 iterate as 3,
				// 1, 2, 0.
				return priority(o2).compareTo(priority(o1));
			}

			// swaps bits 1 and 2 when only one of them is set, so keys sort in descending priority
			private Integer priority(Integer weight) {
				if (weight == 0) {
					return 0;
				} else if ((weight & 3) == 3) {
					return weight;
				}  else if ((weight & 2) == 2) {
					return ((weight & ~2) | 1);
				} else if ((weight & 1) == 1) {
					return ((weight & ~1) | 2);
				}
				return weight;
			}
		});
	}

	public final int size()
	{
		return fonts.size();
	}

	public final void add(FontDescriptor font)
	{
		// A descriptor whose ascent equals an existing key replaces the earlier entry.
		fonts.put(font.getAscent(), font);
		flagBits |= font.getWeight();
	}

	public final FontDescriptor find(int attrs, boolean strict)
	{
		FontDescriptor font = fonts.get(attrs);
		if(font != null) {
			return font;
		}

		if (!strict) {
			for (Map.Entry<Integer,FontDescriptor> entry : fonts.entrySet()) {
				// Subset test: with attrs 3 and only keys 1 and 2 present, key 1 comes first in
				// map order and is returned.
				if ((attrs | entry.getKey()) == attrs) {
					return entry.getValue();
				}
			}
		}

		return null;
	}

	public int getFlagBits() {
		return flagBits;
	}

}
