/*
 * Pairs a rectangle with a pixel array: the bounds are copied in with CloneTo, and the array
 * reference is kept as given.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;

public class PixelBlock
{
    private final Rectangle bounds = new Rectangle();
    private final int[] pixels;
    
    public PixelBlock(Rectangle bounds, int[] pixels)
    {
        bounds.CloneTo(this.bounds);
        this.pixels = pixels;
    }
    
    public Rectangle getBounds()
    {
        return bounds;
    }
    
    public int[] getPixels()
    {
        return pixels;
    }
}
