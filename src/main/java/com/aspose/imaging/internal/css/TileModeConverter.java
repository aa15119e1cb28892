/*
 * Converts PaintKeyword values to and from the two keywords "mix" and "repeat". format chooses by
 * integer, and tryParse maps table index 0 to PaintKeyword.FIRST and index 1 to
 * PaintKeyword.SECOND.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.descriptors.PaintKeywordValue.PaintKeyword;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TileModeConverter extends EnumConverter<PaintKeyword> {
    private static final StringIndexMap tileModeKeywords
            = new StringIndexMap("mix", "repeat");

    @Override
    public String format(PaintKeyword keyword) {
        // Only integers 0 and 1 are accepted. Any other value throws ArgumentException.
        switch (keyword.getValue()) {
            case 0:
                return "mix";
            case 1:
                return "repeat";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, PaintKeyword[] result) {
        // "Repeat" lowercases to index 1 and stores SECOND. Any index other than 0 or 1 returns
        // false without writing result.
        switch (tileModeKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = PaintKeyword.FIRST;
                return true;
            case 1:
                result[0] = PaintKeyword.SECOND;
                return true;
            default:
                return false;
        }
    }
}
