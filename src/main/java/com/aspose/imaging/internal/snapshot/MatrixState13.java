/*
 * Snapshot that holds a Matrix under type code 13. The no-argument constructor makes a default
 * Matrix; the other stores the given reference as is, so later changes to it show here.
 */
package com.aspose.imaging.internal.snapshot;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public final class MatrixState13 extends StateSnapshot {
    private Matrix value;

    public MatrixState13() {
        this.value = new Matrix();
    }

    public MatrixState13(Matrix value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getType() {
        return 13;
    }
}
