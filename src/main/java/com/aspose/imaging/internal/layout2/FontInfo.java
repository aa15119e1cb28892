/*
 * Holds a font's metrics for text layout: size, flags, a transform matrix, baseline, height,
 * spacing, weight, advance, shift and extent, all read through getters. There are three
 * constructors: one that takes every field, a copy and a scaled copy. Both copies derive shift as
 * minus the size and extent as the advance, rather than taking these two values from the source.
 */
package com.aspose.imaging.internal.layout2;

public class FontInfo {
    private float size;
    private int flags;
    private float[] matrix;
    private float baseline;
    private float height;
    private float offsetX;
    private int glyphCount;
    private float lineSpacing;
    private float lineHeight;
    private float weight;
    private float advance;
    private float shift;
    private float extent;

    public float getSize() {
        return this.size;
    }

    public int getFlags() {
        return this.flags;
    }

    public float[] getMatrix() {
        return this.matrix;
    }

    public float getBaseline() {
        return this.baseline;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWeight() {
        return this.weight;
    }

    public float getAdvance() {
        return this.advance;
    }

    public float getShift() {
        return this.shift;
    }

    public float getExtent() {
        return this.extent;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public int getGlyphCount() {
        return glyphCount;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getLineHeight() {
        return this.lineHeight;
    }

    public FontInfo() {

    }

    /**
     * Creates a copy of a {@link FontInfo }.
     * @param ti Text style.
     */
    public FontInfo(FontInfo ti) {
        this.size = ti.size;
        this.flags = ti.flags;
        // The matrix array is shared with the source, because getMatrix returns the field itself,
        // so a later edit to either array shows in both.
        this.matrix = ti.getMatrix();
        this.baseline = ti.baseline;
        this.height = ti.height;
        this.offsetX = ti.offsetX;
        this.glyphCount = ti.glyphCount;
        this.lineSpacing = ti.lineSpacing;
        this.lineHeight = ti.lineHeight;
        this.weight = ti.weight;
        this.advance = ti.advance;
        this.shift = -this.size;
        this.extent = this.advance;
    }

    /**
     * Creates a scaled copy of a {@link FontInfo }.
     * @param ti Text style.
     * @param scale Scale.
     */
    public FontInfo(FontInfo ti, float scale) {
        this.size = ti.size * scale;
        this.flags = ti.flags;
        // The matrix is cloned before scaling so the source keeps its values, and then every entry
        // is multiplied by scale.
        this.matrix = ti.getMatrix().clone();
        for (int i = 0; i < this.matrix.length; ++i)
            this.matrix[i] *= scale;
        this.baseline = ti.baseline * scale;
        this.height = ti.height * scale;
        // offsetX and glyphCount are counts or offsets that are copied without scaling.
        this.offsetX = ti.offsetX;
        this.glyphCount = ti.glyphCount;
        this.lineSpacing = ti.lineSpacing * scale;
        this.lineHeight = ti.lineHeight * scale;
        this.weight = ti.weight * scale;
        this.advance = ti.advance * scale;
        // Shift follows the scaled size: size 12 with scale 2 gives size 24 and shift -24. Extent
        // equals the scaled advance.
        this.shift = -this.size;
        this.extent = this.advance;
    }

    /**
     * Stores every argument as given, including the reference to the matrix array.
     */
    public FontInfo(float size, int flags, float[] matrix, float baseline, float height, float offsetX, int glyphCount, float lineSpacing, float lineHeight, float weight, float advance, float shift, float extent) {
        this.size = size;
        this.flags = flags;
        this.matrix = matrix;
        this.baseline = baseline;
        this.height = height;
        this.offsetX = offsetX;
        this.glyphCount = glyphCount;
        this.lineSpacing = lineSpacing;
        this.lineHeight = lineHeight;
        this.weight = weight;
        this.advance = advance;
        this.shift = shift;
        this.extent = extent;
    }
}
