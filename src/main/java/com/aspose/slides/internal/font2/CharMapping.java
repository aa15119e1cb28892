/*
 * Immutable record of one character's glyph index plus a range end and start, all fixed by the
 * constructor.
 */
package com.aspose.slides.internal.font2;

public class CharMapping
{
	private final char character;
	private final int glyphIndex;
	private final int rangeEnd;
	private final int rangeStart;

	public final char getCharacter()
	{
		return character;
	}

	public final int getGlyphIndex()
	{
		return glyphIndex;
	}

	public final int getRangeEnd()
	{
		return rangeEnd;
	}

	/**
	 * Parameter order is end before start, so swapping the two at a call site still compiles.
	 */
	public CharMapping(char character, int glyphIndex, int rangeEnd, int rangeStart)
	{
		this.character = character;
		this.glyphIndex = glyphIndex;
		this.rangeEnd = rangeEnd;
		this.rangeStart = rangeStart;
	}
}
