/*
 * Picks a GradientBrush for a fill layer by looking at its resource blocks. The first
 * solid-colour, gradient or gradient-shape block in array order decides. All three cases create a
 * brush from the header and palette. Only the gradient-shape case also hooks the brush to
 * layersImage's resourcesChanged event, so that later resource changes reach onFillChanged.
 */
package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdheader.ResourceArray;
import com.aspose.imaging.internal.psdresources.GradientResource;
import com.aspose.imaging.internal.psdresources.GradientShapeResource;
import com.aspose.imaging.internal.psdresources.SolidColorBlock;

public class FillFactory
{
    private FillFactory()
    {
    }

    public static GradientBrush createFill(PsdHeader header, IColorPalette colorPalette, ResourceBlock[] resources, LayerAndMaskWriter layersImage)
    {
        // Blocks of any other type are skipped; if no block matches, the loop ends and null is
        // returned.
        for (ResourceBlock resource : resources) {
            if (ValueConverter.isInstance2(resource, SolidColorBlock.class)) {
                return GradientBrush.create(header, colorPalette);
            } else if (ValueConverter.isInstance2(resource, GradientResource.class)) {
                return GradientBrush.create(header, colorPalette);
            } else if (ValueConverter.isInstance2(resource, GradientShapeResource.class)) {
                final GradientBrush gradientBrush = GradientBrush.create(header, colorPalette);
                // A forwarding handler is removed and then a new one is added on resourcesChanged.
                // Both are fresh anonymous objects that call the brush's onFillChanged with the
                // event's sender and resources.
                layersImage.resourcesChanged.remove(new EventHandler<ResourceArray>()
                {
                    @Override
                    public void invoke(Object sender, ResourceArray args)
                    {
                        gradientBrush.onFillChanged(sender, args);
                    }
                });
                layersImage.resourcesChanged.add(new EventHandler<ResourceArray>()
                {
                    @Override
                    public void invoke(Object sender, ResourceArray args)
                    {
                        gradientBrush.onFillChanged(sender, args);
                    }
                });
                return gradientBrush;
            }
        }
        return null;
    }
}
