/*
 * Abstract Paint that keeps its own Matrix2 transform and applies it at render time: createContext
 * combines that transform with the device transform, then asks the subclass's createPaint for the
 * actual Paint that builds the context. Subclasses shape the transform through the protected
 * translate, rotate, scale and multiplyBy helpers, where order 0 is the default. They can also
 * mark themselves frozen.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class TransformedPaint implements IDisposable, DeepCloneable, Paint, Cloneable {
    private Matrix2 transform = new Matrix2();
    protected boolean frozen = false;

    public abstract Paint createPaint();

    public java.awt.PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {

        // Only an invertible transform is combined with xform, and Matrix2.combine is called with
        // order 1.
        if (getTransform().isInvertible()) {
            Matrix2.combine(xform, transform.getTransform(), 1);
        }

        Paint base = createPaint();
        return base.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public abstract Object deepClone();

    /**
     * dispose only forwards to release(true), which does nothing here and is the hook for
     * subclasses.
     */
    public void dispose() {
        this.release(true);
    }

    protected void release(boolean disp) {
    }

    protected TransformedPaint copy() {
        TransformedPaint copiable = (TransformedPaint) cloneObject();
        // Gives the copy its own matrix, so transforming one afterwards does not affect the other.
        copiable.transform = transform.copy();
        return copiable;
    }

    public Matrix2 getTransform() {
        // Returns a copy, so edits to the result do not reach this paint.
        return transform.copy();
    }

    public void setTransform6(Matrix2 value) {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null");
        if (!value.isInvertible())
            throw new ArgumentException("Value is not valid");

        // Values are copied into the existing matrix, so the caller keeps its own instance.
        value.copyTo(transform);
    }

    protected void translate(float offsetX, float offsetY) {
        translate(offsetX, offsetY, 0);
    }

    protected void translate(float offsetX, float offsetY, int order) {
        transform.translate5(offsetX, offsetY, order);
    }

    protected void rotate(float angle, int order) {
        transform.rotate5(angle, order);
    }

    protected void scale(float scaleX, float scaleY) {
        scale(scaleX, scaleY, 0);
    }

    protected void scale(float scaleX, float scaleY, int order) {
        transform.scale(scaleX, scaleY, order);
    }

    public void multiplyBy(Matrix2 matrix) {
        multiplyBy(matrix, 0);
    }

    protected void multiplyBy(Matrix2 matrix, int order) {
        if (matrix == null)
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        if (!matrix.isInvertible())
            throw new ArgumentException("Value of 'matrix' is invalid");

        // The argument is copied first so it is not modified; with order 0 the result is matrix
        // times the current transform, otherwise the current transform times matrix.
        Matrix2 m = matrix.copy();
        if (order == 0) {
            m.getTransform().concatenate(transform.getTransform());
            transform.getTransform().setTransform(m.getTransform());
        } else {
            transform.getTransform().concatenate(m.getTransform());
        }
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    protected boolean isFrozen() {
        return frozen;
    }

    protected void freeze() {
        frozen = true;
    }
}
