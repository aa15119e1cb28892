/*
 * Holds the decoded fields of a bit-block transfer record as a mutable bean on top of BaseRecord3:
 * destination and source coordinates, offsets and sizes for the source data, color usage and
 * raster operation codes, and an optional decoded source bitmap. Setters store values as given
 * with no range checks, so whoever fills the record decides what is valid. toString, fieldsEqual
 * and hashCode each start from the BaseRecord3 result and then walk the same fields in the same
 * order, so a field added here must be added to all three to keep equals and hashCode consistent.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.imaging.ColorUsage;
import com.aspose.slides.internal.raster.RasterOperation;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Bit-block transfer record.
/// </summary>
public class BitBltRecord extends BaseRecord3 {
	/**
	 * This field and sourceBitmap may be null; hashCode maps a null reference to 0 instead of
	 * dereferencing it.
	 */
	private com.aspose.slides.internal.drawing4.IntRectangle bounds;
	private int xDest;
	private int yDest;
	private int xSrc;
	private int ySrc;
	private int cxSrc;
	private int cySrc;
	/**
	 * The four offset and size fields and the two code fields are held as long; hashCode keeps
	 * only their low 32 bits through an int cast, so records that differ only above bit 31 hash
	 * alike but still compare unequal.
	 */
	private long offBmiSrc;
	private long cbBmiSrc;
	private long offBitsSrc;
	private long cbBitsSrc;
	private long usageSrc;
	private long rasterOp;
	private int cxDest;
	private int cyDest;
	private com.aspose.slides.internal.drawing4.BitmapData sourceBitmap;




	/**
	 * The context goes straight to BaseRecord3; every field here stays at 0 or null until its
	 * setter is called.
	 */
	public BitBltRecord(com.aspose.slides.internal.drawing3.RecordContext cxt) {
		super(cxt);
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getBounds() {
		return this.bounds;
	}
	public final void setBounds(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.bounds = value;
	}

	public final int getXDest() {
		return this.xDest;
	}
	public final void setXDest(int value) {
		this.xDest = value;
	}

	public final int getYDest() {
		return this.yDest;
	}
	public final void setYDest(int value) {
		this.yDest = value;
	}

	public final int getXSrc() {
		return this.xSrc;
	}
	public final void setXSrc(int value) {
		this.xSrc = value;
	}

	public final int getYSrc() {
		return this.ySrc;
	}
	public final void setYSrc(int value) {
		this.ySrc = value;
	}

	public final int getCxSrc() {
		return this.cxSrc;
	}
	public final void setCxSrc(int value) {
		this.cxSrc = value;
	}

	public final int getCySrc() {
		return this.cySrc;
	}
	public final void setCySrc(int value) {
		this.cySrc = value;
	}

	public final long getOffBmiSrc() {
		return this.offBmiSrc;
	}
	public final void setOffBmiSrc(long value) {
		this.offBmiSrc = value;
	}

	public final long getCbBmiSrc() {
		return this.cbBmiSrc;
	}
	public final void setCbBmiSrc(long value) {
		this.cbBmiSrc = value;
	}

	public final long getOffBitsSrc() {
		return this.offBitsSrc;
	}
	public final void setOffBitsSrc(long value) {
		this.offBitsSrc = value;
	}

	public final long getCbBitsSrc() {
		return this.cbBitsSrc;
	}
	public final void setCbBitsSrc(long value) {
		this.cbBitsSrc = value;
	}

	public final long getUsageSrc() {
		return this.usageSrc;
	}
	public final void setUsageSrc(long value) {
		this.usageSrc = value;
	}

	public final long getRasterOp() {
		return this.rasterOp;
	}
	public final void setRasterOp(long value) {
		this.rasterOp = value;
	}

	public final int getCxDest() {
		return this.cxDest;
	}
	public final void setCxDest(int value) {
		this.cxDest = value;
	}

	public final int getCyDest() {
		return this.cyDest;
	}
	public final void setCyDest(int value) {
		this.cyDest = value;
	}

	public final com.aspose.slides.internal.drawing4.BitmapData getSourceBitmap() {
		return this.sourceBitmap;
	}
	public final void setSourceBitmap(com.aspose.slides.internal.drawing4.BitmapData value) {
		this.sourceBitmap = value;
	}
	
	

	/// <summary>
	/// Returns a human-readable string representation of this object. 
	/// </summary>
	/// <returns>A human-readable string representation of this object.</returns>
	public String toString()
	{
		// The base record's text comes first; usageSrc and rasterOp are printed as names through
		// Enums.toEnumString against ColorUsage and RasterOperation, while every other field is
		// printed as its raw value.
		return StringUtil.format("{0}, Bounds: {1}, XDest: {2}, YDest: {3}, XSrc: {4}, YSrc: {5}, CxSrc: {6}, CySrc: {7}, OffBmiSrc: {8}, CbBmiSrc: {9}, OffBitsSrc: {10}, CbBitsSrc: {11}, UsageSrc: {12}, BitBltRasterOperation: {13}, CxDest: {14}, CyDest: {15}, SourceBitmap: {16}", super.toString(), getBounds(), getXDest(), getYDest(), getXSrc(), getYSrc(), getCxSrc(), getCySrc(), getOffBmiSrc(), getCbBmiSrc(), getOffBitsSrc(), getCbBitsSrc(), Enums.toEnumString(ColorUsage.class, getUsageSrc()), Enums.toEnumString(RasterOperation.class, getRasterOp()), getCxDest(), getCyDest(), getSourceBitmap());
	}

	/// Equality contract.
	protected final boolean fieldsEqual(BitBltRecord other)
	{
		// BaseRecord3 state is compared first and the chain stops at the first mismatch; reference
		// fields go through ObjectHelper.equals, numbers through ==.
		return ((super.fieldsEqual(other) && ObjectHelper.equals(getBounds(), other.getBounds())) && (getXDest() == other.getXDest()) && (getYDest() == other.getYDest()) && (getXSrc() == other.getXSrc()) && (getYSrc() == other.getYSrc()) && (getCxSrc() == other.getCxSrc()) && (getCySrc() == other.getCySrc()) && (getOffBmiSrc() == other.getOffBmiSrc()) && (getCbBmiSrc() == other.getCbBmiSrc()) && (getOffBitsSrc() == other.getOffBitsSrc()) && (getCbBitsSrc() == other.getCbBitsSrc()) && (getUsageSrc() == other.getUsageSrc()) && (getRasterOp() == other.getRasterOp()) && (getCxDest() == other.getCxDest()) && (getCyDest() == other.getCyDest()) && (ObjectHelper.equals(getSourceBitmap(), other.getSourceBitmap())));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// The exact runtime type must match, so a subclass instance never equals a plain
		// BitBltRecord even with identical fields, and the cast below cannot fail.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((BitBltRecord) obj);
	}

	@Override
	public int hashCode() {
		// Seeds with the base hash, then for each field multiplies the running value by 397 and
		// XORs the field in (* binds tighter than ^); int overflow simply wraps. Example: a base
		// hash of 1 with null bounds gives 397, and an xDest of 5 then gives 397*397 ^ 5 = 157609
		// ^ 5 = 157612.
		return ((((((((((((((((super.hashCode() * 397) ^ ((getBounds() != null) ? getBounds().hashCode() : 0)) * 397 ^ getXDest()) * 397 ^ getYDest()) * 397 ^ getXSrc()) * 397 ^ getYSrc()) * 397 ^ getCxSrc()) * 397 ^ getCySrc()) * 397 ^ ((int) getOffBmiSrc())) * 397 ^ ((int) getCbBmiSrc())) * 397 ^ ((int) getOffBitsSrc())) * 397 ^ ((int) getCbBitsSrc())) * 397 ^ ((int) getUsageSrc())) * 397 ^ ((int) getRasterOp())) * 397 ^ getCxDest()) * 397 ^ getCyDest()) * 397 ^ ((getSourceBitmap() != null) ? getSourceBitmap().hashCode() : 0);
	}
}
