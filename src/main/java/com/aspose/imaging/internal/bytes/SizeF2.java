package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.internal.enums.CloneableBase;

@SerializableAttribute
/// <summary>
/// Defines the <see cref="SizeF2" />
/// </summary>
public class SizeF2 extends CloneableBase {
	// Specifies a SizeF that has Width and Height variables set to 0.

	/// <summary>
	/// Defines the EMPTY
	/// </summary>
	private static final SizeF2 EMPTY = new SizeF2();

	/// <summary>
	/// Defines the width
	/// </summary>
	private float width;

	/// <summary>
	/// Defines the height
	/// </summary>
	private float height;

	/// <summary>
	/// Initializes a new instance of the <see cref="SizeF2" /> class.
	/// </summary>
	public SizeF2() {
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SizeF2" /> class.
	/// </summary>
	/// <param name="size">The size<see cref="SizeF2" /></param>
	public SizeF2(SizeF2 size) {
		// Copies fields from another SizeF2; the argument must be non-null.
		this.width = size.width;
		this.height = size.height;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SizeF2" /> class.
	/// </summary>
	/// <param name="pt">The pt<see cref="PointF2" /></param>
	public SizeF2(PointF2 pt) {
		width = pt.getX();
		height = pt.getY();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="SizeF2" /> class.
	/// </summary>
	/// <param name="width">The width<see cref="float" /></param>
	/// <param name="height">The height<see cref="float" /></param>
	public SizeF2(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/// <summary>
	/// Gets the <see cref="SizeF2" />
	/// </summary>
	public static SizeF2 getEmpty() {
		return SizeF2.EMPTY.copy();
	}

	/// <summary>
	/// Gets a value indicating whether IsEmpty
	/// </summary>
	public boolean isEmpty() {
		// Compared with ==, so -0.0f counts as zero, while NaN is never empty.
		return width == 0.0f && height == 0.0f;
	}

	/// <summary>
	/// Gets or sets the Width
	/// </summary>
	public float getWidth() {
		return this.width;
	}

	public void setWidth(float value) {
		this.width = value;
	}

	/// <summary>
	/// Gets or sets the Height
	/// </summary>
	public float getHeight() {
		return this.height;
	}

	public void setHeight(float value) {
		this.height = value;
	}

	/// <summary>
	/// The ToPointD
	/// </summary>
	/// <param name="size">The size<see cref="SizeF2" /></param>
	/// <returns>The <see cref="PointF2" /></returns>
	public static PointF2 toSizeD(SizeF2 size) {
		// Converts to a point with the same width and height values, despite the method name.
		return new PointF2(size.getWidth(), size.getHeight());
	}

	/// <summary>
	/// The Add
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="SizeF2" /></returns>
	public static SizeF2 add(SizeF2 sz1, SizeF2 sz2) {
		return SizeF2.addValues(sz1.copy(), sz2.copy());
	}

	/// <summary>
	/// The Subtract
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="SizeF2" /></returns>
	public static SizeF2 subtract(SizeF2 sz1, SizeF2 sz2) {
		return SizeF2.subtractValues(sz1.copy(), sz2.copy());
	}

	/// <summary>
	/// The Equals
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	public static boolean areEqual(SizeF2 sz1, SizeF2 sz2) {
		// Float ==, so NaN sides are never equal and 0.0f equals -0.0f.
		return sz1.getWidth() == sz2.getWidth() && sz1.getHeight() == sz2.getHeight();
	}

	/// <summary>
	/// The NotEquals
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	public static boolean areNotEqual(SizeF2 sz1, SizeF2 sz2) {
		return !SizeF2.areEqual(sz1, sz2);
	}

	/// <summary>
	/// The Add
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="SizeF2" /></returns>
	public static SizeF2 addValues(SizeF2 sz1, SizeF2 sz2) {
		return new SizeF2(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}

	/// <summary>
	/// The Subtract
	/// </summary>
	/// <param name="sz1">The sz1<see cref="SizeF2" /></param>
	/// <param name="sz2">The sz2<see cref="SizeF2" /></param>
	/// <returns>The <see cref="SizeF2" /></returns>
	public static SizeF2 subtractValues(SizeF2 sz1, SizeF2 sz2) {
		return new SizeF2(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}

	/// <summary>
	/// The ToPointD
	/// </summary>
	/// <returns>The <see cref="PointF2" /></returns>
	public PointF2 toSizeD() {
		return SizeF2.toSizeD(this);
	}

	/// <summary>
	/// The ToSize
	/// </summary>
	/// <returns>The <see cref="Size2" /></returns>
	public Size2 toSize() {
		// Truncates toward zero through Size2.truncateFromSizeF.
		return Size2.truncateFromSizeF(copy());
	}

	/// <summary>
	/// The Equals
	/// </summary>
	/// <param name="obj">The obj<see cref="Object" /></param>
	/// <returns>The <see cref="boolean" /></returns>
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SizeF2))
			return false;

		SizeF2 comp = (SizeF2) obj;
		// Unlike Size2, this also requires the exact same runtime type, so a subclass instance is
		// never equal to a plain SizeF2.
		return (comp.getWidth() == this.getWidth()) && (comp.getHeight() == this.getHeight())
				&& ObjectUtils.getType(comp).isEqualTo(ObjectUtils.getType(this));
	}

	/// <summary>
	/// The GetHashCode
	/// </summary>
	/// <returns>The <see cref="int" /></returns>
	@Override
	public int hashCode() {
		// Each side is truncated to int before the XOR, so sizes differing only in fractions hash
		// alike, consistent with equals.
		return (int) this.width ^ (int) this.height;
	}

	/// <summary>
	/// The ToString
	/// </summary>
	/// <returns>The <see cref="String" /></returns>
	@Override
	public String toString() {
		// Uses invariant culture so the decimal separator is the same in every locale.
		return StringUtils2.concat(new String[] { "{Width=",
				FloatConverter.toString(this.width, CultureInfo.getInvariantCulture()), ", Height=",
				FloatConverter.toString(this.height, CultureInfo.getInvariantCulture()), "}" });
	}

	public void copyTo(SizeF2 result) {
		result.width = this.width;
		result.height = this.height;
	}

	public SizeF2 copy() {
		SizeF2 result = new SizeF2();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public static boolean isEqual(SizeF2 lhs, SizeF2 rhs) {
		return lhs.equals(rhs);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object source) {
		// The argument receives this object's values.
		this.copyTo((SizeF2) source);
	}
}
