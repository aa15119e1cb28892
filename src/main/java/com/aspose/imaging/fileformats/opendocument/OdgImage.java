package com.aspose.imaging.fileformats.opendocument;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.imageoptions.OdgRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.HexWriter;

/**
 * OpenDocument drawing image
 * 
 */
public class OdgImage extends OdImage 
{
	private final HexWriter[] pages;
	
	/**
	 * Initializes a new instance of the {@link OdgImage}  class.
	 * 
	 * @param streamContainer The stream container.
	 */
	public OdgImage(StreamContainer streamContainer)
	{
		super(streamContainer);

		// Runs after the base constructor, so the page count is already loaded. Until this array
		// is assigned, getPages() returns null.
		this.pages = new HexWriter[this.getPageCount()];

		for (int i = 0; i < this.getPageCount(); i++)
		{
			// Each page wraps the shared parser with its zero-based index and a reference back to
			// this image.
			this.pages[i] = new HexWriter(super.parser, i, this);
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
		// The base constructor passes this value to the parser, so it must stay a constant that
		// needs no instance state.
		return 131072L;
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
		// Batch export is not supported: the getter reports null and the setter throws.
		return null;
	}

	/**
	 * Sets the pages export mode during the batch processing.
	 * 
	 * @param value The pages export mode.
	 * 
	 * @see PageExportingAction
	 * @see OdgImage#getPageExportingAction()
	 */
	@Override 
	public void setPageExportingAction(PageExportingAction value)
	{
		throw new NotSupportedException("OdgImage does not support batch export mode.");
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
	 * @see OdgRasterizationOptions 
	 */
	@Override 
    public ImageOptionsBase getDefaultOptions(Object[] args)
	{
		// Only the exact three-argument form (color, width, height) builds
		// OdgRasterizationOptions. Any other count, or any argument that fails conversion, falls
		// back to the base defaults. A null args array throws NullPointerException here.
		if (args.length != 3)
		{
			return super.getDefaultOptions(args);
		}

		Color backgroundColor = new Color();
		try
		{
			// Unlike OtgImage, there is no default colour here: any RuntimeException while
			// converting the first argument returns the base options.
			ValueConverter.<Object,Color>requireNonNull(args[0], Color.class).CloneTo(backgroundColor);
		}
		catch (RuntimeException exc)
		{
			return super.getDefaultOptions(args);
		}
		
		int width, height;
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
		
		OdgRasterizationOptions options = new OdgRasterizationOptions();
		// A clone is handed over so the options do not share the local Color instance.
		options.setBackgroundColor(backgroundColor.Clone());
		options.setPageWidth(width);
		options.setPageHeight(height);
		return options;
	}
	
	/**
	 * Resizes the image to the specified width and height using interpolation algorithm.
	 *
	 * @param width	 New image width.
	 * @param height New image height.
	 * @param settings The resize settings.
	 */
	@Override
	public void resize(int width, int height, ImageResizeSettings settings) {
		super.resize(width, height, settings);
	}

	/**
	 * Resizes the image to the specified width and height.
	 *
	 * @param width	 New image width.
	 * @param height New image height.
	 * @param resizeType Type of the resize.
	 */
	@Override
	public void resize(int width, int height, int resizeType) {
		super.resize(width, height, resizeType);
	}

	/**
	 * Rotates, flips, or rotates and flips the image.
	 *
	 * @param rotateFlipType A {@link com.aspose.imaging.RotateFlipType} member that specifies the type of rotation and flip to apply to the image.
	 */
	@Override
	public void rotateFlip(int rotateFlipType) {
		super.rotateFlip(rotateFlipType);
	}
}
