package com.aspose.slides.internal.imports;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;

/** 
 Defines size of image.
*/
public class ImageSize
{
    public ImageSize(int width, int height, double wMpt, double hMpt, float wDpi)
    {
        setPixelSize(width, height);
        setMptSize(wMpt, hMpt);
        // Milli-points per pixel at the given dpi: 72000 / 96 = 750, so a 100 px width scales to
        // 75000 mpt.
        mptPerPixel = TypeChecks.castToInt(72000.0f / wDpi, 13);
    }
    
    /** 
     Sets pixel size.
    
     @param width width in pixels.
     @param height height in pixels.
    */
    public final void setPixelSize(int width, int height)
    {
        pixelWidth = width;
        pixelHeight = height;
    }
    
    /** 
     Sets resolution.
    
     @param width horizontal resolution in dpi.
     @param height vertical resolution in dpi.
    */
    public final void setMptSize(double width, double height)
    {
        widthMpt = width;
        heightMpt = height;
    }
    
    /** 
     Pixel offset of the image.
    */
    public final int getPixelOffset()
    {
        return pixelOffset;
    }
    private int pixelOffset;
    
    /** 
     Gets image width in pixels.
    */
    public final int getPixelWidth()
    {
        return pixelWidth;
    }
    private int pixelWidth;
    
    /** 
     Gets image height in pixels.
    */
    public final int getPixelHeight()
    {
        return pixelHeight;
    }
    private int pixelHeight;
    
    /** 
     Gets image width in mpt.
    */
    public final int getScaledWidth()
    {
        // Uses int arithmetic, so very large pixel sizes multiplied by mptPerPixel can overflow.
        return pixelWidth * mptPerPixel;
    }
    
    /** 
     Gets image height in mpt.
    */
    public final int getScaledHeight()
    {
        return pixelHeight * mptPerPixel;
    }
    
    /** 
     Gets horizontal resolution in dpi.
    */
    public final double getWidthMpt()
    {
        return widthMpt;
    }
    private double widthMpt;
    
    /** 
     Gets vertical resolution in dpi.
    */
    public final double getHeightMpt()
    {
        return heightMpt;
    }
    private double heightMpt;
    
    private int mptPerPixel;
    
    @Override
    public String toString()
    {
        StringAccumulator sa = new StringAccumulator();
        sa.append("Size: ");
        sa.append(getScaledWidth()).append('x').append(getScaledHeight()).append(" mpt");
        sa.append(" (");
        sa.append(getPixelWidth()).append('x').append(getPixelHeight()).append(" px");
        // Appends the values passed as wMpt and hMpt, labelled as dpi.
        sa.append(" at ").append(getWidthMpt()).append('x').append(getHeightMpt());
        sa.append(" dpi");
        sa.append(")");
        return sa.toString();
    }
}
