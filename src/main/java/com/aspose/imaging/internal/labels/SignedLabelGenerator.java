/*
 * Writes numbers in positional base-n with the aliases as digits, the first alias standing for
 * zero, and puts a leading minus sign before negative numbers.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.encoding2.TextBuilder;

class SignedLabelGenerator extends LabelGenerator {

    public SignedLabelGenerator(CssProperty css) {
        super(css);
    }

    @Override
    public String getLabel(int number) {
        if (number == 0) return (String) getSource().getAliases().get_Item(0);
        boolean neg = number < 0;
        // widened to long so that the negation of Integer.MIN_VALUE stays positive
        long value = number;
        if (neg) value = value * -1;

        TextBuilder builder = new TextBuilder();
        int num = getSource().getAliases().size();
        int rest;
        // With ten aliases 0 to 9, 42 yields remainder 2 and then 4, each prepended, giving 42;
        // -42 gives -42.
        do {
            rest = (int) (value % num);
            builder.insert(0, (String) getSource().getAliases().get_Item(rest));
            value = (int) (value / num);
        } while (value != 0);
        if (neg) builder.insert(0, "-");
        return builder.toString();
    }
}
