/*
 * Static checks on text items and path elements. A background counts only when present and not
 * empty, effects only when present with a non-zero count, and decoration when a pen or brush is
 * set.
 */
package com.aspose.imaging.internal.paths;

public final class TextItemUtils
{
	public static boolean hasAnyEffect(PathContainer item)
	{
		return hasBackground(item) || hasEffects(item);
	}

	public static boolean hasBackground(PathContainer item)
	{
		return item.getBackground() != null && !item.getBackground().isEmpty();
	}

	public static boolean hasEffects(PathContainer item)
	{
		return item.getEffects() != null && item.getEffects().getCount() != 0;
	}

	public static boolean hasDecoration(PathElement element)
	{
		return element.getPen() != null || element.getBrush() != null;
	}

	private TextItemUtils()
	{
	}
}
