/*
 * Text shape that widens its box by 1.75 on each side horizontally at construction and reports its
 * rectangle from the shifted position and widened size. Every instance starts with one font,
 * loaded once in the static initializer through the shared FontRegistry instance.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.StringUtil;

public class TextShape2 extends BaseShape {
    private String text;
    private String altText;
    private SizeF2 bounds;
    private boolean centered;
    private int lineCount;
    private Color2 alignment;
    private FontMetrics2 font;
    /**
     * Shared by every instance, and setFont replaces the reference for one shape without touching
     * this default.
     */
    private static final FontMetrics2 DEFAULT_FONT;
    private boolean wrapped;
    private float padding;

    public TextShape2(PointF2 position, String text, SizeF2 bounds, boolean centered) {
        // The position handed to the base moves left by 1.75 and the width grows by 3.5, which
        // keeps the original span centered: position (10, 5) with bounds 20 by 8 becomes (8.25, 5)
        // with 23.5 by 8.
        super(new PointF2(position.getX() - 1.75F, position.getY()), text);
        // The constructor's text argument went to the base as the name. This field starts empty
        // and changes only through setText.
        this.text = StringUtil.EMPTY;
        this.altText = StringUtil.EMPTY;
        this.bounds = SizeF2.EMPTY.Clone();
        this.lineCount = 0;
        this.alignment = Color2.Black;
        this.font = DEFAULT_FONT;
        this.wrapped = false;
        this.padding = 0.0F;
        this.bounds = new SizeF2(bounds.getWidth() + 3.5F, bounds.getHeight());
        this.centered = centered;
    }

    public TextShape2() {
        this.text = StringUtil.EMPTY;
        this.altText = StringUtil.EMPTY;
        this.bounds = SizeF2.EMPTY.Clone();
        this.lineCount = 0;
        this.alignment = Color2.Black;
        this.font = DEFAULT_FONT;
        this.wrapped = false;
        this.padding = 0.0F;
    }

    public final boolean isCentered() {
        return this.centered;
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final String displayText() {
        return this.centered ? this.altText : this.text;
    }

    public final FontMetrics2 getFont() {
        return this.font;
    }

    public final void setFont(FontMetrics2 value) {
        this.font = value;
    }

    public final SizeF2 getBounds() {
        return this.bounds;
    }

    public final void copyBoundsTo(SizeF2 dst) {
        dst.copyFrom(this.bounds);
    }

    public final Color2 getAlignment() {
        return this.alignment;
    }

    @Override
    public FloatRectangle getRect() {
        return new FloatRectangle(this.getPosition().Clone(), this.getBounds().Clone());
    }

    public final float getPadding() {
        return this.padding;
    }

    public final boolean isWrapped() {
        return this.wrapped;
    }

    static {
        DEFAULT_FONT = FontRegistry.getInstance().loadFont("Times New Roman", 12.0F, 0);
    }
}
