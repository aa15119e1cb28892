/*
 * Converts between three device channels and XYZ using three tone curves and a 3x3 matrix built
 * from three XYZ tags of the profile. prepareMatrix must run first: it requires an XYZ PCS, writes
 * each tag's XYZ into one matrix column, loads the curves and, in the non-inverse direction,
 * inverts the matrix. With isInverse() true, applyCurve curves each channel and then multiplies by
 * the matrix. Otherwise it decodes XYZ, multiplies by the inverted matrix, clamps and curves.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.od.TypeChecks;

class MatrixCurveTransform extends ColorTransform
{
	/**
	 * Row-major 3x3; e.g. indexes 0, 3 and 6 form the first column, filled from the first tag.
	 */
	private float[] matrix = new float[9];
	private ToneCurve[] curves = new ToneCurve[3];
	
	@Override
	public void prepareMatrix()
	{
		if (getProfile().getHeader().pcsSignature != 1482250784)
		{
			throw new ProfileException();
		}
		super.prepareMatrix();		
		
		setMatrixColumns(1918392666, (byte)(0), (byte)(3), (byte)(6));
		setMatrixColumns(1733843290, (byte)(1), (byte)(4), (byte)(7));
		setMatrixColumns(1649957210, (byte)(2), (byte)(5), (byte)(8));
		
		if (isInverse())
		{			
			curves[0] = getCurve(1918128707);
			curves[1] = getCurve(1733579331);
			curves[2] = getCurve(1649693251);
		}		
		else
		{			
			curves[0] = getCurveAsTable(1918128707);
			curves[1] = getCurveAsTable(1733579331);
			curves[2] = getCurveAsTable(1649693251);			
		
			// A singular matrix fails preparation with an exception instead of producing invalid
			// pixels.
			if (!IccHelper.invertMatrix3x3(matrix))
			{
				throw new ColorTransformException();
			}
		}

		curves[0].prepare();
		curves[1].prepare();
		curves[2].prepare();
	}
	
	private void setMatrixColumns(int tag, byte index1, byte index2, byte index3)
	{
		// The tag is cast to XyzTag, and a missing tag raises InvalidTagException.
		XyzTag xyz = (XyzTag) getProfile().getTag(tag);
		if (xyz == null)
		{
			throw new InvalidTagException();
		}
		
		matrix[TypeChecks.toInt(index1, 6)] = xyz.getXyz().x;
		matrix[TypeChecks.toInt(index2, 6)] = xyz.getXyz().y;
		matrix[TypeChecks.toInt(index3, 6)] = xyz.getXyz().z;
	}
	
	@Override
	public void applyCurve(float[] pixel)
	{
		applyIfNotInverted(pixel);		
		if (isInverse())
		{
			float r = curves[0].evaluate(pixel[0]);
			float g = curves[1].evaluate(pixel[1]);
			float b = curves[2].evaluate(pixel[2]);
			
			// Example: with an identity matrix and a curve output of 1.0, the stored value is
			// about 0.5000076.
			pixel[0] = ColorConversions.toUnitEncoding(matrix[0] * r + matrix[1] * g + matrix[2] * b);
			pixel[1] = ColorConversions.toUnitEncoding(matrix[3] * r + matrix[4] * g + matrix[5] * b);
			pixel[2] = ColorConversions.toUnitEncoding(matrix[6] * r + matrix[7] * g + matrix[8] * b);
		}
		else
		{
			float x = ColorConversions.fromUnitEncoding(pixel[0]);
			float y = ColorConversions.fromUnitEncoding(pixel[1]);
			float z = ColorConversions.fromUnitEncoding(pixel[2]);
			
			// Each matrix row result is clamped to the unit range before its curve is evaluated.
			pixel[0] = curves[0].evaluate(IccHelper.clampUnit(matrix[0] * x + matrix[1] * y + matrix[2] * z));
			pixel[1] = curves[1].evaluate(IccHelper.clampUnit(matrix[3] * x + matrix[4] * y + matrix[5] * z));
			pixel[2] = curves[2].evaluate(IccHelper.clampUnit(matrix[6] * x + matrix[7] * y + matrix[8] * z));
		}
		applyIfInverted(pixel); 
	}
}
