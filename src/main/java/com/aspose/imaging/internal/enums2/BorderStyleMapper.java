/*
 * Converts border style names to the integer codes 0 to 4 and back for the EnumMapper base class.
 * Parsing upper-cases the input with invariant rules and finds it in a fixed name table, so any
 * letter case is accepted. Formatting returns the mixed-case spelling; for example "inset" becomes
 * "INSET", index 1, code 1, and code 1 formats as "Inset".
 */
package com.aspose.imaging.internal.enums2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.markup.EnumMapper;

public class BorderStyleMapper extends EnumMapper {
    private final static StringIndexMap names;

    static {
        // Table order matters, because parseValue switches on the position found here; reordering
        // the entries changes which code each name yields.
        names = new StringIndexMap("CENTER", "INSET", "OUTSET", "LEFT", "RIGHT");
    }


    @Override
    protected int parseValue(String fromValue) {
        switch (names.indexOf(StringUtils2.toUpperInvariant(fromValue))) {
            case 0: { // "CENTER"
                return 0;
            }
            case 1: { // "INSET"
                return 1;
            }
            case 2: { // "OUTSET"
                return 2;
            }
            case 3: { // "LEFT"
                return 3;
            }
            case 4: { // "RIGHT"
                return 4;
            }
            // Any text that the index lookup does not match to a table entry raises
            // ArgumentException instead of yielding a default code.
            default: {
                throw new ArgumentException();
            }
        }
    }

    @Override
    protected String formatValue(int fromValue) {
        switch (fromValue) {
            case 0: {
                return "Center";
            }
            case 1: {
                return "Inset";
            }
            case 2: {
                return "Outset";
            }
            case 3: {
                return "Left";
            }
            case 4: {
                return "Right";
            }
            default: {
                throw new ArgumentException();
            }
        }
    }
}
