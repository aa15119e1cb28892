/*
 * Converts the 24 display keywords to integer codes and back. tryParse lower-cases the text, looks
 * up its position in the static keyword index and translates that position into a code, and
 * keywordAt turns the code back into the keyword. Codes follow list order up to 20, but the last
 * three entries are rotated, so grid and inline-grid sit at codes 22 and 23 and none at 21.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class Display extends KeywordConverterBase
{
	/**
	 * Positions 0 to 20 equal their codes and only the last three entries differ, so any new
	 * keyword must get a matching case in both switches.
	 */
	private static final NameIndex keywords = new NameIndex(
		"inline",
		"block",
		"list-item",
		"inline-block",
		"run-in",
		"compact",
		"table",
		"inline-table",
		"table-row-group",
		"table-header-group",
		"table-footer-group",
		"table-row",
		"table-column-group",
		"table-column",
		"table-cell",
		"table-caption",
		"ruby",
		"ruby-base",
		"ruby-text",
		"ruby-base-group",
		"ruby-text-group",
		"grid",
		"inline-grid",
		"none");

	@Override
	public String keywordAt(int value)
	{
		// Code 21 returns "none", the value the last index entry parses to, which keeps parsing
		// and printing symmetric.
		switch (value)
		{
			case 0:
				return "inline";
			case 1:
				return "block";
			case 2:
				return "list-item";
			case 3:
				return "inline-block";
			case 4:
				return "run-in";
			case 5:
				return "compact";
			case 6:
				return "table";
			case 7:
				return "inline-table";
			case 8:
				return "table-row-group";
			case 9:
				return "table-header-group";
			case 10:
				return "table-footer-group";
			case 11:
				return "table-row";
			case 12:
				return "table-column-group";
			case 13:
				return "table-column";
			case 14:
				return "table-cell";
			case 15:
				return "table-caption";
			case 16:
				return "ruby";
			case 17:
				return "ruby-base";
			case 18:
				return "ruby-text";
			case 19:
				return "ruby-base-group";
			case 20:
				return "ruby-text-group";
			case 21:
				return "none";
			case 22:
				return "grid";
			case 23:
				return "inline-grid";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// keyword order differs from value order for "grid", "inline-grid" and "none"
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			case 2:
				value[0] = 2;
				return true;
			case 3:
				value[0] = 3;
				return true;
			case 4:
				value[0] = 4;
				return true;
			case 5:
				value[0] = 5;
				return true;
			case 6:
				value[0] = 6;
				return true;
			case 7:
				value[0] = 7;
				return true;
			case 8:
				value[0] = 8;
				return true;
			case 9:
				value[0] = 9;
				return true;
			case 10:
				value[0] = 10;
				return true;
			case 11:
				value[0] = 11;
				return true;
			case 12:
				value[0] = 12;
				return true;
			case 13:
				value[0] = 13;
				return true;
			case 14:
				value[0] = 14;
				return true;
			case 15:
				value[0] = 15;
				return true;
			case 16:
				value[0] = 16;
				return true;
			case 17:
				value[0] = 17;
				return true;
			case 18:
				value[0] = 18;
				return true;
			case 19:
				value[0] = 19;
				return true;
			case 20:
				value[0] = 20;
				return true;
			case 21:
				value[0] = 22;
				return true;
			// Example: "INLINE-GRID" lowers to index 22, is stored as 23, and keywordAt(23) prints
			// "inline-grid".
			case 22:
				value[0] = 23;
				return true;
			case 23:
				value[0] = 21;
				return true;
		}

		// Reached only when the looked-up position matches no case, so any unknown keyword throws
		// ArgumentException("token") instead of returning false.
		throw new ArgumentException("token");
	}
}
