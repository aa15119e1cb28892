/*
 * Defines the int codes stored in PdfToken.type and registers a display name for each with the
 * Enum registry; PdfToken.toString looks the names up there.
 */
package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.system.Enum;

final class TokenType extends Enum {
	public static final int BINARY = 0;
	public static final int START_LIST = 1;
	public static final int END_LIST = 2;
	public static final int START_DICT = 3;
	public static final int END_DICT = 4;
	public static final int MAP_KEY = 5;
	public static final int WHITESPACE = 6;
	public static final int INTEGER = 7;
	public static final int DOUBLE = 8;
	public static final int BOOLEAN = 9;

	/**
	 * The class is never instantiated; only its static codes are used.
	 */
	private TokenType() {
	}

	static {
		// Runs once, when the class is initialised, adding every code with its name to the shared
		// registry.
		Enum.register(new TokenType.TokenTypeRegistry());
	}

	private static final class TokenTypeRegistry extends Enum.SimpleEnum {
		TokenTypeRegistry() {
			// Registers the codes with Integer as the underlying value type, matching the int
			// constants above.
			super(TokenType.class, Integer.class);

			addConstant("Binary", TokenType.BINARY);
			addConstant("StartList", TokenType.START_LIST);
			addConstant("EndList", TokenType.END_LIST);
			addConstant("StartDict", TokenType.START_DICT);
			addConstant("EndDict", TokenType.END_DICT);
			addConstant("MapKey", TokenType.MAP_KEY);
			addConstant("Whitespace", TokenType.WHITESPACE);
			addConstant("Integer", TokenType.INTEGER);
			addConstant("Double", TokenType.DOUBLE);
			addConstant("Boolean", TokenType.BOOLEAN);
		}
	}
}
