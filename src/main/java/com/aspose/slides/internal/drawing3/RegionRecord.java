/*
 * Adds a rectangle and two points to ArrayRecordBase and extends the inherited equality and hash
 * over those three references after the base state.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

public class RegionRecord extends ArrayRecordBase {
	/**
	 * All three fields start null and may stay null; hashCode maps each null to 0.
	 */
	private com.aspose.slides.internal.drawing4.IntRectangle size;
	private com.aspose.slides.internal.drawing4.IntPoint start;
	private com.aspose.slides.internal.drawing4.IntPoint end;




	/**
	 Constructor.
	 
	*/
	public RegionRecord(com.aspose.slides.internal.drawing3.RecordContext ctx) {
		super(ctx);
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getSize() {
		return this.size;
	}
	public final void setSize(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.size = value;
	}

	public final com.aspose.slides.internal.drawing4.IntPoint getStart() {
		return this.start;
	}
	public final void setStart(com.aspose.slides.internal.drawing4.IntPoint value) {
		this.start = value;
	}

	public final com.aspose.slides.internal.drawing4.IntPoint getEnd() {
		return this.end;
	}
	public final void setEnd(com.aspose.slides.internal.drawing4.IntPoint value) {
		this.end = value;
	}
	
	

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="other">The other record to compare with.</param>
	protected final boolean fieldsEqual(RegionRecord other)
	{
		// Base fields first, then size, start and end in that order through ObjectHelper.equals,
		// stopping at the first mismatch.
		return (super.fieldsEqual(other) && ObjectHelper.equals(getSize(), other.getSize()) && ObjectHelper.equals(getStart(), other.getStart()) && ObjectHelper.equals(getEnd(), other.getEnd()));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// An exact type match is required, so the cast below always succeeds.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((RegionRecord) obj);
	}

	@Override
	public int hashCode() {
		// Example of the fold: a base hash of 2 with all three fields null gives ((2*397)*397)*397
		// = 125141546.
		return ((((super.hashCode() * 397) ^ ((getSize() != null) ? getSize().hashCode() : 0)) * 397 ^ ((getStart() != null) ? getStart().hashCode() : 0)) * 397 ^ ((getEnd() != null) ? getEnd().hashCode() : 0));
	}
}
