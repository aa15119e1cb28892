/*
 * Defines page-break-before (id 204, not inherited, initial value auto) as a property whose value
 * must be one of the five keywords held in a static map.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.collections.StringMap;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;

public class PageBreakBeforeProperty extends ValueParser {

    /**
     * Built once in the static initializer and returned by getFunctions without a copy, so all
     * instances share these five entries.
     */
    private static StringMap<CssValue> keywords;

    static {
        keywords = new StringMap<CssValue>();
        keywords.add("auto", CssConstants.Values.AUTO);
        keywords.add("always", CssConstants.Values.ALWAYS);
        keywords.add("avoid", CssConstants.Values.AVOID);
        keywords.add("left", CssConstants.Values.LEFT);
        keywords.add("right", CssConstants.Values.RIGHT);
    }

    @Override
    public String getName() {
        return "page-break-before";
    }

    @Override
    public int getId() {
        return 204;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssConstants.Values.AUTO;
    }

    @Override
    public StringMap<CssValue> getFunctions() {
        return keywords;
    }
}
