/*
 * Decides whether a character is inside or outside a set made of single code points and Unicode
 * ranges, and carries a scale for that set. The constructor sorts the code lists once so that
 * includes and excludes can binary-search them. Each test first looks up the int code in the list,
 * then checks the ranges. The String overloads check the ranges against the string's first
 * character, and the char overloads check them against the char itself.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.conversion.ArrayFactory;

public class CharRangeFilter {
    private UnicodeRange[] includeRanges, excludeRanges;
    private int[] includeCodes, excludeCodes;
    private float scale;

    public float getScale() {
        return this.scale;
    }

    public CharRangeFilter(int[] includeCodes, int[] excludeCodes, UnicodeRange[] includeRanges, UnicodeRange[] excludeRanges, float scale) {
        this.includeCodes = includeCodes;
        this.excludeCodes = excludeCodes;
        this.includeRanges = includeRanges;
        this.excludeRanges = excludeRanges;
        this.scale = scale;
        // Sorting is needed because the lookups use binarySearch. A null list is allowed, and
        // every lookup checks for null before searching.
        if (includeCodes != null)
            ArrayFactory.sort(ArrayFactory.wrap(this.includeCodes));
        if (excludeCodes != null)
            ArrayFactory.sort(ArrayFactory.wrap(this.excludeCodes));
    }

    public boolean includes(int ch, String s) {
        if (this.includeCodes != null && ArrayFactory.binarySearch(ArrayFactory.wrap(this.includeCodes), Integer.valueOf(ch)) >= 0)
            return true;
        // An empty string matches no range, so only an exact hit in the code list can include it.
        if (s.length() < 1) return false;
        ch = s.charAt(0);
        for (int i = 0; i < this.includeRanges.length; ++i)
            if (this.includeRanges[i].contains(ch))
                return true;
        return false;
    }

    public boolean includes(int ch, char c) {
        if (this.includeCodes != null && ArrayFactory.binarySearch(ArrayFactory.wrap(this.includeCodes), Integer.valueOf(ch)) >= 0)
            return true;
        for (int i = 0; i < this.includeRanges.length; ++i)
            if (this.includeRanges[i].contains(c))
                return true;
        return false;
    }

    /**
     * Mirrors includes, using the exclude lists: a hit in the sorted codes wins, otherwise the
     * ranges decide.
     */
    public boolean excludes(int ch, String s) {
        if (this.excludeCodes != null && ArrayFactory.binarySearch(ArrayFactory.wrap(this.excludeCodes), Integer.valueOf(ch)) >= 0)
            return true;
        if (s.length() < 1) return false;
        ch = s.charAt(0);
        for (int i = 0; i < this.excludeRanges.length; ++i)
            if (this.excludeRanges[i].contains(ch))
                return true;
        return false;
    }

    public boolean excludes(int ch, char c) {
        if (this.excludeCodes != null && ArrayFactory.binarySearch(ArrayFactory.wrap(this.excludeCodes), Integer.valueOf(ch)) >= 0)
            return true;
        for (int i = 0; i < this.excludeRanges.length; ++i)
            if (this.excludeRanges[i].contains(c))
                return true;
        return false;
    }
}
