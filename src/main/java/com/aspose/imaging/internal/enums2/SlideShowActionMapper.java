/*
 * Converts slide show action names to the integer codes 0 to 7 and back. Parsing upper-cases the
 * text with invariant rules and looks it up in an eight-entry table whose position is the code
 * itself. Formatting returns the mixed-case spelling; for example "lastSlideViewed" becomes index
 * 5, code 5, and formats as "LastSlideViewed".
 */
package com.aspose.imaging.internal.enums2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.markup.EnumMapper;

public class SlideShowActionMapper extends EnumMapper {
    private final static StringIndexMap names;

    static {
        // Entry order defines the codes, and the switch in formatValue must list the same order
        // for names to round-trip.
        names = new StringIndexMap("NOJUMP", "NEXTPAGE", "PREVIOUSPAGE", "FIRSTPAGE", "LASTPAGE", "LASTSLIDEVIEWED", "ENDSHOW", "PAGENUM");
    }

    @Override
    protected int parseValue(String fromValue) {
        switch (names.indexOf(StringUtils2.toUpperInvariant(fromValue))) {
            case 0: { // "NOJUMP"
                return 0;
            }
            case 1: { // "NEXTPAGE"
                return 1;
            }
            case 2: { // "PREVIOUSPAGE"
                return 2;
            }
            case 3: { // "FIRSTPAGE"
                return 3;
            }
            case 4: { // "LASTPAGE"
                return 4;
            }
            case 5: { // "LASTSLIDEVIEWED"
                return 5;
            }
            case 6: { // "ENDSHOW"
                return 6;
            }
            case 7: { // "PAGENUM"
                return 7;
            }
            // Any name missing from the table raises ArgumentException instead of returning a
            // default code.
            default: {
                throw new ArgumentException();
            }
        }
    }

    @Override
    protected String formatValue(int fromValue) {
        switch (fromValue) {
            case 0: {
                return "NoJump";
            }
            case 1: {
                return "NextPage";
            }
            case 2: {
                return "PreviousPage";
            }
            case 3: {
                return "FirstPage";
            }
            case 4: {
                return "LastPage";
            }
            case 5: {
                return "LastSlideViewed";
            }
            case 6: {
                return "EndShow";
            }
            case 7: {
                return "PageNum";
            }
            // Codes below 0 or above 7 have no name and raise ArgumentException.
            default: {
                throw new ArgumentException();
            }
        }
    }
}
