/*
 * Defines text-output option codes as int fields, each a distinct power of two, and registers a
 * matching simple enum definition with the Enum registry during class initialization.
 */
package com.aspose.imaging.internal.emf2;

final class ExtTextOptions extends com.aspose.imaging.system.Enum
{
	/**
	 * Every value occupies its own bit, so options combine with OR and are tested with AND; for
	 * example EtoOpaque|EtoClipped gives 6, and 6 & EtoClipped is 4, which is non-zero.
	 */
	public static final int EtoOpaque = 2;
	
	public static final int EtoClipped = 4;
	
	public static final int EtoGlyphIndex = 16;
	
	public static final int EtoRtlReading = 128;
	
	public static final int EtoNumericsLocal = 1024;
	
	public static final int EtoNumericsLatin = 2048;
	
	public static final int EtoPdy = 8192;
	
	private static final class ExtTextOptionsDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ExtTextOptionsDefinition()
		{
			super(ExtTextOptions.class, Integer.class);
			addConstant("EtoOpaque", 2);
			addConstant("EtoClipped", 4);
			addConstant("EtoGlyphIndex", 16);
			addConstant("EtoRtlReading", 128);
			addConstant("EtoNumericsLocal", 1024);
			addConstant("EtoNumericsLatin", 2048);
			addConstant("EtoPdy", 8192);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new ExtTextOptions.ExtTextOptionsDefinition());
	}
	
	private ExtTextOptions()
	{
	}
}
