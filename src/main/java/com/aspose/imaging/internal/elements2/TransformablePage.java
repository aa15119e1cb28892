/*
 * Page container that carries its own matrix and a content path element. applyTransform folds the
 * page matrix into whatever transform a caller supplies before delegating to the container. scale,
 * translate, rotate and applyMatrix instead build a one-off matrix and send it through a
 * TransformCommand visitor, which edits the content's matrix rather than the page's own.
 */
package com.aspose.imaging.internal.elements2;

import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;

public abstract class TransformablePage extends ContainerElement implements PathContainer {

    protected Matrix2 matrix;
    protected PathElement content;

    @Override
    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        matrix = value;
    }

    @Override
    public PathElement getContent() {
        return content;
    }

    public void setContent(PathElement value) {
        content = value;
    }

    @Override
    public void applyTransform(PathPoint[] sourcePoints, PathPoint[] destPoints, Matrix2 transform) {
        Matrix2 effectiveTransform;
        // If one of the two matrices is missing, the other is used as it is; if both are missing,
        // null is passed on.
        if (transform == null || matrix == null) {
            effectiveTransform = transform != null ? transform : matrix;
        } else {
            // The multiplication happens on transform.copy(), not on the caller's transform
            // object.
            effectiveTransform = transform.copy();
            effectiveTransform.multiply(matrix);
        }

        super.applyTransform(sourcePoints, destPoints, effectiveTransform);
    }

    public final void scale(float sx, float sy) {
        scale(sx, sy, 0);
    }

    /**
     * The order argument becomes the multiply mode only when the content already has a matrix; the
     * overloads without it use 0.
     */
    public final void scale(float sx, float sy, int order) {
        Matrix2 m = new Matrix2();
        m.scale(sx, sy);
        applyMatrixWithMode(m, order);
    }

    public final void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    public final void translate(float dx, float dy, int order) {
        Matrix2 m = new Matrix2();
        m.translate(dx, dy);
        applyMatrixWithMode(m, order);
    }

    public final void rotate(float angle) {
        rotate(angle, 0);
    }

    public final void rotate(float angle, int order) {
        Matrix2 m = new Matrix2();
        m.rotate(angle);
        applyMatrixWithMode(m, order);
    }

    public final void applyMatrixWithMode(Matrix2 transform, int mode) {
        accept(new TransformCommand(transform, mode));
    }

    public final void applyMatrix(Matrix2 value) {
        applyMatrixWithMode(value, 0);
    }

    private static class TransformCommand extends ElementVisitor {

        private final Matrix2 matrix;
        private final int mode;

        public TransformCommand(Matrix2 value, int mode) {
            matrix = value;
            this.mode = mode;
        }

        @Override
        public void visitStroke(final PathElement element) {
            // The visited node must be a TransformablePage, otherwise this cast throws
            // ClassCastException.
            applyTo((TransformablePage) element);
        }

        @Override
        public void visitCanvas(CanvasElement canvas) {
            applyTo((TransformablePage) canvas);
        }

        private void applyTo(TransformablePage node) {
            PathElement content = node.getContent();
            if (content == null)
                return;

            // Content without a matrix receives a copy of the command matrix, in which case mode
            // plays no part.
            if (content.getMatrix() == null) {
                content.setMatrix(matrix.copy());
            } else {
                content.getMatrix().multiply(matrix, mode);
            }
        }
    }
}
