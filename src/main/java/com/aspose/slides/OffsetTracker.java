/*
 * Reads a group-bounds record from the stream, keeping left/top as an origin and width/height as a
 * size; addRange then shifts offsets by that origin.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.records5.GroupBounds;
import com.aspose.slides.internal.records5.RecordHeader;

class OffsetTracker
{
	public OffsetTracker(StreamReader2 source)
	{
		this.source = source;
	}

	private StreamReader2 source;
	private IntPoint2 headerRange = new IntPoint2(0, 0);
	private Size2 bodyRange = new Size2(0, 0);

	final void initialize(RecordHeader header)
	{
		GroupBounds bounds = new GroupBounds();
		bounds.readRecord(this.source, header);
		this.headerRange = new IntPoint2(bounds.getLeft(), bounds.getTop());
		this.bodyRange = new Size2(bounds.getWidth(), bounds.getHeight());
	}

	/**
	 * Origin (100, 50) and offset (10, 20) give (110, 70); before initialize the origin is (0, 0).
	 */
	final IntPoint2 addRange(IntPoint2 offset)
	{
		IntPoint2 origin = this.headerRange;
		return new IntPoint2(origin.getX() + offset.getX(), origin.getY() + offset.getY());
	}
}
