/*
 * Operation subtype carrying a Paint2 source, a raw byte array and a FillableBuffer. The byte
 * array and the buffer are independent fields, so setting one neither fills nor replaces the
 * other.
 */
package com.aspose.imaging.internal.records5;

public final class OperationData extends Operation
{
	private Paint2 source;
	private byte[] bytes;
	private FillableBuffer buffer;

	public final Paint2 getSource()
	{
		return this.source;
	}

	public final void setSource(Paint2 value)
	{
		this.source = value;
	}

	public final byte[] getBytes()
	{
		return this.bytes;
	}

	public final void setBytes(byte[] value)
	{
		this.bytes = value;
	}

	public final FillableBuffer getBuffer()
	{
		return this.buffer;
	}

	public final void setBuffer(FillableBuffer value)
	{
		this.buffer = value;
	}
}
