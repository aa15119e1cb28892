package com.aspose.imaging.fileformats.eps;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.bits.BitArray2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.eps.EpsConverter;
import com.aspose.imaging.internal.eps.EpsInterchangeCodec;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * This class is an implementation of the interchange (7-bit ASCII) Encapsulated PostScript® image format.
 * The raster preview is a monochrome (1-bit) image.
 *  
 */
public class EpsInterchangeImage extends EpsImage
{
    private RasterImage rasterPreview = null;
    private int previewWidth;
    private int previewHeight;
    private int bitsPerSample;
    private int scanLines;
    /**
     * Runs before imageData is assigned, so previewBytes starts as null.
     */
    private byte[] previewBytes = this.getImageData();
    private byte[] imageData;
    private BitArray2 monochromeBitmap;

    EpsInterchangeImage(boolean useDefaults)
    {
        super(useDefaults);
    }

    /**
     * Creates an empty EPS image
     * 
     * @param useDefaults Whether to use default values
     * @return An empty EPS image
     */
    public static EpsInterchangeImage createEmpty(boolean useDefaults)
    {
        return new EpsInterchangeImage(useDefaults);
    }

    /**
     * Gets the type of the eps image : binary and greyscale image interchange
     */
    @Override
    public int getEpsType()
    {
        return 1;
    }

    /**
     * Determines if there is any image in the collection of the previews.
     * 
     * @return Returns true if there is at leas one image in the collection.
     */
    @Override
    public boolean hasRasterPreview()
    {
        // An empty array counts as having no preview, just as null does.
        return ((this.getPreviewBytes() != null && this.getPreviewBytes().length > 0) || getPhotoshopThumbnail() != null);
    }

    /**
     * RasterImage image in TIFF format (or any other format supported by Aspose.Imaging)
     */
    public RasterImage getRasterPreview()
    {
        if (this.getPreviewBytes() != null && this.getPreviewBytes().length > 0 && rasterPreview == null)
        {
            // Built once from the preview bytes; setSpecificRasterPreview disposes it so it is
            // rebuilt from the new data.
            rasterPreview = EpsInterchangeCodec.createPreviewImage(this);
        }
        return rasterPreview;
    }

    /**
     * Gets the width of the image
     */
    public int getPreviewWidth()
    {
        return previewWidth;
    }

    public void setPreviewWidth(int value)
    {
        previewWidth = value;
    }

    /**
     * Gets the hight of the image
     */
    public int getPreviewHeight()
    {
        return previewHeight;
    }

    public void setPreviewHeight(int value)
    {
        previewHeight = value;
    }

    /**
     * Gets the bits per sample
     */
    public int getBitsPerSample()
    {
        return bitsPerSample;
    }

    public void setBitsPerSample(int value)
    {
        bitsPerSample = value;
    }

    /**
     * Gets the scan lines
     */
    public int getScanLines()
    {
        return scanLines;
    }

    public void setScanLines(int value)
    {
        scanLines = value;
    }

    /**
     * Gets the preview data in bytes
     */
    public byte[] getPreviewBytes()
    {
        return previewBytes;
    }

    public void setPreviewBytes(byte[] value)
    {
        previewBytes = value;
    }

    /**
     * Gets the binary image data
     */
    public byte[] getImageData()
    {
        return imageData;
    }

    public void setImageData(byte[] value)
    {
        imageData = value;
    }

    /**
     * Gets the monochrome bitmap.
     */
    public BitArray2 getMonochromeBitmap()
    {
        return monochromeBitmap;
    }

    public void setMonochromeBitmap(BitArray2 value)
    {
        monochromeBitmap = value;
    }

    /**
     * Intenal use only. Converts <see cref="EpsBinaryImage"/> to <see cref="EpsInterchangeImage"/>.
     * 
     * @param image - <see cref="EpsBinaryImage"/> object to convert
     * @return A <see cref="EpsInterchangeImage"/> object.
     */
    public static EpsInterchangeImage to_EpsInterchangeImage(EpsBinaryImage image)
    {
        return EpsConverter.binaryToInterchange(image);
    }

    /**
     * Intenal use only. Converts current <see cref="EpsInterchangeImage"/> to <see cref="EpsBinaryImage"/>.
     * 
     * @return A <see cref="EpsBinaryImage"/> object.
     */
    public EpsBinaryImage convertToBinary()
    {
        return EpsBinaryImage.to_EpsBinaryImage(this);
    }

    /**
     * Gets the preview list.
     * 
     * @return The preview list.
     */
    @Override
    public List<Image> getPreviewList()
    {
        List<Image> imageList = new List<Image>();

        if (!hasRasterPreview())
        {
            return imageList;
        }
        if (getPhotoshopThumbnail() != null)
        {
            imageList.addItem((Image)this.getPhotoshopThumbnail());
        }
        if (getRasterPreview() != null)
        {
            imageList.addItem((Image)this.getRasterPreview());
        }
        return imageList;
    }

