/*
 * Represents one search of a compiled Pattern over an input and serves its position, text and
 * groups from a live Matcher. nextMatch and fromMatcher wrap that same Matcher and advance it, so
 * earlier RegexMatch objects built on it then report the newer position. The group collection is
 * built on demand from splitGroups, which reads the pattern's top-level capturing groups out of
 * its source text.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatch extends Group
{
    private Matcher matcher;
    /**
     * This match's own success flag, read by isSuccess, separate from the one Group stores.
     */
    private boolean success;
    private GroupCollection groupCollection;

    RegexMatch(Pattern p, String input)
    {
        // The input becomes the Group text and the pattern source becomes the Group pattern, which
        // splitGroups later reads.
        super(input, p.pattern(), false);

        matcher = p.matcher(input);
        success = matcher.find();
    }

    RegexMatch(Pattern p, String input, int startAt)
    {
        super(input, p.pattern(), false);

        matcher = p.matcher(input);
        // find(startAt) resets the matcher and searches from startAt. A value below 0 or beyond
        // the input length throws IndexOutOfBoundsException.
        success = matcher.find(startAt);
    }

    private RegexMatch(Matcher matcher)
    {
        // The Group text is the matcher's current match, taken before find advances it, and the
        // pattern is left empty. matcher.group throws IllegalStateException when there is no
        // current match.
        super(matcher.group(), false);
        this.matcher = matcher;
        this.success = this.matcher.find();
    }

    public GroupCollection getGroupCollection()
    {
        // Built once; later calls return the same collection.
        if (this.groupCollection == null)
        {
            List<String> list = splitGroups();
            groupCollection = new GroupCollection(this, list);
        }
        return this.groupCollection;
    }

    // Returns the whole pattern followed by the text of each top-level capturing group.
    private List<String> splitGroups()
    {
        String pattern = this.pattern;

        List<String> result = new List<String>();

        int level = 0;

        List<Span> listGroupsIndexes = new List<Span>();

        Span indexes = new Span();

        // Counts unescaped '[' minus ']', so parentheses inside a character class such as [()] are
        // ignored.
        int openBrackets = 0;
        int len = pattern.length();
        for (int k = 0; k < len; k++)
        {
            if (pattern.charAt(k) == '[' && !isEscaped(pattern, k))
            {
                openBrackets++;
            }
            else if (pattern.charAt(k) == ']' && !isEscaped(pattern, k))
            {
                openBrackets--;
            }
            else if (openBrackets <= 0)
            {
                if (pattern.charAt(k) == '(' && !isEscaped(pattern, k))
                {
                    level++;

                    // Only parentheses at level 1 start a group; nested ones only raise the level.
                    if (level > 1)
                        continue;

                    // Skips a '(' directly after a backslash. Since isEscaped passed, this means
                    // an even run, such as a literal backslash pair, comes before it.
                    if (k > 0 && pattern.charAt(k - 1) == '\\')
                        continue;

                    // A '(' followed by '?' opens a non-capturing or special group, so no start is
                    // recorded. Its closing ')' then adds nothing, because start stays -1.
                    if (pattern.charAt(k + 1) == '?')
                        continue;

                    if (k > 0 && pattern.charAt(k - 1) == '\\' && k > 1 && pattern.charAt(k - 2) != '\\')
                        continue;

                    // The span starts after the '(' and ends at its matching ')', so the substring
                    // is the group body without parentheses.
                    indexes.start = k + 1;

                    continue;
                }
                else if (pattern.charAt(k) == ')' && !isEscaped(pattern, k))
                {
                    level--;

                    if (level > 0)
                        continue;

                    if (k > 0 && pattern.charAt(k - 1) == '\\' && (k < 2 || pattern.charAt(k - 2) != '\\'))
                        continue;

                    // Example: for (a+)(?:b)(c(d)) the result is the whole pattern, then a+, then
                    // c(d).
                    if (indexes.start >= 0)
                    {
                        indexes.end = k;
                        listGroupsIndexes.add(indexes);
                        indexes = new Span();
                    }
                }
            }
        }

        result.addItem(pattern);

        Iterator<Span> it = listGroupsIndexes.iterator();

        while (it.hasNext())
        {
            Span space = it.next();
            result.add(pattern.substring(space.start, space.end));
        }

        return result;
    }

    private boolean isEscaped(String text, int k)
    {
        boolean isEscaped = false;

        // Counts the backslashes directly before position k, and an odd count means escaped. So \(
        // is escaped, while \\( is not.
        while (--k >= 0 && text.charAt(k) == '\\')
        {
            isEscaped = !isEscaped;
        }

        return isEscaped;
    }

    @Override
    public boolean isSuccess()
    {
        return this.success;
    }

    @Override
    public int getStart()
    {
        // Matcher start, end and group throw IllegalStateException when the last search found
        // nothing, so check isSuccess first.
        return this.matcher.start();
    }

    @Override
    public int getLength()
    {
        return this.matcher.end() - this.matcher.start();
    }

    @Override
    public String getText()
    {
        return this.matcher.group();
    }

    @Override
    public String toString()
    {
        return getText();
    }

    public RegexMatch nextMatch()
    {
        // Builds a match on the same Matcher and advances it to the next hit. This object's start,
        // length and text then follow the new position too.
        return new RegexMatch(matcher);
    }

    public static Matcher getMatcher(RegexMatch match)
    {
        // A null match gives a null Matcher instead of an exception.
        if (match == null)
            return null;

        return match.matcher;
    }

    public static RegexMatch fromMatcher(Matcher matcher)
    {
        if (matcher == null)
            return null;

        // The matcher must hold a current match, because the private constructor reads it before
        // searching again.
        return new RegexMatch(matcher);
    }

    private class Span
    {
        /**
         * start and end stay -1 until a capturing group is found.
         */
        private int start;
        private int end;

        private Span()
        {
            start = -1;
            end = -1;
        }

        private Span(int start, int end)
        {
            this.start = start;
            this.end = end;
        }
    }
}
