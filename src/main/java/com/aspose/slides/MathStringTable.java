/*
 * Turns one numbered property of a layout variable record into text. Indexes 1 to 9 each select
 * one property and its formatter, and booleans become "1" or "0". The result is null for a null
 * record, an index outside 1–9, or a selected property that is absent. The constructor ignores its
 * argument; the record comes from the node's flags.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.EnumConverter3;
import com.aspose.slides.internal.odf.EnumConverter4;
import com.aspose.slides.internal.odf.LayoutEnumUtil;
import com.aspose.slides.internal.odf.LayoutVariablePropertySet;
import com.aspose.slides.internal.odf.NormTypes;
import com.aspose.slides.internal.odf.OptionConverter;

class MathStringTable extends MathNode {
    public MathStringTable(LayoutVariablePropertySet algorithm) {
    }

    public String formatValue(int index) {
        return formatValueOf(getRecord(), index);
    }

    public static String formatValueOf(LayoutVariablePropertySet rec, int index) {
        if (rec != null) {
            // Each test needs both the matching index and a present property. For example, index 3
            // with flag true gives "1", while index 3 with no flag falls through every test to
            // null.
            if ((rec.getPrimaryOption() != null) && (index == 1)) {
                return EnumConverter3.format(rec.getPrimaryOption().getValue());
            }
            if ((rec.getSecondaryOption() != null) && (index == 2)) {
                return EnumConverter4.format(rec.getSecondaryOption().getValue());
            }
            if ((rec.getPrimaryFlag() != null) && (index == 3)) {
                return rec.getPrimaryFlag().getValue() ? "1" : "0";
            }
            if ((rec.getPrimaryCount() != null) && (index == 4)) {
                return rec.getPrimaryCount().toString();
            }
            if ((rec.getSecondaryCount() != null) && (index == 5)) {
                return rec.getSecondaryCount().toString();
            }
            if ((rec.getNormOption() != null) && (index == 6)) {
                return NormTypes.format(rec.getNormOption().getValue());
            }
            if ((rec.getLayoutOption() != null) && (index == 7)) {
                return LayoutEnumUtil.format(rec.getLayoutOption().getValue());
            }
            if ((rec.getSecondaryFlag() != null) && (index == 8)) {
                return rec.getSecondaryFlag().getValue() ? "1" : "0";
            }
            if ((rec.getExtraOption() != null) && (index == 9)) {
                return OptionConverter.format(rec.getExtraOption().getValue());
            }
        }
        return null;
    }

    private LayoutVariablePropertySet getRecord() {
        // Throws ClassCastException if the flags hold another type; null flags give a null record
        // and so a null result.
        return (LayoutVariablePropertySet) getFlags();
    }
}
