/*
 * Carries four independent byte arrays and gives them value semantics. Two blobs of the same
 * runtime class are equal when each pair of arrays matches under DrawingHelper.equalsBytes, and
 * the hash folds the four array hashes together with the multiplier 397. The setters store the
 * given array reference directly, and the reported data size does not depend on the arrays.
 */
package com.aspose.slides.internal.metafile;

public class BinaryBlob extends DataBase
{
	private byte[] primaryBytes;
	public final byte[] getPrimaryBytes()
	{
		return primaryBytes;
	}
	public final void setPrimaryBytes(byte[] value)
	{
		primaryBytes = value;
	}

	private byte[] secondaryBytes;
	public final byte[] getSecondaryBytes()
	{
		return secondaryBytes;
	}
	public final void setSecondaryBytes(byte[] value)
	{
		secondaryBytes = value;
	}

	private byte[] tertiaryBytes;
	public final byte[] getTertiaryBytes()
	{
		return tertiaryBytes;
	}
	public final void setTertiaryBytes(byte[] value)
	{
		tertiaryBytes = value;
	}

	private byte[] quaternaryBytes;
	public final byte[] getQuaternaryBytes()
	{
		return quaternaryBytes;
	}
	public final void setQuaternaryBytes(byte[] value)
	{
		quaternaryBytes = value;
	}

	protected final boolean equalsFields(BinaryBlob other)
	{
		return com.aspose.slides.internal.thumbnails.DrawingHelper.equalsBytes(getPrimaryBytes(), other.getPrimaryBytes()) && com.aspose.slides.internal.thumbnails.DrawingHelper.equalsBytes(getSecondaryBytes(), other.getSecondaryBytes()) && com.aspose.slides.internal.thumbnails.DrawingHelper.equalsBytes(getTertiaryBytes(), other.getTertiaryBytes()) && com.aspose.slides.internal.thumbnails.DrawingHelper.equalsBytes(getQuaternaryBytes(), other.getQuaternaryBytes());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Compares exact runtime types rather than using an instance check. The class is not
		// final, so a subclass instance never equals a base instance, which keeps equals
		// symmetric.
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}
		return equalsFields((BinaryBlob)obj);
	}

	@Override
	public int hashCode()
	{
		// A null array contributes 0, so a blob whose four arrays are all null hashes to 0.
		return (((((getPrimaryBytes() != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(getPrimaryBytes()).hashCode() : 0) * 397) ^ (getSecondaryBytes() != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(getSecondaryBytes()).hashCode() : 0)) * 397 ^ (getTertiaryBytes() != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(getTertiaryBytes()).hashCode() : 0)) * 397) ^ (getQuaternaryBytes() != null ? com.aspose.slides.ms.System.ArrayHolder.wrap(getQuaternaryBytes()).hashCode() : 0);
	}

	@Override
	public int getDataSize()
	{
		// Constant 1024, however many bytes the arrays hold.
		return 1024;
	}
}
