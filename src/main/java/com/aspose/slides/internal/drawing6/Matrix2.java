/*
 * Wraps a mutable AffineTransform and edits it in place. The constructors build it from identity,
 * from six coefficients or from a rectangle-to-parallelogram mapping, and each rotate, scale,
 * shear, translate or multiply call combines a new transform into it. An order of 0 makes the new
 * transform act on points first and 1 makes it act after, and the calls without an order act
 * first. Point arrays are rewritten in place, and getTransform, wrap and unwrap share the
 * underlying object rather than copying it.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.graphics.ClipHelper;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.geom.Point2D;

public final class Matrix2 implements IDisposable {
	final java.awt.geom.AffineTransform transform;

	/**
	 * IDENTITY is as mutable as any Matrix2, so a change made through it reaches every user;
	 * callers needing a changeable identity take copy().
	 */
	public static final Matrix2 IDENTITY = new Matrix2();

	Matrix2(java.awt.geom.AffineTransform tr) {
		this.transform = tr;
	}

	public Matrix2() {
		this(new java.awt.geom.AffineTransform());
	}

	/**
	 * plgpts[0], [1] and [2] become the images of corners (x,y), (x+width,y) and (x,y+height). For
	 * rectangle (10,20,100,50) and points (0,0),(200,0),(0,100), the result scales by 2 after
	 * moving the corner to the origin, so (110,70) lands on (200,100).
	 */
	public Matrix2(FloatRectangle rectangle, PointF2[] plgpts) {
		if (plgpts == null) {
			throw new ArgumentNullException("Value of 'plgpts' cannot be null");
		}
		if (plgpts.length != 3) {
			throw new ArgumentException("Value of 'plgpts' is invalid");
		}

		double mx1 = plgpts[1].getX() - plgpts[0].getX();
		double my1 = plgpts[1].getY() - plgpts[0].getY();
		double mx2 = plgpts[2].getX() - plgpts[0].getX();
		double my2 = plgpts[2].getY() - plgpts[0].getY();

		transform = new java.awt.geom.AffineTransform(
				mx1 / rectangle.getWidth(), my1 / rectangle.getWidth(),
				mx2 / rectangle.getHeight(), my2 / rectangle.getHeight(),
				plgpts[0].getX(), plgpts[0].getY());
		transform.translate(-rectangle.getX(), -rectangle.getY());
	}

	/**
	 * The arguments follow AffineTransform's coefficient order, the same order toFloatArray
	 * returns, so the two round-trip apart from float narrowing.
	 */
	public Matrix2(float m00, float m10, float m01, float m11, float m02, float m12) {
		this(new java.awt.geom.AffineTransform(m00, m10, m01, m11, m02, m12));
	}

	public float[] toFloatArray() {
		return new float[] { (float) this.getTransform().getScaleX(), (float) this.getTransform().getShearY(),
				(float) this.getTransform().getShearX(), (float) this.getTransform().getScaleY(),
				(float) this.getTransform().getTranslateX(), (float) this.getTransform().getTranslateY() };
	}

	public boolean isIdentity() {
		return ClipHelper.isIdentity(this);

	}

	public boolean isInvertible() {
		// Double.MIN_VALUE is the smallest positive double, so any nonzero determinant passes.
		return Math.abs(this.getTransform().getDeterminant()) > Double.MIN_VALUE;
	}

	public float getOffsetX() {
		return (float) this.getTransform().getTranslateX();
	}

	public float getOffsetY() {
		return (float) this.getTransform().getTranslateY();
	}

	public Matrix2 copy() {
		return new Matrix2((java.awt.geom.AffineTransform) this.getTransform().clone());
	}

	@Override
	public void dispose() {
	}

	public void copyTo(Matrix2 copy) {
		copy.getTransform().setTransform(this.getTransform());
	}

	@Override
	public boolean equals(Object obj) {
		Matrix2 m = TypeChecks.castAs(obj, Matrix2.class);
		if (m == null) {
			return false;
		} else {
			// Coefficients are compared after narrowing to float, so matrices that differ only
			// below float precision count as equal.
			float[] mArray = m.toFloatArray();
			float[] thisArray = this.toFloatArray();
			boolean result = true;
			for (int i = 0; i < mArray.length; i++) {
				result = result & (mArray[i] == thisArray[i]);
			}
			return result;
		}
	}

	@Override
	public int hashCode() {
		return this.getTransform().hashCode();
	}

	public void invert() {
		try {
			// createInverse throws before setTransform runs, so a singular matrix is left
			// unchanged when the ArgumentException is raised.
			this.transform.setTransform(this.transform.createInverse());

		} catch (java.awt.geom.NoninvertibleTransformException e) {
			throw new ArgumentException(e.getMessage(), e);
		}
	}

	public void multiply(Matrix2 matrix) {
		this.multiply(matrix, 0);
	}

	public void multiply(Matrix2 matrix, int order) {
		if (matrix == null) {
			throw new ArgumentNullException("Value of 'matrix' cannot be null");
		}

		this.applyTransform(matrix.getTransform(), order);
	}

	public void setIdentity() {
		this.getTransform().setToIdentity();
	}

	public void rotate6(float angle) {
		this.getTransform().rotate(Math.toRadians(angle));
	}

	public void rotate5(float angle, int order) {
		this.applyTransform(java.awt.geom.AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
	}

	public void rotateAround(float angle, PointF2 point) {
		this.getTransform().rotate(Math.toRadians(angle), point.getX(), point.getY());
	}

	public void rotateAround(float angle, PointF2 point, int order) {
		this.applyTransform(java.awt.geom.AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY()), order);
	}

	public void scale(float scaleX, float scaleY) {
		this.scale(scaleX, scaleY, 0);
	}

	public void scale(float scaleX, float scaleY, int order) {
		this.applyTransform(java.awt.geom.AffineTransform.getScaleInstance(scaleX, scaleY), order);
	}

	public void shear3(float shearX, float shearY) {
		this.getTransform().shear(shearX, shearY);
	}

	public void transformPoints(IntPoint2[] plgpts) {
		if (plgpts == null) {
			throw new ArgumentNullException("Value of 'pts' cannot be null");
		}
		if (plgpts.length < 1) {
			throw new ArgumentException("Argument 'pts' is invalid");
		}

		// Results pass through a float point before Math.round, so 2.5 becomes 3 and −2.5 becomes
		// −2.
		final Point2D.Float p = new Point2D.Float();
		for (int idx = 0; idx < plgpts.length; idx++) {
			p.setLocation(plgpts[idx].getX(), plgpts[idx].getY());
			this.getTransform().transform(p, p);
			plgpts[idx].setX((int) Math.round(p.getX()));
			plgpts[idx].setY((int) Math.round(p.getY()));
		}
	}

	public void transformPoints(PointF2[] plgpts) {
		if (plgpts == null) {
			throw new ArgumentNullException("Value of 'pts' cannot be null");
		}
		if (plgpts.length < 1) {
			throw new ArgumentException("Argument 'pts' is invalid");
		}

		final Point2D.Float p = new Point2D.Float();
		for (int idx = 0; idx < plgpts.length; idx++) {
			p.setLocation(plgpts[idx].getX(), plgpts[idx].getY());
			this.getTransform().transform(p, p);
			plgpts[idx].setX((float) p.getX());
			plgpts[idx].setY((float) p.getY());
		}
	}

	public void transformVectors(PointF2[] ptsf) {
		if (ptsf == null) {
			throw new ArgumentNullException("Value of 'pts' cannot be null");
		}
		if (ptsf.length < 1) {
			throw new ArgumentException("Argument 'pts' is invalid");
		}

		final Point2D.Float p = new Point2D.Float();
		for (int idx = 0; idx < ptsf.length; idx++) {
			p.setLocation(ptsf[idx].getX(), ptsf[idx].getY());
			// deltaTransform ignores translation: after translate6(5,5), the vector (1,0) stays
			// (1,0).
			this.getTransform().deltaTransform(p, p);
			ptsf[idx].setX((float) p.getX());
			ptsf[idx].setY((float) p.getY());
		}
	}

	public void translate6(float offsetX, float offsetY) {
		this.getTransform().translate(offsetX, offsetY);
	}

	public void translate5(float offsetX, float offsetY, int order) {
		this.applyTransform(java.awt.geom.AffineTransform.getTranslateInstance(offsetX, offsetY), order);
	}

	public java.awt.geom.AffineTransform getTransform() {
		return this.transform;
	}

	private void applyTransform(java.awt.geom.AffineTransform tr, int order) {
		combine(getTransform(), tr, order);
	}

	/**
	 * first is modified in place. concatenate makes second act on points before first,
	 * preConcatenate makes it act after, and any other order throws ArgumentException.
	 */
	public static void combine(java.awt.geom.AffineTransform first, java.awt.geom.AffineTransform second, int order) {
		switch (order) {
		case 0:
			first.concatenate(second);
			break;
		case 1:
			first.preConcatenate(second);
			break;
		default:
			throw new ArgumentException("Value of 'order' is invalid");
		}
	}

	public static java.awt.geom.AffineTransform unwrap(Matrix2 matrix) {
		if (matrix == null) {
			return null;
		}
		return matrix.getTransform();
	}

	/**
	 * null maps to null in both directions. wrap shares the given transform, so later edits to
	 * either side show in both.
	 */
	public static Matrix2 wrap(java.awt.geom.AffineTransform transform) {
		if (transform == null) {
			return null;
		}
		return new Matrix2(transform);
	}
}
