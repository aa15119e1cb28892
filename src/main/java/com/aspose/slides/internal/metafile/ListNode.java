/*
 * Combines an optional transform matrix with an array of blend positions. It provides value
 * equality, a 397-based hash, a serialized size summed from its parts, and a text form.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.text3.StringAccumulator;

public final class ListNode extends ComponentBase {

    public final Matrix2 getTransformMatrix() {
        return transformMatrix;
    }

    public final void setTransformMatrix(Matrix2 value) {
        transformMatrix = value;
    }

    private Matrix2 transformMatrix;

    public final BlendPositions[] getBlendPattern() {
        return blendPattern;
    }

    public final void setBlendPattern(BlendPositions[] value) {
        blendPattern = value;
    }

    private BlendPositions[] blendPattern;

    private boolean contentEquals(ListNode other) {
        // The matrix is compared with ObjectHelper.objectEquals and the blend arrays with
        // DrawingHelper.equalsObjects.
        return ObjectHelper.objectEquals(transformMatrix, other.transformMatrix)
            && DrawingHelper.equalsObjects(blendPattern, other.blendPattern);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstance(obj, ListNode.class) && contentEquals((ListNode)obj);
    }

    @Override
    public int hashCode() {
        int hashCode = ((transformMatrix != null) ? transformMatrix.hashCode() : 0);
        // The array is hashed via ArrayHolder.wrap, and each null member contributes 0.
        hashCode = (hashCode * 397) ^ ((blendPattern != null) ? ArrayHolder.wrap(blendPattern).hashCode() : 0);
        return hashCode;
    }

    @Override
    public int getDataSize() {
        // The size is just the sum of the parts, with no fixed header; a null matrix, array or
        // element adds nothing. For example, a 24-byte matrix plus blends of 12 and 20 gives 56.
        int dataSize = 0;
        if (transformMatrix != null)
            dataSize += transformMatrix.getDataSize();

        if (blendPattern != null) {
            for (BlendPositions blend : getBlendPattern()) {
                if (blend != null)
                    dataSize += blend.getDataSize();
            }
        }

        return dataSize;
    }

    @Override
    public String toString() {
        StringAccumulator blendPatterns = new StringAccumulator();
        for (BlendPositions blend : getBlendPattern()) {
            // Blends are appended on one line, each followed by ", ".
            blendPatterns.appendString(StringUtil.concatAll(blend.toString(), ", "));
        }

        return StringUtil.format("TransformMatrix: {0}, BlendPattern: {1}", transformMatrix, blendPatterns);
    }
}
