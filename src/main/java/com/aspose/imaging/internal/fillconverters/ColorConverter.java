package com.aspose.imaging.internal.fillconverters;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.internal.cmxreader2.ColorModelConverters;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.drawing4.Color2;

/**
 * Converts a CMX colour to RGB by way of the converter for its colour model.
 */
public class ColorConverter implements Converter<CmxColor, Color2>
{
    @Override
    public final Color2 convert(CmxColor from)
    {
        // The colour value is passed to the model converter as its 32-bit byte form.
        byte[] bytes = ByteConverter.getUInt32Bytes(from.getValue());
        // Single-element arrays receive the converted components
        int[] r = { 0 };
        int[] g = { 0 };
        int[] b = { 0 };
        ColorModelConverters.getConverter(from.getColorModel()).toRgb(bytes, 0, r, g, b);

        return Color2.fromRgb(r[0], g[0], b[0]);
    }
}
