/*
 * Builds CssParseException objects with formatted messages for the CSS parser, and adds two
 * hex-digit helpers. Each factory returns the exception instead of throwing it, so a caller can
 * either throw it, as StyleSheetBuilder does with invalidPropertyValues, or add it to an error
 * list.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.tokens.TokenNode;
import com.aspose.slides.ms.System.StringExtensions;

public class CssErrors {
	/**
	 * Accepts the ranges 0-9, a-f and A-F; any other char, including whitespace, gives false.
	 */
	public static boolean isHexDigit(char item) {
		return (item >= '0' && item <= '9') || (item >= 'a' && item <= 'f') || (item >= 'A' && item <= 'F');
	}

	public static int hexValue(char item) {
		// Digits are mapped by their offset from '0' and letters by their offset from 'a' plus 10,
		// so '7' gives 7 and 'c' gives 99 - 97 + 10 = 12; there is no range check here, so call
		// isHexDigit first.
		return (item >= '0' && item <= '9') ? (int) (item - '0') : (int) (item - 'a' + 0x0A);
	}

	private static final long[] nameStartChars = {0, 0, 2281701374L, 134217726};
	private static final long[] nameChars = {0, 67051520, 2281701374L, 134217726};

	/**
	 * Only the message string is carried over; the throwable is not attached as a cause.
	 */
	public static CssParseException fromThrowable(Throwable exception) {
		return new CssParseException(exception.getMessage());
	}

	public static CssParseException fromMessage(String message) {
		return new CssParseException(message);
	}

	public static CssParseException invalidColor(TokenNode token) {
		return new CssParseException(StringExtensions.format("Invalid color '{0}' at line {1}:{2}",
				token.getText(), Integer.valueOf(token.getLine()), Integer.valueOf(token.getColumn())));
	}

	public static CssParseException invalidIdentifier(String value) {
		String message = StringExtensions.format("Invalid identifier '{0}'.", value);
		return new CssParseException(message);
	}

	public static CssParseException invalidToken(TokenNode token) {
		// The token type is passed on, but the message shows only the token text.
		return invalidTokenText(token.getType(), token.getText());
	}

	public static CssParseException invalidTokenText(int type, String value) {
		String message = StringExtensions.format("Invalid token '{0}'.", value);
		return new CssParseException(message);
	}

	public static CssParseException unsupportedUnit(short unitType) {
		// The message shows the numeric unit code, not a unit name.
		String message = StringExtensions.format("Lexical unit '{0}' is not supported.", unitType);
		return new CssParseException(message);
	}

	public static CssParseException invalidPropertyValue(String value) {
		String message = StringExtensions.format("Invalid property value '{0}'.", value);
		return new CssParseException(message);
	}

	public static CssParseException invalidPropertyValues(String value) {
		String message = StringExtensions.format("Invalid property values '{0}'.", value);
		return new CssParseException(message);
	}

	public static CssParseException malformedFunction(String value) {
		String message = StringExtensions.format("Malformed function '{0}'.", value);
		return new CssParseException(message);
	}
}
