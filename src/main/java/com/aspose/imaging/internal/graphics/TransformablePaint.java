/*
 * Serves as the base for AWT paints that carry their own Matrix. createContext goes through
 * createPaintContext, which combines that matrix with the rendering transform and then asks the
 * subclass's getPaint() for the real context. Subclasses change the matrix through the protected
 * translate, rotate, scale and multiply methods. getTransform returns a copy, while setTransform3
 * writes into the existing matrix object. copy() clones the object and then gives the clone its
 * own matrix copy.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.drawing2d.Matrix;
import com.aspose.imaging.system.IDisposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class TransformablePaint implements DeepCloneable, IDisposable, Paint, Cloneable
{
    /**
     * Starts as a new Matrix and keeps this object for the paint's lifetime; setTransform3 and the
     * mutators edit it in place.
     */
    private Matrix transform = new Matrix();

    /**
     * Supplies the delegate that both createPaintContext and getTransparency depend on.
     */
    protected abstract Paint getPaint();

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
    {
        // Routing through the protected method lets subclasses change how the context is built
        // while AWT still calls createContext.
        return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }

    protected PaintContext createPaintContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
    {
        // The check runs on the copy from getTransform. When the matrix is not invertible, xform
        // reaches getPaint() unchanged.
        if (this.getTransform().isInvertible())
        {
            // combine the paint transform with the rendering transform
            Matrix.multiply(xform, transform.getTransform(), 1);
        }

        return getPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    /**
     * Only markDisposed sets this; dispose calls disposeResources(true), which is empty here, so
     * subclasses decide when to mark disposal.
     */
    protected boolean disposed = false;

    protected boolean isDisposed()
    {
        return this.disposed;
    }

    protected void markDisposed()
    {
        this.disposed = true;
    }

    @Override
    public int getTransparency()
    {
        // After disposal it reports OPAQUE without consulting getPaint().
        if (this.isDisposed())
            return OPAQUE;
        return getPaint().getTransparency();
    }

    @Override
    abstract public Object deepClone();

    @Override
    public void dispose()
    {
        this.disposeResources(true);
    }

    protected void disposeResources(boolean disposing)
    {
    }

    protected TransformablePaint copy()
    {
        // cloneObject copies fields, so the clone starts with the same matrix reference; the next
        // line replaces it with this.transform.copy().
        TransformablePaint copied = (TransformablePaint) this.cloneObject();
        copied.transform = this.transform.copy();
        return copied;
    }

    public Matrix getTransform()
    {
        // Edits to the returned matrix do not reach this paint; use setTransform3 or the protected
        // mutators instead.
        return transform.copy();
    }

    /**
     * Rejects null with ArgumentNullException and non-invertible matrices with ArgumentException,
     * then copies the values into the existing transform.
     */
    public void setTransform3(Matrix matrix)
    {
        if (matrix == null)
            throw new ArgumentNullException("Value cannot be null");
        if (!matrix.isInvertible())
            throw new ArgumentException("Value is not valid");

        matrix.copyTo(this.transform);
    }

    protected void translate(float x, float y)
    {
        // Order 0 is the default here, as it is for rotate and scale.
        this.translateWithOrder(x, y, 0);
    }

    protected void translateWithOrder(float x, float y, int order)
    {
        this.transform.translateOrdered(x, y, order);
    }

    protected void resetTransform()
    {
        this.transform.setIdentity();
    }

    protected void rotate(float angle)
    {
        this.rotateWithOrder(angle, 0);
    }

    protected void rotateWithOrder(float angle, int order)
    {
        this.transform.rotateOrdered(angle, order);
    }

    protected void scale(float x, float y)
    {
        this.scaleWithOrder(x, y, 0);
    }

    protected void scaleWithOrder(float x, float y, int order)
    {
        this.transform.scaleOrdered(x, y, order);
    }

    protected void concatenate2(Matrix matrix)
    {
        this.multiply(matrix, 0);
    }

    protected void multiply(Matrix matrix, int order)
    {
        if (matrix == null)
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        if (!matrix.isInvertible())
            throw new ArgumentException("Value of 'matrix' is invalid");

        // The argument is copied first, so the concatenate below never changes the caller's
        // matrix.
        Matrix copied = matrix.copy();
        // Order 0 stores M×T, so T acts first. Example: with M a translate by (5,0) and T a scale
        // by 2, point (1,0) becomes (7,0). Any other order stores T×M and gives (12,0).
        if (order == 0)
        {
                copied.getTransform().concatenate(this.transform.getTransform());
                this.transform.getTransform().setTransform(copied.getTransform());
        }
        else
        {
            this.transform.getTransform().concatenate(copied.getTransform());
        }
    }

    protected Object cloneObject()
    {
        try
        {
            // The class implements Cloneable, so this call is expected to succeed; the checked
            // exception is rethrown as unchecked.
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
