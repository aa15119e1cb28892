/*
 * Holds one text run: its string value, glyph name, code point, font name, width and height, and
 * start and end offsets, plus a mutable position and transform. A cached shape path is
 * package-visible for ParagraphLayout to read. It starts null, and setPosition and setTransform
 * set it back to null.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public class TextRun {
    private final PathPoint startOffset;
    private final PathPoint endOffset;
    private final PathPoint position;
    private final String value;
    private final String glyphName;
    private String text;
    private List<String> components;
    private final String fontName;
    protected GlyphSlot outline;
    protected TransformMatrix transform;
    ShapePath cachedPath;
    private int codePoint;
    private final float width;
    private float height;

    public String getFontName() {
        return fontName;
    }

    public TextRun(String value, IGenericList components, String text, String glyphName, PathPoint startOffset, PathPoint endOffset, float width, float height, int codePoint, PaintInfo paintInfo, String fontName, TextLayoutInfo attrs) {
        // Position starts at the origin; both offsets are copied into the run's own points, so the
        // caller's points stay separate.
        this.position = new PathPoint(0.0f, 0.0f);
        this.startOffset = new PathPoint();
        this.endOffset = new PathPoint();
        this.cachedPath = null;
        this.value = value;
        this.glyphName = glyphName;
        startOffset.copyTo(this.startOffset);
        endOffset.copyTo(this.endOffset);
        this.width = width;
        this.height = height;
        this.codePoint = codePoint;
        this.fontName = fontName;
        this.components = (List<String>) components;
        this.text = text;
    }

    /**
     * Builds a run with an empty glyph name and no components, text or height.
     */
    public TextRun(String value, float width, String fontFamily) {
        this.position = new PathPoint(0.0f, 0.0f);
        this.startOffset = new PathPoint();
        this.endOffset = new PathPoint();
        this.cachedPath = null;
        this.value = value;
        this.glyphName = "";
        this.width = width;
        // An escape such as "&#x41;" has "&#x" and ";" removed and the rest parsed by IntFormatter
        // with format code 512. Otherwise codePoint stays 0.
        if (StringUtils2.startsWith(value, "&#x")) {
            this.codePoint = IntFormatter.parse(StringUtils2.replace(StringUtils2.replace(value, "&#x", ""), ";", ""), 512);
        }
        this.fontName = fontFamily;
    }

    public String getValue() {
        return value;
    }

    /**
     * Copies into a new list, so callers can change the result without touching the run's list.
     */
    public ArrayNodeList copyComponents() {
        ArrayNodeList arrayNodeList = new ArrayNodeList();
        arrayNodeList.addAll(components);
        return arrayNodeList;
    }

    public String getText() {
        return text;
    }

    public int getCodePoint() {
        return codePoint;
    }

    /**
     * Returns null whatever the arguments; ParagraphLayout.getRunGlyph passes this result on for
     * each glyph but the last when metrics are set.
     */
    public GlyphSlot createOutline(float advance, float kerning) {
        return null;
    }

    public TransformMatrix getTransform() {
        return this.transform;
    }

    public void setTransform(TransformMatrix value) {
        this.transform = value;
        this.cachedPath = null;
    }

    /**
     * Returns the live point, not a copy.
     */
    public PathPoint getPosition() {
        return this.position;
    }

    /**
     * Copies the coordinates into the existing point instead of keeping the argument, so later
     * changes to the caller's point do not move the run.
     */
    public void setPosition(PathPoint value) {
        this.position.setX(value.getX());
        this.position.setY(value.getY());
        this.cachedPath = null;
    }

    public String getGlyphName() {
        return this.glyphName;
    }

    public PathPoint getStartOffset() {
        return this.startOffset;
    }

    public PathPoint getEndOffset() {
        return this.endOffset;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
