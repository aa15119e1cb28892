package com.aspose.imaging.internal.jpeg2000;

/**
 * The sample steping between cells.
 */
public class SampleSteps
{
	/**
	 * dx, dy and dz are signed shorts. A step above 32767 cannot be stored and wraps negative.
	 */
	private short dx;

	/** 
	 Gets steping between samples on X direction
	*/
public short getDx()
{
return dx;
}
	/** 
	 Sets steping between samples on X direction
	*/
public void setDx(short value)
{
this.dx = value;
}

	private short dy;

	/** 
	 Gets steping between samples on Y direction
	*/
public short getDy()
{
return dy;
}
	/** 
	 Sets steping between samples on Y direction
	*/
public void setDy(short value)
{
this.dy = value;
}

	private short dz;

	/** 
	 Gets steping between samples on Z direction
	*/
public short getDz()
{
return dz;
}
	/** 
	 Sets steping between samples on Z direction
	*/
public void setDz(short value)
{
this.dz = value;
}

}
