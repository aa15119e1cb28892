/*
 * Holds an image handle, a flag word and an array of PointL on top of ArrayRecordBase. It defines
 * equality and hashing that extend the base record's. equals accepts only an object of exactly the
 * same runtime type before calling isEqualTo, and hashCode mixes the same three fields into the
 * base hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.structures.PointL;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.ObjectExtensions;

public class ImageListRecord extends ArrayRecordBase
{
	private IntRectangle privateImageHandle;
	public final IntRectangle getImageHandle()
	{
		return privateImageHandle;
	}
	public final void setImageHandle(IntRectangle value)
	{
		privateImageHandle = value;
	}
	private long privateImageFlags;
	public final long getImageFlags()
	{
		return privateImageFlags;
	}
	public final void setImageFlags(long value)
	{
		privateImageFlags = value;
	}
	/**
	 * The array reference is kept as given, so edits to its elements after a setter call show up
	 * in equality and hashing.
	 */
	private PointL[] privateImageList;
	public final PointL[] getImageList()
	{
		return privateImageList;
	}
	public final void setImageList(PointL[] value)
	{
		privateImageList = value;
	}
	public ImageListRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(ImageListRecord other)
	{
		// The base check runs first; the handle is compared with ObjectExtensions.equals, the
		// flags with ==, and the point list through DrawingHelper.equalsObjects.
		return super.isEqualTo(other) && ObjectExtensions.equals(privateImageHandle, other.privateImageHandle) && privateImageFlags == other.privateImageFlags && DrawingHelper.equalsObjects(privateImageList, other.privateImageList);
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
		return isEqualTo((ImageListRecord)obj);
	}
	/**
	 * Starts from the base hash and applies hash*397 ^ field per field. For example, a base hash
	 * of 0, a null handle and flags of 3 give 0, then 0*397^3 = 3. A null list then adds 0, giving
	 * 3*397 = 1191.
	 */
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (privateImageHandle != null  ? privateImageHandle.hashCode() : 0);
		hashCode = hashCode * 397 ^ (int)privateImageFlags;
		hashCode = hashCode * 397 ^ (privateImageList != null  ? ArrayExtensions.wrap(privateImageList).hashCode() : 0);
		return (int)hashCode;
	}
}
