/*
 * Converts icon set names, from "3Arrows" to "5Quarters", to integer codes and back through one
 * static NameIndexTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class SmlEnumConverter {
    private static final NameIndexTable iconSetNames = new NameIndexTable(1, new String[] {
            "3Arrows",
            "3ArrowsGray",
            "3Flags",
            "3TrafficLights1",
            "3TrafficLights2",
            "3Signs",
            "3Symbols",
            "3Symbols2",
            "4Arrows",
            "4ArrowsGray",
            "4RedToBlack",
            "4Rating",
            "4TrafficLights",
            "5Arrows",
            "5ArrowsGray",
            "5Rating",
            "5Quarters" });
    
    public static int parseIconSetType(String string)
    {
        // The leading digit is part of the name string, so "3Arrows" and "5Arrows" are separate
        // entries. An unlisted set parses to 0.
        return iconSetNames.containsName(string) ? iconSetNames.indexOf(string) : 0;
    }
    
    public static String formatIconSetType(int value)
    {
        return iconSetNames.nameAt(value);
    }
}
