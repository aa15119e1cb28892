/*
 * Holds a matrix record of type 16428 whose payload is a single Matrix2, with bit 13 of the flags
 * reported through isPostMultipledMatrix.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class MatrixRecord extends FlaggedRecord
{
	public MatrixRecord()
	{
		setType((short)16428);
	}

	public MatrixRecord(RecordHeader header)
	{
		super(header);
	}

	public final boolean isPostMultipledMatrix()
	{
		return isFlagSet(13);
	}

	private Matrix2 matrixData;
	public final Matrix2 getMatrixData()
	{
		return matrixData;
	}
	public final void setMatrixData(Matrix2 value)
	{
		matrixData = value;
	}


	protected final boolean isMatrixDataEqual(MatrixRecord anotherMatrix)
	{
		return ObjectHelper.objectsEqual(getMatrixData(), anotherMatrix.getMatrixData());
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

		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}

		// Only the matrix data is compared, so two records that differ in bit 13 are still equal;
		// hashCode agrees by hashing the matrix alone.
		return isMatrixDataEqual((MatrixRecord)obj);
	}

	@Override
	public int hashCode()
	{
		return getMatrixData() != null ? getMatrixData().hashCode() : 0;
	}

	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, PostMultipledMatrix: {1}, MatrixData: {2}", super.toString(),
				isPostMultipledMatrix(), getMatrixData());
	}

	@Override
	public int getSize()
	{
		// The size is the matrix's own data size; calling this before setMatrixData throws
		// NullPointerException.
		return getMatrixData().getDataSize();
	}
}
