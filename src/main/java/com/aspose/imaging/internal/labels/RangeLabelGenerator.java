/*
 * Maps consecutive numbers, starting at getImportance, onto the aliases; all other numbers use the
 * resolveType generator.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.css5.CssProperty;

class RangeLabelGenerator extends LabelGenerator {
    public RangeLabelGenerator(CssProperty css) {
        super(css);
    }

    @Override
    public String getLabel(int current) {
        // With importance 5 and three aliases, 5 to 7 map to indexes 0 to 2 and 8 falls back.
        if (current >= getSource().getImportance() && current < getSource().getAliases().size() + getSource().getImportance())
            return (String) getSource().getAliases().get_Item(current - getSource().getImportance());
        return getSource().resolveType().getLabel(current);
    }
}
