/*
 * Turns public-API images into internal BaseImage bitmaps by one of three routes. The first
 * re-encodes a stream as BMP and loads the result. The second copies a raster image's full ARGB
 * pixel array in one step. The third feeds pixels through a loader that writes each delivered
 * region into the target bitmap. The two raster routes reject any image that is not a RasterImage
 * with NotSupportedException and hand the source palette to PixelCopier along with the pixels.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.encoding.EncodingHelper;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.UnpremultiplyingLoader;
import com.aspose.imaging.internal.pixels.PixelCopier;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Converts API {@link Image} to internal {@link BaseImage} class
 */
public final class ImageConverter
{
	private ImageConverter() { }

	/**
	 * Rewinds the input so loading starts at byte zero and saves the image as BMP, with the same
	 * bits per pixel and palette, into a new memory stream. It closes the loaded image, then
	 * rewinds the output so BaseImage.load reads the whole BMP.
	 */
	public static BaseImage convertStreamToBmp(MemoryStream stream)
	{
        stream.setPosition(0L);
        MemoryStream memIn = stream;
		MemoryStream memOut = new MemoryStream();
		Image mi = Image.loadStreamFromStart(memIn);
		try
		{
			if(LicenseContext.getLicenseMode() == LicenseMode.Evaluation)
			{
				Object[] args = new Object[6];
				args[0] = mi;
				args[1] = true;
				new EncodingHelper().equals(args);
			}
            BmpOptions options = new BmpOptions();
            options.setBitsPerPixel(mi.getBitsPerPixel());
            options.setPalette(mi.getPalette());
            mi.saveToStream(memOut, options, mi.getBounds());
		}
		finally {
			 mi.close();
		}
        memOut.setPosition(0L);
        return BaseImage.load(memOut);
	}
	
	/**
	 * Converts API {@link Image} to internal {@link BaseImage} class, aka {@link Bitmap}
	 * @param image the API image
	 * @return BaseImage instance, aka {@link Bitmap}
	 */
	@Deprecated
	public static BaseImage convertImageToBitmap(Image image)
	{
		if (!(image instanceof RasterImage)) 
		{ 
			// at the moment only Raster images are supported
			throw new NotSupportedException("Only raster images are supported at the moment"); 
		}
		RasterImage rasterImage = (RasterImage)image;

		// All pixels of the image bounds are read into memory at once; e.g. a 1000 by 1000 image
		// needs an array of one million ints.
		int[] pixels = rasterImage.loadArgb32Pixels(rasterImage.getBounds());
        Bitmap bitmap = new Bitmap(rasterImage.getWidth(), rasterImage.getHeight());
        // The bitmap is disposed only if copying throws; on success it passes to the caller.
        boolean cleanup = true; 
        try 
        { 
			PixelCopier.copyPixels(bitmap, pixels, rasterImage.getBounds(), rasterImage.getPalette()); 
			cleanup = false;
		}
		finally 
		{ 
            if (cleanup) {
                bitmap.dispose();
            }
        }
        return bitmap;
	}
	
	/**
	 * Converts API {@link Image} to internal {@link BaseImage} class, aka {@link Bitmap}
	 * 
	 * @see IPartialArgb32PixelLoader
	 * @param image the API image
	 * @return BaseImage instance, aka {@link Bitmap}
	 */
	@Deprecated
	public static BaseImage convertImageWithPixelLoader(Image image)
	{
		  if (!(image instanceof RasterImage)) 
	      { 
			 // at the moment only Raster images are supported
	    	  throw new NotSupportedException("Only raster images are supported at the moment"); 
	      }
		  RasterImage rasterImage = (RasterImage) image;

		  Bitmap bitmap = new Bitmap(rasterImage.getWidth(), rasterImage.getHeight());
		  
		  PaletteLoader paletteLoader = new PaletteLoader(bitmap, rasterImage.getPalette()); 
          // When the image reports premultiplied components, PaletteLoader is wrapped in
          // UnpremultiplyingLoader; otherwise it receives pixels directly.
          IPartialArgb32PixelLoader loader = rasterImage.getPremultiplyComponents() 
                  ? new UnpremultiplyingLoader(paletteLoader) 
                  : paletteLoader;
          
          PartialLoadGuard guard = PartialLoadGuard.getInstance();
          guard.acquire(rasterImage, guard.hashCode() ^ rasterImage.hashCode());
          // Each pixel block the loader receives is written into the bitmap by
          // PaletteLoader.process, so the bitmap is filled when this call returns.
          guard.loadPartialPixels(rasterImage, rasterImage.getBounds(), loader);
          return bitmap;
	}

	/**
	 * Receives pixel blocks during a partial load and copies each into the same target bitmap at
	 * the block's rectangle, using the source palette; the two point arguments are not used.
	 */
	private static class PaletteLoader implements IPartialArgb32PixelLoader
	{
		private final Bitmap target;
		private final IColorPalette palette;

        PaletteLoader(Bitmap target, IColorPalette palette)
        {
			this.target = target;
			this.palette = palette;
		}

		@Override
		public void process(Rectangle rectangle, int[] pixels, Point point, Point point1) {
			PixelCopier.copyPixels(this.target, pixels, rectangle, this.palette);
		}
	}
}
