/*
 * Registers a flag enum of formatting marks with the system Enum registry. Each named mark is a
 * distinct power of two from 1 to 16384, so marks combine with bitwise OR. None is 0 and All is
 * -1. The int constants repeat the registered values so they can be used as plain masks.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class TextFormattingMarks extends com.aspose.imaging.system.Enum
{
	private final static class TextFormattingMarksRegistrar extends FlaggedEnum
	{
		TextFormattingMarksRegistrar()
		{
			super(TextFormattingMarks.class, Integer.class);
			addConstant("Tab", 1L);
			addConstant("Space", 2L);
			addConstant("ParagraphMark", 4L);
			addConstant("Bookmark", 8L);
			addConstant("Highlight", 16L);
			addConstant("SmartTag", 32L);
			addConstant("PicturePlaceholder", 64L);
			addConstant("OptionalHyphen", 128L);
			addConstant("ObjectAnchor", 256L);
			addConstant("TextBounds", 512L);
			addConstant("BackgroundGraphics", 1024L);
			addConstant("FieldShading", 2048L);
			addConstant("FieldCodes", 4096L);
			addConstant("TableGrid", 8192L);
			addConstant("UnknownElements", 16384L);
			// All is -1, which in two's complement has every bit set, so it covers each listed
			// mark and any bit not named here; TAB | SPACE gives 3.
			addConstant("All", -1L);
			addConstant("None", 0L);
		}
	}

	public static final int TAB = 1;
	public static final int SPACE = 2;
	public static final int PARAGRAPH_MARK = 4;
	public static final int BOOKMARK = 8;
	public static final int HIGHLIGHT = 16;
	public static final int SMART_TAG = 32;
	public static final int PICTURE_PLACEHOLDER = 64;
	public static final int OPTIONAL_HYPHEN = 128;
	public static final int OBJECT_ANCHOR = 256;
	public static final int TEXT_BOUNDS = 512;
	public static final int BACKGROUND_GRAPHICS = 1024;
	public static final int FIELD_SHADING = 2048;
	public static final int FIELD_CODES = 4096;
	public static final int TABLE_GRID = 8192;
	public static final int UNKNOWN_ELEMENTS = 16384;
	public static final int ALL = -1;
	public static final int NONE = 0;

	/**
	 * The static block runs when the class is first initialized, and the registry knows these
	 * names only after that.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new TextFormattingMarksRegistrar());
	}

	private TextFormattingMarks()
	{
	}
}
