package com.aspose.imaging.fileformats.opendocument;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.fileformats.opendocument.objects.OdMetadata;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.opendocument.IconReader;
import com.aspose.imaging.internal.opendocument.OdParser;
import com.aspose.imaging.internal.opendocument.OdRecordProvider;

/**
 * Base class for OpenDocument type images
 * 
 */
public abstract class OdImage extends VectorMultipageImage implements OdRecordProvider
{
	private final int width;
	private final int height;
	private final int pageCount;
	public final OdParser parser;
	private final OdMetadata metadata;
	
	/**
	 * Initializes a new instance of the {@link OdImage} class.
	 * 
	 * @param streamContainer The stream container.
	 */
	public OdImage(StreamContainer streamContainer)
	{
		setDataStreamContainer(streamContainer);
		this.parser = new OdParser();
		// getFileFormat() runs here while the base constructor is still executing, before any
		// subclass field is assigned, so overrides must not read subclass state.
		this.parser.load(streamContainer.getInternalStream(), this.getFileFormat());
		this.metadata = this.parser.getMetadata();

		// Size and page count are read once from the parser and kept in final fields; the getters
		// below return these loaded values.
		this.width = this.parser.getWidth();
		this.height = this.parser.getHeight();
		this.pageCount = this.parser.getPageCount();
	}

	/**
	 * Gets the image default page.
	 * 
	 * @return Returns default page - see {@link VectorMultipageImage}
	 * or null 
	 */
	@Deprecated
	@Override 
	public Image getDefaultPage()
	{
		// Returns null for a document with no pages instead of indexing an empty array.
		return this.pageCount > 0 ? this.getPages()[0] : null;
	}

	@Override 
	public boolean isCached()
	{
		throw new NotImplementedException();
	}

	@Override 
	public int getBitsPerPixel()
	{
		throw new NotImplementedException();
	}

	/**
	 * Gets the width of the image.
	 * 
	 * @return Image width in pixels.
	 */
	@Override 
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Gets the height of the image.
	 * 
	 * @return Image height in pixels.
	 */
	@Override 
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * Gets the number of pages in the image.
	 * 
	 * @return The number of pages in the image.
	 */
	@Override 
	public int getPageCount()
	{
		return this.pageCount;
	}

	/**
	 * Gets the OpenDocument metadata.
	 * 
	 * @return OpenDocument metadata.
	 */	
	public final OdMetadata getMetadata()
	{
		return this.metadata;
	}
	
	@Override
	public final OdObject[] getRecords()
	{
		// getPages() is null until a subclass constructor has filled its array, and empty for a
		// zero-page document; both give null. Otherwise the first page must be an IconReader, or
		// the cast throws ClassCastException.
		return getPages() != null && getPages().length > 0 ? ((IconReader)getPages()[0]).getRecords() : null;
	}

	/**
	 * Resizes the image to the specified width and height using interpolation algorithm.
	 *
	 * @param width  New image width.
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
	 * @param width  New image width.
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
