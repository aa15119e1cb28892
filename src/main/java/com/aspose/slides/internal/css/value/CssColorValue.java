/*
 * Represents a CSS color (primitive type 25) as four primitive components: red, green, blue and
 * alpha. The constructor builds the text once, as rgb(...) when alpha is omitted and set to the
 * opaque keyword, or as rgba(...) otherwise. The stored text is never rebuilt, and setCssText
 * always throws. toArgb hands the four components to RgbColor.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssdom.CssKeywords;
import com.aspose.slides.internal.cssdom.CssPrimitiveValue;
import com.aspose.slides.internal.cssdom.RgbColor;
import com.aspose.slides.internal.dom.DomException;
import com.aspose.slides.ms.System.StringUtil;

public class CssColorValue extends PrimitiveValueBase
{

    private CssPrimitiveValue red;
    private CssPrimitiveValue green;
    private CssPrimitiveValue blue;
    private CssPrimitiveValue alpha;

    public CssColorValue(CssPrimitiveValue red, CssPrimitiveValue green, CssPrimitiveValue blue)
    {
        super((short) 25);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = CssKeywords.Values.opaque;

        cssText = StringUtil.format("rgb({0}, {1}, {2})", red.getCssText(), green.getCssText(), blue.getCssText());
    }

    /**
     * Alpha comes first in the parameters but last in the text: arguments (a, r, g, b) produce
     * "rgba(r, g, b, a)".
     */
    public CssColorValue(CssPrimitiveValue alpha, CssPrimitiveValue red, CssPrimitiveValue green, CssPrimitiveValue blue)
    {
        super((short) 25);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;

        cssText = StringUtil.format("rgba({0}, {1}, {2}, {3})", red.getCssText(), green.getCssText(), blue.getCssText(),
                alpha.getCssText());
    }

    /**
     * Each channel is wrapped with unit code 1; fromRgba below does the same and also takes alpha
     * first.
     */
    public static CssColorValue fromRgb(float red, float green, float blue)
    {
        return new CssColorValue(NumericValue.create(red, (short) 1), NumericValue.create(green, (short) 1),
                NumericValue.create(blue, (short) 1));
    }

    public static CssColorValue fromRgba(float alpha, float red, float green, float blue)
    {
        return new CssColorValue(NumericValue.create(alpha, (short) 1), NumericValue.create(red, (short) 1),
                NumericValue.create(green, (short) 1), NumericValue.create(blue, (short) 1));
    }

    private final String cssText;

    public String getCssText()
    {
        return cssText;

    }

    /**
     * The text cannot be replaced after construction; this always throws a DomException with code
     * 15.
     */
    public void setCssText(String value)
    {
        throw new DomException((byte) 15);
    }

    @Override
    public RgbColor toArgb()
    {
        return new RgbColor(alpha, red, green, blue);
        
    }
    
}
