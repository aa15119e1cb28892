package com.aspose.imaging.internal.jpeg2000;

/**
 * Describes sample steps for each of image component.
 */
public class ComponentSteps
{
	private SampleSteps[] steps;

	/** 
	 List of sample steps for every component.
	*/
public SampleSteps[] getSteps()
{
return steps;
}
	/** 
	 List of sample steps for every component.
	*/
public void setSteps(SampleSteps[] value)
{
this.steps = value;
}

	/**
	 * count is kept apart from steps. Nothing here keeps it equal to the array length, so set both
	 * together.
	 */
	private short count;

	/** 
	 Count of component.
	*/
public short getCount()
{
return count;
}
	/** 
	 Count of component.
	*/
public void setCount(short value)
{
this.count = value;
}

}
