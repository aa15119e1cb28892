/*
 * Chooses the pixel adjustment layer to build for a layer by scanning its resource blocks in array
 * order and returning the layer made from the first block whose type it recognizes. Each layer
 * factory is passed the header and the whole resource array, not only the block that matched. When
 * nothing matches, the result is null.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.imaging.internal.adjustment.CmykMixerLayer;
import com.aspose.imaging.internal.adjustment.CurvesAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.RgbMixerChannelLayer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.BrightnessResource;
import com.aspose.imaging.internal.psdresources.ChannelMixerResource;
import com.aspose.imaging.internal.psdresources.CurveAdjustment;
import com.aspose.imaging.internal.psdresources.ExposureResource;
import com.aspose.imaging.internal.psdresources.HueResource;
import com.aspose.imaging.internal.psdresources.LayerTableResource;
import com.aspose.imaging.internal.psdresources.PhotoFilterResource;

public final class ElementRendererFactory
{
    private ElementRendererFactory()
    {
    }

    public static PixelAdjustmentLayer createRenderer(PsdHeader header, IColorPalette palette, ResourceBlock[] resources)
    {
        // The first recognized block in array order wins, not a fixed priority by type. For
        // example, resources [HueResource, BrightnessResource] yield a hue/saturation layer. A
        // null array throws NullPointerException here, and an empty one goes straight to the null
        // return.
        for (ResourceBlock item : resources)
        {
            if (ValueConverter.isInstance2(item, BrightnessResource.class))
            {
                return BrightnessContrastLayer.create(header, resources);
            }

            // A channel mixer block only produces a layer for RGB or CMYK documents.
            if (ValueConverter.isInstance2(item, ChannelMixerResource.class))
            {
                // color mode: 3 - RGB, 4 - CMYK
                switch (header.getColorMode())
                {
                    case 3:
                        return RgbMixerChannelLayer.create(header, resources);

                    case 4:
                        return CmykMixerLayer.create(header, resources);

                    // This break leaves only the switch, so for other color modes the remaining
                    // type checks still run for this block and the scan goes on to the next block.
                    default:
                        break;
                }
            }

            if (ValueConverter.isInstance2(item, ExposureResource.class))
            {
                return ExposureAdjustmentLayer.create(header, resources);
            }

            if (ValueConverter.isInstance2(item, PhotoFilterResource.class))
            {
                return PhotoFilterLayer.create(header, resources);
            }

            if (ValueConverter.isInstance2(item, HueResource.class))
            {
                return HueSaturationAdjustmentLayer.create(header, resources);
            }

            if (ValueConverter.isInstance2(item, LayerTableResource.class))
            {
                return LevelsAdjustmentLayer.create(header, resources);
            }

            if (ValueConverter.isInstance2(item, CurveAdjustment.class))
            {
                return CurvesAdjustmentLayer.create(header, resources);
            }
        }

        // Reached when no block matched. Callers must handle a null renderer.
        return null;
    }
}
