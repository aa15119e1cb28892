/*
 * Segment list on a ValueRecord that holds a Segment array. isFlagged and getShortValue each
 * decode the base record's attributes on every call.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.geometry.Segment;

public class SegmentList extends ValueRecord
{
	private Segment[] segments;

	public SegmentList(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isFlagged()
	{
		// Tests only the 0x80 bit; for example, attributes 0x0081 give true.
		return (this.getAttributes() & 0x80) > 0;
	}

	public final short getShortValue()
	{
		// Keeps the low 15 bits, so 0x8005 yields 5 and the result is never negative.
		return (short)(this.getAttributes() & 0x7fff);
	}

	public final void setSegments(Segment[] value)
	{
		segments = value;
	}
}
