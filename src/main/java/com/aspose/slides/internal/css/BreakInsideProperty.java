/*
 * Defines break-inside (id 293, not inherited, initial value auto) as a keyword-only property. Its
 * accepted words and the shared CssConstants values they map to live in one static map, which
 * getFunctions returns.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.collections.StringMap;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;

public class BreakInsideProperty extends ValueParser {
    /**
     * Filled once by the static initializer with thirteen lowercase keys. The same map object is
     * returned on every getFunctions call, so any change to it would affect all instances.
     */
    private static StringMap<CssValue> keywords;

    static {
        keywords = new StringMap<CssValue>();
        keywords.add("auto", CssConstants.Values.AUTO);
        keywords.add("avoid", CssConstants.Values.AVOID);
        keywords.add("always", CssConstants.Values.ALWAYS);
        keywords.add("page", CssConstants.Values.PAGE);
        keywords.add("left", CssConstants.Values.LEFT);
        keywords.add("right", CssConstants.Values.RIGHT);
        keywords.add("recto", CssConstants.Values.RECTO);
        keywords.add("verso", CssConstants.Values.VERSO);
        keywords.add("column", CssConstants.Values.COLUMN);
        keywords.add("region", CssConstants.Values.REGION);
        keywords.add("avoid-page", CssConstants.Values.AVOID_PAGE);
        keywords.add("avoid-column", CssConstants.Values.AVOID_COLUMN);
        keywords.add("avoid-region", CssConstants.Values.AVOID_REGION);
    }

    @Override
    public String getName() {
        return "break-inside";
    }

    @Override
    public int getId() {
        return 293;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * auto is also one of the map's keywords, so the initial value is the same object a parsed
     * auto yields.
     */
    @Override
    public CssValue getInitialValue() {
        return CssConstants.Values.AUTO;
    }

    @Override
    public StringMap<CssValue> getFunctions() {
        return keywords;
    }
}
