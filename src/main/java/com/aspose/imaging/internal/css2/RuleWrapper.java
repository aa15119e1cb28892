/*
 * Adapts a Converter source and an optional ShapeStyle to CssItem, exposing the ShapeStyle's name
 * as the charset. getName is not supported.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.base.ShapeStyle;
import com.aspose.imaging.internal.core.Converter;

public class RuleWrapper implements CssItem {
    public RuleWrapper(Converter source, ShapeStyle rule) {
        this(source);
        charsetRule = rule;
    }

    /**
     * This constructor leaves charsetRule null, so getCharset and setCharset throw
     * NullPointerException unless the two-argument constructor was used.
     */
    public RuleWrapper(Converter source) {
        this.source = source;
    }

    @Override
    public String getName() {
        throw new NotImplementedException();
    }

    private Converter source;

    @Override
    public Converter getSource() {
        return source;
    }

    @Override
    public String getCharset() {
        return charsetRule.getName();
    }

    @Override
    public void setCharset(String value) {
        charsetRule.setName(value);
    }

    private ShapeStyle charsetRule;

    @Override
    public ShapeStyle getCharsetRule() {
        return charsetRule;
    }
}
