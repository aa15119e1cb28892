/*
 * Converts LineBreak values to auto, loose, normal or strict and back; format keys on the numeric
 * code and tryParse on the normalized text's index in keywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.LineBreak;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class LineBreakConverter extends EnumConverter<LineBreak>
{
	
	
	/**
	 * Index order must match the tryParse cases and here also matches format's codes, so "strict"
	 * is index 3 and code 3.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("auto", "loose", "normal", "strict");

	@Override
	public String format(final LineBreak value)
	{
		switch (value.getValue())
		{
		case 0:
			return "auto";
		case 1:
			return "loose";
		case 2:
			return "normal";
		case 3:
			return "strict";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, LineBreak[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = LineBreak.Auto;
			return true;
		case 1:
			result[0] = LineBreak.Loose;
			return true;
		case 2:
			result[0] = LineBreak.Normal;
			return true;
		case 3:
			result[0] = LineBreak.Strict;
			return true;
		default:
			return false;
		}
	}
}
