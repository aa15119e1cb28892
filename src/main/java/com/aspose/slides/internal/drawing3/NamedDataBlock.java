/*
 * Keeps a byte buffer split at a length mark. Setting the source decodes the first length bytes
 * with the default encoding and copies the next capacity bytes into a separate payload array.
 * setSource reads length and capacity, so those must be set before it, and later changes to them
 * do not refresh text or payload. Equality and hashing cover the base fields, the counters, the
 * source and both derived values.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class NamedDataBlock extends BaseRecord
{
	public final long getStart()
	{
		return start;
	}

	private long start;
	public final void setStart(long value)
	{
		start = value;
	}

	public final long getLength()
	{
		return length;
	}

	private long length;
	public final void setLength(long value)
	{
		length = value;
	}

	public final long getCapacity()
	{
		return capacity;
	}

	private long capacity;
	public final void setCapacity(long value)
	{
		capacity = value;
	}

	public final byte[] getSource()
	{
		return source;
	}

	private byte[] source;
	/**
	 * Example: length 10 and capacity 2 decode bytes 0 to 9 and copy bytes 10 and 11 into a 2-byte
	 * payload, so source needs at least length plus capacity bytes.
	 */
	public final void setSource(byte[] value)
	{
		source = value;
		// Decoding starts at index 0 regardless of the start field.
		text = Encoding.getDefault().getString(source, 0, (int)getLength());
		byte[] data = new byte[(int)getCapacity()];
		BlockCopyHelper.copy(ArrayHolder.wrap(source), (int)getLength(), ArrayHolder.wrap(data), 0, (int)getCapacity());
		payload = data;
	}

	private String text;

	/**
	 * This field stays null until setSource runs; hashCode turns null into 0.
	 */
	private byte[] payload;

	public NamedDataBlock(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsNamedDataBlock(NamedDataBlock other)
	{
		// The derived text and payload are compared as well as the source they come from, so the
		// same source split at different marks gives unequal records.
		return super.fieldsEqual(other) && this.start == other.start && this.length == other.length && this.capacity == other.capacity && DrawingHelper.equalsBytes(this.source, other.source) && StringUtil.equals(this.text, other.text) && DrawingHelper.equalsBytes(this.payload, other.payload);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ (int)start;
		hashCode = (hashCode * 397) ^ (int)length;
		hashCode = (hashCode * 397) ^ (int)capacity;
		hashCode = (hashCode * 397) ^ ((source != null) ? ArrayHolder.wrap(source).hashCode() : 0);
		hashCode = (hashCode * 397) ^ ((text != null) ? text.hashCode() : 0);
		hashCode = (hashCode * 397) ^ ((payload != null) ? ArrayHolder.wrap(payload).hashCode() : 0);
		return hashCode;
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsNamedDataBlock((NamedDataBlock)obj);
	}
}
