/*
 * Converts font variant names to integer codes and back, with codes that start at 1 rather than at
 * the zero-based table index. For example "smallcaps" is found at index 1, parses to 2, and 2
 * formats back as "SmallCaps". Input is matched case-insensitively after invariant upper-casing,
 * and anything else raises ArgumentException.
 */
package com.aspose.imaging.internal.enums2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.markup.EnumMapper;

public class FontVariantMapper extends EnumMapper {
    private final static StringIndexMap names;

    static {
        names = new StringIndexMap("NORMAL", "SMALLCAPS");
    }


    @Override
    protected int parseValue(String fromValue) {
        switch (names.indexOf(StringUtils2.toUpperInvariant(fromValue))) {
            case 0: { // "NORMAL"
                return 1;
            }
            case 1: { // "SMALLCAPS"
                return 2;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    @Override
    protected String formatValue(int fromValue) {
        // Code 0 has no name here and is rejected like any other unmapped value.
        switch (fromValue) {
            case 1: {
                return "Normal";
            }
            case 2: {
                return "SmallCaps";
            }
            default: {
                throw new ArgumentException();
            }
        }
    }
}
