/*
 * Record with an empty body whose header type is RT_EndDocumentAtom, 1002. readBody and writeBody
 * do nothing, and getBodySize reports 0 to match.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class TagRecord extends BaseRecord2
{
	public TagRecord()
	{
		this.getRecordHeader().setType(RecordType.RT_EndDocumentAtom);
	}

	@Override
	protected void readBody(StreamReader2 reader)
	{
	}

	@Override
	public void writeBody(EscherOutputStream writer)
	{
	}

	@Override
	public int getBodySize()
	{
		return 0;
	}

}
