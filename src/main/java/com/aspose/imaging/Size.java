package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.rounding.RoundingUtils;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Stores an ordered pair of integers, which specify a Height and Width.
 */
@SerializableAttribute
public class Size extends CloneableBase<Size> {

	/**
	 * Doubled braces are escapes for literal braces around the text, so the output reads like
	 * {Width=3, Height=4}.
	 */
	static final String SizeFormat = "{{Width={0}, Height={1}}}";

	/**
	 * Shared zero-sized instance. It is never handed out directly, because Size is mutable.
	 */
	private static final Size empty;

	static {
		empty = new Size();
	}

	/**
	 * Empty constructor
	 */
	public Size() {
	}

	/**
	 * Initializes a new instance of the Size class from the coordinates of the specified point.
	 *
	 * @param point The point whose X and Y become the width and height
	 */
	public Size(Point point) {
		this.width = point.getX();
		this.height = point.getY();
	}

	/**
	 * Initializes a new instance of the Size class from the specified dimensions.
	 *
	 * @param width in width
	 * @param height in height
	 */
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Gets a {@link Size} that represents an empty size
	 */
	public static Size getEmpty() {
		// Returns a copy so a caller's setWidth or setHeight cannot change the shared empty
		// instance.
		return empty.Clone();
	}

	/**
	 * Tests whether this Size has width and height of 0
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		// Only (0, 0) counts as empty. A size like (0, 5) or (-1, 0) is not empty.
		return (this.width == 0) && (this.height == 0);
	}

	/**
	 * Represents the horizontal component of this Size
	 */
	private int width;

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int value) {
		this.width = value;
	}

	/**
	 * Represents the vertical component of this Size
	 */
	private int height;

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int value) {
		this.height = value;
	}

	/**
	 * Converts to SizeF from Size
	 * 
	 * @param sz : Size
	 */
	public static SizeF to_SizeF(Size sz) {
		return new SizeF(sz.width, sz.height);
	}

	/**
	 * Adds two Size structures. The result specifies a Size that is the sum of the two sizes.
	 * 
	 * @param szCum The Size first to add
	 * @param szAdd The Size second to add
	 */
	public static Size op_Addition(Size szCum, Size szAdd) {
		return Size.add(szCum, szAdd);
	}

	/**
	 * Subtracts two Size structures. The result specifies a Size that is the difference between the two sizes
	 * 
	 * @param szSub The second Size to subtract
	 * @param szMin The first Size to subtract from (minuend)
	 */
	public static Size op_Subtraction(Size szMin, Size szSub) {
		return Size.subtract(szMin, szSub);
	}

	/**
	 * Tests to see if the Size struct is equal to another Size.
	 * 
	 * @param szL The Size for equality test
	 * @param szR The other Size for equality test
	 */
	public static boolean op_Equality(Size szL, Size szR) {
		// Neither argument may be null. Use isEquals for a null-tolerant comparison.
		return (szL.width == szR.width) && (szL.height == szR.height);
	}

	/**
	 * Tests to see if the Size struct is different to another Size.
	 * 
	 * @param left The first Size to test
	 * @param right The second Size to test
	 * @return boolean
	 */
	public static boolean op_Inequality(Size left, Size right) {
		return !(op_Equality(left, right));
	}

	/**
	 * Converts to Point from Size
	 * 
	 * @param size The Size to convert
	 * @return Point
	 */
	public static Point to_Point(Size size) {
		return new Point(size.width, size.height);
	}

	/**
	 * Adds two Size structures. The result specifies a Size that is the sum of the two sizes.
	 * 
	 * @param left The first Size to add
	 * @param right The second Size to add
	 * @return Size
	 */
	public static Size add(Size left, Size right) {
		// Int addition wraps on overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
		return new Size(left.width + right.width, left.height + right.height);
	}

	/**
	 * Converts the values to the smallest integer greater than or equal to the specified value
	 * 
	 * @param value SizeF
	 */
	public static Size ceiling(SizeF value) {
		// Rounds toward positive infinity, so 2.1 becomes 3 and -2.1 becomes -2.
		return new Size((int) MathUtils.ceiling(value.getWidth()),
				(int) MathUtils.ceiling(value.getHeight()));
	}

	/**
	 * Subtracts two Size structures. The result specifies a Size that is the difference between the two sizes.
	 * 
	 * @param left The Size to subtract from
	 * @param right The Size to subtract
	 * @return Size
	 */
	public static Size subtract(Size left, Size right) {
		return new Size(left.width - right.width,
				left.height - right.height);
	}

	/**
	 * Truncates the specified values toward zero.
	 * 
	 * @param value SizeF
	 */
	public static Size truncate(SizeF value) {
		// Java's cast drops the fraction toward zero, so 2.7 becomes 2 and -2.7 becomes -2. NaN
		// becomes 0, and out-of-range values clamp to the int limits.
		return new Size((int) value.getWidth(),
				(int) value.getHeight());
	}

	/**
	 * Converts the specified value to the closest integer value.
	 * 
	 * @param value SizeF
	 */
	public static Size round(SizeF value) {
		return new Size(RoundingUtils.round(value.getWidth()),
				RoundingUtils.round(value.getHeight()));
	}

	/**
	 * Determines whether the specified object is a Size structure and has the same values as this Size structure.
	 * 
	 * @param obj Object.
	 * @return Returns true if the specified obj is a Size structure and has the same values as this Size structure; otherwise false.
	 */
	
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof Size)) return false;
		Size size = (Size) obj;
		return (size.width == this.width) && (size.height == this.height);
	}

	/**
	 * Returns a hash code for this Size structure.
	 * 
	 * @return Returns an integer value that specifies a hash value for this Size structure.
	 */
	
	public int hashCode() {
		// Equal sizes always give equal hashes. Swapped sizes collide, so (3, 5) and (5, 3) both
		// hash to 6.
		return this.width ^ this.height;
	}

	/**
	 * Creates and returns a human-readable string for this Size structure.
	 * 
	 * @return Returns a string that represents this Size structure.
	 */
	
	public String toString() {
		return StringUtils2.format(CultureInfo.getFormatCulture(),
				SizeFormat, new Object[] { Integer.valueOf(this.width),
				Integer.valueOf(this.height) });
	}

	/**
	 * Copies properties to target object.
	 * 
	 * @param target Target object
	 */
	public void CloneTo(Size target) {
		// Copies values field by field, so the target keeps its own identity.
		target.width = this.width;
		target.height = this.height;
	}

	/**
	 * Clones object properties to new object.
	 * 
	 * @return Cloned object.
	 */
	public Size Clone() {
		Size clone = new Size();
		this.CloneTo(clone);
		return clone;
	}

	/**
	 * Null-safe equality test of two sizes.
	 */
	public static boolean isEquals(final Size obj1, final Size obj2) {
		// Covers two nulls and the same reference.
		if (obj1 == obj2)
			return true;

		// A null first argument with a non-null second gives false. A null second argument falls
		// through to equals, which returns false for it.
		if (obj1 == null)
			return false;

		return obj1.equals(obj2);
	}

}
