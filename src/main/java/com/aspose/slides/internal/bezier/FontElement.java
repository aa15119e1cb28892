/*
 * A text element placed at a point, whose bounding rectangle starts at that position and takes its
 * size from a stored spacing value, carrying a name and a font that defaults to a shared 12-point
 * Times New Roman metrics object.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;

public class FontElement extends BaseShape {


    private String name2;

    public final String getName()
    {
        return name2;
    }

    public final void setName(String value)
    {
        name2 = value;
    }

    private SizeF2 spacing;

    public final SizeF2 getSpacing()
    {
        return spacing;
    }


    /**
     * Looked up once when the class loads, and every instance shares the same object until setFont
     * replaces it.
     */
    private static final FontMetrics2 defaultFont = FontRegistry.getInstance().findStyledFont("Times New Roman", 12f, 0);

    private FontMetrics2 font = defaultFont;

    public final FontMetrics2 getFont()
    {
        return font;
    }

    public final void setFont(FontMetrics2 value)
    {
        font = value;
    }

    public FontElement(PointF2 pos, String text, SizeF2 spacing) {
        super(pos.getPath(), text);
        this.spacing = new SizeF2();
        // Spacing lives in a new SizeF2 owned by this element, filled from the argument through
        // copyTo.
        spacing.copyTo(this.spacing);
    }

    public FontElement() {
        spacing = new SizeF2();
    }

    @Override
    public FloatRectangle getRect() {
        // The rectangle origin is the element position, and its size is a copy of the stored
        // spacing.
        return new FloatRectangle(getPosition().getPath(), spacing.copy());
    }
}
