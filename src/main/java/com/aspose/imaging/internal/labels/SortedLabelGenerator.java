/*
 * Builds an additive label for non-negative numbers by greedily taking tokens from the largest
 * weight to the smallest. It falls back to the resolveType generator for negative numbers, or when
 * one token would have to repeat more than three times.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.conversion.Comparison;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

class SortedLabelGenerator extends LabelGenerator {

    public SortedLabelGenerator(CssProperty lex) {
        super(lex);
    }

    @Override
    public String getLabel(int current) {
        LabelGenerator def = getSource().resolveType();
        if (current < 0) return def.getLabel(current);

        // tokens are ordered by their weight, largest first
        List tokens = getSource().getTokens();
        tokens.sort(new Comparison<CssProperty.CssToken>() {
            @Override
            public int compare(CssProperty.CssToken x, CssProperty.CssToken y) {
                return compareCounts(x, y);
            }
        });

        // Zero gets the text of the smallest-weight token only when that weight is 0; otherwise
        // the fallback generator labels it.
        if (current == 0) {
            if (((CssProperty.CssToken) tokens.get_Item(tokens.size() - 1)).getKind() == 0) {
                return ((CssProperty.CssToken) tokens.get_Item(tokens.size() - 1)).getText();
            }
            return def.getLabel(current);
        }

        TextBuilder builder = new TextBuilder();

        int total;
        int count = current;
        IGenericEnumerator iterator = tokens.iterator();
        while (count > 0 && iterator.hasNext()) {
            CssProperty.CssToken token = (CssProperty.CssToken) iterator.next();
            total = count / token.getKind();
            if (total > 3) return def.getLabel(current);
            while (total > 0) {
                builder.append(token.getText());
                count -= token.getKind();
                total--;
            }
        }
        return builder.toString();
    }

    /**
     * Negating the result flips the ascending order of getKind to descending.
     */
    private static int compareCounts(CssProperty.CssToken x, CssProperty.CssToken y) {
        return IntFormatter.compare(x.getKind(), y.getKind()) * -1;
    }
}
