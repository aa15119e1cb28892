/*
 * Holds RegexMatch objects in insertion order. Only code in the same package can add to it, while
 * callers read by position or iterate.
 */
package com.aspose.imaging.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchCollection implements Iterable<RegexMatch>
{
    private ArrayList<RegexMatch> matches = new ArrayList<RegexMatch>();

    void add(RegexMatch match)
    {
        matches.add(match);
    }

    public int getCount()
    {
        return matches.size();
    }

    public RegexMatch get(int i)
    {
        return matches.get(i);
    }

    @Override
    public Iterator<RegexMatch> iterator()
    {
        return matches.iterator();
    }
}
