package com.aspose.imaging.fileformats.cmx;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxDocument;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.imageoptions.CmxRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxbuilder.CmxDocumentBuilder;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxreader4.CmxRasterImageReader;
import com.aspose.imaging.internal.cmxresources.ResourceScope;
import com.aspose.imaging.internal.cmxresources.ResourceScopeFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents a CMX image in vector format.
 */
public class CmxImage extends VectorMultipageImage implements ICmxImage
{
    /**
     * The container to get the stream from
     */
    private final StreamContainer container;
	
	/**
	 * Indicates whether this object has set all the properties and fields.
	 */
	private boolean cached = false;
	/**
	 * Set only by cacheData; stays null until the first access that forces caching.
	 */
	private CmxDocument document;
	/**
	 * Holds one page wrapper per document page, in document order. It is null until caching runs.
	 */
	private CmxImagePage[] pageImages;

    /**
	 * Resources to be disposed upon container disposal
	 */
	private IDisposable resources;

    /**
	 * Initializes a new instance of the CmxImage class.
	 *
	 * @param container            The container.
	 * @param loadOptions          The load options.
	 */
    public CmxImage(StreamContainer container, LoadOptions loadOptions) 
	{
        // The load options are not stored; only the stream container is kept for the lazy parse.
        this.container = container;

    }

    /**
	 * Gets an enum value that identifies the current instance to be in the CMX format.
	 *
	 * @return A IFileFormats enum value that represents the CMX graphics format.
	 */
    @Override
	public long getFileFormat()
	{
		// Same format id as CmxImagePage, so a whole image and a single page report the same
		// format.
		return 1048576L;
	}

    /**
	 * Gets pixel data format of the CmxImage.
	 *
	 * @return Not valid since vector image does not support raster operations.
	 */
    @Override
	public int getBitsPerPixel()
	{
		throw new NotSupportedException();
	}

    /**
     * @deprecated Get default image page
     * @return Default image page
     */
	@Deprecated
    @Override
	public Image getDefaultPage() 
	{
		// Forces caching first, so this returns null only when the document has no pages.
		ensureCached();
		return (pageImages != null && pageImages.length > 0) ? pageImages[0] : null;
	}

    /**
	 * Gets a value indicating whether this object is cached.
	 *
	 * @return true if this object is cached; otherwise, false.
	 */
	@Override
    public boolean isCached()
	{
		return this.cached;
	}
	
	/**
	 * Returns the width of the first page
	 * 
	 * @return Image width
	 */
    	@Override
    	public float getWidthF()
	{
		// Forces caching through getPages; a document with no pages reports zero size instead of
		// failing.
		Image[] imgs = getPages();
		if (imgs.length == 0) return 0;
		
		return ((CmxImagePage)imgs[0]).getWidthF();
	}
	
	/**
	 * Returns the height of the first page
	 * 
	 * @return Image height
	 */
	@Override
    public float getHeightF()
	{
		Image[] imgs = getPages();
		if (imgs.length == 0) return 0;
		
		return ((CmxImagePage)imgs[0]).getHeightF();
	}

    /*
     * Gets the CmxDocument this instance was initialized with.
     */
    public final CmxDocument getDocument()
	{
		ensureCached();
		
		return this.document;
	}
    
    /**
     * Gets the structured storage.
     * @return Structured storage.
     */
    @Override
    public final CmxPage getCmxPage()
    {
        // Forces parsing through getDocument and returns null when the document has no pages.
        IGenericList<CmxPage> pages = this.getDocument().getPages();
        return pages.size() == 0 ? null : pages.get_Item(0);
    }

    /**
	 * Gets the number of pages in the image.
	 *
	 * @return The page count.
	 */
    @Override
	public int getPageCount()
	{
		return getPages().length;
	}
	
	/**
	 * Gets the pages.
	 *
	 * @return Array of IImage objects represents pages of the image
	 */
    @Override
	public Image[] getPages()
	{
		ensureCached();
		
		return pageImages;
	}

    /**
	 * Batch processing is not supported; always returns null.
	 */
    @Override
    public PageExportingAction getPageExportingAction() { return null; }
    
    /**
	 * Batch processing is not supported; always throws.
	 */
    @Override
    public void setPageExportingAction(PageExportingAction value) 
    { 
        throw new NotSupportedException("CmxImage does not support batch export mode.");
    }

    /**
	 * Gets the default options for the given background color, page width and page height.
	 *
	 * @return The CmxRasterizationOptions, or the base default options if the arguments do not fit.
	 */
    @Override
    public ImageOptionsBase getDefaultOptions(Object[] args)
	{
		  // Expects exactly background color, page width and page height. Any other count, or any
		  // argument that fails to convert, falls back to the base defaults.
		  if (args.length == 3)
		    {
		        Color color = new Color();
		        try
		        {
		            // Copies the color into a fresh instance so the options do not share the
		            // caller's object.
		            ValueConverter.requireNonNull(args[0], Color.class).CloneTo(color);
		        }
		        catch (RuntimeException ex) { return super.getDefaultOptions(args); }
		
		        int pageWidth;
		        try
		        {
		            pageWidth = Base64Encoder.toInt32(args[1]);
		        }
		        catch (RuntimeException ex) { return super.getDefaultOptions(args); }
		
		        int pageHeight;
		        try
		        {
		            pageHeight = Base64Encoder.toInt32(args[2]);
		        }
		        catch (RuntimeException ex) { return super.getDefaultOptions(args); }
		
		        CmxRasterizationOptions options = new CmxRasterizationOptions();
		        options.setBackgroundColor(color);
		        options.setPageWidth(pageWidth);
		        options.setPageHeight(pageHeight);
		        return options;
		    }
		
		    return super.getDefaultOptions(args);
	}

    /*
	 * Attempts to cache all serialized data
	 */
    @Override
    public synchronized void cacheData()
	{
		// The flag is set before parsing, so a parse that throws leaves the image marked cached
		// with no document and no pages, and later calls do not retry.
		if (this.cached) return;
		
		this.cached = true;
		
		// Parses the whole block stream at once; pages and document exist only after this call
		// returns.
		PrecisionReader reader = new PrecisionReader(container.getBaseStream());
		
		CmxRasterImageReader dataReader = new CmxRasterImageReader();
		
		ResourceScope resources = ResourceScopeFactory.create(this.getThreadSettings());
        CmxDocumentBuilder documentBuilder = new CmxDocumentBuilder(resources);

        dataReader.readBlocks(new CmxReadContext(
            reader,
            documentBuilder));

        document = documentBuilder.getDocument();

        // Ownership of the parse resources moves here and they are released in
        // releaseManagedResources.
        this.resources = resources.toDisposable();
		
		IGenericList<CmxPage> pages = document.getPages();
        pageImages = new CmxImagePage[pages.size()];
        for (int i = 0; i < pageImages.length; i++)
        {
            pageImages[i] = new CmxImagePage(pages.get_Item(i));
            // Each page takes the thread settings of the owning image.
            pageImages[i].applySettings(this.getThreadSettings(), false);
        }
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
	
    /**
	 * Disposes all resources.
	 */
	@Override
    protected void releaseManagedResources()
	{
		if (resources != null)
        {
            // Cleared after disposal so a second release does nothing.
            resources.dispose();
            resources = null;
        }

        super.releaseManagedResources();
	}
	
	/**
	 * Ensures the image is cached.
	 */
    private synchronized void ensureCached()
	{
		// Both this method and cacheData are synchronized on the instance, so concurrent first
		// access parses only once.
		if (!cached)
		{
			cacheData();
			cached = true;
		}
	}
}
