/*
 * Holds the font names and line style for a piece of text. Primary and secondary names start as
 * empty strings, and the fallback name starts as null. Each instance builds its own default
 * LineStyle when it is created. The secondary name has no setter here, so it stays empty unless
 * another class changes it.
 */
package com.aspose.slides.internal.fonts3;

import com.aspose.slides.internal.style.LineStyle;
import com.aspose.slides.internal.util.DefaultFonts;
import com.aspose.slides.ms.System.StringUtil;

public class FontStyle2 implements FontStyle
{
    private String primaryFont = StringUtil.Empty;
    private String secondaryFont = StringUtil.Empty;
    private String fallbackFont;
    private LineStyle lineStyle = createDefaultLineStyle();

    @Override
    public final String getPrimaryFont()
    {
        return this.primaryFont;
    }

    public final void setPrimaryFont(String value)
    {
        this.primaryFont = value;
    }

    @Override
    public final String getSecondaryFont()
    {
        return this.secondaryFont;
    }

    @Override
    public final String getFallbackFont()
    {
        return this.fallbackFont;
    }

    @Override
    public final void setFallbackFont(String value)
    {
        this.fallbackFont = value;
    }

    @Override
    public final LineStyle getLineStyle()
    {
        return this.lineStyle;
    }

    @Override
    public final void setLineStyle(LineStyle value)
    {
        this.lineStyle = value;
    }

    /**
     * The default style has type 7 and is named after the default font family. Its size is copied
     * from the style's own metrics, and its flags are 1 when ascent is at least descent, otherwise
     * 0.
     */
    private static LineStyle createDefaultLineStyle()
    {
        LineStyle value = new LineStyle();
        value.setType(7);
        value.setName(DefaultFonts.getInstance().getFamilyName());
        value.setSize(value.getMetrics().getSize());
        value.setFlags(value.getMetrics().getAscent() >= value.getMetrics().getDescent() ? 1 : 0);
        return value;
    }
}
