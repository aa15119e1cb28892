/*
 * Carries the mutable state of one rendering pass: the cursor position, glyph index, flags, the
 * glyph being processed and a fixed scale.
 */
package com.aspose.slides.internal.fonts2;

public class RenderContext2
{
    private int cursorX;
    private int cursorY;

    private int glyphIndex;
    private int flags;

    private CachedGlyph currentGlyph;

    private final FontScale scale;

    public RenderContext2(int size)
    {
        // The scale is 1024 divided by size in float arithmetic, so size 16 gives 64; size 0 gives
        // an infinite scale rather than an exception.
        scale = new FontScale(1024f / size);
    }

    public final int getCursorX()
    {
        return cursorX;
    }

    public final void setCursorX(int value)
    {
        cursorX = value;
    }

    public final int getCursorY()
    {
        return cursorY;
    }

    public final void setCursorY(int value)
    {
        cursorY = value;
    }

    public final int getGlyphIndex()
    {
        return glyphIndex;
    }

    public final void setGlyphIndex(int value)
    {
        glyphIndex = value;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    public final FontScale getScale()
    {
        return scale;
    }

    public final CachedGlyph getCurrentGlyph()
    {
        return currentGlyph;
    }

    public final void setCurrentGlyph(CachedGlyph value)
    {
        currentGlyph = value;
    }

    /**
     * Swaps in the new glyph and marks it cached, returning the previous one; a null argument
     * leaves the current glyph in place and returns it.
     */
    public final CachedGlyph replaceCurrentGlyph(CachedGlyph newGlyph)
    {
        CachedGlyph old = currentGlyph;
        if (newGlyph != null)
        {
            currentGlyph = newGlyph;
            currentGlyph.setCached(true);
        }
        return old;
    }
}
