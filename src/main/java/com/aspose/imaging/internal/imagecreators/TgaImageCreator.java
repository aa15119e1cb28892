/*
 * Builds a TGA image of the requested size through the TgaImage.create factory rather than a
 * constructor, handing over the TgaOptions as they are.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tga.TgaImage;
import com.aspose.imaging.imageoptions.TgaOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class TgaImageCreator implements IImageCreator
{
    public final Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height)
    {
        TgaImage result = null;
        // tryCast yields null for any other options type, so the method returns null instead of
        // throwing.
        TgaOptions tgaOptions = (com.aspose.imaging.imageoptions.TgaOptions)ValueConverter.tryCast(imageOptions, com.aspose.imaging.imageoptions.TgaOptions.class);
        if (tgaOptions != null)
        {
            result = TgaImage.create(tgaOptions, width, height);
        }
        return result;
    }
}
