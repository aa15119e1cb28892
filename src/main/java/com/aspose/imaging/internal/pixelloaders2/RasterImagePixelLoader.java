package com.aspose.imaging.internal.pixelloaders2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;

/**
 * Pixel loader for RasterImage.
 */
public class RasterImagePixelLoader implements IPartialArgb32PixelLoader
{
	private final RasterImage rasterImage;
	
	/**
	 * The image is dereferenced on every process call, so a null image fails there rather than
	 * here.
	 */
	public RasterImagePixelLoader(RasterImage rasterImage)  
	{
		this.rasterImage = rasterImage;
	}	

	/**
     * Processes loaded pixels data.
     * 
     * @param rectangle The rectangle.
     * @param pixels An array of pixels
     * @param originalRectangleSize The start point.
     * @param resultingRectangleSize The end point.
	*/
	@Override
	public final void process(Rectangle rectangle, int[] pixels, Point originalRectangleSize, Point resultingRectangleSize) {
    	// Each loaded block is written straight back into the wrapped image at the same rectangle;
    	// both size points are ignored.
    	rasterImage.saveArgb32Pixels(rectangle, pixels);
	}
}
