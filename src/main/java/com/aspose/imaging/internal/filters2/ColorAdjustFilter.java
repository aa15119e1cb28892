/*
 * Applies one colour correction, defined by an offset, a scale and a gamma fixed at construction,
 * to a raster image. processRegion runs it over the ARGB pixels of every region the partial-filter
 * base supplies, and applyToPalette runs it over the palette entries, so pixel data and indexed
 * palettes get the same mapping.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.color.ColorCorrection;
import com.aspose.imaging.internal.delegates.functions.ValueProvider;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.processing.PartialRasterFilter;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class ColorAdjustFilter extends PartialRasterFilter
{
    private final float offset;
    private final float scale;
    private final float gamma;

    @Override
    protected void processRegion(final ValueProvider<IGenericEnumerable<ArgbRegionState>> r)
    {
        // The region enumerable comes from the provider. Its iterator is disposed in the finally
        // block when it is disposable, even if a correction throws.
        final Iterator iterator = r.get().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ColorCorrection.applyGammaCorrection(((ArgbRegionState) iterator.next()).getPixels(), this.offset, this.scale, this.gamma);
            }
        }
        finally
        {
            if (Operators.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public ColorAdjustFilter(final RasterImage image, final Rectangle bounds, final float offset, final float scale, final float gamma)
    {
        super(image, bounds.Clone());

        this.gamma = gamma;
        this.scale = scale;
        this.offset = offset;
    }

    @Override
    protected void applyToPalette()
    {
        final IColorPalette pal = getImage().getRawPalette();
        if (pal != null)
        {
            // Only an image that has a raw palette is touched. The entry array passed to the
            // correction is then wrapped in a new ColorPalette and set back on the image.
            final int[] ints = pal.getArgb32Entries();
            ColorCorrection.applyGammaCorrection(ints, this.offset, this.scale, this.gamma);

            getImage().setRawPalette(new ColorPalette(ints));
        }
    }
}
