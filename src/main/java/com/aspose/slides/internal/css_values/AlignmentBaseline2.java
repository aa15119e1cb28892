/*
 * Maps the twelve alignment-baseline keywords to integer codes 0 to 11 and back. tryParse finds a
 * lower-cased keyword in the static index and writes its code, and keywordAt returns the keyword
 * for a code, so each keyword round-trips unchanged.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AlignmentBaseline2 extends KeywordConverterBase
{
	/**
	 * Order matters: tryParse relies on each keyword's position here equalling its code, so
	 * inserting an entry would shift every later code.
	 */
	private static final NameIndex keywords = new NameIndex(
		"baseline",
		"use-script",
		"before-edge",
		"text-before-edge",
		"after-edge",
		"text-after-edge",
		"central",
		"middle",
		"ideographic",
		"alphabetic",
		"hanging",
		"mathematical");

	/**
	 * Codes outside 0 to 11, including negatives, throw ArgumentException instead of returning
	 * null.
	 */
	@Override
	public  String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "baseline";
			case 1:
				return "use-script";
			case 2:
				return "before-edge";
			case 3:
				return "text-before-edge";
			case 4:
				return "after-edge";
			case 5:
				return "text-after-edge";
			case 6:
				return "central";
			case 7:
				return "middle";
			case 8:
				return "ideographic";
			case 9:
				return "alphabetic";
			case 10:
				return "hanging";
			case 11:
				return "mathematical";
			default:
				throw new ArgumentException("value");
		}
	}

	/**
	 * The caller must pass an array with at least one slot, and only value[0] is written. An
	 * unlisted keyword throws rather than returning false.
	 */
	@Override
	public  boolean tryParse(String text, int[] value)
	{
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
			default:
				throw new ArgumentException("token");
		}
	}
}
