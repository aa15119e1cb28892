/*
 * Carries a decoded record's drawing state on top of BaseRecord3: a rectangle, four edge
 * coordinates, a handle, mode and style codes, a matrix, font info, size and origin values, a
 * color value and a bitmap. It does no parsing or validation; each value is stored exactly as set.
 * fieldsEqual and hashCode visit the same field list in declaration order after the base state, so
 * equal records hash alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

public class DeviceBitmapRecord extends BaseRecord3 {
	/**
	 * Four reference fields (pen, matrix, font, brush) may be null; hashCode maps each null to 0.
	 */
	private com.aspose.slides.internal.drawing4.IntRectangle pen;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private long handle;
	private int mode;
	private int style;
	private com.aspose.slides.internal.bitmap.Matrix2 matrix;
	private com.aspose.slides.internal.drawing4.FontInfo font;
	/**
	 * Size, origin and sourceWidth are long while sourceHeight is int; hashCode casts the longs to
	 * int and so uses only their low 32 bits, while fieldsEqual compares all 64.
	 */
	private long width;
	private long height;
	private long originX;
	private long originY;
	private long sourceWidth;
	private int sourceHeight;
	/**
	 * Compared and hashed as a plain int, with no unpacking of its bytes.
	 */
	private int colorRef;
	private com.aspose.slides.internal.drawing4.BitmapData brush;




	/**
	 * Only forwards the context; all fields keep Java defaults (0 or null) until set.
	 */
	public DeviceBitmapRecord(com.aspose.slides.internal.drawing3.RecordContext cxt) {
		super(cxt);
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getPen() {
		return this.pen;
	}
	public final void setPen(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.pen = value;
	}

	public final int getLeft() {
		return this.left;
	}
	public final void setLeft(int value) {
		this.left = value;
	}

	public final int getTop() {
		return this.top;
	}
	public final void setTop(int value) {
		this.top = value;
	}

	public final int getRight() {
		return this.right;
	}
	public final void setRight(int value) {
		this.right = value;
	}

	public final int getBottom() {
		return this.bottom;
	}
	public final void setBottom(int value) {
		this.bottom = value;
	}

	public final long getHandle() {
		return this.handle;
	}
	public final void setHandle(long value) {
		this.handle = value;
	}

	public final int getMode() {
		return this.mode;
	}
	public final void setMode(int value) {
		this.mode = value;
	}

	public final int getStyle() {
		return this.style;
	}
	public final void setStyle(int value) {
		this.style = value;
	}

	public final com.aspose.slides.internal.bitmap.Matrix2 getMatrix() {
		return this.matrix;
	}
	public final void setMatrix(com.aspose.slides.internal.bitmap.Matrix2 value) {
		this.matrix = value;
	}

	public final com.aspose.slides.internal.drawing4.FontInfo getFont() {
		return this.font;
	}
	public final void setFont(com.aspose.slides.internal.drawing4.FontInfo value) {
		this.font = value;
	}

	public final long getWidth() {
		return this.width;
	}
	public final void setWidth(long value) {
		this.width = value;
	}

	public final long getHeight() {
		return this.height;
	}
	public final void setHeight(long value) {
		this.height = value;
	}

	public final long getOriginX() {
		return this.originX;
	}
	public final void setOriginX(long value) {
		this.originX = value;
	}

	public final long getOriginY() {
		return this.originY;
	}
	public final void setOriginY(long value) {
		this.originY = value;
	}

	public final long getSourceWidth() {
		return this.sourceWidth;
	}
	public final void setSourceWidth(long value) {
		this.sourceWidth = value;
	}

	public final int getSourceHeight() {
		return this.sourceHeight;
	}
	public final void setSourceHeight(int value) {
		this.sourceHeight = value;
	}

	public final int getColorRef() {
		return this.colorRef;
	}
	public final void setColorRef(int value) {
		this.colorRef = value;
	}

	public final com.aspose.slides.internal.drawing4.BitmapData getBrush() {
		return this.brush;
	}
	public final void setBrush(com.aspose.slides.internal.drawing4.BitmapData value) {
		this.brush = value;
	}
	
	

	/// Equality contract.
	protected final boolean fieldsEqual(DeviceBitmapRecord other)
	{
		// Base state is checked first and the chain stops at the first differing field; pen,
		// matrix, font and brush are compared through ObjectHelper.equals, the numbers through ==.
		return ((super.fieldsEqual(other) && ObjectHelper.equals(getPen(), other.getPen())) && (getLeft() == other.getLeft()) && (getTop() == other.getTop()) && (getRight() == other.getRight()) && (getBottom() == other.getBottom()) && (getHandle() == other.getHandle()) && (getMode() == other.getMode()) && (getStyle() == other.getStyle()) && (ObjectHelper.equals(getMatrix(), other.getMatrix())) && (ObjectHelper.equals(getFont(), other.getFont())) && (getWidth() == other.getWidth()) && (getHeight() == other.getHeight()) && (getOriginX() == other.getOriginX()) && (getOriginY() == other.getOriginY()) && (getSourceWidth() == other.getSourceWidth()) && (getSourceHeight() == other.getSourceHeight()) && (getColorRef() == other.getColorRef()) && (ObjectHelper.equals(getBrush(), other.getBrush())));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// An exact runtime-type match is required, so a subclass instance and an instance of this
		// class are never equal, and the cast below cannot fail.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((DeviceBitmapRecord) obj);
	}

	@Override
	public int hashCode() {
		// Same multiply-by-397-then-XOR fold, starting from BaseRecord3's hash; for example base 0
		// with a null pen gives 0, a left of 3 then gives 0*397 ^ 3 = 3, and top is folded into
		// 3*397 = 1191.
		return ((((((((((((((((((super.hashCode() * 397) ^ ((getPen() != null) ? getPen().hashCode() : 0)) * 397 ^ getLeft()) * 397 ^ getTop()) * 397 ^ getRight()) * 397 ^ getBottom()) * 397 ^ ((int) getHandle())) * 397 ^ getMode()) * 397 ^ getStyle()) * 397 ^ ((getMatrix() != null) ? getMatrix().hashCode() : 0)) * 397 ^ ((getFont() != null) ? getFont().hashCode() : 0)) * 397 ^ ((int) getWidth())) * 397 ^ ((int) getHeight())) * 397 ^ ((int) getOriginX())) * 397 ^ ((int) getOriginY())) * 397 ^ ((int) getSourceWidth())) * 397 ^ getSourceHeight()) * 397 ^ getColorRef()) * 397 ^ ((getBrush() != null) ? getBrush().hashCode() : 0);
	}
}
