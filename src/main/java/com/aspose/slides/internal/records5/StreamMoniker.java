/*
 * Write-only record whose body is a 16-byte GUID followed by a raw byte payload. getBodySize
 * matches that layout, readBody throws NotImplementedException, and getTypeName returns an empty
 * string.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.Guid;

public final class StreamMoniker extends BaseRecord
{
	private final Guid header = new Guid();
	private final byte[] data;

	public StreamMoniker(Guid header, byte[] data)
	{
		// Only data is checked here; a null header throws a NullPointerException at the cloneTo
		// call instead.
		if (data == null)
			throw new ArgumentNullException("data");

		header.cloneTo(this.header);
		// Java keeps the array by reference, so if the caller changes it later, what writeBody
		// writes changes too.
		this.data = data;
	}

	@Override
	public Guid getHeader()
	{
		return header;
	}

	@Override
	public long getBodySize()
	{
		// 16 GUID bytes plus the payload length, so 100 data bytes give 116. Because data.length
		// is never negative, the masks leave the sum unchanged.
		return ((16 + (data.length & 4294967295L)) & 4294967295L);
	}

	@Override
	public void readBody(StreamReader2 reader)
	{
		throw new NotImplementedException();
	}

	@Override
	public void writeBody(EscherOutputStream writer)
	{
		writer.write(header.toByteArray());
		writer.write(data);
	}

	@Override
	public String getTypeName()
	{
		return "";
	}
}
