/*
 * Labels positive numbers by repeating one alias: the alias cycles with the number, and the repeat
 * count grows by one with each full pass through the list.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.encoding2.TextBuilder;

class RepeatedLabelGenerator extends LabelGenerator {
    public RepeatedLabelGenerator(CssProperty css) {
        super(css);
    }

    @Override
    public String getLabel(int current) {
        if (current <= 0) return getSource().resolveType().getLabel(current);

        TextBuilder builder = new TextBuilder();
        int size = getSource().getAliases().size();
        // With aliases a and b, 3 gives index 0 and j of 1, so aa; 5 gives index 0 and j of 2, so
        // aaa.
        int i = (current - 1) % size;
        int j = current - 1;
        j /= size;
        while (true) {
            builder.append((String) getSource().getAliases().get_Item(i));
            j--;
            if (j < 0) break;
        }

        return builder.toString();
    }
}
