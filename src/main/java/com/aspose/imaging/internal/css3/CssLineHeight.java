/*
 * Parses and resolves the inherited line-height property. parseValue runs the NumericKeywordParser
 * base and turns a returned INITIAL constant into this property's initial value, normal. It then
 * rejects negative lengths. resolveValue runs the base resolution first, then may replace the
 * result with normal, depending on a declarations flag for the selector specificity and on the
 * resolved value's kind.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.Css7CssValue;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CssLineHeight extends NumericKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("normal", CssKeywords.NORMAL);
    }

    @Override
    public String getName() {
        return "line-height";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.LINE_HEIGHT;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue resolveValue(Node2 node, StyleResolver styleResolver, String defaultNamespace, CssDeclarations declarations, CssValue value, int selectorSpecificity) {
        // The base resolution always runs first; this override only post-processes its result.
        CssValue cssValue = super.resolveValue(node, styleResolver, defaultNamespace, declarations, value, selectorSpecificity);
        // The resolved value is required to be a PrimitiveValue for this cast. When the
        // declarations flag for this specificity is set and the kind is 2, the result becomes
        // normal; in every other case the base result is returned unchanged.
        if (declarations.isFlagFour(selectorSpecificity) && ((PrimitiveValue) cssValue).getKind() == 2) {
            return CssKeywords.NORMAL;
        }
        return cssValue;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        CssValue cssValue = super.parseValue(token, styleResolver);

        // This is an identity check against the shared constant. If the base returns INITIAL, it
        // is replaced by normal and returned before the length check, so it never reaches the
        // error path.
        if (cssValue == CssKeywords.INITIAL) {
            return getInitialValue();
        }

        // A value that is not a Css7CssValue leaves this null, and the length check below is
        // skipped.
        Css7CssValue value = ValueConverter.tryCast(cssValue, Css7CssValue.class);
        // Negative lengths are not allowed
        if ((value != null) && (ValueConverter.isInstance2(value, CssIntLength.class) || ValueConverter.isInstance2(value, CssLength.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0)) {
            // The number is read in the value's own primitive type. Only a CssIntLength or
            // CssLength strictly below zero fails, so a zero line height passes.
            throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return cssValue;
    }
}
