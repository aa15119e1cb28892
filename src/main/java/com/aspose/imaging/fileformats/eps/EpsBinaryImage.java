package com.aspose.imaging.fileformats.eps;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.binary.ByteConverters;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.eps.EpsBinaryCodec;
import com.aspose.imaging.internal.eps.EpsConverter;
import com.aspose.imaging.internal.eps.EpsLoaderPool;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * This class is an implementation of the binary Encapsulated PostScript® image format.
 */
public class EpsBinaryImage extends EpsImage
{
    /**
     * Built lazily from tiffPreviewData by getTiffPreview and disposed whenever setPreviews
     * replaces the preview bytes.
     */
    private TiffImage tiffPreview = null;
    /**
     * Built lazily from wmfPreviewData by getWmfPreview and disposed whenever setPreviews replaces
     * the preview bytes.
     */
    private WmfImage wmfPreview = null;
    private byte[] epsData;
    private String postScriptDocument;
    private byte[] wmfPreviewData;
    private byte[] tiffPreviewData;
    /**
     * Header size used when computing section offsets; setEpsFile always sets it to 32 before
     * anything else.
     */
    private long headerLength;
    /**
     * Zero when there is no TIFF preview; otherwise it equals header + PostScript + preview header
     * + WMF length.
     */
    private long tiffOffset;
    /**
     * Zero when there is no WMF preview; otherwise the WMF section follows the PostScript and
     * preview-header sections.
     */
    private long wmfOffset;
    private long tiffLength;
    private long epsLength;
    private long wmfLength;

    EpsBinaryImage(boolean useDefaults)
    {
        super(useDefaults);
        // Runs after the base constructor, so the DSC string is built from metadata that
        // applyDefaults may already have filled in.
        initialize();
    }

    /**
     * Creates an empty EPS image
     * 
     * @param useDefaults Whether to use default values
     * @return An empty EPS image
     */
    public static EpsBinaryImage createEmpty(boolean useDefaults)
    {
        return new EpsBinaryImage(useDefaults);
    }

    /**
     * Gets the type of the eps image : binary and greyscale image interchange
     */
    @Override
    public int getEpsType()
    {
        return 0;
    }

    /**
     * Determines if there is any image in the collection of the previews.
     * 
     * @return Returns true if there is at leas one image in the collection.
     */
    @Override
    public boolean hasRasterPreview()
    {
        // Tests the stored byte arrays instead of the decoded images, so this check never triggers
        // a decode.
        return getWmfPreviewData() != null || getTiffPreviewData() != null || getPhotoshopThumbnail() != null;
    }

    /**
     * Gets Windows Metafile (WMF) preview.
     */
    public WmfImage getWmfPreview()
    {
        // wmfLength is nonzero only when setPreviews received non-empty data, so a loader never
        // runs on a null or empty array.
        if (wmfPreview == null && wmfLength > 0)
        {
            // Yields null when the bytes do not load as a WmfImage, and then a later call tries
            // the load again.
            wmfPreview = ValueConverter.tryCast(Image.loadStreamFromStart(new MemoryStream(getWmfPreviewData())), 
                WmfImage.class);
        }
        return wmfPreview;
    }

    /**
     * Gets TIFF preview.
     */
    public TiffImage getTiffPreview()
    {
        // tiffLength is nonzero only for non-empty TIFF data, so an empty preview never reaches
        // the loader.
        if (tiffPreview == null && tiffLength > 0)
        {
            // Yields null when the bytes do not decode as a TiffImage, and then the next call
            // retries the load.
            tiffPreview = ValueConverter.tryCast(Image.loadStreamFromStart(new MemoryStream(getTiffPreviewData())), 
                TiffImage.class);
        }
        return tiffPreview;
    }

    /**
     * Gets PostScript document data.
     */
    public byte[] getPostScriptData()
    {
        return epsData;
    }

    /**
     * Gets Windows Metafile (WMF) preview data.
     */
    public byte[] getWmfPreviewData()
    {
        return wmfPreviewData;
    }

    /**
     * Gets TIFF preview data.
     */
    public byte[] getTiffPreviewData()
    {
        return tiffPreviewData;
    }

