/*
 * Holds a glyph-drawing record: a glyph count, an options value, a position, per-glyph points,
 * glyph indices, a glyph string, and a transform matrix with a separate presence value. The only
 * constructor takes a header, so instances start from an existing header. isEqualTo and hashCode
 * cover all eight fields but none of the header flags, so getObjectId and isColor don't affect
 * equality.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.hatch.DriverStringOptionsFlags;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawGlyphsRecord extends BaseRecord {
    private int glyphCount;
    /**
     * A long option value, separate from the header byte that getObjectId returns. toString
     * renders it through Enums.toEnumString over DriverStringOptionsFlags.
     */
    private long objectId;
    private int glyphPos;
    private PointF2[] glyphs;
    private short[] glyphIndices;
    /**
     * Kept as a long, and set through setTransformMatrixPresentFlag independently of matrix2.
     */
    private long transformMatrixPresent;
    private Matrix2 matrix2;
    private String glyphsString;

    public DrawGlyphsRecord(RecordHeader header) {
        super(header);
    }

    public final byte getObjectId() {
        return getFlagsByte();
    }

    public final int getGlyphCount() {
        return this.glyphCount;
    }

    public final void setGlyphCount(int glyphCount) {
        this.glyphCount = glyphCount;
    }

    public final long getObjectIdLong() {
        return objectId;
    }

    public final void setObjectIdLong(long objectId) {
        this.objectId = objectId;
    }

    public final int getGlyphPos() {
        return glyphPos;
    }

    public final void setGlyphPos(int glyphPos) {
        this.glyphPos = glyphPos;
    }

    public final PointF2[] getGlyphs() {
        return glyphs;
    }

    public final void setGlyphs(PointF2[] glyphs) {
        this.glyphs = glyphs;
    }

    public final short[] getGlyphIndices() {
        return glyphIndices;
    }

    public final void setGlyphIndices(short[] glyphIndices) {
        this.glyphIndices = glyphIndices;
    }

    public final String getGlyphsString() {
        return this.glyphsString;
    }

    public final void setGlyphsString(String glyphsString) {
        this.glyphsString = glyphsString;
    }

    /**
     * Passes 0x000F to isFlagSet, so it reads the header flags, not any field set on this object.
     */
    public final boolean isColor() {
        return this.isFlagSet(0x000F);
    }

    /**
     * Returns the raw long given to setTransformMatrixPresentFlag, not a boolean.
     */
    public final long isTransformMatrixPresent() {
        return this.transformMatrixPresent;
    }

    public final void setTransformMatrixPresentFlag(long value) {
        this.transformMatrixPresent = value;
    }

    public final Matrix2 getTransformMatrix() {
        return this.matrix2;
    }

    public final void setTransformMatrix(Matrix2 matrix2) {
        this.matrix2 = matrix2;
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, ObjectId: {1}, BrushId: {2}, DriverStringOptionsFlags: {3}, GlyphCount: {4}, GlyphPos: {5}, Glyphs: {6}, GlyphsString: {7}, IsColor: {8}, MatrixPresent: {9}, TransformMatrix: {10}",
                super.toString(), this.getObjectId(), this.getGlyphCount(), Enums.toEnumString(DriverStringOptionsFlags.class, this.getObjectIdLong()),
                this.getGlyphPos(), this.getGlyphs(), this.getGlyphIndices(), this.getGlyphsString(), this.isColor(),
                this.isTransformMatrixPresent(), this.getTransformMatrix());
    }

    protected final boolean isEqualTo(DrawGlyphsRecord other) {
        // Only fields set through setters take part here; header flags do not.
        return this.glyphCount == other.glyphCount && this.objectId == other.objectId && this.glyphPos == other.glyphPos
                && DrawingHelper.equalsObjects(this.glyphs, other.glyphs) && DrawingHelper.equalsShorts(this.glyphIndices, other.glyphIndices)
                && this.transformMatrixPresent == other.transformMatrixPresent && ObjectHelper.isEqual(this.matrix2, other.matrix2)
                && StringUtil.equalsString(this.getGlyphsString(), other.getGlyphsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return this.isEqualTo((DrawGlyphsRecord) obj);
    }

    @Override
    public int hashCode() {
        // Both long fields are cast to int, so only their low 32 bits count. Null arrays, matrix
        // or string each contribute 0.
        return (((((((this.glyphCount * 397 ^ (int) this.objectId) * 397 ^ this.glyphPos) * 397) ^ (this.glyphs != null ? ArrayHolder.wrap(this.glyphs).hashCode() : 0)) * 397
                ^ (this.glyphIndices != null ? ArrayHolder.wrap(this.glyphIndices).hashCode() : 0)) * 397
                ^ (int) this.transformMatrixPresent) * 397
                ^ (this.matrix2 != null ? this.matrix2.hashCode() : 0)) * 397
                ^ (this.getGlyphsString() != null ? this.getGlyphsString().hashCode() : 0);
    }
}
