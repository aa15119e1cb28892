package com.aspose.imaging;

/**
 * Specifies the character set of a font.
 */
public final class CharacterSet extends com.aspose.imaging.system.Enum
{
	/**
	 * Specifies the ANSI character set.
	 */
	public static final int Ansi = 0;
	/**
	 * Specifies the default character set.
	 */
	public static final int Default = 1;
	/**
	 * Specifies a character set of a private font.
	 */
	public static final int Symbol = 2;
	/**
	 * Specifies a Japanese font character set..
	 */
	public static final int Shiftjis = 128;
	/**
	 * Specifies a Hangul character font set.
	 */
	public static final int Hangeul = 129;
	/**
	 * Specifies a Hangul character set.
	 */
	public static final int Hangul = 129;
	/**
	 * Specifies a Simplified Chinese character set.
	 */
	public static final int Gb2312 = 134;
	/**
	 * Specifies a Traditional Chinese font character set.
	 */
	public static final int ChineseBig5 = 136;
	/**
	 * Specifies an OEM character set not defined by ANSI.
	 */
	public static final int Oem = 255;
	/**
	 * Specifies a Johab character set.
	 */
	public static final int Johab = 130;
	/**
	 * Specifies a Hebrew character set.
	 */
	public static final int Hebrew = 177;
	/**
	 * Specifies an Arabic font character set.
	 */
	public static final int Arabic = 178;
	/**
	 * Specifies a Greek font character set.
	 */
	public static final int Greek = 161;
	/**
	 * Specifies a Turkish character set.
	 */
	public static final int Turkish = 162;
	/**
	 * Specifies a Vietnamese character set.
	 */
	public static final int Vietnamese = 163;
	/**
	 * Specifies a Thai character set.
	 */
	public static final int Thai = 222;
	/**
	 * Specifies an Eastern European character set.
	 */
	public static final int Easteurope = 238;
	/**
	 * Specifies a Cyrillic character set.
	 */
	public static final int Russian = 204;
	/**
	 * Specifies an Apple Macintosh font.
	 */
	public static final int Mac = 77;
	/**
	 * Specifies a Baltic font character set.
	 */
	public static final int Baltic = 186;
	/**
	 * The registry is built once, when the class loads, so name lookups work only after the class
	 * has been initialized.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new CharacterSetRegistry());
	}

	private static final class CharacterSetRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		CharacterSetRegistry()
		{
			super(CharacterSet.class, Integer.class);
			// The order of registration does not follow the numeric values; Johab (130) is
			// registered after Oem (255).
			addConstant("Ansi", Ansi);
			addConstant("Default", Default);
			addConstant("Symbol", Symbol);
			addConstant("Shiftjis", Shiftjis);
			// Hangeul and Hangul share the value 129, so a lookup by that value can match either
			// name, while a lookup by name finds the exact one.
			addConstant("Hangeul", Hangeul);
			addConstant("Hangul", Hangul);
			addConstant("Gb2312", Gb2312);
			addConstant("ChineseBig5", ChineseBig5);
			addConstant("Oem", Oem);
			addConstant("Johab", Johab);
			addConstant("Hebrew", Hebrew);
			addConstant("Arabic", Arabic);
			addConstant("Greek", Greek);
			addConstant("Turkish", Turkish);
			addConstant("Vietnamese", Vietnamese);
			addConstant("Thai", Thai);
			addConstant("Easteurope", Easteurope);
			addConstant("Russian", Russian);
			addConstant("Mac", Mac);
			addConstant("Baltic", Baltic);

		}
	}

	private CharacterSet()
	{
	}

}
