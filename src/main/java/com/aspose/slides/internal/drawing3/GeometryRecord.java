/*
 * Holds a record's count, index, offsets, extent, two float scale factors, a rectangle, a text
 * label and a raw byte payload on top of ArrayRecordBase. Equality and hashing cover every field
 * except payload, so two records whose payload bytes differ but whose other fields match are equal
 * and hash alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class GeometryRecord extends ArrayRecordBase {
	private int count;
	private int index;
	private long offsetX;
	private long offsetY;
	private long extent;
	private float scaleX;
	private float scaleY;
	private com.aspose.slides.internal.drawing4.IntRectangle brush;
	private String label;
	/**
	 * setPayload stores the array reference and getPayload returns that same reference, so a
	 * caller that edits the array changes this record's payload.
	 */
	private byte[] payload;




	/**
	 Constructor.
	 
	*/
	public GeometryRecord(com.aspose.slides.internal.drawing3.RecordContext ctx) {
		super(ctx);
	}

	public final int getCount() {
		return this.count;
	}
	public final void setCount(int value) {
		this.count = value;
	}

	public final int getIndex() {
		return this.index;
	}
	public final void setIndex(int value) {
		this.index = value;
	}

	public final long getOffsetX() {
		return this.offsetX;
	}
	public final void setOffsetX(long value) {
		this.offsetX = value;
	}

	public final long getOffsetY() {
		return this.offsetY;
	}
	public final void setOffsetY(long value) {
		this.offsetY = value;
	}

	public final long getExtent() {
		return this.extent;
	}
	public final void setExtent(long value) {
		this.extent = value;
	}

	public final float getScaleX() {
		return this.scaleX;
	}
	public final void setScaleX(float value) {
		this.scaleX = value;
	}

	public final float getScaleY() {
		return this.scaleY;
	}
	public final void setScaleY(float value) {
		this.scaleY = value;
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getBrush() {
		return this.brush;
	}
	public final void setBrush(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.brush = value;
	}

	public final String getLabel() {
		return this.label;
	}
	public final void setLabel(String value) {
		this.label = value;
	}

	public final byte[] getPayload() {
		return this.payload;
	}
	public final void setPayload(byte[] value) {
		this.payload = value;
	}
	
	
	/// Equality contract; the payload is not compared.
	protected final boolean fieldsEqual(GeometryRecord other)
	{
		// The floats are compared through SingleHelper.equals rather than == and the label through
		// StringUtil.equals; payload takes no part in the comparison.
		return ((super.fieldsEqual(other) && (getCount() == other.getCount())) && (getIndex() == other.getIndex()) && (getOffsetX() == other.getOffsetX()) && (getOffsetY() == other.getOffsetY()) && (getExtent() == other.getExtent()) && (SingleHelper.equals(getScaleX(), other.getScaleX())) && (SingleHelper.equals(getScaleY(), other.getScaleY())) && (ObjectHelper.equals(getBrush(), other.getBrush())) && (StringUtil.equals(getLabel(), other.getLabel())));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// An exact runtime-type match is required, so a subclass instance never compares equal to
		// this class.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((GeometryRecord) obj);
	}

	@Override
	public int hashCode() {
		// Folds with multiply-by-397-then-XOR: the long offsets and extent add only their low 32
		// bits, the scales come from SingleHelper.hashCode2, a null rectangle or label adds 0, and
		// payload is left out to match fieldsEqual.
		return (((((((((super.hashCode() * 397) ^ getCount()) * 397 ^ getIndex()) * 397 ^ ((int) getOffsetX())) * 397 ^ ((int) getOffsetY())) * 397 ^ ((int) getExtent())) * 397 ^ SingleHelper.hashCode2(getScaleX())) * 397 ^ SingleHelper.hashCode2(getScaleY())) * 397 ^ ((getBrush() != null) ? getBrush().hashCode() : 0)) * 397 ^ ((getLabel() != null) ? getLabel().hashCode() : 0);
	}
}
