/*
 * Forward-only cursor over a trimmed copy of a string, used by RuleParser to scan text. position
 * starts at 0 and only grows, one character per advance, and never passes the text length.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

class StringCursor {
    private final String text;
    private int position;

    public StringCursor(String text) {
        // Because of the trim, positions from getPosition index the trimmed text, not the caller's
        // original string.
        this.text = StringUtil.trim(text);
        this.position = 0;
    }

    public final boolean isEmpty() {
        return StringUtil.isNullOrEmpty(text);
    }

    public final boolean isAtEnd() {
        return position >= text.length();
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Has no bounds check; callers test isAtEnd first, because reading at the end throws.
     */
    public final char current() {
        return text.charAt(position);
    }

    public final void skipWhitespace() {
        // isAtEnd is checked before current() is read. Trimming keeps the last character from
        // being whitespace, so the loop stops before the end on non-empty text.
        while (!isAtEnd() && CharUtil.isWhitespace(current())) {
            advance();
        }
    }

    public final void advance() {
        if (!isAtEnd()) {
            position++;
        }
    }

    /**
     * Leaves the cursor on the first ch at or after the current position, or at the end if there
     * is none. A matching character already under the cursor is not skipped.
     */
    public final void skipTo(char ch) {
        skipUntil(ch, true);
    }

    private void skipUntil(char ch, boolean returnPred) {
        while (!isAtEnd() && current() != ch) {
            advance();
        }
    }

    /**
     * Takes the half-open range from start to end, so substring(2, 5) returns three characters. An
     * empty range throws ArgumentException for 'start', and an end past the text throws it for
     * 'end'.
     */
    public final String substring(int start, int end) {
        if (start < 0 || start >= end) {
            throw new ArgumentException("start");
        }
        if (end <= text.length()) {
            return StringUtil.substring(text, start, end - start);
        } else {
            throw new ArgumentException("end");
        }
    }
}
