package com.aspose.imaging.fileformats.cdr.types;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Represents an ordered pair of floating-point x- and y-coordinates that defines a point in a two-dimensional
 * plane.
 */
public class PointD extends CloneableBase<PointD> 
{
	/**
	 * Coordinates are kept as doubles but every conversion and transform goes through PointF, so
	 * they pass through float precision.
	 */
	private double x;
	private double y;

	/**
	 * Initializes a new instance of the PointD class
	 */
	public PointD() {
	}

	/**
	 * Initializes a new instance of the PointD class
	 *
	 * @param x The horizontal position of the point.
	 * @param y The vertical position of the point.
	 */
	public PointD(double x, double y) 
	{
		this();
		this.x = x;
		this.y = y;
	}

	public final double getX() {
		return this.x;
	}
	public final void setX(double value) {
		this.x = value;
	}

	public final double getY() {
		return this.y;
	}
	public final void setY(double value) {
		this.y = value;
	}

	/**
	 * Convert this PointD to PointF.
	 *
	 * @return The PointF
	 */
	public final PointF toPointF()
	{
		// Narrowing to float drops precision, and values past float range become infinity.
		return new PointF((float)this.x, (float)this.y);
	}

	/**
	 * Rewrite this PointD structure with values from PointF structure.
	 *
	 * @param point The PointF
	 */
	public final void fromPointF(PointF point)
	{
		this.x = point.getX();
		this.y = point.getY();
	}

	@Override
    public String toString() 
	{
		return StringUtils2.concat(new String[] { "{",
			StringUtils2.format("X={0:0.00}; Y={1:0.00}", new Object[] { this.x, this.y }), "}" });
	}
    
    /**
     * Transforms the PointD using a matrix
     *
     * @param matrix A Matrix2 that specifies the transformation to apply.
     */
    public final void transform(Matrix2 matrix)
    {
        // The point is rounded to float before and after the matrix is applied, so a transform
        // round trip does not keep full double precision.
        fromPointF(GeometryConverter.toPublicPoint(matrix.transformPoint(GeometryConverter.toInternalPoint(toPointF()))));
    }

    /**
     * Copies the values of this instance to the target.
     *
     * @param target The object to copy parameters to.
     */
    @Override
    public void CloneTo(PointD target)
    {
        // Copies only the two coordinates, which is the whole state of this class.
        target.x = this.x;
        target.y = this.y;
    }

    /**
     * Returns a cloned instance of the object
     *
     * @return The cloned object.
     */
    @Override 
    public PointD Clone()
    {
        PointD clone = new PointD();
        CloneTo(clone);
        return clone;
    }
	
	/**
     * Compares two objects. The result specifies whether the values
     * of the  properties of the two objects are equal.
     *
     * @param obj An object to compare with this instance.
     * @return true if parameter is instance of type PointD and has the same values; otherwise false
     * @see #hashCode()
     * @see #valuesEqual(PointD)
     */
	@Override
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}		
		if (!(obj instanceof PointD)) {
			return false;
		}		
		return valuesEqual((PointD) obj);
	}
	
	/**
     * Compares two items of the same type. The result specifies whether the values of
     * the properties of the two objects are equal.
     *
     * @param obj The item to compare with this instance.
     * @return true if parameter has the same values; otherwise false
     * @see #hashCode()
     */
	private boolean valuesEqual(PointD obj) {
		// Uses primitive double comparison, so a point holding NaN is never equal to itself
		// through this method, while 0.0 and -0.0 compare equal.
		return x == obj.x
			&& y == obj.y;
	}
	
	/**
     * Returns the hash code for this instance.
     *
     * @return The hash code as a Int value.
     * @see #valuesEqual(PointD)
     */
	@Override
    public int hashCode() {
		// XOR of the raw bits of both coordinates, truncated to the low 32 bits. Because 0.0 and
		// -0.0 have different bits, two points that are equal by value can hash differently, and
		// swapping x and y gives the same hash.
		return (int) (Double.doubleToRawLongBits(y) ^ Double.doubleToRawLongBits(x));
	}
	
	/**
     * Compares two items of the same type. The result specifies whether the values of
     * the two objects are equal.
     *
	 * @param item1 The first object.
     * @param item2 The second object.
     * @return true if parameters has the same values; otherwise false
     * @see #valuesEqual(PointD)
     * @see #equals(Object)
     */
	public static boolean isEquals(PointD item1, PointD item2)
	{
		// Throws NullPointerException when item1 is null; a null item2 gives false.
		return item1.equals(item2);
	}
}
