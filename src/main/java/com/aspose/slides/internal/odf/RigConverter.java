/*
 * Converts between a lighting rig name and its position in a fixed table of 27 names, in both
 * directions, through the same NameTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameTable;

public class RigConverter {
    /**
     * Positions in this alphabetical list serve as the integer codes, so inserting a name would
     * shift the code of every name after it.
     */
    private static final NameTable RIG_NAMES = new NameTable(new String[] {
        "balanced",
        "brightRoom",
        "chilly",
        "contrasting",
        "flat",
        "flood",
        "freezing",
        "glow",
        "harsh",
        "legacyFlat1",
        "legacyFlat2",
        "legacyFlat3",
        "legacyFlat4",
        "legacyHarsh1",
        "legacyHarsh2",
        "legacyHarsh3",
        "legacyHarsh4",
        "legacyNormal1",
        "legacyNormal2",
        "legacyNormal3",
        "legacyNormal4",
        "morning",
        "soft",
        "sunrise",
        "sunset",
        "threePt",
        "twoPt"
    });

    public static int parse(String value)
    {
        return RIG_NAMES.indexOf(value);
    }

    public static String format(int value)
    {
        return RIG_NAMES.nameAt(value);
    }
}
