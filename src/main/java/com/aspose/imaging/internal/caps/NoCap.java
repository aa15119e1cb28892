/*
 * Cap that leaves the path and its outlines unchanged; every call does nothing.
 */
package com.aspose.imaging.internal.caps;

public class NoCap implements Cap
{
    @Override
    public void computePoints()
    {
    }

    @Override
    public void drawCapEnds()
    {
    }

    @Override
    public void drawCap()
    {
    }
}
