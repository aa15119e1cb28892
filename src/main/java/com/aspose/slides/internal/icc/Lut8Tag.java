/*
 * Reads an 8-bit lookup-table tag in stream order: header, channel counts, grid points, a 3x3
 * fixed-point matrix, input curves, CLUT values and output curves. Subclasses change entry counts,
 * table element width, CLUT kind and the expected signature through the protected hooks. setBounds
 * then adjusts the stored matrix and curve slots according to the tag it is bound to, before
 * delegating to the base class.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.od.TypeChecks;

class Lut8Tag extends ColorTransformBase
{

	private byte gridSize;
	private float[] matrix;
		
	@Override
	public void read(TagReader r)
	{
		signature = TypeChecks.toInt(r.readUInt32(), 10);
		// Checked before any other field is read, so a tag of the wrong type fails fast;
		// subclasses expect their own signature.
		checkSignature();		
		headerReserved = r.readUInt32();
		primaryCount = r.readByte();
		secondaryCount = r.readByte();
		
		byte gridPoints = r.readByte();
		gridSize = r.readByte();
		
		matrix = r.readFixedArray(9);
		// Both counts are requested even though this class returns 256 without consuming data;
		// CurvTag reads each from the stream.
		int inputEntries = getEntryCount(r);
		int outputEntries = getEntryCount(r);
				
		// Curves stored before the CLUT go to the link slots, and those after it go to the input
		// slots.
		readCurves(getLinkSlots(), r, inputEntries);
		getClut(gridPoints, getCurveKind()).readClutValues(r);
		readCurves(getInputSlots(), r, outputEntries);
	}
	
	@Override
	protected void checkSignature()
	{
		if (signature != 1835430961)
		{
			throw new ColorTransformException();
		}
	}
	
	private void readCurves(ToneCurve[] curves, TagReader r, int count)
	{
		for(byte i = 0; TypeChecks.toInt(i, 6) < curves.length; i++)
		{
			curves[TypeChecks.toInt(i, 6)] = (ToneCurve)ByteBuffer2.create(1668641398);
			// Curves are filled directly from raw table values through setParams instead of being
			// parsed with read().
			curves[TypeChecks.toInt(i, 6)].setParams(readFloatTable(r, count));
		}
	}

	@Override
	public void setBounds(int tag, int offset)
	{
		if (tag != 1482250784)
		{
			matrix[8 - 0] = (float)(1.5258789E-05);
			matrix[8 - 4] = matrix[8 - 0];
			matrix[8 - 8] = matrix[8 - 4];
			matrix[8 - 5] = 0;
			matrix[8 - 6] = 0;
			matrix[8 - 7] = 0;
			matrix[8 - 1] = 0;
			matrix[8 - 2] = 0;
			matrix[8 - 3] = 0;
		}
		else if (outputSlots == null && peekMatrix() == null)
		{			
			outputSlots = linkSlots;
			linkSlots = null;
			getMatrix(matrix);
		}
		
		super.setBounds(tag, offset);
	}
	
	protected int getEntryCount(TagReader r)
	{
		return 256;
	}
	
	protected float[] readFloatTable(TagReader r, int count)
	{
		return r.readUInt8Table(TypeChecks.toInt(count, 8));
	}
	
	protected byte getCurveKind()
	{
		return 1;
	}
}
