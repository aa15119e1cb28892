/*
 * Represents one regex result: its matched text and success flag, plus an optional pattern and
 * input from which getGroups derives sub-results. getGroups parses on its first call and caches
 * the SegmentList, so later calls return the same list. Text and length come from the stored
 * string, not from the Segment fields passed to the superclass.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.system.collections.Generic.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Group extends Segment
{
    private SegmentList groups;
    private boolean success;
    private String text;

    protected String pattern;
    private String input;
    protected int flags = 0;

    /**
     * A shared, unsuccessful group with empty text and pattern, returned in place of groups that
     * are absent or out of range.
     */
    static Group EMPTY = new Group("", false);

    public Group(String text, boolean success)
    {
        this(text, "", success);
    }

    Group(String text, String pattern, boolean success)
    {
        super(text);

        this.text = text;
        this.success = success;
        this.pattern = pattern;
    }

    Group(String text, String pattern, boolean success, int flags)
    {
        this(text, pattern, success);
        this.flags = flags;
    }

    public Group(String text, String input, String pattern, boolean success, int flags)
    {
        super(text);

        this.text = text;
        this.success = success;
        this.flags = flags;
        this.input = input;
        this.pattern = pattern;
    }

    public boolean isSuccess()
    {
        return success;
    }

    @Override
    public String getText()
    {
        return text;
    }

    @Override
    public int getLength()
    {
        return text.length();
    }

    @SuppressWarnings("nls")
    protected void parseGroups()
    {
        // Collects every match of pattern within input, each as a Segment covering its whole
        // string from 0. Only the five-argument constructor sets input. With a null input, the
        // NullPointerException from creating the matcher is caught and the result is an empty
        // list. An invalid pattern throws PatternSyntaxException, which is not caught here.
        try
        {
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(input);
            List<String> parsedGroups = new List<String>();
            while (matcher.find()) parsedGroups.add(matcher.group());

            int count = parsedGroups.size();
            groups = new SegmentList(count);

            for (int i = 0; i < count; i++)
                groups.setAt(new Segment(parsedGroups.get(i), 0, parsedGroups.get(i).length()), i);
        }
        catch (NullPointerException e)
        {
            groups = new SegmentList(0);
        }
    }

    public SegmentList getGroups()
    {
        // The null check makes parsing run once; an empty result is still non-null, so it is
        // cached too.
        if (groups == null)
            parseGroups();

        return groups;
    }
}
