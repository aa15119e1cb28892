/*
 * Holds one entry of the renderer's state stack: GraphicsState data plus a page scale and a page
 * unit, with a Matrix2 as its stroke state. setTransform turns a unit code, an offset and a scale
 * into a matrix and stores it as that stroke state. duplicateState makes a separate copy through
 * createCopy and copyTo.
 */
package com.aspose.imaging.internal.emfplus.state;

import com.aspose.imaging.Point;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;

// Internal Page State data holder (for state stack)
public final class PageState extends GraphicsState
{ 
	/**
	 * Set to 1 by resetFields.
	 */
	private float pageScale;
	/**
	 * Unit code, 2 after resetFields; setPageUnit rejects 0.
	 */
	private int pageUnit;
	
	public PageState(GraphicsState.AsyncActionDelegate asyncIndicator)
	{
		super(asyncIndicator);
		resetFields();
	}
	
	public byte getFillState()	
	{
		throw new NotImplementedException();
	}
	
	public void setStyle(byte b)
	{
		throw new NotImplementedException();
	}
	
	public byte notifyChange()
	{
		throw new NotImplementedException();
	}
	
	public void setMode(byte b)
	{
		throw new NotImplementedException();	
	}
	
	public float getWidth()	
	{
		throw new NotImplementedException();
	}
	
	public float getHeight()
	{
		throw new NotImplementedException();
	}
	
	public byte getAlignment()
	{
		throw new NotImplementedException();
	}
	
	public void setAlignment(byte b)
	{
		throw new NotImplementedException();
	}
	
	public float getPageScale()
	{
		return pageScale;
	}
	
	public void setPageScale(float pageScale)
	{
		this.pageScale = pageScale;
	}
	
	public int getPageUnit()
	{
		return pageUnit;
	}
	
	/**
	 * Only 0 is refused; any other code is stored unchecked.
	 */
	public void setPageUnit(int pageUnit)
	{
		if (pageUnit == 0)
		{
			throw new ArgumentOutOfRangeException("PageUnit is set to World, which is not a physical unit.");
		}
		this.pageUnit = pageUnit;
	}
	
	public byte getQuality()
	{
		throw new NotImplementedException();
	}
	
	public void setQuality(byte b)
	{
		throw new NotImplementedException();
	}
	
	public Point getOffset()
	{
		throw new NotImplementedException();
	}
	
	public void setOffset(Point point)
	{
		throw new NotImplementedException();
	}
	
	public byte getSmoothing()
	{
		throw new NotImplementedException();
	}
	
	public void setSmoothing(byte b)
	{
		throw new NotImplementedException();
	}
	
	public boolean isEnabled()
	{
		throw new NotImplementedException();
	}
	
	public void setEnabled(boolean b)
	{
		throw new NotImplementedException();
	}
	
	public short getLevel()
	{
		throw new NotImplementedException();
	}
	
	public void setLevel(short b)
	{
		throw new NotImplementedException();
	}
	
	public byte getDepth()
	{
		throw new NotImplementedException();
	}
	
	public void setDepth(byte b)
	{				
		throw new NotImplementedException();
	}
	
	public RectangleF getBounds()
	{
		throw new NotImplementedException();
	}
	
	/**
	 * Replaces the stored matrix outright instead of combining it with the previous one.
	 */
	public void setTransform(int unit, float offsetX, float offsetY, float scaleX, float scaleY)
	{
		setStrokeState(createUnitMatrix(unit, offsetX, offsetY, scaleX, scaleY));
	}

	/**
	 * createCopy already carries over the page fields through the copy constructor; copyTo is then
	 * called on the new state.
	 */
	public PageState duplicateState()
	{
		final PageState newState = (PageState)createCopy();
		copyTo(newState);
		return newState;
	}

	/**
	 * Called from the public constructor, so every new state starts at scale 1 and unit 2 once the
	 * base fields are reset.
	 */
	@Override
	protected void resetFields()
	{
		super.resetFields();
		
		pageScale = 1f;
		pageUnit = 2;
	}

	@Override
	protected Matrix2 createStrokeState()
	{
		return new Matrix2();
	}
	
	/**
	 * Unit 0 throws, 1 and 2 give 1, 3 to 6 give fixed factors, and any other code falls back to
	 * 1.
	 */
	private static float getUnitFactor(int unit)
	{
		float coeff = 1f;
		switch (unit)
		{
			case 0:
				throw new ArgumentOutOfRangeException();
			case 1:
			case 2:
				coeff = 1f;
				break;
			case 3:
				coeff = 0.35277778F;
				break;
			case 4:
				coeff = 25.4f;
				break;
			case 5:
				coeff = 0.08466667F;
				break;
			case 6:
				coeff = (float)UnitConverter.fromMillimeters(1.0);
				break;
		}
		return coeff;
	}
	
	/**
	 * Translation is applied first, then the unit factor, then the scale, so the two scales
	 * multiply: unit 4 with scaleX 2 gives 50.8 on x.
	 */
	private static Matrix2 createUnitMatrix(int unit, float offsetX, float offsetY, float scaleX, float scaleY)
	{
		final float coeff = getUnitFactor(unit);
		
		final Matrix2 matrix = new Matrix2();
		matrix.translate(offsetX, offsetY);
		matrix.scale(coeff, coeff);
		matrix.scale(scaleX, scaleY);
		return matrix;
	}

	/**
	 * Used by duplicateState so that the copy is a PageState with the page fields carried over.
	 */
	protected Object createCopy()
	{
		return new PageState(this);
	}

	/**
	 * Copies page scale and unit; the base part is handed to the GraphicsState copy constructor.
	 */
	protected PageState(PageState source)
	{
		super(source);
		pageScale = source.pageScale;
		pageUnit = source.pageUnit;
	}
}
