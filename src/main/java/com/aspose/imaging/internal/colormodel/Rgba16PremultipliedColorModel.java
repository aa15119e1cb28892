/*
 * Variant of Rgba16ColorModel flagged as alpha-premultiplied. coerceData returns this model and
 * leaves raster samples unconverted.
 */
package com.aspose.imaging.internal.colormodel;

import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public class Rgba16PremultipliedColorModel extends Rgba16ColorModel
{
    public Rgba16PremultipliedColorModel()
    {
        super(true);
    }

    @Override
    public ColorModel coerceData(WritableRaster raster, boolean isAlphaPremultiplied)
    {
        return this;
    }
}
