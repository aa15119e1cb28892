/*
 * Converts PageSize values to and from CSS page-size keywords. format writes the paper sizes in
 * capitals and the named sizes in lowercase. tryParse lowercases its input and looks it up in an
 * all-lowercase table whose order matches the format cases, so parsing is case-insensitive. On a
 * match it writes the constant into result[0].
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.PageSize;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class PageSizeConverter extends EnumConverter<PageSize> {
    /**
     * Entries are lowercase, while format writes "A5", "A4", "A3", "B5" and "B4" in capitals.
     * Because tryParse lowercases its input, an output of "A4" still parses back to index 1.
     */
    private static final StringIndexMap pageSizeKeywords
            = new StringIndexMap("a5", "a4", "a3", "b5", "b4", "letter", "legal", "ledger");

    @Override
    public String format(PageSize size) {
        // The keyword depends on the integer: 1 gives "A4" and 5 gives "letter". Integers outside
        // 0..7 throw ArgumentException.
        switch (size.getValue()) {
            case 0:
                return "A5";
            case 1:
                return "A4";
            case 2:
                return "A3";
            case 3:
                return "B5";
            case 4:
                return "B4";
            case 5:
                return "letter";
            case 6:
                return "legal";
            case 7:
                return "ledger";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, PageSize[] result) {
        // "a4", "A4" and "a4" in any other casing all reach index 1 and set A4. Any index outside
        // 0..7 returns false without writing result.
        switch (pageSizeKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = PageSize.A5;
                return true;
            case 1:
                result[0] = PageSize.A4;
                return true;
            case 2:
                result[0] = PageSize.A3;
                return true;
            case 3:
                result[0] = PageSize.B5;
                return true;
            case 4:
                result[0] = PageSize.B4;
                return true;
            case 5:
                result[0] = PageSize.LETTER;
                return true;
            case 6:
                result[0] = PageSize.LEGAL;
                return true;
            case 7:
                result[0] = PageSize.LEDGER;
                return true;
            default:
                return false;
        }
    }
}
