/*
 * Writes positive numbers in bijective base-n, using the source's aliases as digits; zero and
 * negative numbers go to the generator from resolveType.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.encoding2.TextBuilder;

class BijectiveLabelGenerator extends LabelGenerator {

    public BijectiveLabelGenerator(CssProperty css) {
        super(css);
    }

    @Override
    public String getLabel(int number) {
        if (number <= 0) return getSource().resolveType().getLabel(number);
        TextBuilder builder = new TextBuilder();
        int num = getSource().getAliases().size();
        int rest;
        int div = number;
        // With aliases a and b, the decrement before each digit gives 1 as a, 2 as b and 3 as aa.
        do {
            div--;
            rest = div % num;
            builder.insert(0, (String) getSource().getAliases().get_Item(rest));
            div /= num;
        } while (div != 0);

        return builder.toString();
    }
}
