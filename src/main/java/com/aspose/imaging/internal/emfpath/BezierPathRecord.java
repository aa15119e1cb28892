/*
 * Selects non-float point encoding for the shared Bezier path read, size and write logic.
 */
package com.aspose.imaging.internal.emfpath;

public final class BezierPathRecord extends AbstractBezierPathRecord
{
    @Override
    protected boolean usesFloatPoints()
    {
        return false;
    }

    @Override
    public int getType() 
    {
        return 96;
    }    
}
