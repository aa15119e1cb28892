/*
 * Parses and normalizes object-position (id 184, not inherited). parseValue collects one value per
 * node in the chain into a CssValueList. normalizeValues later pads that list to two entries and,
 * through resolveHorizontal and resolveVertical, turns the keywords left, center, right, top and
 * bottom into 0%, 50% or 100%, keeping the horizontal component first. The initial value is
 * already in this normalized form, 50% 50%.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.collections.StringMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.StyleContext;
import com.aspose.slides.internal.cssvalues.ComputeContext;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.CssValueList;

public class ObjectPositionProperty extends TypedValueParser {
    private static StringMap<CssValue> keywords = new StringMap<CssValue>();

    static {
        keywords.add("left", CssConstants.Values.LEFT);
        keywords.add("center", CssConstants.Values.CENTER);
        keywords.add("right", CssConstants.Values.RIGHT);
        keywords.add("top", CssConstants.Values.TOP);
        keywords.add("bottom", CssConstants.Values.BOTTOM);
    }

    @Override
    public String getName() {
        return "object-position";
    }

    @Override
    public int getId() {
        return 184;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // A fresh list is built on each call, so no caller receives a list that another caller
        // holds.
        CssValueList values = new CssValueList();
        values.add(CssConstants.Values.FIFTY_PERCENT);
        values.add(CssConstants.Values.FIFTY_PERCENT);
        return values;
    }

    @Override
    public StringMap<CssValue> getFunctions() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssNode node, CssDocument sheet) {
        CssValueList values = new CssValueList();
        // This is a do-while, so node must be non-null. The base parser handles each node in turn,
        // so right 10px, for example, gives a two-entry list.
        do {
            values.add(super.parseValue(node, sheet));
            node = node.getNext();
        } while (node != null);
        return values;
    }

    @Override
    public CssValue normalizeValues(ComputeContext subcode, CssDocument sheet, String styleName, StyleContext styleParameters, CssValue viewValue, int interval) {
        // viewValue must be a CssValueList. Copying it leaves the input list untouched, and a
        // single value gets center as its second entry, so right becomes right center.
        List<CssValue> values = new List<CssValue>((CssValueList) viewValue);
        if (values.size() == 1)
            values.addItem(CssConstants.Values.CENTER);

        // Only when both entries are keywords can their order be reversed: top left fails the
        // first test, matches the second and is swapped to 0% 0%, while center alone ends as 50%
        // 50%. With a non-keyword entry the order is fixed, so 10px top gives 10px 0% and top 10px
        // throws in resolveHorizontal.
        if (isKeyword(values.get_Item(0)) && isKeyword(values.get_Item(1))) {
            if (values.get_Item(0) == CssConstants.Values.LEFT || values.get_Item(0) == CssConstants.Values.RIGHT
                    || values.get_Item(1) == CssConstants.Values.TOP || values.get_Item(1) == CssConstants.Values.BOTTOM) {
                values.set_Item(0, resolveHorizontal(values.get_Item(0)));
                values.set_Item(1, resolveVertical(values.get_Item(1)));
            } else if (values.get_Item(0) == CssConstants.Values.TOP || values.get_Item(0) == CssConstants.Values.BOTTOM
                    || values.get_Item(1) == CssConstants.Values.LEFT || values.get_Item(1) == CssConstants.Values.RIGHT) {
                // vertical keyword given first: swap so the horizontal one comes first
                CssValue horizontal = resolveHorizontal(values.get_Item(1));
                CssValue vertical = resolveVertical(values.get_Item(0));
                values.set_Item(0, horizontal);
                values.set_Item(1, vertical);
            } else {
                values.set_Item(0, resolveHorizontal(values.get_Item(0)));
                values.set_Item(1, resolveVertical(values.get_Item(1)));
            }
        } else {
            values.set_Item(0, resolveHorizontal(values.get_Item(0)));
            values.set_Item(1, resolveVertical(values.get_Item(1)));
        }
        // Any entries after the second are copied through unchanged.
        return new CssValueList(values);
    }

    /**
     * Maps left, center and right to 0%, 50% and 100%. Any other keyword, such as top, throws
     * invalidIdentifier, and non-keyword values such as lengths are returned as they are.
     */
    private CssValue resolveHorizontal(CssValue value) {
        if (isKeyword(value)) {
            if (value == CssConstants.Values.LEFT)
                return CssConstants.Values.ZERO_PERCENT;
            if (value == CssConstants.Values.CENTER)
                return CssConstants.Values.FIFTY_PERCENT;
            if (value == CssConstants.Values.RIGHT)
                return CssConstants.Values.HUNDRED_PERCENT;
            throw CssErrors.invalidIdentifier(value.getCssText());
        }
        return value;
    }

    /**
     * This is the vertical counterpart of resolveHorizontal: top, center and bottom become 0%, 50%
     * and 100%, and other keywords throw.
     */
    private CssValue resolveVertical(CssValue value) {
        if (isKeyword(value)) {
            if (value == CssConstants.Values.TOP)
                return CssConstants.Values.ZERO_PERCENT;
            if (value == CssConstants.Values.CENTER)
                return CssConstants.Values.FIFTY_PERCENT;
            if (value == CssConstants.Values.BOTTOM)
                return CssConstants.Values.HUNDRED_PERCENT;
            throw CssErrors.invalidIdentifier(value.getCssText());
        }
        return value;
    }
}
