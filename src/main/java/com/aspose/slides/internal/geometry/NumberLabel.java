/*
 * Builds a numbering label such as "(a)", "3." or "IV)" from a numbering format and lays it out as
 * a single text span. The format type selects letters, Arabic digits or Roman numerals, in upper
 * or lower case, with "(x)", "x)" or "x." punctuation. The node's offset is its one span's offset.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

final class NumberLabel extends LayoutBase2
{
	public NumberLabel(NumberingFormat source, GuideList target, SizeSource sizeSource,
					   PathProperties positionSource, RenderState baseState, Size2 fontSize)
	{
		super(source, target, sizeSource, positionSource, baseState);

		// The state is created after the super constructor has stored the sources it resolves
		// from.
		RenderState spanState = createState();
		TextSpan span = new TextSpan(spanState, fontSize);
		String label = buildLabel();
		for (int i = 0; i < label.length(); i++)
			span.appendChar(label.charAt(i));

		layoutChild(span);
	}

	@Override
	public Size2 getOffset()
	{
		// The constructor adds exactly one child, the label span.
		return getChildren()[0].getOffset();
	}

	private String toColumnLetters(int value)
	{
		StringAccumulator builder = new StringAccumulator();
		// Bijective base 26: 1 = A, 26 = Z, 27 = AA
		for (int rest = value; rest > 0; rest = (rest - 1) / 26)
			builder.insert(0, (char) ('A' + (rest - 1) % 26));
		return builder.toString();
	}

	private String buildLabel()
	{
		NumberingFormat format = (NumberingFormat) getSource();
		int value = format.getNumber().getValue();
		String local;
		// Types 0 to 5 use letters, 10 to 12 use digits, and 29 to 34 use Roman numerals. The
		// first three of each letter or Roman group are lower case. Every other type throws.
		switch (format.getFormatType())
		{
			case 0:
				local = StringUtil.format("({0})", StringUtil.toLower(toColumnLetters(value)));
				break;
			case 1:
				local = StringUtil.format("{0})", StringUtil.toLower(toColumnLetters(value)));
				break;
			case 2:
				local = StringUtil.format("{0}.", StringUtil.toLower(toColumnLetters(value)));
				break;
			case 3:
				local = StringUtil.format("({0})", toColumnLetters(value));
				break;
			case 4:
				local = StringUtil.format("{0})", toColumnLetters(value));
				break;
			case 5:
				local = StringUtil.format("{0}.", toColumnLetters(value));
				break;
			case 10:
				local = StringUtil.format("({0})", value);
				break;
			case 11:
				local = StringUtil.format("{0})", value);
				break;
			case 12:
				local = StringUtil.format("{0}.", value);
				break;
			case 29:
				// Lowercasing after formatting also lowers the "(V)" and "(X)" thousand markers.
				local = StringUtil.toLower(StringUtil.format("({0})", toRoman(value)));
				break;
			case 30:
				local = StringUtil.toLower(StringUtil.format("{0})", toRoman(value)));
				break;
			case 31:
				local = StringUtil.toLower(StringUtil.format("{0}.", toRoman(value)));
				break;
			case 32:
				local = StringUtil.format("({0})", toRoman(value));
				break;
			case 33:
				local = StringUtil.format("{0})", toRoman(value));
				break;
			case 34:
				local = StringUtil.format("{0}.", toRoman(value));
				break;
			default:
				throw new ArgumentNullException();
		}
		return local;
	}

	private static String toRoman(int num)
	{
		// The accepted range is −9998 to 9998. Zero returns "NUL", and negatives get a leading
		// minus before the digits of their absolute value.
		if (-9999 < num && num < 9999)
		{
			if (num == 0)
				return "NUL";

			StringAccumulator roman = new StringAccumulator(10);
			if (num < 0)
			{
				roman.append('-');
				num *= -1;
			}

			// (V) and (X) stand for 5000 and 10000
			String[][] roman_numerals = {{"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"},
					{"", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"},
					{"", "C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM"},
					{"", "M", "MM", "MMM", "M(V)", "(V)", "(V)M", "(V)MM", "(V)MMM", "M(X)"}};

			// Walks the places 1000, 100, 10 and 1, choosing the numeral for each digit from the
			// matching row. Example: 1994 gives M, CM, XC and IV, so the result is "MCMXCIV". A
			// thousands digit of 4 gives "M(V)".
			int place = 1000;
			int decade = 3;
			while (place > 0)
			{
				int quotient = num / place;
				roman.append(roman_numerals[decade][quotient]);
				num -= quotient * place;
				place /= 10;
				decade--;
			}

			return roman.toString();
		}
		else
		{
			throw new ArgumentOutOfRangeException("num");
		}
	}
}
