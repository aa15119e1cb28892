/*
 * Builds an ordered list of GlyphEntry items from parsed text, one per character. Each character
 * is mapped through the font's code map and paired with the offset at the same index. For
 * right-to-left runs the list is reversed once at construction, and getStartIndex, advance and
 * hasIndex then walk it from the far end. Index, end, dirty and script are plain state slots that
 * callers set and read.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/// <summary>
/// A linear sequence of glyphs in the same direction.
/// </summary>
public class GlyphRun {
    private boolean dirty;
    private int index;
    private int end;
    private ScriptInfo script;
    private final List < GlyphEntry > glyphs = new List < GlyphEntry > ( );
    private final String text;
    private final boolean rightToLeft;
    private boolean reversed;
    private TrueTypeFont font;
    public GlyphRun(ParsedText parsedText, TrueTypeFont font, boolean isRightToLeft) {
        text = parsedText.getText( );
        rightToLeft = isRightToLeft;
        // parsedText.getOffsets() must hold at least as many entries as the text has characters,
        // since each index is looked up directly.
        for (int i = 0; i < parsedText.getText( ).length( ); i++) {
            glyphs.addItem(new GlyphEntry(font.getCodeMap( ).toCharCode(parsedText.getText( ).charAt( i)), parsedText.getOffsets( ).get_Item(i)));
        }
        // initialize runs after the loop, so the loop relies on the font parameter rather than the
        // still-unset field.
        initialize(font);
    }
    private void initialize(TrueTypeFont font) {
        this.font = font;
        reversed = false;
        setDirty(false);
        setIndex(0);
        setEnd(0);
        if (isRightToLeft( )) {
            glyphs.reverse( );
        }
    }
    public final List < GlyphEntry > getGlyphs() {
        return glyphs;
    }
    public final GlyphEntry getGlyph(int index) {
        return glyphs.get_Item(index);
    }
    public final int getCount() {
        return glyphs.size( );
    }
    public final boolean isDirty() {
        return dirty;
    }
    public final void setDirty(boolean value) {
        dirty = value;
    }
    public final int getIndex() {
        return index;
    }
    public final void setIndex(int value) {
        index = value;
    }
    public final int getEnd() {
        return end;
    }
    public final void setEnd(int value) {
        end = value;
    }
    public final TrueTypeFont getFont() {
        return font;
    }
    public final ScriptInfo getScript() {
        return script;
    }
    public final void setScript(ScriptInfo value) {
        script = value;
    }
    /**
     * position is a one-element array so the caller's index is updated in place.
     */
    public final void advance(int[] position) {
        if (isRightToLeft( )) {
            position[0]--;
        } else {
            position[0]++;
        }
    }
    /**
     * Example with text "abc" right-to-left: the list is [c, b, a], and the walk starts at 2,
     * visiting a, b, c until hasIndex(-1) stops it. Left-to-right starts at 0 and stops at 3.
     */
    public final int getStartIndex() {
        return isRightToLeft( ) ? getCount( ) - 1 : 0;
    }
    public final boolean hasIndex(int index) {
        // Each direction checks only the bound it moves toward, which is enough when the walk
        // begins at getStartIndex.
        return isRightToLeft( ) ? index >= 0 : index < getCount( );
    }
    public final boolean isRightToLeft() {
        return rightToLeft;
    }
    @Override
    public String toString() {
        // Char codes are joined with a space after each one, including the last. The iterator is
        // disposed if it implements IDisposable.
        StringAccumulator sb = new StringAccumulator( );
        Iterator iterator = glyphs.iterator( );
        try {
            while (iterator.hasNext( )) {
                sb.append(((GlyphEntry) iterator.next( )).getCharCode( )).append(" ");
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose( );
            }
        }
        return sb.toString( );
    }
}
