package com.aspose.imaging.fileformats.eps;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.imageoptions.EpsRasterizationOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlockSerializer;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.photoshop.PhotoshopThumbnail;
import com.aspose.imaging.internal.postscript.Document2;
import com.aspose.imaging.internal.postscript.DocumentBoundingBox;
import com.aspose.imaging.internal.converter.DocumentConverter;
import com.aspose.imaging.internal.rendering2.DocumentRenderer;
import com.aspose.imaging.internal.util.RectangleUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Date;
import java.util.Iterator;

/**
 * Base class for all Encapsulated PostScript® images.
 *  
 */
public abstract class EpsImage extends VectorImage
{
    /**
     * Decoded JPEG form of rasterSource; it is owned by this image and disposed in
     * releaseManagedResources.
     */
    private JpegImage photoshopThumbnail;
    private int previewToExport;
    private Document2 epsDocument;
    private String postScriptVersion;
    private String title;
    private String creator;
    private String creationDateString;
    private DateTimeValue creationTimestamp = new DateTimeValue();
    private String boundingBoxString;
    private Point boundingBoxBottomLeft = new Point();
    private Point boundingBoxTopRight = new Point();
    private Integer pagesCount = null;
    private Integer pageNumber = null;
    private PhotoshopThumbnail rasterSource;
    private byte[] photoshopResource;
    /**
     * Byte size of the serialized Photoshop resource, which the binary subclass adds to its
     * preview offsets.
     */
    private long previewHeaderLength;

    protected EpsImage(boolean useDefaults)
    {
        if (useDefaults)
        {
            applyDefaults();
        }
    }

    /**
     * Gets the file format.
     */
    @Override
    public long getFileFormat()
    {
        return 262144L;
    }

    /**
     * Gets the type of the eps file: binary or interchange
     */
    public abstract int getEpsType();

    /**
     * Gets the Photoshop thumbnail.
     */
    public JpegImage getPhotoshopThumbnail()
    {
        return this.photoshopThumbnail;
    }

    /**
     * Sets the Photoshop thumbnail.
     * @param value The value.
     */
    public void setPhotoshopThumbnail(JpegImage value)
    {
        this.photoshopThumbnail = value;
    }

    /**
     * Determines if there is any image in the collection of the previews.
     * @return Returns true if there is at leas one image in the collection.
     */
    public abstract boolean hasRasterPreview();

    /**
     * Gets the bits per pixel.
     */
    @Override
    public int getBitsPerPixel()
    {
        return computeBitsPerPixel();
    }

    /** Gets the width.
     */
    @Override
    public int getWidth()
    {
        return getPreviewSize().getWidth();
    }

    /**
     * Gets the height.
     */
    @Override
    public int getHeight()
    {
        return getPreviewSize().getHeight();
    }
    
    /**
     * Returns true if image has been cached.
     */
    @Override
    public boolean isCached()
    {
        return true;
    }

    /**
     * The format of the preview image to export when saving to <b>Jpeg</b>, <b>Bmp</b>, 
     * <b>Tiff</b> or any other raster format.
     */
    public final int getPreviewToExport()
    {
        return previewToExport;
    }

    public final void setPreviewToExport(int value)
    {
        previewToExport = value;
    }

    /**
     * PostScript document.
     */
    public final Document2 getEpsDocument()
    {
        return epsDocument;
    }

    public final void setEpsDocument(Document2 value)
    {
        epsDocument = value;
    }

    /**
     * PostScript version.
     */
    public String getPostScriptVersion()
    {
        return postScriptVersion;
    }

    public void setPostScriptVersion(String value)
    {
        postScriptVersion = value;
    }

