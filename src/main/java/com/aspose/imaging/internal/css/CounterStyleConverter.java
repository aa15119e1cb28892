/*
 * Translates counter-style keywords to and from PropertyType constants. format switches on the
 * numeric value, where 0 is "repeating" and 6 is "override". tryParse normalizes the name and
 * switches on its position in counterStyleNames, which is alphabetical. The two numberings
 * therefore differ: "additive" is list index 0, but format produces it from value 4, so an edit to
 * one switch cannot be copied by position into the other.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.css5.PropertyType;
import com.aspose.imaging.internal.text.StringUtils;

class CounterStyleConverter extends EnumConverter<PropertyType> {
    /**
     * This alphabetical order fixes the tryParse case labels, so inserting a name shifts every
     * later case.
     */
    private static final StringIndexMap counterStyleNames =
        new StringIndexMap("additive", "alphabetic", "non-repeating", "numeric", "override", "repeating", "symbolic");

    @Override
    public String format(PropertyType value) {
        switch (value.getValue()) {
            case 0:
                return "repeating";
            case 1:
                return "numeric";
            case 2:
                return "alphabetic";
            case 3:
                return "symbolic";
            case 4:
                return "additive";
            case 5:
                return "non-repeating";
            case 6:
                return "override";
            default:
                // Values outside 0..6 throw rather than return a keyword.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, PropertyType[] classRef) {
        switch (counterStyleNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = PropertyType.ADDITIVE;
                return true;
            case 1:
                classRef[0] = PropertyType.ALPHABETIC;
                return true;
            case 2:
                classRef[0] = PropertyType.NON_REPEATING;
                return true;
            case 3:
                classRef[0] = PropertyType.NUMERIC;
                return true;
            case 4:
                classRef[0] = PropertyType.OVERRIDE;
                return true;
            case 5:
                classRef[0] = PropertyType.REPEATING;
                return true;
            case 6:
                classRef[0] = PropertyType.SYMBOLIC;
                return true;
            // No match leaves classRef[0] as it was and returns false.
            default:
                return false;
        }
    }
}
