/*
 * The base for font lookup. Subclasses supply loading by name and the two default-font steps, and
 * findFont chains them so createFont gets a font or an exception. Each createFont overload wraps
 * the found font in FontMetrics2 with the requested size and style, optionally with a rasterizer
 * hint.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.graphics.FontStyle2;
import com.aspose.imaging.internal.io.StringHelper;

public abstract class FontProvider
{
    public abstract ViewSettings loadFont(String name, int style);

    abstract ViewSettings loadDefaultFont(int style);

    abstract ViewSettings getDefaultFont();

    /**
     * Tries, in order, the requested name, the substitute if it has text, loadDefaultFont for the
     * same style, then getDefaultFont, and stops at the first non-null result. For example, a
     * missing name with a null substitute goes straight to the default family. When all of them
     * miss, it throws InvalidOperationException naming the font and the style.
     */
    public ViewSettings findFont(String name, int style, String substitute)
    {
        ViewSettings font = loadFont(name, style);
        if (font == null && StringHelper.hasText(substitute))
        {
            font = loadFont(substitute, style);
        }

        if (font == null)
        {
            font = loadDefaultFont(style);
        }

        if (font == null)
        {
            font = getDefaultFont();
        }

        if (font == null)
        {
            String format = "Required font '{0}' style '{1}' cannot be loaded. Cannot find any fonts installed on the system.";
            throw new InvalidOperationException(StringUtils2.format(format, new Object[] {name, FontStyle2.toString(FontStyle2.class, style)}));
        }

        return font;
    }

    public FontMetrics2 createFont(String name, float size, int style)
    {
        return createFont(name, size, style, (String) null);
    }

    public FontMetrics2 createFont(String name, float size, int style, int rasterizerHint)
    {
        return createFont(name, size, style, (String) null, rasterizerHint);
    }

    public FontMetrics2 createFont(String name, float size, int style, String substitute)
    {
        return new FontMetrics2(size, style, findFont(name, style, substitute));
    }

    public FontMetrics2 createFont(String name, float size, int style, String substitute, int rasterizerHint)
    {
        return new FontMetrics2(size, style, findFont(name, style, substitute), rasterizerHint);
    }
}
