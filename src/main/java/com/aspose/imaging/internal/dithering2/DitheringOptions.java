package com.aspose.imaging.internal.dithering2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * Defaults are dithering method 0, 1 bit per pixel and no palette.
 */
public class DitheringOptions {
    public DitheringOptions()
    {
        bitsPerPixel = 1;
    }

    private int ditheringMethod;
    /**
     * Dithering method. Default is 0.
     */
    public int getDitheringMethod()
    {
        return ditheringMethod;
    }

    /**
     * Not validated here; Ditherer.create throws for values other than 0 and 1.
     */
    public void setDitheringMethod(int value)
    {
        ditheringMethod = value;
    }

    private int bitsPerPixel;
    /**
     * Target number bits per pixel. The valid values are: 1, 4, and 8.
     * The default value is 1.
     */
    public int getBitsPerPixel()
    {
        return bitsPerPixel;
    }

    /**
     * Any other value throws and leaves the previous value in place.
     */
    public void setBitsPerPixel(int value)
    {
        if (value != 1 && value != 4 && value != 8)
            throw new NotSupportedException();

        bitsPerPixel = value;
    }

    private ColorPaletteAccess palette;
    /**
     * Color table / palette that will be used for quantization.
     */
    public ColorPaletteAccess getPalette()
    {
        return palette;
    }
    public void setPalette(ColorPaletteAccess value)
    {
        palette = value;
    }
}
