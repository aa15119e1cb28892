package com.aspose.imaging.internal.jpeg2000;

/**
 * Defines image component header
 */
public class ComponentHeader
{
	private int width;

	/** 
	 Width of the component.
	*/
public int getWidth()
{
return width;
}
	/** 
	 Width of the component.
	*/
public void setWidth(int value)
{
this.width = value;
}

	private int height;

	/** 
	 Height of the component.
	*/
public int getHeight()
{
return height;
}
	/** 
	 Height of the component.
	*/
public void setHeight(int value)
{
this.height = value;
}

	private int depth;

	/** 
	 Bit depth of the component.
	*/
public int getDepth()
{
return depth;
}
	/** 
	 Bit depth of the component.
	*/
public void setDepth(int value)
{
this.depth = value;
}

	/**
	 * The array is stored and returned as the same reference. Changes made through the caller's
	 * array or the returned one are visible on both sides.
	 */
	private byte[] data;

	/** 
	 The component image data stream without any headers
	*/
public byte[] getData()
{
return data;
}
	/** 
	 The component image data stream without any headers
	*/
public void setData(byte[] value)
{
this.data = value;
}
}
