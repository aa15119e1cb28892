/*
 * Maps legacy and regional font names to the font that stands in for them, using a fixed table
 * built once when the class loads. Lookups ignore case through an ordinal case-insensitive
 * comparer, and names missing from the table pass through unchanged.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.ms.System.StringComparer;

import java.util.Map;
import java.util.TreeMap;

public class FontSubstitutes
{
	/**
	 * The map is sorted by the comparer, so keys that differ only in case share one entry.
	 */
	private static Map<String, String> substitutions;

	static
	{
		substitutions = new TreeMap<String, String>(StringComparer.getOrdinalIgnoreCase());

		substitutions.put("Arabic Transparent", "Arial");
		substitutions.put("Arabic Transparent Bold", "Arial Bold");
		substitutions.put("Arial Baltic", "Arial");
		substitutions.put("Arial CE", "Arial");
		substitutions.put("Arial Cyr", "Arial");
		substitutions.put("Arial Greek1", "Arial");
		substitutions.put("Arial TUR", "Arial");
		substitutions.put("Courier New Baltic", "Courier New");
		substitutions.put("Courier New CE", "Courier New");
		substitutions.put("Courier New Cyr", "Courier New");
		substitutions.put("Courier New Greek", "Courier New");
		substitutions.put("Courier New TUR", "Courier New");
		substitutions.put("Courier", "Courier New");
		substitutions.put("David Transparent", "David");
		substitutions.put("FangSong_GB2312", "FangSong");
		substitutions.put("Fixed Miriam Transparent", "Miriam Fixed");
		// Substitution takes a single lookup, so Helv yields MS Sans Serif and not the Microsoft
		// Sans Serif that MS Sans Serif itself maps to.
		substitutions.put("Helv", "MS Sans Serif");
		substitutions.put("Helvetica", "Arial");
		substitutions.put("KaiTi_GB2312", "KaiTi");
		substitutions.put("Miriam Transparent", "Miriam");
		substitutions.put("MS Shell Dlg", "Microsoft Sans Serif");
		substitutions.put("MS Shell Dlg 2", "Tahoma");
		substitutions.put("Rod Transparent", "Rod");
		substitutions.put("Tahoma Armenian", "Tahoma");
		substitutions.put("Times", "Times New Roman");
		substitutions.put("Times New Roman Baltic", "Times New Roman");
		substitutions.put("Times New Roman CE", "Times New Roman");
		substitutions.put("Times New Roman Cyr", "Times New Roman");
		substitutions.put("Times New Roman Greek", "Times New Roman");
		substitutions.put("Times New Roman TUR", "Times New Roman");
		substitutions.put("Tms Rmn", "MS Serif");
		substitutions.put("MS Sans Serif", "Microsoft Sans Serif");
	}

	/**
	 * Example: helvetica matches the Helvetica key and returns Arial; Verdana has no entry and
	 * comes back as given.
	 */
	public static String substituteName(String name)
	{
		String substitute = substitutions.get(name);
		if (substitute == null) return name;

		return substitute;
	}
}
