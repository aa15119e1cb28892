/*
 * Tests whether a color lies within a per-channel tolerance of one target RGB color, as a
 * DitherFilter. The constructor precomputes a range for red, green and blue: the target plus or
 * minus the tolerance, clamped to 0..255. tryQuantize copies the alpha byte out and rejects the
 * color as soon as any channel falls outside its range. Alpha is never compared, palette mode is
 * off and region quantizing throws.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.MathUtils;

public class ToleranceColorMatcher extends DitherFilter
{
    private final byte red;
    private final byte redMin;
    private final byte redMax;

    private final byte green;
    private final byte greenMin;
    private final byte greenMax;

    private final byte blue;
    private final byte blueMin;
    private final byte blueMax;

    /**
     * Read as unsigned 0..255 through & 0xFF everywhere; zero means only an exact match passes.
     */
    private final byte tolerance;

    public ToleranceColorMatcher(int colorToMatch, byte tolerance, int pixelDepth, RasterImage image, boolean isAutoPallete)
    {
        super(pixelDepth, image, isAutoPallete);
        this.tolerance = tolerance;

        this.red = (byte)((colorToMatch >> 16) & 0xFF);
        this.green = (byte)((colorToMatch >> 8) & 0xFF);
        this.blue = (byte)((colorToMatch >> 0) & 0xFF);

        // Example: red 250 with tolerance 10 gives the range 240..255, with the top clamped from
        // 260.
        if ((this.tolerance & 0xFF) != 0)
        {
	        this.redMin = (byte)MathUtils.max(0, (this.red & 0xFF) - (this.tolerance & 0xFF));
	        this.redMax = (byte)MathUtils.min(0xFF, (this.red & 0xFF) + (this.tolerance & 0xFF));
	        this.greenMin = (byte)MathUtils.max(0, (this.green & 0xFF) - (this.tolerance & 0xFF));
	        this.greenMax = (byte)MathUtils.min(0xFF, (this.green & 0xFF) + (this.tolerance & 0xFF));
	        this.blueMin = (byte)MathUtils.max(0, (this.blue & 0xFF) - (this.tolerance & 0xFF));
	        this.blueMax = (byte)MathUtils.min(0xFF, (this.blue & 0xFF) + (this.tolerance & 0xFF));
        }
        else
        {
	        this.redMin = this.red;
	        this.redMax = this.red;
	        this.greenMin = this.green;
	        this.greenMax = this.green;
	        this.blueMin = this.blue;
	        this.blueMax = this.blue;
        }
    }
    
    @Override
    protected boolean isPaletteMode()
    {
        return false;
    }

    @Override
    protected void quantizeRegion(Rectangle region)
    {
        throw new NotImplementedException();
    }

    @Override
    protected final boolean tryQuantize(int color, byte[] pixel)
    {
        // Only pixel[0] is written, always with the alpha byte, whether or not the color matches.
        pixel[0] = (byte)((color >> 24) & 0xFF);

        byte r = (byte)((color >> 16) & 0xFF);
        if ((r & 0xFF) != (this.red & 0xFF))
        {
	        // With zero tolerance any difference fails, the same answer the range check gives,
	        // since min and max both equal the target.
	        if ((this.tolerance & 0xFF) == 0) return false;
	        if ((r & 0xFF) < (this.redMin & 0xFF) || (r & 0xFF) > (this.redMax & 0xFF)) return false;
        }
        
        byte g = (byte)((color >> 8) & 0xFF);
        if ((g & 0xFF) != (this.green & 0xFF))
        {
	        if ((this.tolerance & 0xFF) == 0) return false;
	        if ((g & 0xFF) < (this.greenMin & 0xFF) || (g & 0xFF) > (this.greenMax & 0xFF)) return false;
        }

        byte b = (byte)(color & 0xFF);
        if ((b & 0xFF) != (this.blue & 0xFF))
        {
	        if ((this.tolerance & 0xFF) == 0) return false;
	        if ((b & 0xFF) < (this.blueMin & 0xFF) || (b & 0xFF) > (this.blueMax & 0xFF)) return false;
        }
        
        return true;
    }
}