    /**
     * Title of the graphic.
     */
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String value)
    {
        title = value;
    }

    /**
     * Creator of the graphic.
     */
    public String getCreator()
    {
        return creator;
    }

    public void setCreator(String value)
    {
        creator = value;
    }

    /**
     *  Date and time of the document creation.
     */
    public String getCreationDateString()
    {
        return creationDateString;
    }

    public void setCreationDateString(String value)
    {
        creationDateString = value;
    }

    /**
     * Gets a <see cref="T:System.DateTime"/> with the date of the document creation.
     */
    public Date getCreationDate()
    {
        return DateTimeValue.toDate(creationTimestamp);
    }

    /**
     * Gets a <see cref="T:System.Timestamp"/> with the timestamp of the document creation.
     *  
     */
    public DateTimeValue getCreationTimestamp()
    {
        return this.creationTimestamp;
    }

    public void setCreationTimestamp(DateTimeValue value)
    {
        // A copy is stored, so later changes to the caller's object do not change this image.
        creationTimestamp = value.copy();
    }

    /**
     * Gets or sets the bounding box string
     * 
     */
    public String getBoundingBoxString()
    {
        return boundingBoxString;
    }

    public void setBoundingBoxString(String value)
    {
        boundingBoxString = value;
    }

    /**
     * Gets the bounding box bottom left coordinates.
     */
    public Point getBoundingBoxBottomLeft()
    {
        // Points are cloned on both get and set, so callers never share the stored instance.
        return this.boundingBoxBottomLeft.Clone();
    }

    public void setBoundingBoxBottomLeft(Point value)
    {
        this.boundingBoxBottomLeft = value.Clone();
    }

    /**
     * Gets the bounding box top right coordinates.
     */
    public Point getBoundingBoxTopRight()
    {
        return this.boundingBoxTopRight.Clone();
    }

    public void setBoundingBoxTopRight(Point value)
    {
        this.boundingBoxTopRight = value.Clone();
    }

    /**
     * Gets the pages count.
     */
    public Integer getPagesCount()
    {
        return pagesCount;
    }

    public void setPagesCount(Integer value)
    {
        pagesCount = value;
    }

    /**
     * Gets the page number.
     */
    public Integer getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(Integer value)
    {
        pageNumber = value;
    }

    /**
     * Gets / sets the photoshop thumbnail
     */
    public PhotoshopThumbnail getRasterSource()
    {
        return rasterSource;
    }

    public void setRasterSource(PhotoshopThumbnail value)
    {
        rasterSource = value;

    }

    /**
     * Gets the photoshop resource.
     */
    public byte[] getPhotoshopResource()
    {
        return photoshopResource;
    }

    public void setPhotoshopResource(byte[] value)
    {
        photoshopResource = value;
    }

    /**
     * The length of the preview header in bytes
     */
    public long getPreviewHeaderLength()
    {
        return previewHeaderLength;
    }

    public void setPreviewHeaderLength(long value)
    {
        previewHeaderLength = value;
    }

    @Override
    public void cacheData()
    {
        // intentionally empty since EPS is cached by default
    }

    /**
     * Resizes the image. Interpolation mode is used for bitmap resizing.
     * 
     * @param newWidth The new width.
     * @param newHeight The new height.
     * @param type Type of the resize.
     */
    @Override
    public void resize(int newWidth, int newHeight, int type)
    {
        // Only the document bounding box is realigned; the PostScript content itself is not
        // rescaled.
        RectangleD boundingBox = DocumentBoundingBox.getBoundingBox(epsDocument);
        RectangleD newBounds = RectangleUtils.alignRectangle(boundingBox.copy(), newWidth, newHeight, type);
        DocumentBoundingBox.setBoundingBox(epsDocument, newBounds);

        // Previews are resized to the same size, so the preview chosen for width and height stays
        // in line with the new bounds.
        this.resizePreviewImages(newWidth, newHeight, type);
    }

    /**
     * Resizes the image
     * 
     * @param newWidth The new width.
     * @param newHeight The new height.
     * @param settings The settings.
     */
    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings)
    {
        this.resize(newWidth, newHeight, settings.getMode());
    }

    /**
     * Image can not be rotated
     * 
     * @param rotateFlipType Type of the rotate flip.
     */
    @Override
    public void rotateFlip(int rotateFlipType)
    {
        throw new NotSupportedException("Rotate flip is not supported for EPS image");
    }

    /**
     * Indexed colors are not supported for vector images.
     * 
     * @param palette The color palette.
     * @param allowOverlapping If set to true allow overlapping.
     * @exception NotSupportedException Not valid for vector images
     */
    @Override
    public void setPalette(IColorPalette palette, boolean allowOverlapping)
    {
        throw new NotSupportedException("Not valid for vector images");
    }

    /**
     * Gets default options by size and bacground color
     *  
     * @param args The arguments array.
     * @return The default image options.
     */
    @Override
    public ImageOptionsBase getDefaultOptions(Object[] args)
    {
        // Only the exact form (Color, width, height) gives EPS options; anything else goes to the
        // base defaults.
        if (args.length != 3)
        {
            return super.getDefaultOptions(args);
        }

        // check parameters types and values
        Color bkColor = new Color();
        try
        {
            // Any conversion failure for any argument falls back to the base defaults and is not
            // rethrown.
            ValueConverter.requireNonNull(args[0], Color.class).CloneTo(bkColor);
        }
        catch (RuntimeException e)
        {
            return super.getDefaultOptions(args);
        }

        int pageWidth;
        try
        {
            pageWidth = Base64Encoder.toInt32(args[1]);
        }
        catch (RuntimeException e)
        {
            return super.getDefaultOptions(args);
        }

        int pageHeight;
        try
        {
            pageHeight = Base64Encoder.toInt32(args[2]);
        }
        catch (RuntimeException e)
        {
            return super.getDefaultOptions(args);
        }

        // instantiate default options
        EpsRasterizationOptions options = new EpsRasterizationOptions();
        options.setBackgroundColor(bkColor);
        options.setPageWidth(pageWidth);
        options.setPageHeight(pageHeight);

        return options;
    }

    /**
     * Rasterizes the image.
     * 
     * @param options Rasterization options.
     * @return  Rendered document.
     */
    @Override
    public PageSegment createDataBuffer(ImageOptionsBase options, int targetColorType, Rectangle screenBounds)
    {
        return DocumentRenderer.renderDocument(epsDocument, options);
    }

    /**
     * Sets the preview.
     * 
     * @param image The image.
     */
    public void setPreview(Image image)
    {
        // Must run before the thumbnail is made, so that finalizePhotoshopThumbnail works on the
        // new preview data.
        setSpecificRasterPreview(image);
        createPhotoshopThumbnail(image);
    }

    /**
     * Gets the largest preview image, or a rendering of the document when there are no previews.
     * 
     * @return The largest preview image
     */
    public Image getLargestPreview()
    {
        // With no previews the result is a new rendering, which the caller must close.
        List<Image> imageList = getPreviewList();
        if (imageList.size() == 0)
        {
            return renderPostScript();
        }

        int maxWidth = 0;
        List<Image> preferredImages = new List<Image>();
        Iterator iterator = imageList.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Image image = (Image)iterator.next();

                // 1-bit previews only count while no other preview was found
                if (image.getFileFormat() != 32768L && image.getBitsPerPixel() <= 1)
                {
                    if (preferredImages.size() == 0 && maxWidth < image.getWidth())
                    {
                        maxWidth = image.getWidth();
                    }
                    continue;
                }

                // The first preferred image drops the width taken from 1-bit images, so only
                // preferred widths count from here on.
                if (preferredImages.size() == 0)
                {
                    maxWidth = 0;
                }
                preferredImages.addItem(image);
                if (maxWidth < image.getWidth())
                {
                    maxWidth = image.getWidth();
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // A single preferred image is returned whatever its width.
        if (preferredImages.size() == 1)
        {
            return preferredImages.get_Item(0);
        }

        // With no preferred images the search covers all previews, using the widest 1-bit width
        // found.
        List<Image> imagesEnum = preferredImages.size() > 1 ? preferredImages : imageList;
        Iterator imagesEnumIterator = imagesEnum.iterator();
        try
        {
            while (imagesEnumIterator.hasNext())
            {
                Image image = (Image) imagesEnumIterator.next();
                if (image.getWidth() == maxWidth)
                {
                    return image;
                }
            }
        }
        finally 
        {
            if (ValueConverter.isDisposable(imagesEnumIterator, IDisposable.class))
            {
                ((IDisposable)imagesEnumIterator).dispose();
            }
        }
        // Not reached in practice, because maxWidth always equals the width of some image in the
        // list searched.
        return null;
    }

    /**
     * Sets the specific raster preview.
     * 
     * @param image The image.
     */
    protected abstract void setSpecificRasterPreview(Image image);

    /**
     * Gets the preview images.
     * 
     * @return The preview images.
     */
    public java.util.List<Image> getPreviewImages()
    {
        return List.toJava(getPreviewList());
    }
    
    /**
     * Gets the preview list.
     * 
     * @return The preview list.
     */
    public abstract List<Image> getPreviewList();

    /**
     * Resizes the preview images.
     * 
     * @param newWidth The new width.
     * @param newHeight The new height.
     * @param resizeType Type of the resize.
     */
    protected abstract void resizePreviewImages(int newWidth, int newHeight, int resizeType);

    private void createPhotoshopThumbnail(Image image)
    {
        PhotoshopThumbnail photoshopThumbnail = new PhotoshopThumbnail(image);
        MemoryStream thumbnailStream = new MemoryStream(photoshopThumbnail.getData());
        try
        {
            this.photoshopThumbnail =
                ValueConverter.tryCast(Image.loadStreamFromStart(thumbnailStream), JpegImage.class);
        }
        finally
        {
            thumbnailStream.dispose();
        }
        // The thumbnail is wrapped as a Photoshop image resource with ID 1036.
        ImageResourceBlock thumbResourceBlock =
            new ImageResourceBlock((short) 1036, photoshopThumbnail.toBytes());

        rasterSource = photoshopThumbnail;
        photoshopResource = ImageResourceBlockSerializer.serialize(thumbResourceBlock);

        // Must be set before finalizePhotoshopThumbnail, because the binary subclass uses it for
        // its preview offsets.
        this.setPreviewHeaderLength(getPhotoshopResource().length);

        this.finalizePhotoshopThumbnail();
    }

    /** Swipes managed resources.
     */
    @Override
    protected void releaseManagedResources()
    {
        if (photoshopThumbnail != null)
        {
            this.photoshopThumbnail.dispose();
            this.photoshopThumbnail = null;
        }
        super.releaseManagedResources();
    }

    /**
     * Applies defaults values
     */
    public void applyDefaults()
    {
        if (StringUtils2.isNullOrEmpty(creator))
        {
            creator = "Aspose.Imaging (c) Aspose Pty Ltd.";
        }
        // The timestamp and its string are only set together, when the string is still empty.
        if (StringUtils2.isNullOrEmpty(creationDateString))
        {
            setCreationTimestamp(DateTimeValue.now());
            creationDateString = this.creationTimestamp.toString();
        }
        if (StringUtils2.isNullOrEmpty(postScriptVersion))
        {
            postScriptVersion = "PS-Adobe-3.0 EPSF-3.0";
        }
    }

    /**
     * Sets the tag for image and all its previews.
     * 
     * @param tag The tag.
     */
    @Override
    public void setTag(Object tag)
    {
        super.setTag(tag);
        Iterator iterator = getPreviewList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Image image = (Image)iterator.next();
                image.setTag(tag);
            }
        }
        finally 
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * Saves document data to given stream. Underline save and single frame save use this method
     * 
     * @param stream The Stream.
     */
    @Override
    public void saveData(Stream stream)
    {
        throw new NotImplementedException("Aspose.Imaging doesn't support export to EPS for now");
    }

    /**
     * Finalizes the photoshop thumbnail.
     */
    protected abstract void finalizePhotoshopThumbnail();

    /**
     * Saves the image to a specified stream.
     * 
     * @param stream The stream.
     * @param options Rasterization options.
     * @param container The container onto which bounds the image should fit.
     */
    @Override
    public void saveToStream(Stream stream, ImageOptionsBase options, Rectangle container)
    {
        // The container is not passed here; it is applied only in the nested saveToStream call.
        Image image2Export = getImage2Export(options, Rectangle.getEmpty());
        try
        {
            image2Export.saveToStream(stream, options, container);
        }
        finally
        {
            // Only images created for this call, the rendering or the fallback, are closed; cached
            // previews stay open.
            if (previewToExport == EpsPreviewFormat.PostScriptRendering || !hasRasterPreview())
            {
                image2Export.close();
            }
        }
    }

    /**
     * Renders the postscript.
     */
    protected final Image renderPostScript()
    {
        return renderPostScript(null);
    }
    
    /**
     * Renders the post script.
     * 
     * @param options Rasterization options.
     */
    protected final Image renderPostScript(ImageOptionsBase options)
    {
        if (options == null)
        {
            // A null option falls back to JPEG options for the rendering.
            options = new JpegOptions();
        }
        return DocumentConverter.fromDocument(epsDocument, options, getTag());
    }

    /**
     * Gets the size of the document.
     */
    private Size getDocumentSize()
    {
        RectangleD boundingBox = DocumentBoundingBox.getBoundingBox(epsDocument);
        return new Size(ValueConverter.toInt(boundingBox.getWidth()), ValueConverter.toInt(boundingBox.getHeight()));
    }

    /**
     * Gets the bits per pixel of the largest preview, or 24 if there is none.
     * 
     * @return The bits per pixel.
     */
    private int computeBitsPerPixel()
    {
        boolean isRendering = getPreviewList().size() == 0;
        Image image = getLargestPreview();
        try
        {
            // 24 bits per pixel is only a fallback for when no image is available.
            return image == null ? 24 : image.getBitsPerPixel();
        }
        finally
        {
            if (isRendering && image != null)
            {
                image.close();
            }
        }
    }
    
    private Size getPreviewSize()
    {
        boolean isRendering = getPreviewList().size() == 0;
        Image image = getLargestPreview();
        try
        {
            return image == null ? getDocumentSize() : image.getSize();
        }
        finally
        {
            if (isRendering && image != null)
            {
                image.close();
            }
        }
    }
}
