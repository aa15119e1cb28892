/*
 * Parses an EPS stream into an EpsImage with one shared parser. The load options are then pushed
 * into the image and into each embedded preview it has. When the options are EpsLoadOptions, they
 * also select the format the image uses when exporting its preview.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.eps.EpsBinaryImage;
import com.aspose.imaging.fileformats.eps.EpsImage;
import com.aspose.imaging.fileformats.eps.EpsInterchangeImage;
import com.aspose.imaging.fileformats.eps.EpsLoadOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.eps.EpsImageLoader;

/**
 * Image loader
 */
public class EpsLoader implements IImageLoader
{
    /**
     * A single static parser is shared by every EpsLoader instance and every load call.
     */
    public static final EpsImageLoader epsParser = new EpsImageLoader();
    /**
     * Loads the image from source stream.
     *
     * @param sourceStream The source stream.
     * @param options      The image load options.
     * @return The loaded image.
     */
    @Override
    public Image load(StreamContainer sourceStream, LoadOptions options)
    {
        EpsImage image = epsParser.load(sourceStream.getBaseStream());
        // Options are propagated to the image and its previews only when they carry user data;
        // otherwise this step is skipped entirely.
        if (options != null && options.getUserData() != null)
            applyLoadOptions(image, options);
        // This runs independently of the user-data check, so EpsLoadOptions without user data
        // still set the preview export format.
        EpsLoadOptions epsLoadOptions = ValueConverter.tryCast(options, EpsLoadOptions.class);
        if (epsLoadOptions != null)
        {
            image.setPreviewToExport(epsLoadOptions.getPreviewExportFormat());
        }
        return image;
    }

    /**
     * Passes the options to the image, its thumbnail and the previews of its variant: TIFF and WMF
     * previews for type 0, the raster preview for any other type. Absent previews are skipped.
     */
    private static void applyLoadOptions(EpsImage image, LoadOptions options)
    {
        image.setLoadOptions(options);
        if (image.getPhotoshopThumbnail() != null)
            image.getPhotoshopThumbnail().setLoadOptions(options);

        // Type 0 is the binary EPS variant
        if (image.getEpsType() == 0)
        {
            EpsBinaryImage binImage = ValueConverter.tryCast(image, EpsBinaryImage.class);
            if (binImage.getTiffPreview() != null)
            {
                binImage.getTiffPreview().setLoadOptions(options);
            }

            if (binImage.getWmfPreview() != null)
            {
                binImage.getWmfPreview().setLoadOptions(options);
            }
        }
        else
        {
            EpsInterchangeImage interchangeImage = ValueConverter.tryCast(image, EpsInterchangeImage.class);
            if (interchangeImage.getRasterPreview() != null)
            {
                interchangeImage.getRasterPreview().setLoadOptions(options);
            }
        }
    }
}
