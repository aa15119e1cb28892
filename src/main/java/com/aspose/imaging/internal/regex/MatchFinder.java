/*
 * Collects each substring of an input that runs from a '(' to a ')' into a list that is kept
 * across calls.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.system.collections.Generic.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MatchFinder
{
    private List<String> matches = new List<String>();
    /**
     * The middle character class matches any character and is greedy, so a match runs from the
     * first '(' to the last ')' after it.
     */
    private String pattern = "(\\()([\\w|\\W]*)(\\))";

    public boolean findAll(String input)
    {
        Pattern regex = Pattern.compile(this.pattern);

        Matcher m = regex.matcher(input);

        // Returns true only if this call found at least one match; matches from earlier calls stay
        // in the list.
        boolean result = false;

        while (m.find())
        {
            result = true;
            String match = m.group();
            matches.add(match);
        }
        return result;
    }

    public List<String> getMatches()
    {
        return matches;
    }

    public static void main(String[] args)
    {
        // For A(B(C)) this prints true and then a single line, 1 (B(C)), because the greedy match
        // covers the nested parentheses.
        String input = "A(B(C))";
        MatchFinder mFinder = new MatchFinder();
        System.out.println(mFinder.findAll(input));

        List<String> matches = mFinder.getMatches();
        int i = 0;
        for (String pattern : matches)
        {
            System.out.println(++i + " " + pattern);
        }
    }
}
