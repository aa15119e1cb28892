/*
 * Paints through another PaintContext but keeps only the pixels whose device coordinates fall
 * inside a ShapePath, leaving the rest at the raster's zero initial values. getRaster reuses one
 * output raster across calls and fetches each inside pixel from baseContext one at a time. dispose
 * releases both rasters and disposes baseContext.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.graphics2.ShapePath;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class TexturePaintContext implements PaintContext 
{
    private final ShapePath shape;
    private final PaintContext baseContext;
    /**
     * Data-element buffer reused between the 1×1 reads and the writes.
     */
    private Object tmp;
    private WritableRaster raster;
    /**
     * Never written, so copying it over raster resets the cached raster to zeros.
     */
    private WritableRaster tempRaster;
    
    TexturePaintContext(ShapePath shape, PaintContext baseContext)
    {
        this.shape = shape;
        this.baseContext = baseContext;
    }
    
    @Override
    public void dispose() 
    {
        baseContext.dispose();
        tmp = null;
        raster = null;
        tempRaster = null;
    }
    
    @Override
    public ColorModel getColorModel() 
    {
        return baseContext.getColorModel();
    }
    
    @Override
    public Raster getRaster(int x, int y, int w, int h)  
    {
        // create a new raster when the cached one is too small, otherwise clear it
        if (raster == null 
            || raster.getWidth() < w 
            || raster.getHeight() < h) 
        {
            // After reuse the returned raster can be larger than w×h; pixels are placed from its
            // top-left corner.
            raster = getColorModel().createCompatibleWritableRaster(w, h);
            tempRaster = getColorModel().createCompatibleWritableRaster(w, h);
        } 
        else
        {
            raster.setRect(tempRaster);
        }
        int xp, yp;
        // copy only the pixels inside the shape
        for (int yi = y; yi < y + h; yi++) 
        {
            for (int xi = x; xi < x + w; xi++) 
            {
                // Points are tested in device space, from x to x + w and from y to y + h.
                if (shape.contains(xi, yi)) {
                    xp = xi - x;
                    yp = yi - y;
                    // fill temp dataElement
                    tmp = baseContext.getRaster(xi, yi, 1, 1).
                            getDataElements(0, 0, 1, 1, tmp);
                    // set pixel to raster
                    raster.setDataElements(xp, yp, 1, 1, tmp);
                }
            }
        }
        return raster;
    }
}
