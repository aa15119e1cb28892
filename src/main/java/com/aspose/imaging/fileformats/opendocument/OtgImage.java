package com.aspose.imaging.fileformats.opendocument;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.imageoptions.OtgRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OtgPage;

/**
 * OpenDocument drawing image
 * 
 */
public class OtgImage extends OdImage
{
	private final OtgPage[] pages;
	
	/**
	 * Initializes a new instance of the {@link OtgImage}  class.
	 * 
	 * @param streamContainer The stream container.
	 */
	public OtgImage(StreamContainer streamContainer)
	{
		super(streamContainer);

		// Filled after the base constructor returns; getPages() returns null until then.
		this.pages = new OtgPage[this.getPageCount()];

		for (int i = 0; i < this.getPageCount(); i++)
		{
			this.pages[i] = new  OtgPage(super.parser, i, this);
		}
	}

	/**
	 * Gets the file format of the image.
	 * 
	 * @return The file format of the image.
	 */
	@Override 
	public long getFileFormat()
	{
		// The base constructor reads this before this class's fields exist, so keep it a constant.
		return 2097152L;
	}

	/**
	 * Gets the pages export mode during the batch processing.
	 * 
	 * @return The pages export mode.
	 * 
	 * @see PageExportingAction
	 */
	@Override 
	public PageExportingAction getPageExportingAction()
	{
		return null;
	}

	/**
	 * Sets the pages export mode during the batch processing.
	 * 
	 * @param value The pages export mode.
	 * 
	 * @see PageExportingAction
	 * @see #getPageExportingAction()
	 */
	@Override 
	public void setPageExportingAction(PageExportingAction value)
	{
		throw new NotSupportedException("OtgImage does not support batch export mode.");
	}

	/**
	 * Gets array of the image pages.
	 * 
	 * @return Collection of the image pages.
	 * 
	 * @see Image
	 */
	@Override 
	public Image[] getPages()
	{
		return this.pages;
	}

	/**
	 * Gets the default options for the specified parameters.
	 * 
	 * @param args if the params array contains: <ul>
	 * <li><b>backgroundColor</b> - The {@link Color}  backgroundColor value for export</li>
	 * <li><b>pageWidth</b> - The pageWidth value for export</li>
	 * <li><b>pageHeight</b> - The pageHeight value for export</li>
	 * </ul>
	 * @return The options which relate to the image. 
	 * 
	 * @see OtgRasterizationOptions 
	 */		
	@Override
    public ImageOptionsBase getDefaultOptions(Object[] args) 
	{
		// Exactly three arguments are needed; any other count returns the base defaults.
		if (args.length != 3)
		{
			return super.getDefaultOptions(args);
		}

		Color backgroundColor = new Color();
		// A first argument that is not a Color, including null, keeps the default-constructed
		// Color instead of falling back to base options.
		if (args[0] instanceof Color)
		{
			ValueConverter.<Object,Color>requireNonNull(args[0], Color.class).CloneTo(backgroundColor);
		}
		
		int width, height;
		// A width or height that fails conversion discards the whole set and returns the base
		// defaults.
		try
		{
			width = (Base64Encoder.toInt32(args[1]));
		}
		catch (RuntimeException exc)
		{
			return super.getDefaultOptions(args);
		}

		try
		{
			height = (Base64Encoder.toInt32(args[2]));
		}
		catch (RuntimeException exc)
		{
			return super.getDefaultOptions(args);
		}
				
		OtgRasterizationOptions options = new OtgRasterizationOptions();
		// The Color is created fresh on each call, so no caller holds a reference to it.
		options.setBackgroundColor(backgroundColor);
		options.setPageWidth(width);
		options.setPageHeight(height);
		return options;
	}
}
