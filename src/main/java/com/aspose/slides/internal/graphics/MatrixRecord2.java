/*
 * Stores a Matrix2 transform in a flagged record, with type 0x402a when built fresh. Equality and
 * hashing add the matrix to the base comparison. The payload size is fixed and does not depend on
 * the matrix.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class MatrixRecord2 extends FlaggedRecord {
    private Matrix2 matrix;

    public MatrixRecord2() {
        setType((short) 0x402a);
    }

    public MatrixRecord2(RecordHeader header) {
        super(header);
    }

    public final Matrix2 getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix2 value) {
        matrix = value;
    }

    protected final boolean isEqualTo(MatrixRecord2 other) {
        // The matrix is compared through ObjectExt.equals rather than by reference.
        return super.isEqualTo(other) && ObjectExt.equals(getMatrix(), other.getMatrix());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((MatrixRecord2) obj);
    }

    @Override
    public int hashCode() {
        // A null matrix contributes 0 to the hash.
        return (super.hashCode() * 397) ^ (getMatrix() != null ? getMatrix().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, MatrixData: {1}", super.toString(), getMatrix());
    }

    @Override
    public int getPayloadSize() {
        // 24 is already a multiple of 4, so getTotalLength gives 36 whether or not a matrix is
        // set.
        return 24;
    }
}
