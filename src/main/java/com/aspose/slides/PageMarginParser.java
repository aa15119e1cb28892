/*
 * Parses up to four numeric margin tokens from a string into left, right, top and bottom values,
 * each with a flag telling whether its token contained "in". The constructor does all the work,
 * and the getters and isEmpty only read the resulting fields. A side that gets no token keeps 0.0
 * and false.
 */
package com.aspose.slides;

import com.aspose.slides.internal.globalization.Cultures;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringHelper;

class PageMarginParser {
    private double left;
    private double top;
    private double right;
    private double bottom;
    private boolean leftInInches;
    private boolean topInInches;
    private boolean rightInInches;
    private boolean bottomInInches;

    public final double getLeft() {
        return this.left;
    }

    public final double getTop() {
        return this.top;
    }

    public final double getRight() {
        return this.right;
    }

    public final double getBottom() {
        return this.bottom;
    }

    public final boolean isLeftInInches() {
        return this.leftInInches;
    }

    public final boolean isTopInInches() {
        return this.bottomInInches;
    }

    public final boolean isRightInInches() {
        return this.rightInInches;
    }

    public final boolean isBottomInInches() {
        return this.topInInches;
    }

    public final boolean isEmpty() {
        // True when all four values are zero, which includes the case where the input held no
        // numeric token at all.
        return this.left == 0.0 && this.top == 0.0 && this.right == 0.0 && this.bottom == 0.0;
    }

    public PageMarginParser(String marginStr) {
        // A token is an optional minus sign and digits, followed by every character up to a space,
        // comma, closing parenthesis or backquote, so "1.5in" and "-3pt" each match as one token.
        Regex regex = new Regex("[-]?[0-9]+([^ ,\\)`]*)");
        String remainStr = marginStr;
        // Counts matched tokens; the loop ends after four tokens or as soon as no further token
        // matches.
        int mode = 0;

        while (mode != 4) {
            int st = 0;
            Match match = regex.match(remainStr);
            if (!match.isSuccess()) {
                break;
            }

            st = match.getStart() + match.getLength();
            // Drops everything up to the end of the current match, so the next iteration finds the
            // following token.
            remainStr = StringHelper.substring(remainStr, st, remainStr.length() - st);
            switch (mode) {
                case 0:
                    // The test is "greater than 0" because a token can't start with "in". The last
                    // two characters are then cut off before parsing, so "1.5in" becomes "1.5" and
                    // "12pt" becomes "12", read with the invariant culture so the decimal
                    // separator is '.'.
                    this.leftInInches = StringHelper.indexOf(match.getText(), "in") > 0;
                    this.left = DoubleHelper.parse(StringHelper.substring(match.getText(),0, match.getText().length() - 2), Cultures.getInvariantCulture());
                    break;
                case 1:
                    // The second token fills right and the third fills top, so tokens are assigned
                    // in the order left, right, top, bottom.
                    this.rightInInches = StringHelper.indexOf(match.getText(), "in") > 0;
                    this.right = DoubleHelper.parse(StringHelper.substring(match.getText(),0, match.getText().length() - 2), Cultures.getInvariantCulture());
                    break;
                case 2:
                    this.topInInches = StringHelper.indexOf(match.getText(), "in") > 0;
                    this.top = DoubleHelper.parse(StringHelper.substring(match.getText(),0, match.getText().length() - 2), Cultures.getInvariantCulture());
                    break;
                case 3:
                    this.bottomInInches = StringHelper.indexOf(match.getText(), "in") > 0;
                    this.bottom = DoubleHelper.parse(StringHelper.substring(match.getText(), 0, match.getText().length() - 2), Cultures.getInvariantCulture());
            }

            ++mode;
        }

    }
}