    /**
     * Intenal use only. Converts <see cref="EpsInterchangeImage"/> to <see cref="EpsBinaryImage"/>.
     * 
     * @param image - <see cref="EpsInterchangeImage"/> object to convert
     * @return A <see cref="EpsBinaryImage"/> object.
     */
    public static EpsBinaryImage to_EpsBinaryImage(EpsInterchangeImage image)
    {
        return EpsConverter.interchangeToBinary(image);
    }

    /**
     * Intenal use only. Converts current <see cref="EpsBinaryImage"/> to <see cref="EpsInterchangeImage"/>.
     * 
     * @return A <see cref="EpsInterchangeImage"/> object.
     */
    public EpsInterchangeImage convertToInterchange()
    {
        return EpsInterchangeImage.to_EpsInterchangeImage(this);
    }

    /**
     * Sets the specific raster preview.
     * 
     * @param image The image.
     */
    @Override
    protected void setSpecificRasterPreview(Image image)
    {
        MemoryStream tiffStream = new MemoryStream();
        try
        {
            // The preview is re-encoded as TIFF and replaces any WMF preview, because null is
            // passed as the WMF argument.
            image.saveToStream(tiffStream, new TiffOptions(8), Rectangle.getEmpty());
            // Reuses the stored PostScript text, so only the preview sections change and their
            // offsets are recomputed.
            setEpsFile(postScriptDocument, null, tiffStream.toArray());
        }
        finally
        {
            tiffStream.dispose();
        }
    }

    /**
     * Swipes managed resources
     */
    @Override
    protected void releaseManagedResources()
    {
        if (wmfPreview != null)
        {
            wmfPreview.dispose();
        }
        if (tiffPreview != null)
        {
            tiffPreview.dispose();
        }
        super.releaseManagedResources();
    }

