/*
 * Maps numbers onto the aliases in a repeating cycle, with the alias count fixed at construction.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.CssProperty;

class CyclicLabelGenerator extends LabelGenerator {
    private final int count;

    public CyclicLabelGenerator(CssProperty css) {
        super(css);

        this.count = getSource().getAliases().size();
    }

    @Override
    public String getLabel(int number) {
        if (count == 0) return StringUtils2.EMPTY;

        // With three aliases, 1 and 4 pick index 0, while 3 leaves remainder 0 and so picks the
        // last index, 2.
        int rest = number % count;
        if (rest == 0) rest = count - 1;
        else rest--;

        return (String) getSource().getAliases().get_Item(rest);
    }
}
