/*
 * Groups three optional brush parts, any of which may be null: a transform matrix, a blend pattern
 * and focus scale data. The group is treated as a value. Equality, hashing and the size
 * calculation each treat a missing part as absent rather than failing. A transform with no parts
 * therefore equals any other empty one and has a data size of zero.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BrushTransform extends ComponentBase {
    private Matrix2 transformMatrix;
    private BlendPositions blendPattern;
    private FocusScaleData focusScaleData;

    public final Matrix2 getTransformMatrix() {
        return transformMatrix;
    }

    public final void setTransformMatrix(Matrix2 value) {
        transformMatrix = value;
    }

    public final BlendPositions getBlendPattern() {
        return blendPattern;
    }

    public final void setBlendPattern(BlendPositions value) {
        blendPattern = value;
    }

    public final FocusScaleData getFocusScaleData() {
        return focusScaleData;
    }

    public final void setFocusScaleData(FocusScaleData value) {
        focusScaleData = value;
    }

    protected final boolean equalsBrushTransform(BrushTransform other) {
        return ObjectHelper.equalsNullSafe(transformMatrix, other.transformMatrix) && ObjectHelper.equalsNullSafe(blendPattern, other.blendPattern) && ObjectHelper.equalsNullSafe(focusScaleData, other.focusScaleData);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        // Only an object of exactly the same runtime class can be equal; an instance of a subclass
        // never is.
        if (ObjectHelper.getTypeOf(obj) != ObjectHelper.getTypeOf(this)) return false;
        return equalsBrushTransform((BrushTransform) obj);
    }

    /**
     * A null part contributes 0. The matrix hash is folded in first, then the blend pattern, then
     * the focus data, each step multiplying by 397 before the XOR.
     */
    @Override
    public int hashCode() {
        int hash = (transformMatrix != null ? transformMatrix.hashCode() : 0);
        hash = (hash * 397) ^ (blendPattern != null ? blendPattern.hashCode() : 0);
        hash = (hash * 397) ^ (focusScaleData != null ? focusScaleData.hashCode() : 0);
        return hash;
    }

    /**
     * Sums the sizes of the parts that are present. For example, a matrix (24) plus focus scale
     * data (12) with no blend pattern gives 36.
     */
    @Override
    public int getDataSize() {
        int size = 0;
        if (transformMatrix != null)
            size += transformMatrix.getDataSize();
        if (focusScaleData != null)
            size += focusScaleData.getDataSize();
        if (getBlendPattern() != null)
            size += blendPattern.getDataSize();
        return size;
    }

    @Override
    public String toString() {
        return StringUtil.format("TransformMatrix: {0}, BlendPattern: {1}, FocusScaleData: {2}",
                transformMatrix,
                blendPattern,
                focusScaleData);
    }
}
