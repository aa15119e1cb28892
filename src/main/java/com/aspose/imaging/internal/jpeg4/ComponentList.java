/*
 * Holds a fixed-size array of CoefficientBlock slots, each null until filled; getComponents
 * returns the live array rather than a copy.
 */
package com.aspose.imaging.internal.jpeg4;

public class ComponentList
{
	private CoefficientBlock[] components;
	
	public ComponentList(int count)
	{
		components = new CoefficientBlock[count];
	}

    public CoefficientBlock[] getComponents()
    {
        return components;
    }

    public void setComponents(CoefficientBlock[] components)
    {
        this.components = components;
    }
}
