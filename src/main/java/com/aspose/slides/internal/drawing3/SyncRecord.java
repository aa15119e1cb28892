/*
 * Holds a sync handle, a flag word and a raw byte array on top of PayloadRecord. equals accepts
 * only an object of exactly the same runtime type and then compares the base state and the three
 * fields. hashCode mixes those fields into the base hash. The byte array is stored and returned by
 * reference, not copied.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.ObjectExtensions;

public class SyncRecord extends PayloadRecord
{
	private IntRectangle privateSyncHandle;
	public final IntRectangle getSyncHandle()
	{
		return privateSyncHandle;
	}
	public final void setSyncHandle(IntRectangle value)
	{
		privateSyncHandle = value;
	}
	private long privateSyncFlags;
	public final long getSyncFlags()
	{
		return privateSyncFlags;
	}
	public final void setSyncFlags(long value)
	{
		privateSyncFlags = value;
	}
	/**
	 * Because no copy is made, changing these bytes after the record is placed in a hash-based
	 * collection can change its equality and hash.
	 */
	private byte[] privateSyncData;
	public final byte[] getSyncData()
	{
		return privateSyncData;
	}
	public final void setSyncData(byte[] value)
	{
		privateSyncData = value;
	}
	public SyncRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(SyncRecord other)
	{
		// The handle is compared with ObjectExtensions.equals, the flags with ==, and the bytes
		// through DrawingHelper.equalsBytes, in that order after the base check.
		return super.isEqualTo(other) && ObjectExtensions.equals(privateSyncHandle, other.privateSyncHandle) && privateSyncFlags == other.privateSyncFlags && DrawingHelper.equalsBytes(privateSyncData, other.privateSyncData);
	}
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return isEqualTo((SyncRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (privateSyncHandle != null  ? privateSyncHandle.hashCode() : 0);
		hashCode = hashCode * 397 ^ (int)privateSyncFlags;
		// A null array adds 0; otherwise the hash comes from the array wrapped by
		// ArrayExtensions.wrap.
		hashCode = hashCode * 397 ^ (privateSyncData != null  ? ArrayExtensions.wrap(privateSyncData).hashCode() : 0);
		return (int)hashCode;
	}
}
