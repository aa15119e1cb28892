/*
 * Holds a text record on BaseRecord2: an offset, a LayoutKey header, left and top positions stored
 * as longs, and a raw byte buffer. The setters keep the references they are given. equals compares
 * the base state and then every field. hashCode mixes the same fields in the same order, using the
 * 397 multiply-and-xor pattern.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing4.LayoutKey;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class EmfPlusTextRecord extends BaseRecord2
{
	private long offset;
	private LayoutKey header;
	private long left;
	private long top;
	private byte[] bytes;
	
	public EmfPlusTextRecord(RecordContext context)
	{
		super(context);
	}
	
	public final long getOffset()
	{
		return offset;
	}
	
	public final void setOffset(long value)
	{
		offset = value;
	}
	
	public final LayoutKey getHeader()
	{
		return header;
	}
	
	public final void setHeader(LayoutKey value)
	{
		header = value;
	}
	
	public final long getLeft()
	{
		return left;
	}
	
	public final void setLeft(long value)
	{
		left = value;
	}
	
	public final long getTop()
	{
		return top;
	}
	
	public final void setTop(long value)
	{
		top = value;
	}
	
	public final byte[] getBytes()
	{
		return bytes;
	}
	
	public final void setBytes(byte[] value)
	{
		bytes = value;
	}
	
	protected final boolean equalsImpl(EmfPlusTextRecord other)
	{
		// Compares the numeric fields directly, the header through ObjectHelper.equals and the
		// byte buffers with equalsBytes; the chain short-circuits at the first difference.
		return super.equalsBase(other) && offset == other.offset && ObjectHelper.equals(header, other.header) && left == other.left && top == other.top && (DrawingHelper.equalsBytes(bytes, other.bytes));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Checks for the exact runtime class, so a subclass never matches.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusTextRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		// Casts each long field to int, keeping its low 32 bits, so values that differ only in the
		// upper half hash the same but still compare unequal.
		hash = (hash * 397) ^ ((int) offset);
		hash = (hash * 397) ^ ((header != null ? header.hashCode() : 0));
		hash = (hash * 397) ^ ((int) left);
		hash = (hash * 397) ^ ((int) top);
		// A null byte buffer contributes 0; otherwise the wrapped array's hash is mixed in last.
		hash = (hash * 397) ^ (bytes != null ? ArrayHolder.wrap(bytes).hashCode() : 0);
		return hash;
	}
	
	public final Object resolve(ExecutionContext context)
	{
		throw new NotImplementedException();
	}
}
