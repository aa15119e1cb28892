package com.aspose.slides.internal.regex;

import com.aspose.slides.Collections.Generic.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regex match backed by a java.util.regex Matcher; start, length and text are read live from
 * that matcher.
 */
public class Match extends NamedSegment {

    private Matcher matcher;

    private boolean found;

    private GroupCollection groups;

    Match(Pattern pattern, String text) {
        super(text, pattern.pattern(), false);
        matcher = pattern.matcher(text);
        // Searches from offset 0; isSuccess reports whether a match was found.
        found = matcher.find();
    }

    Match(Pattern pattern, String text, int start) {
        super(text, pattern.pattern(), false);
        matcher = pattern.matcher(text);
        // Searches from the given offset; Matcher.find throws IndexOutOfBoundsException if it is
        // below 0 or beyond the text length.
        found = matcher.find(start);
    }

    /**
     * Builds the next match on the same matcher: the name is taken from the current match, then
     * find advances the shared matcher.
     */
    private Match(Matcher matcher) {
        super(matcher.group(), false);
        this.matcher = matcher;
        found = this.matcher.find();
    }

    /**
     * Group names are parsed from the pattern once, on first call, and cached.
     */
    public GroupCollection getGroups() {
        if (groups == null) {
            List<String> groupNames = splitGroups();
            groups = new GroupCollection(this, groupNames);

        }
        return groups;
    }

    /**
     * Returns the whole pattern as entry 0, then the source text of each outermost capturing group
     * in order. For "(a)(b(c))" this gives "(a)(b(c))", "a", "b(c)"; groups opened with "(?" are
     * left out.
     */
    private List<String> splitGroups() {
        String rawPattern = pattern;
        List<String> res = new List<String>();
        int depth = 0;
        List<Span> list = new List<Span>();
        Span lastSpan = new Span();
        int classDepth = 0;

        // cycle along pattern and try to single out groups
        for (int i = 0; i < rawPattern.length(); ++i) {
            // we should ignore group inspection inside character groups
            if (rawPattern.charAt(i) == '[' && !isEscaped(rawPattern, i)) {
                ++classDepth;
            } else if (rawPattern.charAt(i) == ']' && !isEscaped(rawPattern, i)) {
                --classDepth;
            }
            // only if not inside group block group info is looked for
            else if (classDepth <= 0) {
                // test against group opening and closing pattern features
                if (rawPattern.charAt(i) == '(' && !isEscaped(rawPattern, i)) {
                    ++depth;
                    // Reads charAt(i + 1) with no bounds check, so a pattern ending in '(' throws
                    // StringIndexOutOfBoundsException.
                    if (depth <= 1 && (i <= 0 || rawPattern.charAt(i - 1) != '\\') &&
                            (rawPattern.charAt(i + 1) != '?') &&
                            (i <= 0 || rawPattern.charAt(i - 1) != '\\' || i <= 1 ||
                                    rawPattern.charAt(i - 2) == '\\') // if the '(' symbol is prefixed with '\' then it
                        // should be escaped, thus
                        // no group
                        )
                        lastSpan.start = i + 1;
                } else if (rawPattern.charAt(i) == ')' && !isEscaped(rawPattern, i)) {
                    --depth;
                    // A span is recorded only if an opening position was set, so closing a
                    // non-capturing or escaped group adds nothing.
                    if (depth <= 0 &&
                            (rawPattern.charAt(i - 1) != '\\' ||
                                    (i > 1 && rawPattern.charAt(i - 2) == '\\')) && // control for prefixing '\'
                            lastSpan.start >= 0) {
                        lastSpan.end = i;
                        list.add(lastSpan);
                        lastSpan = new Span();
                    }
                }
            }
        }

        // the whole pattern goes first, as group 0
        res.addItem(rawPattern);

        // orderly for spans found get substrings into results
        for (Span span : list) {
            res.add(rawPattern.substring(span.start, span.end));
        }
        return res;
    }

    /**
     * An odd number of backslashes right before index means the character is escaped: "\[" is
     * escaped, "\\[" is not.
     */
    private boolean isEscaped(String pattern, int index) {
        boolean escaped = false;
        // cycle backwards along pattern while '\' char is still found
        while ((--index) >= 0 && pattern.charAt(index) == '\\') {
            // each preceding '\' flips the escaped state
            escaped = !escaped;
        }
        return escaped;
    }

    @Override
    public boolean isSuccess() {
        return found;
    }

    @Override
    public int getStart() {
        return matcher.start();
    }

    @Override
    public int getLength() {
        return matcher.end() - matcher.start();
    }

    @Override
    public String getText() {
        return matcher.group();
    }

    @Override
    public String toString() {
        return getText();
    }

    /**
     * Moves the shared matcher on to the next match, so this Match also reports the new position
     * afterwards.
     */
    public Match copy() {
        return new Match(matcher);
    }

    public static Matcher getMatcher(Match match) {
        if (match == null)
            return null;
        return match.matcher;
    }

    /**
     * Bounds of one group body; -1 means not yet set.
     */
    private class Span {
        private int start = -1;
        private int end = -1;
    }
}
