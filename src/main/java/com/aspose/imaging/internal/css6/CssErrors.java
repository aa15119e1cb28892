/*
 * Static helpers for CSS parsing: character tests for hex digits and name characters, hex-digit
 * conversion, and factories that build CssException instances with formatted messages. The name
 * tests accept every character at or above 0x80 and look the rest up in two bit tables. The class
 * has only static members and a private constructor, so it cannot be instantiated from outside.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.parsetree.ParseNode;

public final class CssErrors
{
    // Bit tables over the ASCII range, one bit per character
    private static final long[] NAME_START_BITS = { 0x0000000000000000L, 0x0000000000000000L,
        0x0000000087fffffeL, 0x0000000007fffffeL };
    /**
     * Same four-word layout as NAME_START_BITS; isNameChar reads this table for characters after
     * the first.
     */
    private static final long[] NAME_CHAR_BITS = { 0x0000000000000000L, 0x0000000003ff2000L,
        0x0000000087fffffeL, 0x0000000007fffffeL };

    public static boolean isHexDigit(char c)
	{
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	/**
	 * Letters are converted relative to lowercase 'a', so 'c' gives 12 and '7' gives 7; the
	 * formula is for digits and lowercase a to f.
	 */
	public static int hexValue(char c)
	{
		return c >= '0' && c <= '9' ? c - '0' : c - 'a' + 10;
	}

	/**
	 * Characters at or above 0x80 pass without a lookup. Otherwise c >> 5 picks one of the four
	 * 64-bit words and c & 31 picks the bit; for 'A' (0x41) that is word 2, bit 1.
	 */
	public static boolean isNameStart(char c)
	{
		return c >= 0x80 || (CssErrors.NAME_START_BITS[c >> 5] & (1 << (c & 31))) != 0;
	}

	public static boolean isNameChar(char c)
	{
		return c >= 0x80 || (CssErrors.NAME_CHAR_BITS[c >> 5] & (1 << (c & 31))) != 0;
	}

	/**
	 * Only the message is kept; the throwable is not attached as a cause, so its stack trace is
	 * not carried over.
	 */
	public static CssException fromThrowable(Throwable exception)
	{
		return new CssException(exception.getMessage());
	}

	public static CssException create(String message)
	{
		return new CssException(message);
	}

	/**
	 * The message quotes the token text followed by its line and column as line:column.
	 */
	public static CssException invalidColor(ParseNode token)
	{
		return new CssException(StringUtils.format("Invalid color '{0}' at line {1}:{2}",
				new Object[]{token.getText(), Integer.valueOf(token.getLine()), Integer.valueOf(token.getColumn())}));
	}

	public static CssException invalidIdentifier(String identifier)
	{
		String msg = StringUtils.format("Invalid identifier '{0}'.", new Object[]{identifier});
		return new CssException(msg);
	}

	public static CssException invalidIdentifierAlt(String identifier)
	{
		String msg = StringUtils.format("Invalid identifier '{0}'.", new Object[]{identifier});
		return new CssException(msg);
	}

	public static CssException fromToken(ParseNode token)
	{
		return invalidToken(token.getType(), token.getText());
	}

	public static CssException invalidToken(int type, String text)
	{
		String msg = StringUtils.format("Invalid token '{0}'.", new Object[]{text});
		return new CssException(msg);
	}

	public static CssException unsupportedLexicalUnit(short type)
	{
		String msg = StringUtils.format("Lexical unit '{0}' is not supported.", new Object[]{Short.valueOf(type)});
		return new CssException(msg);
	}

	public static CssException invalidPropertyName(String name)
	{
		String msg = StringUtils.format("Invalid property name '{0}'.", new Object[]{name});
		return new CssException(msg);
	}

	public static CssException invalidPropertyValue(String text)
	{
		String msg = StringUtils.format("Invalid property value '{0}'.", new Object[]{text});
		return new CssException(msg);
	}

	public static CssException invalidPropertyValues(String name)
	{
		String msg = StringUtils.format("Invalid property values '{0}'.", new Object[]{name});
		return new CssException(msg);
	}

	public static CssException malformedFunction(String name)
	{
		String msg = StringUtils.format("Malformed function '{0}'.", new Object[]{name});
		return new CssException(msg);
	}

	private CssErrors()
	{
	}
}
