package com.aspose.slides.internal.font;

/// <summary>
/// Maps characters to glyphs of a font.
/// </summary>
/*internal*/ public class CharacterGlyphMapper implements GlyphResolver
{
	private TrueTypeFont font;
	private char[] charBuffer = null;

	/// <summary>
	/// Initializes a new instance of the <see cref="CharacterGlyphMapper" /> class.
	/// </summary>
	/// <param name="font">The font.</param>
	public CharacterGlyphMapper(TrueTypeFont font)
	{
		this.font = font;
	}
	

	/// <summary>
	/// Maps the char into the font.
	/// </summary>
	/// <param name="platformId">The platform id.</param>
	/// <param name="encodingId">The encoding id.</param>
	@Override
	public final void mapChar(int platformId, char encodingId)
	{
		// The arguments are passed in swapped order, encodingId first, to applyFeature.
		font.getFontData().getCmap().applyFeature(encodingId, platformId);
	}

	/// <summary>
	/// Gets the glyph index.
	/// </summary>
	/// <param name="id">The id.</param>
	/// <returns>The glyph id.</returns>
	@Override
	public final GlyphId getGlyph(int id)
	{
		return findGlyph(id);
	}

	/// <summary>
	/// Finds the glyph index.
	/// </summary>
	/// <param name="id">The id.</param>
	/// <returns>The glyph id, or null when the font has no preferred subtable.</returns>
	@Override
	public final GlyphId findGlyph(int id)
	{
		GlyphId retVal = null;
		CmapSubtable feature = font.getFontData().getCmap().getPreferredFeature();
		if (feature != null)
		{
			// Indexes at or past the glyph count are treated as glyph 0, the missing glyph.
			int glyphIndex = feature.getGlyphIndex(id);
			if (glyphIndex < font.getNumGlyphs())
			{
				// Symbol fonts map the codes 0-255 into U+F000-F0FF, so a miss is tried again
				// there.
				if (glyphIndex == 0)
				{
					// try symbol characters
					if (id < 0x100)
						glyphIndex = feature.getGlyphIndex((char) (0xf000 + id));
				}
			}
			else
				glyphIndex = 0;

			retVal = new CharCode(glyphIndex);
		}
		return retVal;
	}
}
