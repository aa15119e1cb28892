/*
 * Converts PageBreak values to and from CSS keywords using two different orderings. format
 * switches on the value's integer in the order auto, always, avoid, left, right. tryParse looks
 * the lowercased input up in an alphabetical table in which "always" and "auto" swap places. Only
 * the first two positions differ: "auto" is case 0 in format but index 1 in the table, while
 * "avoid", "left" and "right" sit at positions 2..4 in both.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.css.PageBreak;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class PageBreakConverter extends EnumConverter<PageBreak> {
    // Keyword order differs from the value order
    private static final StringIndexMap pageBreakKeywords
            = new StringIndexMap("always", "auto", "avoid", "left", "right");

    @Override
    public String format(PageBreak pageBreak) {
        // Integers outside 0..4 throw ArgumentException. The message names "value" even though the
        // parameter is called pageBreak.
        switch (pageBreak.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "always";
            case 2:
                return "avoid";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, PageBreak[] result) {
        // The case labels are table indices. "ALWAYS" lowercases to index 0 and yields ALWAYS,
        // while format writes "always" from case 1.
        switch (pageBreakKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            // Each label maps a table index to a named constant, so correctness depends on the
            // table order and not on getValue(). Indexes outside 0..4 return false with result
            // untouched.
            case 0:
                result[0] = PageBreak.ALWAYS;
                return true;
            case 1:
                result[0] = PageBreak.AUTO;
                return true;
            case 2:
                result[0] = PageBreak.AVOID;
                return true;
            case 3:
                result[0] = PageBreak.LEFT;
                return true;
            case 4:
                result[0] = PageBreak.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
