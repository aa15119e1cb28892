/*
 * Walks the child records inside one container record. loadHeader puts the cursor just past the
 * container's 8-byte header and loads its body length as the byte budget. Each readNext reads a
 * child header at the cursor, then skips past that child's header and body. findRecord repeats
 * readNext until a type matches or the budget runs out.
 */
package com.aspose.slides;

class RecordReader implements com.aspose.slides.ms.System.IDisposable
{
	/**
	 * Holds the container's header; its length and stream position bound the walk.
	 */
	private com.aspose.slides.internal.records5.RecordHeader stream;
	private com.aspose.slides.internal.io.StreamReader2 container;
	private com.aspose.slides.internal.io.Stream2 reader;
	private int remaining;
	private long position;
	
	RecordReader(com.aspose.slides.internal.records5.RecordHeader streamHeader, com.aspose.slides.internal.io.StreamReader2 streamContainer)
	{
		this.stream = streamHeader;
		this.container = streamContainer;
		this.reader = this.container.getStream();
		loadHeader();
	}
	
	final void loadHeader()
	{
		this.remaining = this.stream.getLength();
		// skip the 8-byte record header
		this.position = this.stream.getStreamPosition() + 8;
	}
	
	final com.aspose.slides.internal.records5.RecordHeader readNext()
	{
		// A budget of zero or less ends the walk, even if it was driven negative by oversized
		// children.
		if (this.remaining < 1)
		    return null;
	
		// Seeks each time, because other reads may have moved the shared stream since the last
		// header.
		this.reader.setPosition(this.position);
		com.aspose.slides.internal.records5.RecordHeader record = new com.aspose.slides.internal.records5.RecordHeader(this.container);
	
		// Skips the whole child: a body length of 20 moves the cursor and the budget by 28.
		this.position += 8 + record.getLength();
		this.remaining -= 8 + record.getLength();
	
		return record;
	}
	
	final com.aspose.slides.internal.records5.RecordHeader findRecord(int recordType)
	{
		com.aspose.slides.internal.records5.RecordHeader next = null;
		
		do
		{
		    next = this.readNext();
		
		    // Both type values go through the same conversion before the compare.
		    if (next != null && (com.aspose.slides.internal.runtime.TypeHelper.castValue(Integer.valueOf(next.getRecordType()), 8) == com.aspose.slides.internal.runtime.TypeHelper.castValue(Integer.valueOf(recordType), 8)))
				return next;
		}
		while (next != null);
		
		// Records read before a match stay consumed, so a second search resumes after the match
		// instead of starting over.
		return null;
	}
	
	@Override
	public void dispose()
	{
		// Only drops references; the underlying stream is not closed here.
		this.stream = null;
		this.container = null;
		this.reader = null;
	}
}
