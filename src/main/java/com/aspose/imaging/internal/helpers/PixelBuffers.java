/*
 * Allocates an int pixel array for a rectangle, shrinking the requested size until it fits under
 * an optional pixel cap and the allocation succeeds. maxPixelCount is static state shared by every
 * caller. The returned PixelBlock keeps the original location with a possibly smaller size, so
 * callers must read its bounds.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.ToolMethod;

public final class PixelBuffers
{
    public static final String toolGuid = "0e8177d3-a541-4151-bf7e-568473b1cc76";
    /**
     * A value of 0 or less disables the cap.
     */
    private static int maxPixelCount = 0;

	@ToolMethod(guid = toolGuid)
    public static int getMaxPixelCount()
    {
        return maxPixelCount;
    }
    
	@ToolMethod(guid = toolGuid)
    public static void setMaxPixelCount(Integer value)
    {
        // The Integer is unboxed, so passing null throws NullPointerException.
        PixelBuffers.maxPixelCount = value;
    }
    
    @Deprecated
    public static PixelBlock allocateBuffer(Rectangle bounds) 
    {   
        int[] result = null;
        int div = 2;
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        
        // Shrink the requested block until the allocation succeeds
        while (result == null)
        {
            try
            {
                // The product is computed as a long so very large bounds do not overflow.
                final long cap = (long) width * height;
                // Going over the cap or over the int array limit is handled exactly like a failed
                // allocation.
                if ((maxPixelCount > 0 && cap > maxPixelCount) || cap > Integer.MAX_VALUE)
                {
                	throw new OutOfMemoryError();
                }
                result = new int[(int) cap];
            }
            catch (OutOfMemoryError e)
            {
                // Height shrinks first by growing divisors: 1000 becomes 500 (div 2), 125 (div 4),
                // 15 (div 8), then 0, which is clamped to 1 with div reset, so width is then
                // divided by 2, 4, 8 and so on.
                if (height > 1)
                {
                    height = height / div;
                    if (height <= 1) // Restart dividing for the width
                    {
                        height = 1;
                        div = 1;
                    }
                }
                else 
                {
                    // no progress possible
                    if (width <= 1)
                    {
                        // With both sides at 1 nothing can shrink further, so the error is
                        // rethrown.
                        throw e;
                    }
                    width = width / div;
                    if (width < 1)
                    {
                        width = 1;
                    }
                }
                div <<= 1;
            }
        }
        
        return new PixelBlock(new Rectangle(bounds.getLocation(), new Size(width, height)), result);
    }
    
    private PixelBuffers()
    {
    }
}