    /**
     * Resizes the preview images.
     * 
     * @param newWidth The new width.
     * @param newHeight The new height.
     * @param resizeType Type of the resize.
     */
    @Override
    protected void resizePreviewImages(int newWidth, int newHeight, int resizeType)
    {
        if (!hasRasterPreview())
        {
            return;
        }

        JpegImage photoshopThumbnail = getPhotoshopThumbnail();
        if (photoshopThumbnail != null)
        {
            photoshopThumbnail.resize(newWidth, newHeight, resizeType);
        }
        RasterImage rasterImage = this.getRasterPreview();
        if (rasterImage != null)
        {
            rasterImage.resize(newWidth, newHeight, resizeType);
        }
    }

    /**
     * Sets the specific raster preview.
     * 
     * @param image The image.
     */
    @Override
    protected void setSpecificRasterPreview(Image image)
    {
        Color[] colors;

        int origWidth = image.getWidth();
        int origHeight = image.getHeight();
        // Width is rounded down to a multiple of 8 so each row fills whole bytes, e.g. 203 becomes
        // 200.
        int newWidth = origWidth - (origWidth % 8);
        // Height keeps the aspect ratio, e.g. 200/203 × 100 ≈ 98.5, then converted by toInt. A
        // source narrower than 8 pixels gives width 0.
        int newHeight = ValueConverter.toInt(((float)newWidth / (float)origWidth) * (float)origHeight);
        int pixelCount = newWidth * newHeight;

        // scan lines needed; lines wider than 254 are spread over several scan lines.
        int lineLength = newWidth / 4;
        if (lineLength > 254)
        {
            int totalLength = newHeight * lineLength;
            scanLines = (totalLength / 254) + (totalLength % 254 > 0 ? 1 : 0);
        }
        else
        {
            scanLines = newHeight;
        }

        this.setBoundingBoxBottomLeft(new Point(0, 0));
        this.setBoundingBoxTopRight(new Point(newWidth, newHeight));

        this.setBoundingBoxString(StringUtils2.format("{0} {1} {2} {3}",
            new Object[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(newWidth), Integer.valueOf(newHeight)}));

        previewHeight = newHeight;
        previewWidth = newWidth;
        bitsPerSample = 1;

        // Get the pixels at the preview size
        if (ValueConverter.isInstance2(image, RasterImage.class) && image.getWidth() == newWidth && image.getHeight() == newHeight)
        {
            colors = ValueConverter.tryCast(image, RasterImage.class).loadPixels(image.getBounds());
        }
        else
        {
            MemoryStream jpgStream = new MemoryStream();
            try
            {
                // Any other image is first rasterized through a JPEG round-trip and then resized
                // to the target size.
                image.saveToStream(jpgStream, new JpegOptions(), Rectangle.getEmpty());
                jpgStream.setPosition(0);
                JpegImage jpegImage = ValueConverter.tryCast(Image.loadStreamFromStart(jpgStream), JpegImage.class);
                try
                {
                    if (image.getWidth() != newWidth || image.getHeight() != newHeight)
                    {
                        jpegImage.resize(newWidth, newHeight);
                    }
                    colors = jpegImage.loadPixels(jpegImage.getBounds());
                }
                finally
                {
                    if (jpegImage != null)
                    {
                        jpegImage.close();
                    }
                }
            }
            finally
            {
                jpgStream.dispose();
            }
        }

        BitArray2 monochromeBitmap = new BitArray2(pixelCount);
        // Pixels with brightness up to 0.5 become set bits
        for (int i = 0; i < newWidth; i++)
        {
            for (int j = 0; j < newHeight; j++)
            {
                // Pixels are indexed row-major: column i of row j is at i + j × newWidth.
                Color color = colors[i + (j * newWidth)];
                monochromeBitmap.set(i + (j * newWidth), color.getBrightness() <= 0.5f);
            }
        }
        // Always exact, because newWidth is a multiple of 8.
        int imgBytesCount = pixelCount / 8;

        this.setMonochromeBitmap(monochromeBitmap);
        this.setImageData(new byte[imgBytesCount]);
        monochromeBitmap.copyTo(this.getImageData(), 0);
        // previewBytes and imageData share the same array.
        this.setPreviewBytes(getImageData());

        if (this.rasterPreview != null)
        {
            this.rasterPreview.dispose();
            rasterPreview = null;
        }
    }

    /**
     * Swipes managed resources.
     */
    @Override
    protected void releaseManagedResources()
    {
        if (this.rasterPreview != null)
        {
            this.rasterPreview.dispose();
        }
        super.releaseManagedResources();
    }

    /**
     * Finalizes the photoshop thumbnail.
     */
    @Override
    protected void finalizePhotoshopThumbnail()
    {
    }

    /**
     * Gets the image to export.
     * 
     * @param options Rasterization options.
     * @param container The container onto which bounds the image should fit.
     */
    @Override
    protected Image getImage2Export(ImageOptionsBase options, Rectangle container)
    {
        // Unlike the binary subclass, this never returns null up front; with no previews
        // getLargestPreview renders the document.
        return getPreviewToExport() == EpsPreviewFormat.PostScriptRendering ? renderPostScript(options) : this.getLargestPreview();
    }
}
