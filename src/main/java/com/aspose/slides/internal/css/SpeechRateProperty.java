/*
 * Defines speech-rate (id 235, not inherited, initial value medium). It accepts seven keywords,
 * including the relative faster and slower, plus whatever the base typed parser accepts, with an
 * extra restriction on percentages.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.collections.StringMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.PercentageValue;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.PrimitiveValue;
import com.aspose.slides.internal.runtime.TypeChecks;

public class SpeechRateProperty extends TypedValueParser {
    /**
     * Static and shared: filled once when the class loads and handed out by getFunctions for every
     * instance.
     */
    private static StringMap<CssValue> keywords = new StringMap<CssValue>();

    static {
        keywords.add("x-slow", CssConstants.Values.X_SLOW);
        keywords.add("slow", CssConstants.Values.SLOW);
        keywords.add("medium", CssConstants.Values.MEDIUM);
        keywords.add("fast", CssConstants.Values.FAST);
        keywords.add("x-fast", CssConstants.Values.X_FAST);
        keywords.add("faster", CssConstants.Values.FASTER);
        keywords.add("slower", CssConstants.Values.SLOWER);
    }

    @Override
    public String getName() {
        return "speech-rate";
    }

    @Override
    public int getId() {
        return 235;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssConstants.Values.MEDIUM;
    }

    @Override
    public StringMap<CssValue> getFunctions() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssNode node, CssDocument sheet) {
        CssValue value = super.parseValue(node, sheet);
        // Only percentage results are checked. One whose primitive type is anything other than 1
        // throws unsupportedUnit, reporting the node's type; keywords and other value kinds are
        // returned unchanged.
        if (TypeChecks.is(value, PercentageValue.class)
                && ((PrimitiveValue) value).getPrimitiveType() != 1)
            throw CssErrors.unsupportedUnit(node.getNodeType());
        return value;
    }
}
