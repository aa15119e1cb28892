package com.aspose.imaging.fileformats.cmx;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.imageoptions.CmxRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.exporters.CmxVectorRasterizer;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents one page of CMX image in vector format.
 */
public class CmxImagePage extends VectorImage implements ICmxImage
{
	/**
	 * One page of the parsed document; all size data comes from it.
	 */
	private final CmxPage page;
	
	/**
	 * Gets structured storage.
	 *
	 * @return Structured storage.
	 */
	@Override
    public final CmxPage getCmxPage() 
	{ 
		return this.page; 
	}
	
	/**
	 * Initializes a new instance of the CmxImagePage class.
	 *
	 * @param page              The page.
	 */
	public CmxImagePage(CmxPage page)
	{
		this.page = page;
	}
	
	/**
	 * Gets an enum value that identifies the current instance to be in the CMX format.
	 *
	 * @return A IFileFormats enum value that represents the CMX graphics format.
	 */
    @Override 
	public long getFileFormat()
	{
		return 1048576L;
	}

    /**
	 * Gets pixel data format of the CmxImagePage.
	 *
	 * @return Not valid since vector image does not support raster operations.
	 */
    @Override
	public int getBitsPerPixel()
	{
		throw new NotSupportedException();
	}

    /**
	 * Gets a value indicating whether this object is cached.
	 *
	 * @return true if this object is cached; otherwise, false.
	 */
	@Override
    public boolean isCached()
	{
		// Always reports cached, because its data lives in the parent image's already parsed
		// document.
		return true;
	}
	
	/**
	 * Returns the width of this page
	 * 
	 * @return Image width
	 */
    @Override
	public float getWidthF()
	{
		return this.page.getWidth();
	}
	
	/**
	 * Returns the height of this page
	 * 
	 * @return Image height
	 */
    @Override
	public float getHeightF()
	{
		return this.page.getHeight();
	}

    /**
	 * Creates the data buffer.
	 *
	 * @param options The vector rasterization options.
	 * @param pageIndex Index of page to rasterize.
	 * @param bounds The target bounds.
	 * @return The data.
	 */
    @Override
	public PageSegment createDataBuffer(ImageOptionsBase options, int pageIndex, Rectangle bounds)
	{
		// Rasterization options nested in the save options take precedence. The options object
		// itself is used only when no nested CMX options are present.
		CmxRasterizationOptions rasterizationOptions = ValueConverter.tryCast(options.getVectorRasterizationOptions(), 
		   CmxRasterizationOptions.class);
		if (rasterizationOptions == null)
		{
			rasterizationOptions = ValueConverter.tryCast(options, CmxRasterizationOptions.class);
			if (rasterizationOptions == null)
			{
				throw new ArgumentException("options is not CmxRasterizationOptions");
			}
		}

		
			// The rasterizer is closed even when rasterizing throws, so its resources do not
			// outlive the call.
			CmxVectorRasterizer rasterizer = new CmxVectorRasterizer(this, pageIndex);
			try{
				return rasterizer.rasterize(rasterizationOptions, bounds);
			}finally{
				rasterizer.close();
			}
	}

    /**
	 * Attempts to cache all serialized data
	 */
    @Override
	public void cacheData()
	{
	}

    /**
	 * Resizes the image to the specified width and height intelligently.
	 *
	 * @param newWidth         The new width.
	 * @param newHeight        The new height.
	 * @param resizeType       Resize types mode.
	 */
    @Override
	public void resize(int newWidth, int newHeight, int resizeType)
	{
		throw new NotImplementedException();
	}

    /**
     * Resizes the image to the specified width and height intelligently.
     *
     * @param newWidth         The new width.
     * @param newHeight        The new height.
     * @param resizeSettings The settings.
     */
	@Override
	public void resize(int newWidth, int newHeight, ImageResizeSettings resizeSettings)
	{
		throw new NotImplementedException();
	}

    /**
	 * Rotates or flips the image.
	 *
	 * @param rotateFlipType Type of the rotate flip.
	 */
	@Override
	public void rotateFlip(int rotateFlipType)
	{
		throw new NotImplementedException();
	}

    /**
	 * Sets the color palette to the image
	 *
	 * @param palette           The color palette to set.
	 * @param autoAdjustPalette if set to <c>true</c> auto adjust palette.
	 */
	@Override
	public void setPalette(IColorPalette palette, boolean autoAdjustPalette)
	{
		throw new NotImplementedException();
	}
	
	/**
	 * Saves the object to a stream.
	 *
	 * @param stream The stream.
	 */
	@Override
	protected void saveData(OutputStream stream)
	{
		throw new NotImplementedException();
	}

    /**
	 * Saves the object to a stream.
	 *
	 * @param stream The stream.
	 */
	@Override
	protected void saveData(Stream stream)
	{
		throw new NotImplementedException();
	}
}
