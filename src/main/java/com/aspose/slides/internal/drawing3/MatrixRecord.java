/*
 * Wraps a single TextMetrics value exposed as Matrix on top of BaseRecord. Equality and hashing
 * are built from the base state plus that value. equals accepts only an object of exactly the same
 * runtime type.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.TextMetrics;
import com.aspose.slides.ms.System.ObjectExtensions;

public class MatrixRecord extends BaseRecord
{
	private TextMetrics privateMatrix;
	public final TextMetrics getMatrix()
	{
		return privateMatrix;
	}
	public final void setMatrix(TextMetrics value)
	{
		privateMatrix = value;
	}
	public MatrixRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(MatrixRecord other)
	{
		return super.isEqualTo(other) && ObjectExtensions.equals(privateMatrix, other.privateMatrix);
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
		return isEqualTo((MatrixRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// A null matrix adds 0, so the result is just the base hash times 397; a base hash of 5
		// gives 1985.
		hashCode = hashCode * 397 ^ (privateMatrix != null  ? privateMatrix.hashCode() : 0);
		return (int)hashCode;
	}
}