    /**
     * Sets the EPS file.
     */
    public void setEpsFile(String postscriptDocument, byte[] windowsMetafilePreview, byte[] tiffFilePreview)
    {
        // Must be set before setPreviews, because the offsets computed there add headerLength.
        headerLength = 32;
        this.postScriptDocument = postscriptDocument;
        if(!StringUtils2.isNullOrEmpty(postscriptDocument)){
            // An ASCII encoding is applied, so the section length is the character count, e.g.
            // 1200 chars gives epsLength 1200.
            epsData = AsciiEncoding2.getAscii().getBytes(postscriptDocument);
            epsLength = getPostScriptData().length;
        }else{
            // Null and empty text both give a zero-length PostScript section and a non-null empty
            // array.
            epsLength = 0;
            epsData = new byte[0];
        }
        setPreviews(windowsMetafilePreview, tiffFilePreview);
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

        // Returning early avoids calling the lazy getters when there is no preview data.
        if (!hasRasterPreview())
        {
            return imageList;
        }
        if (getTiffPreview() != null)
        {
            // The order here is TIFF, WMF, thumbnail; getLargestPreview picks the first of these
            // among equal widths.
            imageList.addItem((Image)getTiffPreview());
        }
        if (getWmfPreview() != null)
        {
            imageList.addItem((Image)getWmfPreview());
        }
        if (getPhotoshopThumbnail() != null)
        {
            imageList.addItem((Image)getPhotoshopThumbnail());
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
        // Calling the getters decodes the previews if needed, so resizing acts on the cached
        // decoded images, not on the stored bytes.
        if (!hasRasterPreview())
        {
            return;
        }

        TiffImage tiffImage = getTiffPreview();
        if (tiffImage != null)
        {
            tiffImage.resize(newWidth, newHeight, resizeType);
        }
        WmfImage wmfImage = getWmfPreview();
        if (wmfImage != null)
        {
            wmfImage.resize(newWidth, newHeight, resizeType);
        }
        JpegImage jpegImage = getPhotoshopThumbnail();
        if (jpegImage != null)
        {
            jpegImage.resize(newWidth, newHeight, resizeType);
        }
    }

    /**
     * Finalizes the photoshop thumbnail.
     */
    @Override
    protected void finalizePhotoshopThumbnail()
    {
        // Runs again with the current preview bytes, so the offsets take in the new Photoshop
        // resource length.
        setPreviews(getWmfPreviewData(), getTiffPreviewData());
    }

    /**
     * Gets the image to export.
     * 
     * @param options Rasterization options.
     * @param container The container onto which bounds the image should fit.
     * @return The image.
     */
    @Override
    protected Image getImage2Export(ImageOptionsBase options, Rectangle container)
    {
        // With no previews this returns null unless PostScriptRendering is selected.
        if (!hasRasterPreview() && getPreviewToExport() != EpsPreviewFormat.PostScriptRendering)
        {
            return null;
        }

        switch (getPreviewToExport())
        {
            case EpsPreviewFormat.PhotoshopThumbnail:
                Image photoshopThumbnail = getPhotoshopThumbnail();
                // Each named preview that is missing falls back to the widest available preview.
                return photoshopThumbnail == null ? getLargestPreview() : photoshopThumbnail;
            case EpsPreviewFormat.TIFF:
                Image tiffPreview = getTiffPreview();
                return tiffPreview == null ? getLargestPreview() : tiffPreview;
            case EpsPreviewFormat.WMF:
                Image wmfPreview = getWmfPreview();
                return wmfPreview == null ? getLargestPreview() : wmfPreview;
            case EpsPreviewFormat.PostScriptRendering:
                return renderPostScript(options);
            default:
                return getLargestPreview();
        }
    }

    private void writeHeader()
    {
        // Get header data byte array.
        byte[] epsHeader = new byte[28];
        System.arraycopy(EpsBinaryCodec.MAGIC_NUMBER, 0, epsHeader, 0, 4);
        // Each value is written as an unsigned 32-bit number, so lengths up to 2^32 - 1 are kept.
        ByteConverters.uint32.write(headerLength, epsHeader, 4);
        ByteConverters.uint32.write(epsLength, epsHeader, 8);
        ByteConverters.uint32.write(wmfOffset, epsHeader, 12);
        ByteConverters.uint32.write(wmfLength, epsHeader, 16);
        ByteConverters.uint32.write(tiffOffset, epsHeader, 20);
        ByteConverters.uint32.write(tiffLength, epsHeader, 24);

        int checksum = 0;
        // Fourteen 16-bit words are XORed, which covers bytes 0 to 27.
        for (int i = 0; i < 28; i += 2)
        {
            checksum = (checksum & 0xFFFF ^ ByteConverter.readUInt16(epsHeader, i) & 0xFFFF) & 0xFFFF;
        }
    }

    /**
     * Stores the preview data and updates the preview offsets and lengths.
     * 
     * @param wmfPreviewData The WMF preview data.
     * @param tiffPreviewData The TIFF preview data.
     */
    private void setPreviews(byte[] wmfPreviewData, byte[] tiffPreviewData)
    {
        this.wmfPreviewData = wmfPreviewData;
        // Reset first so that a resource removed since the last call does not leave a stale
        // length.
        setPreviewHeaderLength(0);

        if (getPhotoshopResource() != null)
        {
            setPreviewHeaderLength(getPhotoshopResource().length);
        }

        if (wmfPreviewData != null && wmfPreviewData.length > 0)
        {
            wmfLength = wmfPreviewData.length;
            // The WMF section comes after header, PostScript and preview header, e.g. 32 + 1200 +
            // 0 = 1232.
            wmfOffset = (headerLength + epsLength) + getPreviewHeaderLength();
        }
        else
        {
            wmfOffset = 0;
            wmfLength = 0;
        }

        this.tiffPreviewData = tiffPreviewData;
        if (tiffPreviewData != null && tiffPreviewData.length > 0)
        {
            tiffLength = tiffPreviewData.length;
            // The TIFF section follows the WMF section, e.g. 1232 + 500 = 1732 when the WMF is 500
            // bytes.
            tiffOffset = ((headerLength + epsLength) + getPreviewHeaderLength()) + wmfLength;
        }
        else
        {
            tiffLength = 0;
            tiffOffset = 0;
        }

        // Decoded previews from the old bytes are disposed so the getters decode the new data on
        // the next call.
        if (tiffPreview != null)
        {
            tiffPreview.dispose();
            tiffPreview = null;
        }
        if (wmfPreview != null)
        {
            wmfPreview.dispose();
            wmfPreview = null;
        }

        // Create header array
        writeHeader();

    }

    private void initialize()
    {
        // The borrowed codec is always returned to the pool in finally, even when toDscString
        // throws.
        EpsBinaryCodec codec = EpsLoaderPool.borrowBinaryLoader();
        try
        {
            this.setEpsFile(codec.toDscString(this), null, null);
        }
        finally
        {
            EpsLoaderPool.returnBinaryLoader(codec);
        }
    }
}
