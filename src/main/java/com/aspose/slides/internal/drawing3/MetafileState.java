/*
 * Holds a large set of drawing-state values for a record built on BaseRecord3: a rectangle, sizes
 * and an origin, a PackedColor, a transform matrix, a fill color, a run of long values and two
 * GraphicsObject references. Fields are plain storage behind getters and setters, with no checks
 * on ranges or nulls. Equality compares all twenty-four fields on top of BaseRecord3's own check,
 * and hashCode folds the same fields in the same order.
 */
package com.aspose.slides.internal.drawing3;

public class MetafileState extends BaseRecord3 {
    /**
     * The reference-typed fields (stroke, font, transform, fillColor, palette and brush) start as
     * null and stay null until set; hashCode counts a null one as 0.
     */
    private com.aspose.slides.internal.drawing4.IntRectangle stroke;
    /**
     * The int fields start at 0 and accept any value, negative ones included.
     */
    private int width;
    private int height;
    private int originX;
    private int originY;
    private PackedColor font;
    private int alignment;
    private int baseline;
    private com.aspose.slides.internal.bitmap.Matrix2 transform;
    private com.aspose.slides.internal.drawing4.ColorValue fillColor;
    private long offset;
    /**
     * The long fields are independent values. No setter checks, for example, that position stays
     * within limit or capacity, so callers must keep any such relation themselves.
     */
    private long length;
    private long position;
    private long capacity;
    private long limit;
    private int mode;
    private int flags;
    private long timestamp;
    private long size;
    private long extent;
    private long seed;
    private long count;
    private com.aspose.slides.internal.drawing4.GraphicsObject palette;
    /**
     * palette and brush keep the GraphicsObject references exactly as given, so the state shares
     * those objects with whoever passed them in.
     */
    private com.aspose.slides.internal.drawing4.GraphicsObject brush;

    public final com.aspose.slides.internal.drawing4.IntRectangle getStroke() {
        return stroke;
    }

    public final void setStroke(com.aspose.slides.internal.drawing4.IntRectangle value) {
        stroke = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getOriginX() {
        return originX;
    }

    public final void setOriginX(int value) {
        originX = value;
    }

    public final int getOriginY() {
        return originY;
    }

    public final void setOriginY(int value) {
        originY = value;
    }

    public final PackedColor getFont() {
        return font;
    }

    public final void setFont(PackedColor value) {
        font = value;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int value) {
        alignment = value;
    }

    public final int getBaseline() {
        return baseline;
    }

    public final void setBaseline(int value) {
        baseline = value;
    }

    public final com.aspose.slides.internal.bitmap.Matrix2 getTransform() {
        return transform;
    }

    public final void setTransform(com.aspose.slides.internal.bitmap.Matrix2 value) {
        transform = value;
    }

    public final com.aspose.slides.internal.drawing4.ColorValue getFillColor() {
        return fillColor;
    }

    public final void setFillColor(com.aspose.slides.internal.drawing4.ColorValue value) {
        fillColor = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }

    public final long getCapacity() {
        return capacity;
    }

    public final void setCapacity(long value) {
        capacity = value;
    }

    public final long getLimit() {
        return limit;
    }

    public final void setLimit(long value) {
        limit = value;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

    public final long getExtent() {
        return extent;
    }

    public final void setExtent(long value) {
        extent = value;
    }

    public final long getSeed() {
        return seed;
    }

    public final void setSeed(long value) {
        seed = value;
    }

    public final long getCount() {
        return count;
    }

    public final void setCount(long value) {
        count = value;
    }

    public final com.aspose.slides.internal.drawing4.GraphicsObject getPalette() {
        return palette;
    }

    public final void setPalette(com.aspose.slides.internal.drawing4.GraphicsObject value) {
        palette = value;
    }

    public final com.aspose.slides.internal.drawing4.GraphicsObject getBrush() {
        return brush;
    }

    public final void setBrush(com.aspose.slides.internal.drawing4.GraphicsObject value) {
        brush = value;
    }

    /**
     * Only the parent context is passed on; each field of this class begins at its Java default
     * (null, 0 or 0L).
     */
    public MetafileState(RecordContext parent) {
        super(parent);
    }

    protected final boolean equalsState(MetafileState other) {
        // Compares fields in declaration order and stops at the first mismatch through &&.
        // Reference fields go through ObjectHelper.equals and primitives through ==. A new field
        // must be added both here and in hashCode to keep the two consistent.
        return super.equalsBaseRecord3(other) && com.aspose.slides.ms.System.ObjectHelper.equals(stroke, other.stroke) && width == other.width && height == other.height && originX == other.originX && originY == other.originY && com.aspose.slides.ms.System.ObjectHelper.equals(font, other.font) && alignment == other.alignment && baseline == other.baseline && com.aspose.slides.ms.System.ObjectHelper.equals(transform, other.transform) && com.aspose.slides.ms.System.ObjectHelper.equals(fillColor, other.fillColor) && offset == other.offset && length == other.length && position == other.position && capacity == other.capacity && limit == other.limit && mode == other.mode && flags == other.flags && timestamp == other.timestamp && size == other.size && extent == other.extent && seed == other.seed && count == other.count && com.aspose.slides.ms.System.ObjectHelper.equals(palette, other.palette) && com.aspose.slides.ms.System.ObjectHelper.equals(brush, other.brush);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Because the classes must match exactly, an instance of a MetafileState subclass never
        // equals a MetafileState.
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsState((MetafileState) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // Each step multiplies the running hash by 397 and XORs in the next field, so field order
        // affects the result; null references add 0.
        hashCode = (hashCode * 397) ^ (stroke != null ? stroke.hashCode() : 0);
        hashCode = (hashCode * 397) ^ width;
        hashCode = (hashCode * 397) ^ height;
        hashCode = (hashCode * 397) ^ originX;
        hashCode = (hashCode * 397) ^ originY;
        hashCode = (hashCode * 397) ^ (font != null ? font.hashCode() : 0);
        hashCode = (hashCode * 397) ^ alignment;
        hashCode = (hashCode * 397) ^ baseline;
        hashCode = (hashCode * 397) ^ (transform != null ? transform.hashCode() : 0);
        hashCode = (hashCode * 397) ^ (fillColor != null ? fillColor.hashCode() : 0);
        // Long fields are cast to int, so only their low 32 bits count: a count of 0x100000003
        // contributes the same 3 as a count of 3.
        hashCode = (hashCode * 397) ^ (int) offset;
        hashCode = (hashCode * 397) ^ (int) length;
        hashCode = (hashCode * 397) ^ (int) position;
        hashCode = (hashCode * 397) ^ (int) capacity;
        hashCode = (hashCode * 397) ^ (int) limit;
        hashCode = (hashCode * 397) ^ mode;
        hashCode = (hashCode * 397) ^ flags;
        hashCode = (hashCode * 397) ^ (int) timestamp;
        hashCode = (hashCode * 397) ^ (int) size;
        hashCode = (hashCode * 397) ^ (int) extent;
        hashCode = (hashCode * 397) ^ (int) seed;
        hashCode = (hashCode * 397) ^ (int) count;
        hashCode = (hashCode * 397) ^ (palette != null ? palette.hashCode() : 0);
        hashCode = (hashCode * 397) ^ (brush != null ? brush.hashCode() : 0);
        return hashCode;
    }

}
