/*
 * Loads a PSD-style layered image. The header, color data and image resources sections are read in
 * stream order, and palette decoder settings are built when needed. The layers and then the merged
 * image data are read into an ImageContainer. Load options decide whether the custom opener in
 * ImageOpenerRegistry is removed or replaced before the layers are read. If a step fails after the
 * layers are read, the finally block disposes each layer image that is still open.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.RgbColorPalette;
import com.aspose.imaging.internal.psd.ImageOpenerRegistry;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.loading.PsdLoadOptionsBase;
import com.aspose.imaging.internal.blocks.ShortThumbnailProperty;
import com.aspose.imaging.internal.psdheader.ColorDataSection;
import com.aspose.imaging.internal.psdheader.ImageDataSection;
import com.aspose.imaging.internal.psdheader.ImageResourcesSection;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdheader.PsdLayerReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 *
 * Loads a PSD image from a stream
 *
 **/

public class RasterLoader implements IImageLoader
{
	public Image load(StreamContainer stream, LoadOptions loadOptions)
	{
		stream.seekBegin();

        PsdHeader header = PsdHeader.tryReadHeader(stream);

        // Each section read continues from where the previous one stopped, so these calls must
        // keep this order after the header.
        ColorDataSection colorData = ColorDataSection.read(stream);
        LayerAndMaskWriter lawrl = null;
        ImageResourcesSection resources = ImageResourcesSection.read(stream);

        IndexedPalette decoderSettings = null;
        // Palette settings are built only for color modes 2 and 8, or when the color data section
        // holds bytes. Otherwise null goes to the layer and image data readers.
        if (header.getColorMode() == 2 || header.getColorMode() == 8 || colorData.getData().length > 0)
        {
            decoderSettings = createDecoderSettings(resources, colorData);
        }

        // Null options remove any custom opener. Options that are not a PsdLoadOptionsBase leave
        // the registry as it is.
        if (loadOptions == null)
            ImageOpenerRegistry.removeCustomOpener();
        else if (ValueConverter.isInstance2(loadOptions, PsdLoadOptionsBase.class))
            ImageOpenerRegistry.updateCustomOpener(((PsdLoadOptionsBase)loadOptions));

        // Stays true until the container is returned, so the finally block can tell a failure from
        // a normal return.
        boolean error = true;
        try
        {
            lawrl = PsdLayerReader.readLayers(stream, header, decoderSettings);

            for (ResourceBlock bl : resources.getResources())
            {
                // Every resource block receives the layer reader result before the container is
                // created.
                bl.setPalette(lawrl);
            }

            // The image data is read after the layers, and its reader is told whether layer info
            // was skipped. The final argument marks a file with no layers.
            ImageContainer imageContainer = ImageContainer.create(header, colorData, resources,
					lawrl,
					ImageDataSection.read(stream, header, decoderSettings, lawrl.isSkipLayerInfo()),
					decoderSettings, 6, loadOptions, lawrl.getLayers().length == 0);

            if (loadOptions != null && loadOptions.getUserData() != null)
            {
                imageContainer.setUserData(loadOptions.getUserData());
            }

            error = false;
            return imageContainer;
        }
        finally
        {
            // Only layers that are non-null and not yet disposed are disposed here.
            if (error)
            {
                if (lawrl != null)
                {
					PsdImage[] layers = lawrl.getLayers();
					
					if (layers != null)
					{
						for (PsdImage image : layers)
						{
							if (image != null)
							{
								if (image.getDisposed() == false)
								{
									image.dispose();
								}
							}
						}
					}
                }
            }
        }
    }

	/**
	 * When a ShortThumbnailProperty resource exists, the palette is built from the color data plus
	 * the value of the first such resource. Otherwise it is built from the color data alone.
	 */
	private static IndexedPalette createDecoderSettings(ImageResourcesSection resources, ColorDataSection colorData)
	{
		RgbColorPalette settings = null;
		for (ResourceBlock rb : resources.getResources())
		{
			if (ValueConverter.isInstance2(rb, ShortThumbnailProperty.class))
			{
				settings = new RgbColorPalette(colorData.getData(), ValueConverter.tryCast(rb, ShortThumbnailProperty.class).getValue());
				break;
			}
		}
		if (settings == null)
		{
			settings = new RgbColorPalette(colorData.getData());
		}
		return settings;
	}
}
