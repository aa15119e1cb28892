/*
 * Parses fit-position as a list of one or more values and resolves it into a horizontal and
 * vertical pair. parseValue passes each token in the chain to the base parser and collects the
 * results. resolveValue fills a missing second value with CENTER, works out whether keywords were
 * written vertical-first, and maps keywords to 0%, 50% or 100% through resolveHorizontal and
 * resolveVertical. Non-keyword values pass through unchanged.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class FitPositionProperty extends NumericKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("left", CssKeywords.LEFT);
        keywords.put("center", CssKeywords.CENTER);
        keywords.put("right", CssKeywords.RIGHT);
        keywords.put("top", CssKeywords.TOP);
        keywords.put("bottom", CssKeywords.BOTTOM);
    }

    @Override
    public String getName() {
		
      return "fit-position";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.FIT_POSITION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // Builds a fresh list on each call, holding 0% twice: the same pair that left top resolves
        // to.
        CssValueList list = new CssValueList();
        list.add(CssKeywords.PERCENT_0);
        list.add(CssKeywords.PERCENT_0);
        return list;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver style) {
        CssValueList container = new CssValueList();

        // A do-while, so the first token is parsed before any null check. Each token goes through
        // the base parser on its own, and the loop stops when next returns null.
        do {
            container.add(super.parseValue(token, style));
            token = token.next();
        } while (token != null);

        return container;
    }

    @Override
    public CssValue resolveValue(Node2 element, StyleResolver resolver, String property, CssDeclarations style, CssValue value, int flags) {
        List<CssValue> values = new List<CssValue>((CssValueList) value);

        // A single value is paired with CENTER. For example, top alone becomes [TOP, CENTER],
        // which the swap branch turns into 50% 0%. Only the first two items are resolved; any
        // later items are left as they are.
        if (values.size() == 1) {
            values.addItem(CssKeywords.CENTER);
        }

        // Axis order is inferred only when isInitialKeyword holds for both values. The written
        // order is kept when the first value is LEFT or RIGHT or the second is TOP or BOTTOM, so
        // left top gives 0% 0%.
        if (isInitialKeyword(values.get_Item(0)) && isInitialKeyword(values.get_Item(1))) {
            if (values.get_Item(0) == CssKeywords.LEFT ||
                values.get_Item(0) == CssKeywords.RIGHT ||
                values.get_Item(1) == CssKeywords.TOP ||
                values.get_Item(1) == CssKeywords.BOTTOM) {
                values.set_Item(0, resolveHorizontal(values.get_Item(0)));
                values.set_Item(1, resolveVertical(values.get_Item(1)));
            } else if (values.get_Item(0) == CssKeywords.TOP ||
                       values.get_Item(0) == CssKeywords.BOTTOM ||
                       values.get_Item(1) == CssKeywords.LEFT ||
                       values.get_Item(1) == CssKeywords.RIGHT) {
                // Reached for vertical-first pairs such as top left. The second item is resolved
                // as horizontal and the first as vertical, giving 0% 0%.
                CssValue result = resolveHorizontal(values.get_Item(1));
                CssValue vert = resolveVertical(values.get_Item(0));

                values.set_Item(0, result);
                values.set_Item(1, vert);
            } else {
                values.set_Item(0, resolveHorizontal(values.get_Item(0)));
                values.set_Item(1, resolveVertical(values.get_Item(1)));
            }
        } else {
            // With a non-keyword present the order is fixed. 10px top gives 10px 0%, while top
            // 10px fails because TOP is no horizontal position.
            values.set_Item(0, resolveHorizontal(values.get_Item(0)));
            values.set_Item(1, resolveVertical(values.get_Item(1)));
        }

        return new CssValueList(values);
    }

    private CssValue resolveHorizontal(CssValue value) {
        // Comparisons use ==, so a keyword matches only when it is the very same CssKeywords
        // constant instance.
        if (isInitialKeyword(value)) {
            if (value == CssKeywords.LEFT) {
                return CssKeywords.PERCENT_0;
            }

            if (value == CssKeywords.CENTER) {
                return CssKeywords.PERCENT_50;
            }

            if (value == CssKeywords.RIGHT) {
                return CssKeywords.PERCENT_100;
            }

            // A keyword naming no horizontal position, such as TOP, becomes an error built from
            // that keyword's own token.
            throw CssErrors.fromToken(value.getToken());
        }

        return value;
    }

    private CssValue resolveVertical(CssValue value) {
        if (isInitialKeyword(value)) {
            if (value == CssKeywords.TOP) {
                return CssKeywords.PERCENT_0;
            }

            if (value == CssKeywords.CENTER) {
                return CssKeywords.PERCENT_50;
            }

            if (value == CssKeywords.BOTTOM) {
                return CssKeywords.PERCENT_100;
            }

            // Likewise, LEFT or RIGHT in the vertical slot ends here. For example, left left
            // passes the first branch above and then fails at this point.
            throw CssErrors.fromToken(value.getToken());
        }

        return value;
    }
}
