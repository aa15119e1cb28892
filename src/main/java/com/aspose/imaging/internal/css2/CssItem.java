/*
 * Describes a named item that has a Converter source and a charset backed by a ShapeStyle, as
 * RuleWrapper shows.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.base.ShapeStyle;
import com.aspose.imaging.internal.core.Converter;

public interface CssItem {
    String getName();

    Converter getSource();

    String getCharset();

    void setCharset(String value);

    ShapeStyle getCharsetRule();
}
