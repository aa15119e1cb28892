/*
 * Percent-encodes a URL string: a CSS url(...) wrapper and its quotes are removed, existing %XX
 * escapes and reserved or unreserved characters are kept, and every other character becomes the
 * %XX form of its UTF-8 bytes.
 */
package com.aspose.slides.internal.style;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.Substrings;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class UrlEncoder
{
	private static String subDelims = ",;:$&+=";
	private static String genDelims = StringUtil.concat(UrlEncoder.subDelims, "?/[]@");
	private static char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Trims the text, then, only if it starts with url( and has a ')', takes what lies before the
	 * last ')' and strips one pair of matching quotes; e.g. " url( 'a b' ) " becomes a b.
	 */
	public static String unwrapUrl(String value)
	{
		String inner = StringUtil.trim(value);
		if (!StringUtil.startsWith(inner, "url(") || StringUtil.indexOf(inner, ")") == -1)
		{
			return inner;
		}

		int quotePos = StringUtil.lastIndexOf(inner, ")");

		inner = StringUtil.trim(Substrings.substring(inner, "url(".length(), quotePos));

		if (StringUtil.startsWith(inner, "'") && StringUtil.endsWith(inner, "'"))
		{
			inner = Substrings.substring(inner, 1, inner.length() - 1);
		}
		else if (StringUtil.startsWith(inner, "\"") && StringUtil.endsWith(inner, "\""))
		{
			inner = Substrings.substring(inner, 1, inner.length() - 1);
		}

		return inner;
	}

	private static boolean isDigit(char ch)
	{
		return (ch >= '0' && ch <= '9');
	}

	private static boolean isAlpha(char ch)
	{
		return ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z'));
	}

	private static boolean isHexDigit(char ch)
	{
		return (
				(ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'F') ||
						(ch >= 'a' && ch <= 'f')
		);
	}

	private static boolean isReserved(char ch)
	{
		if ((StringUtil.indexOf(UrlEncoder.genDelims, ch) >= 0))
		{
			return true;
		}
		// Character 35 is '#', which counts as reserved alongside the general and sub delimiters.
		if ((35 == ch))
		{
			return true;
		}
		return false;
	}

	private static boolean isUnreserved(char ch)
	{
		if (isDigit(ch) || isAlpha(ch))
		{
			return true;
		}
		if (StringUtil.indexOf("_-!.~'()*", ch) >= 0)
		{
			return true;
		}
		return false;
	}

	// Appends one octet as %XX
	private static void appendPercentEncoded(StringAccumulator buffer, byte c)
	{
		// The high nibble is written before the low nibble, each picking an uppercase hex digit,
		// so byte 0xA9 writes %A9.
		buffer.append(((char)37)).append(UrlEncoder.hexDigits[((TypeChecks.toInt(c, 6) >> 4) & 15)]).append(UrlEncoder.hexDigits[(TypeChecks.toInt(c, 6) >> 0) & 15]);
	}

	public static String encode(String s)
	{
		String src = UrlEncoder.unwrapUrl(s);
		StringAccumulator dst = new StringAccumulator();
		int len = src.length();

		for (int i = 0; i < len; i++)
		{
			char c = src.charAt(i);
			// A '%' followed by two hex digits is an existing escape and is copied; a lone '%' is
			// neither reserved nor unreserved and is written as %25.
			if (((c == '%') && (i < (len - 2))) && (isHexDigit(src.charAt(i + 1)) && isHexDigit(src.charAt(i + 2))))
			{
				dst.append(c);
			}
			else if (isReserved(c) || isUnreserved(c))
			{
				dst.append(c);
			}
			else
			{
				try
				{
					// E.g. a space becomes %20, and é, whose UTF-8 bytes are C3 A9, becomes
					// %C3%A9.
					byte[] encoded = Encoding.getUTF8().getBytes(CharUtil.charToString(c));
					for (byte d : encoded)
					{
						appendPercentEncoded(dst, d);
					}
				}
				catch (UnsupportedOperationException e)
				{
					throw e;
				}
			}
		}

		String escaped = dst.toString();
		return escaped;
	}
}
