package com.aspose.imaging.internal.font4;

/// <summary>
/// Representation of an outline set for a glyph
/// </summary>
public class GlyphOutlineSet {
    /// <summary>
    /// An em size for unscaled glyphs
    /// </summary>
    private static final int UNITS_PER_EM = 1024;

    /// <summary>
    /// The glyph path
    /// </summary>
    private final GlyphPath glyphPath;

    /// <summary>
    /// Initializes a new instance of the <see cref="GlyphOutlineSet"/> class.
    /// </summary>
    /// <param name="unitsPerEm">The size of an em unit in standard units specific to a font.</param>
    public GlyphOutlineSet(int unitsPerEm) {
        // The scale maps font units onto a 1024-unit em, e.g. a 2048-unit font gives 0.5 and a
        // 1000-unit font gives 1.024.
        glyphPath = new GlyphPath(UNITS_PER_EM / (float) unitsPerEm);
    }

    /// <summary>
    /// Gets the path representation of a glyph.
    /// </summary>
    public final GlyphPath getGlyphPath() {
        return glyphPath;
    }
}
