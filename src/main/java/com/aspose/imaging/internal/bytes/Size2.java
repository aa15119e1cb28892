package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
/// <summary>
/// Defines the <see cref="Size2" />
/// </summary>
public class Size2 extends CloneableBase {
	/// <summary>
	/// Defines the toStringFormat
	/// </summary>
	static final String toStringFormat = "{{Width={0}, Height={1}}}";

	// Specifies a Size2 that has Width and Height variables equal to 0.

	/// <summary>
	/// Defines the Empty
	/// </summary>
	private static final Size2 EMPTY = new Size2();

	/// <summary>
	/// Defines the width
	/// </summary>
	private int width;

	/// <summary>
	/// Defines the height
	/// </summary>
	private int height;

	/// <summary>
	/// Initializes a new instance of the <see cref="Size2" /> class.
	/// </summary>
	public Size2() {
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="Size2" /> class.
	/// </summary>
	/// <param name="pt">The pt<see cref="Point2" /></param>
	public Size2(Point2 pt) {
		// Copies the point's coordinates directly into width and height.
		this.width = pt.getX();
		this.height = pt.getY();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="Size2" /> class.
	/// </summary>
	/// <param name="width">The width<see cref="int" /></param>
	/// <param name="height">The height<see cref="int" /></param>
	public Size2(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/// <summary>
	/// Gets the <see cref="Size2" />
	/// </summary>
	public static Size2 getEmpty() {
		// Returns a copy, so callers changing the result cannot alter the shared EMPTY.
		return EMPTY.copy();
	}

	/// <summary>
	/// Gets a value indicating whether IsEmpty
	/// </summary>
	public boolean isEmpty() {
		// Empty means both sides are exactly zero; a negative size, or a size with one side zero,
		// is not empty.
		return width == 0 && height == 0;
	}

	/// <summary>
	/// Gets or sets the Width
	/// </summary>
	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		this.width = value;
	}

	/// <summary>
	/// Gets or sets the Height
	/// </summary>
	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		this.height = value;
	}

	/// <summary>
	/// The ToSizeF
	/// </summary>
	/// <param name="size">The size<see cref="Size2" /></param>
	/// <returns>The <see cref="SizeF2" /></returns>
	public static SizeF2 toSizeF(Size2 size) {
		return new SizeF2(size.getWidth(), size.getHeight());
	}

	/// <summary>
	/// The Add
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 add(Size2 sz1, Size2 sz2) {
		// The arguments are copied before adding, so the inputs are never changed.
		return Size2.addSizes(sz1.copy(), sz2.copy());
	}

	/// <summary>
	/// The Subtract
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 subtract(Size2 sz1, Size2 sz2) {
		return Size2.subtractSizes(sz1.copy(), sz2.copy());
	}

	/// <summary>
	/// The Round
	/// </summary>
	/// <param name="value">The value<see cref="SizeF2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 roundFromSizeF(SizeF2 value) {
		// Each side is rounded through MathUtils.round and then cast to int.
		return new Size2((int) MathUtils.round((double) value.getWidth()),
				(int) MathUtils.round((double) value.getHeight()));
	}

	/// <summary>
	/// The Truncate
	/// </summary>
	/// <param name="value">The value<see cref="SizeF2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 truncateFromSizeF(SizeF2 value) {
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return new Size2((int) (value.getWidth()), (int) (value.getHeight()));
	}

	/// <summary>
	/// The Ceiling
	/// </summary>
	/// <param name="value">The value<see cref="SizeF2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 ceilingFromSizeF(SizeF2 value) {
		// Ceiling moves toward positive infinity, so 2.1 gives 3 and -2.9 gives -2.
		return new Size2((int) MathUtils.ceiling((value.getWidth())),
				(int) MathUtils.ceiling((value.getHeight())));
	}

	/// <summary>
	/// The Equals
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	public static boolean areEqual(Size2 sz1, Size2 sz2) {
		// Both arguments must be non-null; the comparison is field by field.
		return sz1.getWidth() == sz2.getWidth() && sz1.getHeight() == sz2.getHeight();
	}

	/// <summary>
	/// The NotEquals
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	public static boolean areNotEqual(Size2 sz1, Size2 sz2) {
		return !Size2.areEqual(sz1, sz2);
	}

	/// <summary>
	/// The Explicit
	/// </summary>
	/// <param name="size">The size<see cref="Size2" /></param>
	/// <returns>The <see cref="Point2" /></returns>
	public static Point2 toPoint(Size2 size) {
		return new Point2(size.getWidth(), size.getHeight());
	}

	/// <summary>
	/// The Add
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 addSizes(Size2 sz1, Size2 sz2) {
		// Plain int addition, which wraps around on overflow.
		return new Size2(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}

	/// <summary>
	/// The Subtract
	/// </summary>
	/// <param name="sz1">The sz1<see cref="Size2" /></param>
	/// <param name="sz2">The sz2<see cref="Size2" /></param>
	/// <returns>The <see cref="Size2" /></returns>
	public static Size2 subtractSizes(Size2 sz1, Size2 sz2) {
		return new Size2(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}

	/// <summary>
	/// The equals
	/// </summary>
	/// <param name="obj">The obj<see cref="Object" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Size2))
			return false;

		Size2 comp = (Size2) obj;
		return comp.width == width && comp.height == height;
	}

	/// <summary>
	/// The GetHashCode
	/// </summary>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int hashCode() {
		// XOR of the sides, so (3,5) and (5,3) hash alike, as does every square size, which hashes
		// to 0.
		return width ^ height;
	}

	/// <summary>
	/// The ToString
	/// </summary>
	/// <returns>The <see cref="String" /></returns>
	@Override
	public String toString() {
		return StringUtils2.format(CultureInfo.getInvariantCulture(), toStringFormat,
				new Object[] { Integer.valueOf(width), Integer.valueOf(height) });
	}

	public void copyTo(Size2 result) {
		result.width = this.width;
		result.height = this.height;
	}

	public Size2 copy() {
		Size2 result = new Size2();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public static boolean isEqual(Size2 lhs, Size2 rhs) {
		return lhs.equals(rhs);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object source) {
		// The argument receives this object's values, so it is the destination despite its name.
		this.copyTo((Size2) source);
	}
}
