/*
 * Converts the pseudo-element codes 1 to 16 to keywords such as first-line, before, hover and
 * selection, and parses them back. Code 0 has no keyword: toKeyword throws for it, and tryParse
 * uses it as the result for an unknown name. tryParse passes the name to indexOf as given, with no
 * StringUtil.normalize step, and it reports a miss by returning false rather than throwing.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;

public class PseudoElementConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        // There is no case 0, so toKeyword(0) throws even though tryParse writes 0 on a failed
        // lookup.
        switch (value) {
            case 1:
                return "first-line";
            case 2:
                return "first-letter";
            case 3:
                return "after";
            case 4:
                return "before";
            case 5:
                return "marker";
            case 6:
                return "first";
            case 7:
                return "left";
            case 8:
                return "right";
            case 9:
                return "link";
            case 10:
                return "visited";
            case 11:
                return "focus";
            case 12:
                return "active";
            case 13:
                return "hover";
            case 14:
                return "target";
            case 15:
                return "default";
            case 16:
                return "selection";
        }
        throw new ArgumentException("value");
    }

    /**
     * The order differs from the codes in two places. "before" and "after" are at positions 2 and
     * 3 but have codes 4 and 3. "marker" comes last at position 15 with code 5, which shifts
     * positions 4 to 14 two below their codes.
     */
    private final static NameIndex keywords = new NameIndex("first-line"
            , "first-letter"
            , "before"
            , "after"
            , "first"
            , "left"
            , "right"
            , "link"
            , "visited"
            , "focus"
            , "active"
            , "hover"
            , "target"
            , "default"
            , "selection"
            , "marker");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // The name is looked up exactly as passed, so any difference in form, such as case, is not
        // adjusted before matching.
        switch (keywords.indexOf(value)) {
            case 0: {
                outValue[0] = 1;
                return true;

            }
            case 1: {
                outValue[0] = 2;
                return true;
            }
            case 2: {
                // "before" sits at position 2 and is given code 4, which toKeyword maps back to
                // "before".
                outValue[0] = 4;
                return true;
            }
            case 3: {
                outValue[0] = 3;
                return true;
            }
            case 4: {
                // From "first" at position 4 through "selection" at position 14, each code is the
                // position plus 2. For example, "hover" is at position 11 and gets code 13.
                outValue[0] = 6;
                return true;
            }
            case 5: {
                outValue[0] = 7;
                return true;
            }
            case 6: {
                outValue[0] = 8;
                return true;
            }
            case 7: {
                outValue[0] = 9;
                return true;
            }
            case 8: {
                outValue[0] = 10;
                return true;
            }
            case 9: {
                outValue[0] = 11;
                return true;
            }
            case 10: {
                outValue[0] = 12;
                return true;
            }
            case 11: {
                outValue[0] = 13;
                return true;
            }
            case 12: {
                outValue[0] = 14;
                return true;
            }
            case 13: {
                outValue[0] = 15;
                return true;
            }
            case 14: {
                outValue[0] = 16;
                return true;
            }
            case 15: {
                // "marker", the last list entry, takes code 5, the one value the run of positions
                // plus 2 leaves unused.
                outValue[0] = 5;
                return true;
            }
            default: {
                // An unmatched name sets the output to 0 and returns false, so callers must check
                // the result before using outValue[0].
                outValue[0] = 0;
                return false;
            }
        }
    }

}
