/*
 * Splits a string into runs whose characters share both whitespace-ness and bidirectional
 * direction class. The runs are appended in order to the caller's list, and each run gets a fresh
 * TextFrameState.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.Operators;
import com.aspose.slides.internal.util.CharClassHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;

import java.util.Iterator;

class TextRun {
    public final String text;
    public final boolean isWhitespace;
    public final byte bidiLevel;
    public TextFrameState style;

    private TextRun(String text, boolean is_whitespace, byte bidi_level) {
        this.style = new TextFrameState();
        this.text = text;
        this.isWhitespace = is_whitespace;
        this.bidiLevel = bidi_level;
    }

    @Override
	public String toString() { return text; }

    /**
     * Null or empty input adds nothing. Neighbouring text elements join the same run while both
     * tests match, so "ab  cd" with one direction class gives "ab", "  " and "cd".
     */
    public static void split(String s, IGenericList<TextRun> visual_runs) {
        if (StringHelper.isNullOrEmpty(s)) return;

        List<TextElement> se = new List<TextElement>(new NamedEnumerable(s));
        // the first run starts out as non-whitespace
        boolean not_ws = true;
        byte bidi_level = CharClassHelper.getDirectionClass(se.get_Item(0).getCodePoint());
        int start = 0, end = 0;
        Iterator<TextElement> iterator = se.iterator();
        try {
            while (iterator.hasNext()) {
                TextElement str_element = iterator.next();
                boolean next_not_ws = !CharClassHelper.isWhiteSpace(str_element.firstChar);
                byte next_bidi_level = CharClassHelper.getDirectionClass(str_element.getCodePoint());
                if (next_not_ws == not_ws && next_bidi_level == bidi_level) {
                    // A surrogate pair advances end by two chars, so start and end stay UTF-16
                    // indexes into s.
                    end += str_element.isSurrogatePair ? 2 : 1;
                    continue;
                }
                // When s starts with whitespace, the first element fails the check at once and
                // produces an empty 0..0 run, which addRun discards.
                addRun(s, start, end, !not_ws, bidi_level, visual_runs);
                not_ws = next_not_ws;
                bidi_level = next_bidi_level;
                start = end;
                end += str_element.isSurrogatePair ? 2 : 1;
            }
        } finally {
            if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // The last run always ends at s.length(), which covers the elements counted after the
        // final split.
        addRun(s, start, s.length(), !not_ws, bidi_level, visual_runs);
    }

    private static void addRun(String text, int start, int end, boolean is_whitespace, byte bidi_level, IGenericList<TextRun> runs) {
        if (start >= end) return;
        runs.addItem(new TextRun(StringHelper.substring(text, start, end - start),
                is_whitespace, bidi_level));
    }
}
