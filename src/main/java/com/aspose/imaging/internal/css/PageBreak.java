/*
 * Converts the nine CSS page-break keywords to and from OptionSetNine. Both switches use the same
 * order, auto through avoid-column, as Value0 through Value8, and the keyword list is kept in that
 * same order. A keyword's list index is therefore its enum value, and formatting a parsed result
 * gives back the lower-case keyword. Values outside 0 to 8 make format throw ArgumentException.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetNine;
import com.aspose.imaging.internal.text.StringUtils;

class PageBreak extends EnumConverter<OptionSetNine>
{
    /**
     * The order must match the enum values exactly, since tryParse maps index n straight to
     * ValueN. Inserting a keyword in the middle would shift every later mapping.
     */
    private static final StringIndexMap keywords =
            new StringIndexMap("auto", "always", "avoid", "left", "right", "page", "column", "avoid-page",
                    "avoid-column");

    @Override
    public String format(OptionSetNine value)
    {
        switch (value.getValue())
        {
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
            case 5:
                return "page";
            case 6:
                return "column";
            case 7:
                return "avoid-page";
            case 8:
                return "avoid-column";
        }

        // No keyword exists for values outside 0 to 8.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetNine[] result)
    {
        // Worked case: "Avoid-Page" lowercases to "avoid-page", found at index 7, giving Value7.
        // format(Value7) returns "avoid-page". The hyphenated forms must match whole, so "avoid"
        // alone finds index 2. Unlisted input returns false.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetNine.Value0;
                return true;
            case 1:
                result[0] = OptionSetNine.Value1;
                return true;
            case 2:
                result[0] = OptionSetNine.Value2;
                return true;
            case 3:
                result[0] = OptionSetNine.Value3;
                return true;
            case 4:
                result[0] = OptionSetNine.Value4;
                return true;
            case 5:
                result[0] = OptionSetNine.Value5;
                return true;
            case 6:
                result[0] = OptionSetNine.Value6;
                return true;
            case 7:
                result[0] = OptionSetNine.Value7;
                return true;
            case 8:
                result[0] = OptionSetNine.Value8;
                return true;
        }

        return false;
    }
}
