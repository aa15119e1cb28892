/*
 * Carries one styled run of text for layout. Its text, index, font, color, offsets, spacing,
 * alignment, height settings, font scale and maximum width are set at construction. Layout results
 * are filled in later through setters: pixel height, baseline shift, vertical scale, start and end
 * offsets, per-character spacing, stroke width and fragments. getScaledSize and getEffectiveHeight
 * derive the run's height from the construction values.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.system.collections.Generic.List;

public class TextRun {
    private String text;
    private int index;
    private Font font;
    private Color color;
    private int offsetX;
    private int offsetY;
    private double spacing;
    private int alignment;
    private int heightMode;
    private int fixedHeight;
    private float fontScale;
    private int maxWidth;
    private int pixelHeight;
    private double baselineShift;
    private double verticalScale;
    private int startOffset;
    private int endOffset;
    private int[] charSpacing;
    private double strokeWidth;
    private List<TextFragment> fragments;

    public TextRun(String text, int index, Font font, Color color, int offsetX, int offsetY, double spacing, int heightMode, int fixedHeight, float fontScale, int maxWidth, int alignment) {
        this.text = text;
        this.font = font;
        // The color is cloned here and again in getColor, so the run and its callers never share a
        // Color instance. The font, by contrast, is kept by reference.
        this.color = color.Clone();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spacing = spacing;
        this.index = index;
        this.heightMode = heightMode;
        this.fixedHeight = fixedHeight;
        this.fontScale = fontScale;
        this.maxWidth = maxWidth;
        this.alignment = alignment;
    }

    /**
     * Copies only the constructor-set settings of other, replacing its text and index.
     * pixelHeight, baselineShift, verticalScale, the start and end offsets, charSpacing,
     * strokeWidth and fragments start at 0 or null instead of being copied.
     */
    public TextRun(TextRun other, int index, String text) {
        this(text, index, other.font, other.getColor(), other.offsetX, other.offsetY, other.spacing, other.heightMode,
            other.fixedHeight, other.fontScale, other.maxWidth, other.alignment);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    public final Font getFont() {
        return this.font;
    }

    public final Color getColor() {
        return this.color.Clone();
    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final double getSpacing() {
        return this.spacing;
    }

    public final int getAlignment() {
        return this.alignment;
    }

    public final int getHeightMode() {
        return this.heightMode;
    }

    public final int getFixedHeight() {
        return this.fixedHeight;
    }

    public final float getFontScale() {
        return this.fontScale;
    }

    public final int getScaledSize() {
        // Font size times fontScale, converted to int; for example, size 12 at scale 1.5 gives 18.
        return Base64Encoder.toInt32(Float.valueOf(this.font.getSize() * this.fontScale));
    }

    public final int getEffectiveHeight() {
        // heightMode 0 uses the scaled font size; any other value uses fixedHeight as given.
        return this.heightMode == 0 ? this.getScaledSize() : this.fixedHeight;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    public final int getPixelHeight() {
        return this.pixelHeight;
    }

    public final void setPixelHeight(int value) {
        this.pixelHeight = value;
    }

    public final double getBaselineShift() {
        return this.baselineShift;
    }

    public final void setBaselineShift(double value) {
        this.baselineShift = value;
    }

    public final double getVerticalScale() {
        return this.verticalScale;
    }

    public final void setVerticalScale(double value) {
        this.verticalScale = value;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(int value) {
        this.startOffset = value;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }

    public final void setEndOffset(int value) {
        this.endOffset = value;
    }

    public final int[] getCharSpacing() {
        // The array is returned and stored by reference, so changes to it affect this run.
        return this.charSpacing;
    }

    public final void setCharSpacing(int[] value) {
        this.charSpacing = value;
    }

    public final double getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(double value) {
        this.strokeWidth = value;
    }

    public final List<TextFragment> getFragments() {
        // The list is shared, not copied, so callers that add or remove fragments change this
        // run's fragments.
        return this.fragments;
    }

    public final void setFragments(List<TextFragment> value) {
        this.fragments = value;
    }

}
