/*
 * Represents a CSS color as separate red, green, blue and alpha components plus its rgb() or
 * rgba() text. The constructor builds that text once and toCssString returns it unchanged.
 * getColor passes the four components to Palette.ofFour with alpha first, and parsing from text
 * throws.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.Palette;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.DomException;

public class CssColor extends AbstractPrimitiveValue {
    private final PrimitiveValue red;
    private final PrimitiveValue green;
    private final PrimitiveValue blue;
    /**
     * The three-argument constructor sets this to ColorConstants.CssKeywords.UNSPECIFIED rather
     * than null, so getColor gets four components.
     */
    private final PrimitiveValue alpha;
    private final String text;

    public CssColor(PrimitiveValue red, PrimitiveValue green, PrimitiveValue blue) {
        super((short) 27);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = ColorConstants.CssKeywords.UNSPECIFIED;
        this.text = StringUtils2.format("rgb({0}, {1}, {2})", new Object[]{red.toCssString(), green.toCssString(), blue.toCssString()});
    }

    /**
     * Takes alpha as its first parameter but writes it last in the text, e.g. (a, r, g, b) becomes
     * "rgba(r, g, b, a)".
     */
    public CssColor(PrimitiveValue alpha, PrimitiveValue red, PrimitiveValue green, PrimitiveValue blue) {
        super((short) 27);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.text = StringUtils2.format("rgba({0}, {1}, {2}, {3})", new Object[]{red.toCssString(), green.toCssString(), blue.toCssString(), alpha.toCssString()});
    }

    /**
     * Wraps each float in a CssLength with unit 1, whose suffix is the empty string, so the color
     * text holds bare numbers.
     */
    public static CssColor rgb2(float r, float g, float b) {
        return new CssColor(CssLength.of(r, (short) 1), CssLength.of(g, (short) 1), CssLength.of(b, (short) 1));
    }

    public static CssColor rgba2(float a, float r, float g, float b) {
        return new CssColor(CssLength.of(a, (short) 1), CssLength.of(r, (short) 1), CssLength.of(g, (short) 1), CssLength.of(b, (short) 1));
    }

    @Override
    public Palette getColor() {
        return Palette.ofFour(this.alpha, this.red, this.green, this.blue);
    }

    @Override
    public String toCssString() {
        return this.text;
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

}
