/*
 * Pairs an int value with a ReadBlockCallback that are set separately; the class attaches no
 * meaning to either one.
 */
package com.aspose.imaging.internal.jpeg2000;

public class ValueHolder
{
    private int value;
    private ReadBlockCallback target;
    
    public int getValue()
    {
        return value;
    }
    
    public void setValue(int newValue)
    {
        value = newValue;
    }
    
    public ReadBlockCallback getTarget()
    {
        return target;
    }
    
    public void setTarget(ReadBlockCallback value)
    {
        target = value;
    }
}
