package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.geometry.MatrixUtils;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.IDisposable;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/// <summary>
/// Represents an affine transform matrix.
/// </summary>
public final class Matrix implements IDisposable {

    /**
     * This identity is shared and mutable. Copy it before changing it, or every user sees the
     * change.
     */
    public static final Matrix identity = new Matrix();
    /**
     * The transform is final, but its contents are changed in place by most of the methods.
     */
    final AffineTransform transform;

    /**
     * The AffineTransform is wrapped without being copied, so changes show through to the caller's
     * object.
     */
    Matrix(AffineTransform p) {
        this.transform = p;
    }

    public Matrix() {
        this(new AffineTransform());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Matrix"/> class.
    /// </summary>
    /// <param name="rc">The rectangle.</param>
    /// <param name="lpxf">The parallelogram points.</param>
    public Matrix(IntRect rc, PointDefaults lpxf[]) {
        if (lpxf == null) {
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        }

        if (lpxf.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }

        double xMul = lpxf[1].getX() - lpxf[0].getX();
        double yMul = lpxf[1].getY() - lpxf[0].getY();

        double xShear = lpxf[2].getX() - lpxf[0].getX();
        double yShear = lpxf[2].getY() - lpxf[0].getY();

        // This maps the rectangle onto the parallelogram: the corner goes to point 0, the
        // top-right to point 1 and the bottom-left to point 2. A zero width or height gives
        // infinite or NaN entries.
        transform = new AffineTransform(xMul / rc.getWidth(), yMul / rc.getWidth(), xShear / rc.getHeight(), yShear / rc.getHeight(), lpxf[0].getX(), lpxf[0].getY());

        // The translation is concatenated after the mapping, so rc's corner maps to lpxf[0]. For
        // example, rc (10,10,2,2) with the points (0,0),(4,0),(0,4) gives a scale of 2 and a
        // translation of -20.
        transform.translate(-rc.getX(), -rc.getY());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Matrix"/> class.
    /// </summary>
    /// <param name="rc">The rectangle.</param>
    /// <param name="lpxf">The parallelogram points.</param>
    public Matrix(RectangleD rc, PathPoint lpxf[]) {
        if (lpxf == null) {
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        }

        if (lpxf.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }

        double xMul = lpxf[1].getX() - lpxf[0].getX();
        double yMul = lpxf[1].getY() - lpxf[0].getY();

        double xShear = lpxf[2].getX() - lpxf[0].getX();
        double yShear = lpxf[2].getY() - lpxf[0].getY();

        transform = new AffineTransform(
            xMul / rc.getWidth(),
            yMul / rc.getWidth(),
            xShear / rc.getHeight(),
            yShear / rc.getHeight(),
            lpxf[0].getX(),
            lpxf[0].getY());

        transform.translate(-rc.getX(), -rc.getY());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Matrix"/> class.
    /// </summary>
    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        this(new AffineTransform(m11, m12, m21, m22, dx, dy));
    }

    /// <summary>
    /// Gets the elements collection.
    /// </summary>
    public float[] getElements() {
        // The element order is m11, m12, m21, m22, dx, dy, narrowed to float.
        AffineTransform matrix = getTransform();
        float[] elements = new float[6];

        elements[0] = (float) matrix.getScaleX();
        elements[1] = (float) matrix.getShearY();
        elements[2] = (float) matrix.getShearX();
        elements[3] = (float) matrix.getScaleY();
        elements[4] = (float) matrix.getTranslateX();
        elements[5] = (float) matrix.getTranslateY();

        return elements;
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="Matrix"/> is valid.
    /// </summary>
    /// <value><c>true</c> if valid; otherwise, <c>false</c>.</value>
    public boolean isValid() {
        return MatrixUtils.isValid(this);
    }

    /// <summary>
    /// Gets a value indicating whether this instance is invertible.
    /// </summary>
    public boolean isInvertible() {
        // Only an exactly zero determinant counts as singular, so nearly singular matrices still
        // count as invertible.
        return Math.abs(getTransform().getDeterminant()) > Double.MIN_VALUE;
    }

    /// <summary>
    /// Gets the x-coordinate of the translation component of this object.
    /// </summary>
    public float getOffsetX() {
        return (float) getTransform().getTranslateX();
    }

    /// <summary>
    /// Gets the y-coordinate of the translation component of this object.
    /// </summary>
    public float getOffsetY() {
        return (float) getTransform().getTranslateY();
    }

    /// <summary>
    /// Create a copy of the transform.
    /// </summary>
    public Matrix copy() {
        // The underlying transform is cloned, so the copy is independent of this matrix.
        return new Matrix((AffineTransform) getTransform().clone());
    }

    /// <summary>
    /// Performs application-defined tasks associated with freeing, releasing, or resetting resources.
    /// </summary>
    @Override
    public void dispose() {

    }

    /// <summary>
    /// Copies this instance to target.
    /// </summary>
    /// <param name="target">The target matrix.</param>
    public void copyTo(Matrix target) {
        target.getTransform().setTransform(getTransform());
    }

    /// <summary>
    /// Determines whether the specified <see cref="Matrix"/> is equal to this instance.
    /// </summary>
    /// <param name="obj">The <see cref="Matrix"/> to compare with this instance.</param>
    /// <returns>
    ///   <c>true</c> if the specified <see cref="Matrix"/> is equal to this instance; otherwise, <c>false</c>.
    /// </returns>
    @Override
    public boolean equals(Object obj) {
        // Equality compares the float-narrowed elements, but hashCode uses the double
        // AffineTransform. Two matrices that are equal here can therefore hash differently.
        if (!(obj instanceof Matrix)) {
            return false;
        }

        float[] second = ((Matrix) obj).getElements();
        float[] first = getElements();

        boolean result = true;
        for (int i = 0; i < second.length; i++) {
            result &= (second[i] == first[i]);
        }

        return result;
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    @Override
    public int hashCode() {
        return getTransform().hashCode();
    }

    /// <summary>
    /// Inverts the matrix.
    /// </summary>
    public void invert() {
        try {
            // A singular matrix raises ArgumentException, and the transform is left unchanged.
            transform.setTransform(transform.createInverse());
        } catch (NoninvertibleTransformException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    /// <summary>
    /// Concatenates the matrix with specified one.
    /// </summary>
    /// <param name="a">The matrix to concatenate.</param>
    public void concatenate(Matrix a) {
        // Uses prepend order, so a is applied to points before this matrix.
        concatenateTransform(a, CombineOrder.prepend);
    }

    /// <summary>
    /// Concatenates the matrix with specified one.
    /// </summary>
    /// <param name="matrix">The matrix to concatenate.</param>
    /// <param name="order">The order.</param>
    public void concatenateTransform(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }

        concatenateAffine(matrix.getTransform(), order);
    }

    /**
     * Sets the matrix to identity.
     */
    public void setIdentity() {
        getTransform().setToIdentity();
    }

    /**
     * Applies the specified rotation to the vector of the affine
     * transformation.
     *
     * @param angle The angle of the rotation.
     */
    public void rotate3(float angle) {
        // The angle is in degrees. The rotation is applied before the existing transform.
        getTransform().rotate(Math.toRadians(angle));
    }

    /// <summary>
    /// Applies the specified rotation to the vector of the affine
    /// transformation.
    /// </summary>
    /// <param name="angle">The angle of the rotation.</param>
    /// <param name="order">The order.</param>
    public void rotateOrdered(float angle, int order) {
        concatenateAffine(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    /**
     * Applies the specified rotation about the specified center
     * point to the vector of the affine transformation.
     *
     * @param angle The angle of the rotation.
     * @param center The center point.
     */
    public void rotateAround(float angle, PathPoint center) {
        getTransform().rotate(Math.toRadians(angle), center.getX(), center.getY());
    }

    /// <summary>
    /// Applies the specified rotation to the vector of the affine
    /// transformation. The center point is specified by the <paramref name="center"/>
    /// parameter.
    /// </summary>
    /// <param name="angle">The angle of the rotation.</param>
    /// <param name="center">The center.</param>
    /// <param name="order">The order.</param>
    public void rotateAroundOrdered(float angle, PathPoint center, int order) {
        concatenateAffine(AffineTransform.getRotateInstance(Math.toRadians(angle), center.getX(), center.getY()), order);
    }

    /**
     * Applies the specified scaling operation to the this a affine
     * transformation by prepending it to the transformation vector.
     *
     * @param sx The scaling factor along the x-axis.
     * @param sy The scaling factor along the y-axis.
     */
    public void scale(float sx, float sy) {
        scaleOrdered(sx, sy, CombineOrder.prepend);
    }

    /// <summary>
    /// Applies the specified scaling operation to the this a affine
    /// transformation by appending or prepending it to the transformation
    /// vector.
    /// </summary>
    /// <param name="sx"><c>x</c> component of scale.</param>
    /// <param name="sy"><c>y</c> component of scale.</param>
    /// <param name="order">The order.</param>
    public void scaleOrdered(float sx, float sy, int order) {
        concatenateAffine(AffineTransform.getScaleInstance(sx, sy), order);
    }

    /// <summary>
    /// Applies the specified shear transformation to the this a affine
    /// transformation.
    /// </summary>
    /// <param name="shx">The multiplier by which coordinates are shifted parallel to the
    /// x-axis.</param>
    /// <param name="shy">The multiplier by which coordinates are shifted parallel to the
    /// y-axis.</param>
    public void shear2(float shx, float shy) {
        getTransform().shear(shx, shy);
    }

    /// <summary>
    /// Applies the specified shear transformation to the this a affine
    /// transformation, appending or prepending the transformation.
    /// </summary>
    /// <param name="shx">The multiplier by which coordinates are shifted parallel to the
    /// x-axis.</param>
    /// <param name="shy">The multiplier by which coordinates are shifted parallel to the
    /// y-axis.</param>
    /// <param name="order">The order.</param>
    public void shearOrdered(float shx, float shy, int order) {
        concatenateAffine(AffineTransform.getShearInstance(shx, shy), order);
    }

    /// <summary>
    /// Transforms the specified <paramref name="pts"/>.
    /// </summary>
    /// <param name="pts">The points.</param>
    public void transformIntPoints(PointDefaults[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }

        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float fpt = new Point2D.Float();

        for (PointDefaults w : pts) {
            fpt.setLocation(w.getX(), w.getY());

            // The points are changed in place, and each one is overwritten with its transformed
            // value.
            getTransform().transform(fpt, fpt);

            // The results are rounded to the nearest integer, whereas deltaTransformIntPoints
            // truncates toward zero.
            w.setX((int) Math.round(fpt.getX()));
            w.setY((int) Math.round(fpt.getY()));
        }
    }

    /**
     * Applies this transform to the specified points
     *
     * @param points Points to transform
     */
    public void transformPoints(PathPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }

        if (points.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float fpt = new Point2D.Float();

        for (PathPoint w : points) {
            fpt.setLocation(w.getX(), w.getY());

            getTransform().transform(fpt, fpt);

            w.setX((float) fpt.getX());
            w.setY((float) fpt.getY());
        }
    }

    /**
     * Applies this transform to the specified points without the translation component.
     *
     * @param points Points to transform
     */
    public void deltaTransformIntPoints(PointDefaults[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }

        if (points.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float fpt = new Point2D.Float();

        for (final PointDefaults w : points) {
            fpt.setLocation(w.getX(), w.getY());

            getTransform().deltaTransform(fpt, fpt);

            // These are truncated, so 2.7 becomes 2 and -2.7 becomes -2.
            w.setX((int) fpt.getX());
            w.setY((int) fpt.getY());
        }
    }

    /**
     * Applies this transform to the specified points without the translation component.
     *
     * @param points Points to transform
     */
    public void deltaTransformPoints(PathPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }

        if (points.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float fpt = new Point2D.Float();

        for (final PathPoint w : points) {
            fpt.setLocation(w.getX(), w.getY());

            getTransform().deltaTransform(fpt, fpt);

            w.setX((float) fpt.getX());
            w.setY((float) fpt.getY());
        }
    }

    /// <summary>
    /// Translates the specified dx.
    /// </summary>
    /// <param name="dx">The dx.</param>
    /// <param name="dy">The dy.</param>
    public void translate3(float dx, float dy) {
        getTransform().translate(dx, dy);
    }

    /// <summary>
    /// Translates the specified dx.
    /// </summary>
    /// <param name="dx">The dx.</param>
    /// <param name="dy">The dy.</param>
    /// <param name="order">The order.</param>
    public void translateOrdered(float dx, float dy, int order) {
        concatenateAffine(AffineTransform.getTranslateInstance(dx, dy), order);
    }

    /**
     * Applies the transform to vector without applying translation
     * component.
     *
     * @param pts An array of Point defining points to transform.
     */
    public void deltaTransformIntArray(PointDefaults[] pts) {
        deltaTransformIntPoints(pts);
    }

    /// <summary>
    /// Gets the affine transform.
    /// </summary>
    /// <returns>The <see cref="AffineTransform"/> instance.</returns>
    public AffineTransform getTransform() {
        return transform;
    }

    /**
     * This always changes this matrix's own transform.
     */
    private void concatenateAffine(AffineTransform matrix, int order) {
        concatenateAffineTransforms(getTransform(), matrix, order);
    }

    /// <summary>
    /// Concatenates the affine transforms.
    /// </summary>
    /// <param name="thisMatrix">The target transform.</param>
    /// <param name="B">The transform to concatenate.</param>
    /// <param name="order">The order.</param>
    /// <exception cref="System.ArgumentException">Value of 'order' is invalid</exception>
    public static void concatenateAffineTransforms(AffineTransform thisMatrix, AffineTransform B, int order) {
        // prepend calls AWT concatenate, so B runs first on points. append calls preConcatenate,
        // so B runs after the existing transform.
        switch (order) {
            case CombineOrder.prepend:
                thisMatrix.concatenate(B);
                break;

            case CombineOrder.append:
                thisMatrix.preConcatenate(B);
                break;

            default:
                throw new ArgumentException("Value of 'order' is invalid");
        }
    }

    /// <summary>
    /// Gets the affine transform.
    /// </summary>
    /// <param name="matrix">The matrix.</param>
    /// <returns>The <see cref="AffineTransform"/> instance.</returns>
    public static AffineTransform getAffineTransform(Matrix matrix) {
        if (matrix == null) {
            return null;
        }

        return matrix.getTransform();
    }

    /**
     * Wraps the specified affine transform.
     *
     * @return Wrapped value.
     */
    public static Matrix wrap(AffineTransform value) {
        // Null input gives null, and otherwise the value is wrapped without copying.
        if (value == null) {
            return null;
        }

        return new Matrix(value);
    }
}
